package com.sydavel.www.saodisnap.Async_Tasks;

/**
 * execute(account, status): records a view of a member (status 1) or a famous snap (status 2).
 */
public class View_Task extends Server_Task {

    public View_Task() {
        super("view");
    }
}
