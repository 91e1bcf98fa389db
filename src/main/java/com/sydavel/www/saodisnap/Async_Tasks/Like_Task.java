package com.sydavel.www.saodisnap.Async_Tasks;

/**
 * execute(account, status): records a like of a member (status 1) or a famous snap (status 2).
 */
public class Like_Task extends Server_Task {

    public Like_Task() {
        super("like");
    }
}
