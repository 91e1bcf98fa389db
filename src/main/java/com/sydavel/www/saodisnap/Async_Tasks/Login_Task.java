package com.sydavel.www.saodisnap.Async_Tasks;

import android.content.Context;

/**
 * execute(condition, values...): logs a member in ("login_user", email, password) or registers one.
 */
public class Login_Task extends Server_Task {

    public Login_Task(Context context) {
        super(null);
    }
}
