/*
 * Drives the account flows end to end against the local server. register fills and submits the
 * fourth tab's form, then rebuilds MainActivity from the intent it starts. The tests then check
 * the stored preferences, the server's copy, the account tab's links and the login screen. Each
 * step waits with waitFor, because the tasks reply on a background thread and reach the views only
 * when the main looper runs.
 */
package com.sydavel.www.saodisnap;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydavel.www.saodisnap.Async_Tasks.Server_Task;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    Application app = RuntimeEnvironment.getApplication();

    void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Fills the fourth tab's form and registers; returns the main screen that reopens. */
    MainActivity register() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 is the fourth tab, which holds the add form while no account exists.
        View form = main.viewPagerAdapter.getItem(3).getView();
        // Submitting the empty form first proves that the required-field check runs before any
        // request is sent.
        click(form, "تسجيل");
        assertEquals("من فضلك اكتب الاسم والبريد وكلمة المرور والسناب", ShadowToast.getTextOfLatestToast());

        type(form, R.id.add_name, "ليلى");
        type(form, R.id.add_email, "layla@mail.example");
        type(form, R.id.add_password, "secret");
        type(form, R.id.add_snap, "layla.snap");
        // Instagram is left empty, which the second test checks as a hidden icon.
        type(form, R.id.add_whatsapp, "0555");
        ((Spinner) form.findViewById(R.id.add_country)).setSelection(10);
        ((RadioButton) form.findViewById(R.id.add_female)).setChecked(true);
        click(form, "تسجيل");
        // add finishes the activity only after a successful reply has been committed, so this wait
        // also covers the server round trip.
        waitFor(main::isFinishing);
        Intent reopen = shadowOf(main).getNextStartedActivity();
        assertEquals(1, reopen.getIntExtra("success", 0));
        return Robolectric.buildActivity(MainActivity.class, reopen).setup().get();
    }

    @Test
    public void registrationStoresTheMemberAndReopensWithTheProfileTab() throws Exception {
        MainActivity main = register();
        assertEquals("تم التسجيل بنجاح", ShadowToast.getTextOfLatestToast());
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        // With "add" now 1, the fourth tab's title differs from the one MainScreenTest sees.
        assertEquals("حسابك", tabs.getTabAt(3).getText().toString());

        SharedPreferences profile = app.getSharedPreferences("profile_data", 0);
        assertEquals(1, profile.getInt("add", 0));
        // The member id "19" comes from the server's reply, not from the form.
        assertEquals("19", profile.getString("id", ""));
        assertEquals(10, profile.getInt("country", -1));
        // Asks the server directly, by the registered email, to show that position 10 was stored
        // as "Yeman".
        JSONObject stored = new JSONObject(server.reply("getProfileData", Collections.singletonList("layla@mail.example")))
                .getJSONObject("server_response");
        assertEquals("ليلى", stored.getString("fullname"));
        assertEquals("Yeman", stored.getString("country"));
    }

    @Test
    public void accountTabShowsTheStoredProfileAndItsLinks() throws Exception {
        MainActivity main = register();
        View tab = main.viewPagerAdapter.getItem(3).getView();
        assertEquals("ليلى", ((TextView) tab.findViewById(R.id.us)).getText().toString());
        assertEquals("layla.snap", ((TextView) tab.findViewById(R.id.profile_snap_acc)).getText().toString());
        // The tab shows a localized country name, while the server keeps the English one.
        assertEquals("اليمن", ((TextView) tab.findViewById(R.id.country_name)).getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.instagram).getVisibility());

        tap(tab.findViewById(R.id.snap));
        // Tapping the Snapchat icon opens a view intent built from the snap account.
        assertEquals("https://snapchat.com/add/layla.snap", shadowOf(main).getNextStartedActivity().getDataString());
        tap(tab.findViewById(R.id.whatsAppProfileIcon));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The WhatsApp icon copies the number to the clipboard instead of starting an activity.
        assertEquals("0555", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(tab.findViewById(R.id.profile_img));
        Intent own = shadowOf(main).getNextStartedActivity();
        // The profile is keyed by the email, so Profile_Activity loads this account from the
        // server under that key.
        assertEquals("layla@mail.example", own.getStringExtra("snap_acc"));
        Profile_Activity profile = Robolectric.buildActivity(Profile_Activity.class, own).setup().get();
        waitFor(() -> "ليلى".equals(((TextView) profile.findViewById(R.id.profile_username)).getText().toString()));
    }

    @Test
    public void loginFromTheTabRefusesEmptyAndWrongThenSavesTheUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without an account, the fourth tab offers a login link, which starts LoginActivity.
        click(main.viewPagerAdapter.getItem(3).getView(), "لديك حساب؟ تسجيل الدخول");
        Intent open = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        View form = login.getWindow().getDecorView();

        click(form, "دخول");
        assertEquals("يجب ادخال البريد الالكتروني وكلمة المرور", ShadowToast.getTextOfLatestToast());
        type(form, R.id.email_login, "mohammed@mail.example");
        type(form, R.id.password_login, "wrong");
        click(form, "دخول");
        waitFor(() -> "البيانات غير صحيحة".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        String url = Server_Task.server_url;
        // Pointing at port 1 makes the request fail, so the task hands on "failed"; the wait
        // checks that the screen re-enables input afterwards, and the address is then restored for
        // the next login.
        Server_Task.server_url = "http://localhost:1/";
        click(form, "دخول");
        waitFor(() -> !(Boolean) ReflectionHelpers.getField(login, "stopUserInteractions"));
        Server_Task.server_url = url;

        type(form, R.id.password_login, "mohammed123");
        click(form, "دخول");
        waitFor(login::isFinishing);
        SharedPreferences user = app.getSharedPreferences("User_Data", 0);
        // Login stores its data in "User_Data", separate from the "profile_data" that registration
        // writes.
        assertEquals("2", user.getString("member_id", ""));
        assertEquals("mohammed.snap", user.getString("snap_acc", ""));
        assertEquals("mohammed", user.getString("snap_account", ""));
    }
}
