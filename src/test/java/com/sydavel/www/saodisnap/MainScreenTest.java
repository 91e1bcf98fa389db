/*
 * Covers the main screen without an account: the skip from NativeAd_Before into four tabs, where
 * the verified-badge tip is placed, the share and options-menu intents, and the two-step exit
 * through NativeAd_Close. Each test builds its activities from the intents the previous screen
 * started, so the handoff extras are the ones the app really sends.
 */
package com.sydavel.www.saodisnap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    @Test
    public void startSkipsTheAdIntoFourTabsWithIcons() {
        NativeAd_Before ad = Robolectric.buildActivity(NativeAd_Before.class).setup().get();
        // Skipping must both finish the ad and start MainActivity.
        click(ad.getWindow().getDecorView(), "تخطي");
        assertTrue(ad.isFinishing());
        Intent next = shadowOf(ad).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        // Without a stored account the fourth tab has this title; AccountTest checks the other
        // one.
        assertEquals("اضافات", tabs.getTabAt(3).getText().toString());
    }

    @Test
    public void verifiedBadgeShowsTheTipThereUntilTheNextTouch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.obj.adapter.getCount() == 10);
        View dialog = main.findViewById(R.id.verfied_dialog);
        // The tip's laid-out width is kept, to check that moving the tip does not resize it.
        int width = dialog.getWidth();
        assertTrue(width > 0);

        View badge = main.obj.snaps_listview.getChildAt(0).findViewById(R.id.verify);
        badge.performClick();
        int[] at = new int[2];
        badge.getLocationInWindow(at);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialog.getLayoutParams();
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // The tip's margins equal the badge's window position, so it is drawn over the badge.
        assertEquals(at[0], params.leftMargin);
        assertEquals(at[1], params.topMargin);
        assertEquals(width, params.width);

        // A touch down anywhere, here at (5, 5), hides the tip.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, dialog.getVisibility());

        GridView vip = (GridView) main.findViewById(R.id.vipsnaps_gridview);
        waitFor(() -> vip.getAdapter().getCount() == 3);
        // Measuring and laying out at 320 by 400 creates the grid's child views, which getChildAt
        // needs.
        vip.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        vip.layout(0, 0, 320, 400);
        View vipBadge = vip.getChildAt(0).findViewById(R.id.verify_vip_snaps);
        vipBadge.performClick();
        vipBadge.getLocationInWindow(at);
        params = (FrameLayout.LayoutParams) dialog.getLayoutParams();
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // For VIP badges the tip sits 250 pixels left of the badge; for example, a badge at x=300
        // gives leftMargin 50.
        assertEquals(at[0] - 250, params.leftMargin);
    }

    @Test
    public void shareAndOptionsMenuOpenTheirIntents() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        click(root, "مشاركة");
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must contain the site's address.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("www.photoshare.example"));

        choose(main, 0);
        Intent site = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://photoshare.example/", site.getDataString());

        choose(main, 1);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The mail intent sits inside the chooser as EXTRA_INTENT, and its data's scheme-specific
        // part is the contact address.
        assertEquals("contact@photoshare.example", mail.getData().getSchemeSpecificPart());
    }

    /** Opens the options menu and picks the item at the position. */
    void choose(MainActivity main, int position) {
        // Opens the overflow by its label; the items show in the latest popup window, whose
        // content is a ListView.
        click(main.getWindow().getDecorView(), "خيارات");
        View content = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = (ListView) content;
        // Clicking by position with a null view runs the item listener without needing a child
        // view.
        items.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksThenOpensTheClosingAdWhichCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog, and the activity stays open.
        tap(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(confirm.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming finishes MainActivity and starts NativeAd_Close, whose close label then
        // finishes that screen too.
        assertTrue(main.isFinishing());
        Intent close = shadowOf(main).getNextStartedActivity();
        assertEquals(NativeAd_Close.class.getName(), close.getComponent().getClassName());

        NativeAd_Close ad = Robolectric.buildActivity(NativeAd_Close.class, close).setup().get();
        click(ad.getWindow().getDecorView(), "إغلاق");
        assertTrue(ad.isFinishing());
    }
}
