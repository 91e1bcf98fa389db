package com.sydavel.www.saodisnap;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydavel.www.saodisnap.Async_Tasks.Server_Task;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import snapserver.SnapServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh server stand-in, which the app's tasks reach on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    SnapServer server;

    @Before
    public void startServer() throws Exception {
        server = new SnapServer("stubs/server/data.json");
        Server_Task.server_url = "http://localhost:" + server.start(0) + "/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main thread until the replies have arrived and the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Clicks the view in root that shows the text, or its clickable container, as a person would. */
    static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no view shows " + text);
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Clicks the view and runs what the click posts. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
