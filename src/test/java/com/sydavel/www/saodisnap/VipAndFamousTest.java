/*
 * Checks the main screen's VIP grid and famous category grid, then one category's detail screen,
 * all against the test server's data. For the VIP grid it covers the order of items, refresh and
 * search by name. For the detail screen it covers the category's list, search, refresh and the
 * home button.
 */
package com.sydavel.www.saodisnap;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.sydavel.www.saodisnap.Adapter.FamousSnapsIconsAdapter;
import com.sydavel.www.saodisnap.Model.Famous_Snap;
import com.sydavel.www.saodisnap.Model.Famous_Snap_Icon;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VipAndFamousTest extends AppTest {

    @Test
    public void vipListIsNewestFirstRefreshesAndSearchKeepsMatchingNames() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.vipsnaps_gridview);
        waitFor(() -> grid.getAdapter().getCount() == 3);
        assertEquals("vip_three", ((Famous_Snap) grid.getAdapter().getItem(0)).getSnap_account());

        // Reads the private mListener field and calls it directly, because setting refreshing from
        // code does not fire the listener. The grid must still hold 3 entries after the reload.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.swipeContainer_vip);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(3, grid.getAdapter().getCount());

        click(main.getWindow().getDecorView(), "بحث");
        // search_status is static, so every MainActivity in the JVM shares it. The search button
        // filters the grid to matching names and clears the flag.
        assertTrue(MainActivity.search_status);
        ((EditText) main.findViewById(R.id.searh_et)).setText("ثان");
        tap(main.findViewById(R.id.search_btn));
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("مميزة ثانية", ((Famous_Snap) grid.getAdapter().getItem(0)).getFull_name());
        assertFalse(MainActivity.search_status);
    }

    @Test
    public void famousCategoriesCountThenOneCategoryListsSearchesAndCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView icons = (GridView) main.findViewById(R.id.famoussnapsicons_gridview);
        // Waits until all eight categories exist and the last one has its count. Category 0 must
        // then show 2 in its row.
        waitFor(() -> famous_snaps.data.size() == 8 && famous_snaps.data.get(7).getCount() == 1);
        assertEquals(2, famous_snaps.data.get(0).getCount());
        View row = icons.getAdapter().getView(0, null, icons);
        TextView count = (TextView) row.findViewById(R.id.count);
        assertEquals("2", count.getText().toString());
        // Reuses that same row with a one-item adapter whose count is -1. The count text must
        // become "", so a recycled row does not keep the old 2.
        ArrayList<Famous_Snap_Icon> loading = new ArrayList<>(Collections.singletonList(new Famous_Snap_Icon(R.mipmap.mix, -1)));
        new FamousSnapsIconsAdapter(main, loading).getView(0, row, icons);
        assertEquals("", count.getText().toString());

        // Grid position 0 must open the details screen with number 1.
        icons.performItemClick(null, 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("number", 0));
        famousSnaps_Details details = Robolectric.buildActivity(famousSnaps_Details.class, open).setup().get();
        assertEquals("مشاهير انسقرام", details.getSupportActionBar().getTitle());
        // shown is the activity's own list held by reference, so search and refresh must change it
        // in place for these checks to see it. search(null) passes no view. The refresh must
        // refill both entries at once, as nothing waits before the check.
        ArrayList<Famous_Snap> shown = details.sorted_famous_snaps_data;
        assertEquals(2, shown.size());
        assertEquals("insta_star2", shown.get(0).getSnap_account());

        ((EditText) details.findViewById(R.id.search_et_famous)).setText("يوتيوبر");
        details.search(null);
        assertEquals(1, shown.size());
        assertEquals("17", shown.get(0).getCategory_number());

        SwipeRefreshLayout refresh = (SwipeRefreshLayout) details.findViewById(R.id.swipeContainer_famous);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        assertEquals(2, shown.size());

        // A home menu item must finish the details activity.
        details.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(details.isFinishing());
    }
}
