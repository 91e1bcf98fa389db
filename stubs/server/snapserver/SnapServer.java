// Stand-in for the app's server, which can't be had here: a small HTTP server on this machine that
// answers the app's requests (a form of "condition" and "value"s, as Server_Task posts it) from the
// members, famous snaps, VIP list, stickers and comments loaded from stubs/server/data.json. Views,
// likes, comments, registrations and purchases are kept in memory while it runs.
// Start: java snapserver.SnapServer PORT [DATA_FILE]
package snapserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SnapServer {

    public static final int PAGE_SIZE = 10;

    final JSONArray members, famous;
    /** Each recorded purchase as "productId snap". */
    public final List<String> purchases = new ArrayList<>();
    HttpServer http;

    public SnapServer(String dataFile) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        members = data.getJSONArray("members");
        famous = data.getJSONArray("famous");
    }

    public static void main(String[] args) throws Exception {
        new SnapServer(args.length > 1 ? args[1] : "stubs/server/data.json").start(Integer.parseInt(args[0]));
    }

    /** Serves on localhost at the port (0 takes a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", exchange -> {
            String condition = "";
            List<String> values = new ArrayList<>();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
                if (kv[0].equals("condition")) {
                    condition = value;
                } else if (kv[0].equals("value")) {
                    values.add(value);
                }
            }
            byte[] reply;
            try {
                reply = reply(condition, values).getBytes(StandardCharsets.UTF_8);
            } catch (JSONException | RuntimeException e) {
                reply = "failed".getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Answers one request; values are the request's "value"s in order. */
    public synchronized String reply(String condition, List<String> values) throws JSONException {
        switch (condition) {
            case "getAllSnapsData":
                return allSnaps(Integer.parseInt(values.get(0)));
            case "getFamousSnapsData":
                return famousSnaps(values.get(0));
            case "getProfileData":
                return profile(findMember(values.get(0)), true);
            case "getProfileDataFamousSnaps":
                return profile(find(famous, values.get(0), "snap_account"), false);
            case "login_user":
                JSONObject member = find(members, values.get(0), "email");
                if (member == null || !member.optString("password").equals(values.get(1))) {
                    return error("البريد او كلمة المرور غير صحيحة");
                }
                return account(member);
            case "register_user":
                return register(values);
            case "view":
            case "like":
                JSONObject snap = values.get(1).equals("2") ? find(famous, values.get(0), "snap_account")
                        : findMember(values.get(0));
                if (snap == null) {
                    return "failed";
                }
                String count = condition.equals("view") ? "views" : "likes";
                snap.put(count, snap.optInt(count) + 1);
                return "done";
            case "add_comment":
                return addComment(values.get(0), values.get(1), values.get(2));
            case "verify_snap":
                return known(values.get(0)) ? "found" : "not_found";
            case "purchase":
                if (!known(values.get(1))) {
                    return "failed";
                }
                purchases.add(values.get(0) + " " + values.get(1));
                return "done";
            default:
                return "failed";
        }
    }

    String allSnaps(int page) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(page * PAGE_SIZE, members.length()); i++) {
            JSONObject m = members.getJSONObject(i);
            rows.put(new JSONObject()
                    .put("verify_staus", m.optBoolean("verified") ? "1" : "0")
                    .put("user_image", m.optString("image"))
                    .put("full_name", m.optString("name"))
                    .put("snap_account", m.optString("snap_account"))
                    .put("snapchat_account", m.optString("snapchat_account"))
                    .put("description", m.optString("description"))
                    .put("country", m.optString("country"))
                    .put("watss", m.optString("whatsapp"))
                    .put("instagram_account", m.optString("instagram"))
                    .put("user_utube", m.optString("youtube"))
                    .put("user_twtr", m.optString("twitter"))
                    .put("Voice note", m.optString("voice"))
                    .put("gender", m.optString("gender")));
        }
        return new JSONObject().put("server_response", rows).toString();
    }

    String famousSnaps(String category) throws JSONException {
        JSONArray rows = new JSONArray();
        for (int i = 0; i < famous.length(); i++) {
            JSONObject f = famous.getJSONObject(i);
            if (f.optString("category").equals(category)) {
                rows.put(new JSONObject()
                        .put("id", f.getInt("id"))
                        .put("trueacc", f.optBoolean("verified") ? "1" : "0")
                        .put("picture_url", f.optString("image"))
                        .put("full_name", f.optString("name"))
                        .put("snap_account", f.optString("snap_account"))
                        .put("country", f.optString("country"))
                        .put("category", f.optString("category")));
            }
        }
        return new JSONObject().put("Famous_Array", rows).toString();
    }

    String profile(JSONObject p, boolean member) throws JSONException {
        if (p == null) {
            return error("not found");
        }
        JSONObject response = new JSONObject()
                .put("pictureUrl", p.optString("image"))
                .put("fullname", p.optString("name"))
                .put("viewCount", String.valueOf(p.optInt("views")))
                .put("likeCount", String.valueOf(p.optInt("likes")))
                .put("snapchatAccount", p.optString(member ? "snapchat_account" : "snap_account"))
                .put("trueacc", String.valueOf(p.optBoolean("verified")))
                .put("country", p.optString("country"))
                .put("description", p.optString("description"))
                .put("instagramAccount", p.optString("instagram"))
                .put("youtubeAccountUrl", p.optString("youtube"))
                .put("twitterAccount", p.optString("twitter"))
                .put("comments", comments(p));
        if (member) {
            response.put("memberId", p.optString("id")).put("whatss", p.optString("whatsapp"));
        }
        if (!p.optString("voice").isEmpty()) {
            response.put("VoiceNote", p.optString("voice"));
        }
        return new JSONObject().put("server_response", response).toString();
    }

    String register(List<String> v) throws JSONException {
        for (int i = 0; i < 4; i++) {
            if (v.get(i).trim().isEmpty()) {
                return error("الاسم والبريد وكلمة المرور والسناب مطلوبة");
            }
        }
        if (find(members, v.get(1), "email") != null || findMember(v.get(3)) != null) {
            return error("هذا الحساب مسجل من قبل");
        }
        int id = 0;
        for (int i = 0; i < members.length(); i++) {
            id = Math.max(id, members.getJSONObject(i).getInt("id"));
        }
        JSONObject member = new JSONObject()
                .put("id", id + 1).put("name", v.get(0)).put("email", v.get(1)).put("password", v.get(2))
                .put("snap_account", v.get(3)).put("snapchat_account", v.get(3)).put("instagram", v.get(4))
                .put("twitter", v.get(5)).put("whatsapp", v.get(6)).put("country", v.get(7))
                .put("gender", v.get(8)).put("description", v.get(9)).put("image", "");
        members.put(member);
        return account(member);
    }

    String addComment(String memberId, String commenterId, String content) throws JSONException {
        JSONObject member = find(members, memberId, "id");
        JSONObject commenter = find(members, commenterId, "id");
        if (member == null || commenter == null || content.trim().isEmpty()) {
            return "failed";
        }
        if (!member.has("comments")) {
            member.put("comments", new JSONArray());
        }
        member.getJSONArray("comments").put(new JSONObject()
                .put("author", commenter.optString("name"))
                .put("picture", commenter.optString("image"))
                .put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                .put("content", content)
                .put("url", "/user/" + commenter.optString("snap_account") + "/"));
        return "done";
    }

    JSONArray comments(JSONObject p) {
        JSONArray comments = p.optJSONArray("comments");
        return comments == null ? new JSONArray() : comments;
    }

    String account(JSONObject m) throws JSONException {
        return new JSONObject().put("server_response", new JSONObject()
                .put("error", "")
                .put("member_id", m.optString("id"))
                .put("fullname", m.optString("name"))
                .put("pictureUrl", m.optString("image"))
                .put("snapchatAccount", m.optString("snapchat_account"))
                .put("snapAccount", m.optString("snap_account"))).toString();
    }

    String error(String message) throws JSONException {
        return new JSONObject().put("server_response", new JSONObject().put("error", message)).toString();
    }

    /** Whether a member or a famous snap has that account. */
    boolean known(String snap) throws JSONException {
        return findMember(snap) != null || find(famous, snap, "snap_account") != null;
    }

    /** A member by its snap_account, snapchat account or e-mail. */
    JSONObject findMember(String key) throws JSONException {
        return find(members, key, "snap_account", "snapchat_account", "email");
    }

    JSONObject find(JSONArray list, String key, String... fields) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            for (String field : fields) {
                if (list.getJSONObject(i).optString(field).equals(key)) {
                    return list.getJSONObject(i);
                }
            }
        }
        return null;
    }
}
