/*
 * Exercises the All_Snaps list inside MainActivity. open waits for the first page of ten rows. The
 * tests then drive paging, pull-to-refresh, the gender filter and a row's three actions, fetching
 * the listeners by reflection and calling them directly instead of simulating gestures.
 */
package com.sydavel.www.saodisnap;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.sydavel.www.saodisnap.Async_Tasks.Server_Task;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AllSnapsTest extends AppTest {

    MainActivity main;
    All_Snaps snaps;
    ListView list;

    void open() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        snaps = main.obj;
        list = snaps.snaps_listview;
        // Ten rows is the first page, and every test starts from it.
        waitFor(() -> snaps.adapter.getCount() == 10);
    }

    @Test
    public void pagesLoadAtTheListEndWithAnAdBeforeThe16thSnap() throws Exception {
        open();
        assertEquals("سارة", snaps.adapter.getItem(0).getFull_name());
        // Selecting row 9, the last of ten, and then measuring and laying out the list lets the
        // list see its end when the idle scroll state is reported.
        list.setSelection(9);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getWidth(), list.getHeight());
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second load adds nine rows, one of them the ad placeholder at index 15, which is the
        // 16th row.
        waitFor(() -> snaps.adapter.getCount() == 19);
        assertEquals("small_native_ad", snaps.adapter.getItem(15).getFull_name());
        assertEquals(R.id.native_ad_small_layout, snaps.adapter.getView(15, null, list).getId());

        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(snaps.swipeRefreshLayout, "mListener");
        refresh.onRefresh();
        // A refresh drops the extra page and reloads only the first ten rows.
        waitFor(() -> snaps.adapter.getCount() == 10);

        // Not restored, since startServer sets the address again before each test.
        Server_Task.server_url = "http://localhost:1/";
        refresh.onRefresh();
        waitFor(() -> !snaps.swipeRefreshLayout.isRefreshing());
        // A failed refresh must still stop the spinner and show the load-error toast.
        assertEquals("تعذر تحميل البيانات", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void genderFilterKeepsOneGenderAfterARefresh() throws Exception {
        open();
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(snaps.swipeRefreshLayout, "mListener");
        refresh.onRefresh();
        // Waits for the refresh to settle, so the filter runs on a full first page.
        waitFor(() -> snaps.adapter.getCount() == 10 && !snaps.swipeRefreshLayout.isRefreshing());

        snaps.sort.performClick();
        assertEquals(View.VISIBLE, snaps.female.getVisibility());
        snaps.female.performClick();
        assertEquals(View.GONE, snaps.female.getVisibility());
        // Of the ten rows, five are Female, and the male filter gives the other five.
        assertEquals(5, snaps.adapter.getCount());
        for (int i = 0; i < 5; i++) {
            assertEquals("Female", snaps.adapter.getItem(i).getGender());
        }
        snaps.sort.performClick();
        snaps.male.performClick();
        assertEquals(5, snaps.adapter.getCount());
        assertEquals("محمد", snaps.adapter.getItem(0).getFull_name());
    }

    @Test
    public void rowOpensTheProfileRecordsAViewAndCopiesTheAccount() throws Exception {
        open();
        View row = list.getChildAt(1);
        row.findViewById(R.id.snap_profile_image).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(Profile_Activity.class.getName(), profile.getComponent().getClassName());
        assertEquals("mohammed", profile.getStringExtra("snap_acc"));
        // Status 1 marks a member rather than a famous snap.
        assertEquals(1, profile.getIntExtra("status", 0));
        // The server reports a view count of 11 only once the click's view has been recorded.
        waitFor(() -> new JSONObject(server.reply("getProfileData", Collections.singletonList("mohammed")))
                .getJSONObject("server_response").getString("viewCount").equals("11"));

        row.findViewById(R.id.username).performClick();
        assertEquals("mohammed", shadowOf(main).getNextStartedActivity().getStringExtra("snap_acc"));

        click(row, "نسخ");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy takes the Snapchat account, while the profile intent carries snap_account.
        assertEquals("mohammed.snap", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("تم نسخ السناب", ShadowToast.getTextOfLatestToast());
    }
}
