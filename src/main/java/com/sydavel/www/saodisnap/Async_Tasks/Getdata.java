package com.sydavel.www.saodisnap.Async_Tasks;

import android.content.Context;

/**
 * execute(condition, value): the snaps, famous snaps or profile that the condition names.
 */
public class Getdata extends Server_Task {

    public Getdata(Context context) {
        super(null);
    }
}
