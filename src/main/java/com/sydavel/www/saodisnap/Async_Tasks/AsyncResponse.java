package com.sydavel.www.saodisnap.Async_Tasks;

/**
 * Receives a task's server reply on the main thread.
 */
public interface AsyncResponse {
    void processFinish(String output);
}
