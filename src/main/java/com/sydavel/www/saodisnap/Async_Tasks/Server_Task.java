package com.sydavel.www.saodisnap.Async_Tasks;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Posts one request to the app's server off the main thread and hands the reply to delegate, if
 * set, on the main thread. The form holds "condition" and then every value, in order, as "value".
 * A request that fails hands on "failed".
 */
public class Server_Task extends AsyncTask<String, Void, String> {

    /**
     * The server's address: the stand-in from stubs/server, on this machine.
     */
    public static String server_url = "http://localhost:8080/";

    public AsyncResponse delegate;
    String condition;

    /**
     * A null condition means the first value given to execute is the condition.
     */
    Server_Task(String condition) {
        this.condition = condition;
    }

    @Override
    protected String doInBackground(String... values) {
        try {
            int first = condition == null ? 1 : 0;
            StringBuilder form = new StringBuilder("condition=")
                    .append(URLEncoder.encode(first == 1 ? values[0] : condition, "UTF-8"));
            for (int i = first; i < values.length; i++) {
                form.append("&value=").append(URLEncoder.encode(String.valueOf(values[i]), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(server_url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } catch (IOException e) {
            return "failed";
        }
    }

    @Override
    protected void onPostExecute(String output) {
        if (delegate != null) {
            delegate.processFinish(output);
        }
    }
}
