package com.sydavel.www.saodisnap.Async_Tasks;

import android.content.Context;

/**
 * execute(snap): the reply is "found" when the server knows that snap.
 */
public class Verify_Snap_Account_Task extends Server_Task {

    public Verify_Snap_Account_Task(Context context) {
        super("verify_snap");
    }
}
