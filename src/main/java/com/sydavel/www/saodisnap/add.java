/*
 * Collects a sign-up form, checks four required fields and posts them with Login_Task under the
 * "register_user" condition. The reply comes back to processFinish. On success it writes the
 * account into preferences and restarts MainActivity with a success flag; otherwise it shows an
 * error toast. The login button only opens LoginActivity.
 */
package com.sydavel.www.saodisnap;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.sydavel.www.saodisnap.Async_Tasks.AsyncResponse;
import com.sydavel.www.saodisnap.Async_Tasks.Login_Task;

import org.json.JSONException;
import org.json.JSONObject;

import static android.content.Context.MODE_PRIVATE;

/**
 * Registers the user's own account on the server. On success it is saved in "profile_data" with
 * add=1, so MainActivity shows profile_fragment as the fourth tab from then on.
 */
public class add extends Fragment implements AsyncResponse {

    /**
     * The names the server keeps, at the index of the countries array and of profile_fragment's
     * switch; the last one is "other".
     */
    static final String[] countries = {"Saudi Arabia", "Kuwait", "Emirates", "Bahrain", "Oman", "Qatar",
            "Iraq", "Morocco", "Algeria", "Tunisia", "Yeman", "Egypt", "Libya", "Sudan", "Lebanon", "Jordan",
            "other"};

    /**
     * Bound once in onCreateView and read again in processFinish, so the saved values are what the
     * form shows when the reply arrives.
     */
    EditText name, mail, password, snap, instgram, twitter, whatsApp, desc;
    Spinner country;
    RadioButton female;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add, container, false);
        name = (EditText) view.findViewById(R.id.add_name);
        mail = (EditText) view.findViewById(R.id.add_email);
        password = (EditText) view.findViewById(R.id.add_password);
        snap = (EditText) view.findViewById(R.id.add_snap);
        instgram = (EditText) view.findViewById(R.id.add_instagram);
        twitter = (EditText) view.findViewById(R.id.add_twitter);
        whatsApp = (EditText) view.findViewById(R.id.add_whatsapp);
        desc = (EditText) view.findViewById(R.id.add_desc);
        country = (Spinner) view.findViewById(R.id.add_country);
        female = (RadioButton) view.findViewById(R.id.add_female);

        view.findViewById(R.id.add_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                register();
            }
        });
        view.findViewById(R.id.add_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        return view;
    }

    /**
     * Name, mail, password and snap must be non-empty; Instagram, Twitter, WhatsApp and
     * description may be sent as empty strings.
     */
    public void register() {
        if (TextUtils.isEmpty(text(name)) || TextUtils.isEmpty(text(mail)) || TextUtils.isEmpty(text(password))
                || TextUtils.isEmpty(text(snap))) {
            Toast.makeText(getActivity(), "من فضلك اكتب الاسم والبريد وكلمة المرور والسناب", Toast.LENGTH_SHORT).show();
        } else {
            // No condition is given to the task, so "register_user", the first value, becomes the
            // condition and the other ten follow in this order as the form's "value" entries.
            Login_Task task = new Login_Task(getActivity());
            task.delegate = this;
            // The spinner position picks the English name from countries, so position 10 sends
            // "Yeman"; gender is "Female" only when that radio button is checked, otherwise
            // "Male".
            task.execute("register_user", text(name), text(mail), text(password), text(snap), text(instgram),
                    text(twitter), text(whatsApp), countries[country.getSelectedItemPosition()],
                    female.isChecked() ? "Female" : "Male", text(desc));
        }
    }

    String text(EditText et) {
        return et.getText().toString();
    }

    @Override
    public void processFinish(String output) {
        try {
            // A "failed" reply, any non-JSON text, or a missing server_response, error, member_id
            // or pictureUrl key throws JSONException and ends at the toast below.
            JSONObject JO = new JSONObject(output).getJSONObject("server_response");
            // An empty error string is the only success signal; any other text falls through to
            // the toast.
            if (TextUtils.isEmpty(JO.getString("error"))) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("profile_data", MODE_PRIVATE).edit();
                editor.putInt("add", 1);
                editor.putString("id", JO.getString("member_id"));
                editor.putString("name", text(name));
                editor.putString("mail", text(mail));
                editor.putString("snap", text(snap));
                editor.putString("instgram", text(instgram));
                editor.putString("twitter", text(twitter));
                editor.putString("whatsApp", text(whatsApp));
                // The country is stored as its spinner index, not as the English name that was
                // sent.
                editor.putInt("country", country.getSelectedItemPosition());
                editor.putString("img_path", JO.getString("pictureUrl"));
                // commit writes synchronously, so the preferences hold the account before the new
                // MainActivity starts and reads them.
                editor.commit();

                // A fresh MainActivity carrying "success"=1 replaces this one, which finish then
                // closes.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("success", 1);
                startActivity(intent);
                getActivity().finish();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(getActivity(), "تعذر التسجيل، تأكد من البيانات", Toast.LENGTH_SHORT).show();
    }
}
