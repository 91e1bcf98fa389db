package com.sydavel.www.saodisnap.Async_Tasks;

import android.content.Context;

/**
 * execute(productId, snap): records a purchase; the reply is "failed" when it cannot.
 */
public class Purchase_Task extends Server_Task {

    public Purchase_Task(Context context) {
        super("purchase");
    }
}
