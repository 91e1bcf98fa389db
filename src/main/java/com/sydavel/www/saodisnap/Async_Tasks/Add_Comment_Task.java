package com.sydavel.www.saodisnap.Async_Tasks;

import android.content.Context;

/**
 * execute(memberId, commenterId, content): stores a comment, text or a sticker's image name.
 */
public class Add_Comment_Task extends Server_Task {

    public Add_Comment_Task(Context context) {
        super("add_comment");
    }
}
