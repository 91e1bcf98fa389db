/*
 * Hosts the four tabbed pages and the click handlers for buttons inside them. onCreate fills a
 * ViewPagerAdapter with the snaps list, the VIP list and the famous list. The fourth page is a
 * profile page or an add page, depending on the "add" flag in the "profile_data" preferences, and
 * the adapter is then attached to the tab bar with icons. Row clicks from the snaps list go to the
 * All_Snaps instance kept in obj. The activity also slides the search bar, places the
 * verified-account popup next to a tapped view, hides that popup on any touch and asks for
 * confirmation before exiting.
 */
package com.sydavel.www.saodisnap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so it holds the pager of the most recently created instance.
     */
    public static ViewPager viewPager;
    TabLayout tabLayout;
    ViewPagerAdapter viewPagerAdapter;
    /**
     * The same All_Snaps instance that fills the first tab, so the forwarded row handlers act on
     * the list being shown.
     */
    All_Snaps obj;
    RelativeLayout dialoge_verfied;
    /**
     * True while the search bar is slid down.
     */
    public static boolean search_status=false;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The bar of a new screen starts at 0, whatever an earlier screen left in the static flag.
        search_status=false;

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager =(ViewPager) findViewById(R.id.viewPager);
        dialoge_verfied = (RelativeLayout) findViewById(R.id.verfied_dialog);

        // An int extra "success" of 1 shows the registration toast; without the extra it defaults
        // to 0.
        int success=getIntent().getIntExtra("success",0);

        if(success==1){

            Toast.makeText(getApplicationContext(),"تم التسجيل بنجاح",Toast.LENGTH_SHORT).show();
        }

       obj =new All_Snaps();

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragments(obj,"السنابات");
       viewPagerAdapter.addFragments(new Snaps_VIP(),"المميزون");
        viewPagerAdapter.addFragments(new famous_snaps(),"المشاهير");

        // If the flag is missing it defaults to 0, which gives the add page instead of the profile
        // page.
        int add=getSharedPreferences("profile_data",MODE_PRIVATE).getInt("add",0);

        if(add==1){

            viewPagerAdapter.addFragments(new profile_fragment(),"حسابك");
        }else{

            viewPagerAdapter.addFragments(new add(),"اضافات");
        }

        viewPager.setAdapter(viewPagerAdapter);
        // A limit of four pages on each side keeps all four tabs from being torn down while
        // paging.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
        // Tab indices follow the order of the addFragments calls above; index 3 depends on the
        // same flag as the fourth page.
        tabLayout.getTabAt(0).setIcon(R.drawable.users);
        tabLayout.getTabAt(1).setIcon(R.drawable.vip);
        tabLayout.getTabAt(2).setIcon(R.drawable.famous);

        if(add==1){

            tabLayout.getTabAt(3).setIcon(R.drawable.profile_mg);
        }else{

            tabLayout.getTabAt(3).setIcon(R.mipmap.add);
        }
    }

    /**
     * Downloads and decodes an image, blocking the calling thread. Returns null if an IOException
     * occurs or the stream can't be decoded.
     */
    public static Bitmap getBitmapFromURL(String src) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();

        } catch (IOException e) {

        }
        return bitmap;
    }

    private void getDefaultShareIntent(){
        // Sends a plain-text subject and message to any app that handles ACTION_SEND.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT,"سعودي سناب");
        intent.putExtra(Intent.EXTRA_TEXT,"موقع اضافات سناب شات تعارف ومشاهير زياده مشاهدات  www.photoshare.example");
        startActivity(intent);
    }


    public void share(View view) {
        getDefaultShareIntent();
    }

    public void show_search(View view){

        LinearLayout ll=(LinearLayout)findViewById(R.id.search_field);

        // Toggles the search bar between 180 pixels down and its resting place over 400 ms.
        if(!search_status){

                ll.animate().translationY(180).setDuration(400).start();
            search_status=true;
        }
        else{

                ll.animate().translationY(0).setDuration(400).start();
            search_status=false;

            // Only when the bar is hidden, the keyboard is closed if some view has focus.
            View v = getCurrentFocus();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }


        }

    }

    public void ImagePart(View view){

        // Forwards the tapped row view to the snaps fragment, which finds the row's position.
        obj.viewProfile(view);

    }

    public void SnapName(View view){

        obj.viewProfile(view);

    }

    public void copySnap(View view){

        obj.copySnap(view);

    }

    public void main_options(View view){

        openOptionMenu(view,this);
    }

    public void openOptionMenu(View v, Context c) {

        PopupMenu popup = new PopupMenu(v.getContext(), v);

        popup.getMenuInflater().inflate(R.menu.option_menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Opens the website or an email chooser; the listener returns true for every item,
                // so each click counts as handled.
                if(item.getItemId()==R.id.go_website){

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://photoshare.example/"));
                    startActivity(browserIntent);


                }else if(item.getItemId()==R.id.contact_us){

                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","contact@photoshare.example", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(emailIntent, "تواصل معنا"));
                }

                return true;
            }
        });

        popup.show();
    }

    public void verified_account(View view){

        dialoge_verfied.setVisibility(View.VISIBLE);

        int[] myarr = new int[2];
        view.getLocationInWindow(myarr);

        // Puts the popup's top-left corner at the tapped view's position in the window, keeping
        // the popup's current size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dialoge_verfied.getWidth(), dialoge_verfied.getHeight());
        params.leftMargin = myarr[0];
        params.topMargin = myarr[1] ;

        dialoge_verfied.setLayoutParams(params);


    }

    public void vip_verify_acc(View view){

        dialoge_verfied.setVisibility(View.VISIBLE);

        int[] myarr = new int[2];
        view.getLocationInWindow(myarr);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dialoge_verfied.getWidth(), dialoge_verfied.getHeight());
        // Same placement as verified_account, but shifted 250 pixels to the left of the tapped
        // view.
        params.leftMargin = myarr[0] - 250;
        params.topMargin = myarr[1] ;

        dialoge_verfied.setLayoutParams(params);

    }

    public void vip_member(View view){

        startActivity(new Intent(getApplicationContext(),Vip_Membership.class));

    }

    public void onBackPressed(){


        // Back asks before exiting; the dialog can also be dismissed with Back or a tap outside
        // it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("هل تريد الخروج من البرنامج؟");
        builder.setCancelable(true);

        builder.setPositiveButton(
                "نعم",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The exit ad screen is started before finish, so closing the app lands on
                        // it.
                        startActivity(new Intent(getApplicationContext(), NativeAd_Close.class));
                        finish();
                    }
                });

        builder.setNegativeButton(
                "لا",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Runs on every touch event before normal dispatch, so a tap anywhere hides the popup. The
        // click that opens the popup is handled during dispatch, after this check, so it still
        // shows.
        if(dialoge_verfied.getVisibility()==View.VISIBLE)
            dialoge_verfied.setVisibility(View.GONE);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

}
