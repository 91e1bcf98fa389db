/*
 * Hosts the VIP page, which offers three paid actions for a snap account. It starts with MainPage
 * in vip_page_content, and each of the three tab handlers highlights its button and shows
 * Verify_Fragment with index 1, 2 or 3. verfication_sign, pin_account and add_to_vip store the
 * account in snap_acc and then launch an in-app purchase. When a purchase succeeds,
 * onProductPurchased sends the product id and that stored account to Purchase_Task, and
 * processFinish reports the server's reply in a toast. The BillingProcessor is created in
 * onCreate, receives activity results first and is released in onDestroy.
 */
package com.sydavel.www.saodisnap;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.sydavel.www.saodisnap.Async_Tasks.AsyncResponse;
import com.sydavel.www.saodisnap.Async_Tasks.Purchase_Task;
import com.sydavel.www.saodisnap.Vip_Page_Fragments.MainPage;
import com.sydavel.www.saodisnap.Vip_Page_Fragments.Verify_Fragment;

public class Vip_Membership extends AppCompatActivity implements BillingProcessor.IBillingHandler, AsyncResponse{

    BillingProcessor bp ;
    LinearLayout btn1 , btn2 , btn3 ;
    /**
     * Written by each purchase method before billing starts and read in onProductPurchased; it
     * stays null if a purchase completes before any of those methods has run.
     */
    String snap_acc ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip__membership);
        btn1 = (LinearLayout) findViewById(R.id.button1);
        btn2 =(LinearLayout) findViewById(R.id.button2);
        btn3 = (LinearLayout) findViewById(R.id.button3);
        Fragment main_fragment = new MainPage();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.vip_page_content, main_fragment, "MainFragment");
        fragmentTransaction.commit();
        // Passing this as the handler makes the purchase and error callbacks below arrive on this
        // activity.
        bp = new BillingProcessor(this, "YOUR_BASE64_LICENSE_KEY", this);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

        // Forwards the purchased product id and the stored account to the server; the reply comes
        // back through processFinish.
        Purchase_Task purchase_task = new Purchase_Task(getApplicationContext());
        purchase_task.delegate = this ;
        purchase_task.execute(productId, snap_acc);

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets the activity result first, and only results it does not handle reach the
        // superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Releases the billing connection before the activity is destroyed; the null check covers
        // the case where onCreate did not get to create it.
        if (bp != null)
            bp.release();
        super.onDestroy();
    }

    /**
     * Buys "verifyaccount" for the given account; if the billing service is unavailable, a toast
     * is shown and snap_acc keeps the new value.
     */
    public void verfication_sign(String snap)
    {
        snap_acc = snap ;
        boolean isAvailable = BillingProcessor.isIabServiceAvailable(getApplicationContext());
        if(isAvailable) {
            bp.purchase(this, "verifyaccount");
        }
        else
        {
            Toast.makeText(this, "Not Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as verfication_sign, with product "pinaccount".
     */
    public void pin_account(String snap)
    {
        snap_acc = snap ;
        boolean isAvailable = BillingProcessor.isIabServiceAvailable(getApplicationContext());
        if(isAvailable) {
            bp.purchase(this, "pinaccount");
        }
        else
        {
            Toast.makeText(this, "Not Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as verfication_sign, with product "vipaccount".
     */
    public void add_to_vip(String snap)
    {
        snap_acc = snap ;
        boolean isAvailable = BillingProcessor.isIabServiceAvailable(getApplicationContext());
        if(isAvailable) {
            bp.purchase(this, "vipaccount");
        }
        else
        {
            Toast.makeText(this, "Not Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The third tab: highlights btn3 and asks for index 3. A new fragment is created only when
     * none is tagged "VerifyFragment"; otherwise change_data switches the existing one, so a
     * second fragment is never stacked.
     */
    public void vip(View v) {
        btn3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.selected));
        btn1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.not_selected));
        btn2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.not_selected));

        if(getFragmentManager().findFragmentByTag("VerifyFragment") == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("index" , 3);
            Fragment verify_fragment = new Verify_Fragment() ;
            verify_fragment.setArguments(bundle);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.vip_page_content, verify_fragment, "VerifyFragment");
            fragmentTransaction.commit();
        }
        else {
            Verify_Fragment verify_fragment = (Verify_Fragment) getFragmentManager().findFragmentByTag("VerifyFragment");
            verify_fragment.change_data(3);
        }
    }

    /**
     * The second tab: highlights btn2 and uses index 2, following the same create-or-reuse logic
     * as vip.
     */
    public void pin(View v)
    {
        btn2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.selected));
        btn1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.not_selected));
        btn3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.not_selected));
        if(getFragmentManager().findFragmentByTag("VerifyFragment") == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("index" , 2);
            Fragment verify_fragment = new Verify_Fragment() ;
            verify_fragment.setArguments(bundle);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.vip_page_content, verify_fragment, "VerifyFragment");
            fragmentTransaction.commit();
        }
        else {
            Verify_Fragment verify_fragment = (Verify_Fragment) getFragmentManager().findFragmentByTag("VerifyFragment");
            verify_fragment.change_data(2);
        }

    }

    /**
     * The first tab: highlights btn1 and uses index 1, following the same create-or-reuse logic as
     * vip.
     */
    public void verify(View v)
    {
        btn1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.selected));
        btn2.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.not_selected));
        btn3.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.not_selected));
        if(getFragmentManager().findFragmentByTag("VerifyFragment") == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 1);
            Fragment verify_fragment = new Verify_Fragment();
            verify_fragment.setArguments(bundle);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.vip_page_content, verify_fragment, "VerifyFragment");
            fragmentTransaction.commit();
        }
        else {
            Verify_Fragment verify_fragment = (Verify_Fragment) getFragmentManager().findFragmentByTag("VerifyFragment");
            verify_fragment.change_data(1);
        }
    }

    @Override
    public void processFinish(String output) {
        // Only the exact reply "failed" shows the error toast; any other reply, including an empty
        // one, shows the verified message whatever the product was.
        if(output.equals("failed"))
        {
            Toast.makeText(this, "Something wrong happend please contact us", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(this, "You're account is now verified", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the fixed product id "pinnedaccount" and the given account straight to Purchase_Task,
     * without going through billing or snap_acc.
     */
    public void testPurchase(String test_snap)
    {
        Purchase_Task purchase_task = new Purchase_Task(getApplicationContext());
        purchase_task.delegate = this ;
        purchase_task.execute("pinnedaccount" , test_snap);
    }
}
