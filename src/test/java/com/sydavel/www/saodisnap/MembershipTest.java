/*
 * Drives the membership screen end to end under Robolectric. It opens the screen from the main
 * activity, steps through the three offers, then works through the subscribe dialog from an empty
 * snap field to a purchase the server records. The vip field is set at the start of the test and
 * read by choose, so choose works only after the activity is built.
 */
package com.sydavel.www.saodisnap;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class MembershipTest extends AppTest {

    Vip_Membership vip;

    /**
     * Clicks the offer with that label, then checks the payment title and price it shows. Of
     * button1 to button3, only the index given as selected may carry the selected colour: selected
     * 1 expects button2 selected and buttons 1 and 3 not. Each background is cast to
     * ColorDrawable, so every button needs a plain colour background.
     */
    void choose(String button, String title, String price, int selected) {
        View page = vip.getWindow().getDecorView();
        click(page, button);
        assertEquals(title, ((TextView) vip.findViewById(R.id.pay_title)).getText().toString());
        assertEquals(price, ((TextView) vip.findViewById(R.id.pay_price)).getText().toString());
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
        for (int i = 0; i < 3; i++) {
            int colour = ContextCompat.getColor(vip, i == selected ? R.color.selected : R.color.not_selected);
            assertEquals(colour, ((ColorDrawable) vip.findViewById(buttons[i]).getBackground()).getColor());
        }
    }

    @Test
    public void chooseAnOfferCheckTheSnapAndBuy() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), "العضوية");
        // The membership activity is built from the intent the main activity started, so the test
        // fails here if that click launched nothing.
        vip = Robolectric.buildActivity(Vip_Membership.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertNotNull(vip.getFragmentManager().findFragmentByTag("MainFragment"));

        choose("توثيق", "علامة التوثيق", "10 ريال", 0);
        choose("تثبيت", "تثبيت الحساب", "30 ريال", 1);
        choose("مميز", "قائمة المميزين", "50 ريال", 2);

        click(vip.getWindow().getDecorView(), "اشترك الآن");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        EditText snap = (EditText) dialog.findViewById(R.id.snap_verify);
        click(form, "تحقق");
        assertEquals("مطلوب", snap.getError().toString());

        snap.setText("nobody.snap");
        click(form, "تحقق");
        waitFor(() -> "هذا السناب غير موجود".equals(ShadowToast.getTextOfLatestToast()));

        snap.setText("sara.snap");
        click(form, "تحقق");
        waitFor(() -> "Not Available".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());

        // Called directly with the product id and null. The server must then hold the account
        // verified in the dialog, sara.snap, as its first purchase.
        vip.onProductPurchased("vipaccount", null);
        waitFor(() -> "You're account is now verified".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("vipaccount sara.snap", server.purchases.get(0));
    }
}
