/*
 * Collects an email and password, sends them with Login_Task and handles the JSON reply. login
 * checks the form, locks touch input and starts the task. processFinish gets the reply through the
 * delegate. If the reply's error field is empty, it saves the returned member data in the
 * "User_Data" preferences and closes the screen; otherwise it shows a message and unlocks input.
 * dispatchTouchEvent swallows every touch while the lock is set, so the form can't be sent twice
 * during a request.
 */
package com.sydavel.www.saodisnap;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sydavel.www.saodisnap.Async_Tasks.AsyncResponse;
import com.sydavel.www.saodisnap.Async_Tasks.Login_Task;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements AsyncResponse{

    EditText email,pass;
    /**
     * Set when a login request starts; cleared when the reply is rejected or can't be parsed.
     */
    private boolean stopUserInteractions = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        email = (EditText) findViewById(R.id.email_login);
        pass = (EditText) findViewById(R.id.password_login);


    }

    public void login(View view){

        // Nothing is sent unless both fields are filled.
        if (!validateForm()) {
            Toast.makeText(this,"يجب ادخال البريد الالكتروني وكلمة المرور",Toast.LENGTH_SHORT).show();
        } else {

            this.stopUserInteractions = true;
            Login_Task lgt=new Login_Task(getApplicationContext());
            lgt.delegate = this;
            lgt.execute("login_user",email.getText().toString(),pass.getText().toString());

        }
    }


    /**
     * Returns false if either field is empty. Both fields are always checked, so a filled field's
     * error is cleared even when the other is empty. No error text is set on an empty field; the
     * toast in login tells the user instead.
     */
    private boolean validateForm() {
        boolean valid = true;

        String mEmail = email.getText().toString();
        if (TextUtils.isEmpty(mEmail)) {

            valid = false;
        } else {
            email.setError(null);
        }

        String mPass = pass.getText().toString();
        if (TextUtils.isEmpty(mPass)) {
            valid = false;
        } else {
            pass.setError(null);
        }

        return valid;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While locked, this returns true without passing the event on, so no view receives the
        // touch.
        return this.stopUserInteractions || super.dispatchTouchEvent(ev);
    }

    @Override
    public void processFinish(String output) {

        try {
            JSONObject jsonObject=new JSONObject(output);
            // "server_response" must be an object holding an "error" string; an empty string means
            // the login succeeded.
            JSONObject JO=jsonObject.getJSONObject("server_response");
            String error = JO.getString("error");

            Log.d("err",error);

            if(TextUtils.isEmpty(error)==true){

                SharedPreferences.Editor editor=getSharedPreferences("User_Data", MODE_PRIVATE).edit();

                editor.putString("member_id",JO.getString("member_id"));
                editor.putString("user_name",JO.getString("fullname"));
                editor.putString("user_image",JO.getString("pictureUrl"));
                editor.putString("snap_acc",JO.getString("snapchatAccount"));
                editor.putString("snap_account",JO.getString("snapAccount"));
                // commit writes the values before the activity finishes, so whatever reads
                // "User_Data" next sees the new member.
                editor.commit();
                finish();
                Toast.makeText(this,"تم تسجيلك بنجاح",Toast.LENGTH_SHORT).show();


            }else{

                Toast.makeText(this,"البيانات غير صحيحة",Toast.LENGTH_SHORT).show();
                // Input is enabled again on a rejected or failed login. On success the activity
                // finishes instead.
                stopUserInteractions= false;

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that can't be parsed unlocks input without showing a message.
            stopUserInteractions= false;
        }
    }
}
