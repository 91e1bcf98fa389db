/*
 * Shows one category of famous-snap entries in a two-column grid, taking its rows from the static
 * list that the famous_snaps fragment fills. onCreate reads the "number" extra, sets the matching
 * bar title, copies every entry with the matching category code into sorted_famous_snaps_data,
 * reverses it and notifies the adapter. Swipe-to-refresh repeats the same filtering. A sliding
 * search panel replaces the grid contents with name matches. The adapter holds this same list
 * object, so each change is made in place and then followed by notifyDataSetChanged.
 */
package com.sydavel.www.saodisnap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sydavel.www.saodisnap.Adapter.FamousSnaps_Recyclerview;
import com.sydavel.www.saodisnap.Model.Famous_Snap;

import java.util.ArrayList;
import java.util.Collections;

public class famousSnaps_Details extends AppCompatActivity {
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    GridLayoutManager layoutManager;
    /**
     * Holds a 1-based position from the icon grid. Values 1 to 8 select a category code in the
     * same order as famous_snaps.tags (1→"18", 2→"20", 3→"19" … 8→"21"). Any other value,
     * including the default 0 when the extra is absent, matches no branch, so the list stays empty
     * and no title is set.
     */
    int number;
    String current_url;
    SwipeRefreshLayout swipeRefreshLayout;
    ArrayList<Famous_Snap>sorted_famous_snaps_data;
    LinearLayout ll;
    EditText et;
    /**
     * Is true while the search panel is slid out. show_search_famous flips it and a successful
     * search sets it back to false, so the next button press knows which way to animate.
     */
    boolean search_status= false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_snaps__details);
        Intent i =getIntent();
        current_url=i.getStringExtra("link");
        number=i.getIntExtra("number",0);
        // The list must exist before the adapter is built, because the adapter receives this
        // reference and every later fill, refresh or search mutates it rather than assigning a new
        // list.
        sorted_famous_snaps_data=new ArrayList<>();
        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeContainer_famous);
        ll=(LinearLayout)findViewById(R.id.search_field_famous);
        et=(EditText)findViewById(R.id.search_et_famous);
        recyclerView=(RecyclerView)findViewById(R.id.famoussnaps_recycle);
        adapter =new FamousSnaps_Recyclerview(this,sorted_famous_snaps_data);
        layoutManager=new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Each branch scans all of famous_snaps.fms_data and keeps entries whose category string
        // equals the code. For example, number 3 keeps only entries whose category is "19".
        if (number==1){
            getSupportActionBar().setTitle("مشاهير انسقرام");
        for (int m=0;m<famous_snaps.fms_data.size();m++){
            if (famous_snaps.fms_data.get(m).getCategory_number().equals("18")){
                sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
            }
        }
        }
        else if (number==2){
            getSupportActionBar().setTitle("فنانين");
            for (int m=0;m<famous_snaps.fms_data.size();m++){
                if (famous_snaps.fms_data.get(m).getCategory_number().equals("20")){
                    sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
                }
            }
        }
        else if (number==3){
            getSupportActionBar().setTitle("لاعبين كورة");
            for (int m=0;m<famous_snaps.fms_data.size();m++){
                if (famous_snaps.fms_data.get(m).getCategory_number().equals("19")){
                    sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
                }
            }
        }
        else if (number==4){
            getSupportActionBar().setTitle("موضة و جمال");
            for (int m=0;m<famous_snaps.fms_data.size();m++){
                if (famous_snaps.fms_data.get(m).getCategory_number().equals("24")){
                    sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
                }
            }
        }
        else if (number==5){
            getSupportActionBar().setTitle("مشاهير يوتيوب");
            for (int m=0;m<famous_snaps.fms_data.size();m++){
                if (famous_snaps.fms_data.get(m).getCategory_number().equals("17")){
                    sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
                }
            }
        }
        else if (number==6){
            getSupportActionBar().setTitle("سنابات دعوية");
            for (int m=0;m<famous_snaps.fms_data.size();m++){
                if (famous_snaps.fms_data.get(m).getCategory_number().equals("23")){
                    sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
                }
            }
        }
        else if (number==7){
            getSupportActionBar().setTitle("مذيعين ومذيعات");
            for (int m=0;m<famous_snaps.fms_data.size();m++){
                if (famous_snaps.fms_data.get(m).getCategory_number().equals("25")){
                    sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
                }
            }
        }
        else if (number==8){
            getSupportActionBar().setTitle("منوعات");
            for (int m=0;m<famous_snaps.fms_data.size();m++){
                if (famous_snaps.fms_data.get(m).getCategory_number().equals("21")){
                    sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
                }
            }
        }
        // After reversal the entries show in the opposite order to fms_data, so entries appended
        // last by the fragment appear first. For example, matches [a, b, c] display as [c, b, a].
        Collections.reverse(sorted_famous_snaps_data);
        adapter.notifyDataSetChanged();
        // Together with the next line this shows the up arrow, whose clicks arrive as
        // android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first keeps repeated refreshes from duplicating rows. The refresh reads
                // only the in-memory fms_data and makes no request, so it shows new rows only if
                // famous_snaps has appended entries since onCreate.
                sorted_famous_snaps_data.clear();

        if (number==1){
            getSupportActionBar().setTitle("مشاهير انسقرام");
            for (int m=0;m<famous_snaps.fms_data.size();m++){
                if (famous_snaps.fms_data.get(m).getCategory_number().equals("18")){
                    sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
                }
            }
        }
        else if (number==2){
            getSupportActionBar().setTitle("فنانين");
            for (int m=0;m<famous_snaps.fms_data.size();m++){
                if (famous_snaps.fms_data.get(m).getCategory_number().equals("20")){
                    sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
                }
            }
        }
        else if (number==3){
            getSupportActionBar().setTitle("لاعبين كورة");
            for (int m=0;m<famous_snaps.fms_data.size();m++){
                if (famous_snaps.fms_data.get(m).getCategory_number().equals("19")){
                    sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
                }
            }
        }
        else if (number==4){
            getSupportActionBar().setTitle("موضة و جمال");
            for (int m=0;m<famous_snaps.fms_data.size();m++){
                if (famous_snaps.fms_data.get(m).getCategory_number().equals("24")){
                    sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
                }
            }
        }
        else if (number==5){
            getSupportActionBar().setTitle("مشاهير يوتيوب");
            for (int m=0;m<famous_snaps.fms_data.size();m++){
                if (famous_snaps.fms_data.get(m).getCategory_number().equals("17")){
                    sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
                }
            }
        }
        else if (number==6){
            getSupportActionBar().setTitle("سنابات دعوية");
            for (int m=0;m<famous_snaps.fms_data.size();m++){
                if (famous_snaps.fms_data.get(m).getCategory_number().equals("23")){
                    sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
                }
            }
        }
        else if (number==7){
            getSupportActionBar().setTitle("مذيعين ومذيعات");
            for (int m=0;m<famous_snaps.fms_data.size();m++){
                if (famous_snaps.fms_data.get(m).getCategory_number().equals("25")){
                    sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
                }
            }
        }
        else if (number==8){
            getSupportActionBar().setTitle("منوعات");
            for (int m=0;m<famous_snaps.fms_data.size();m++){
                if (famous_snaps.fms_data.get(m).getCategory_number().equals("21")){
                    sorted_famous_snaps_data.add(famous_snaps.fms_data.get(m));
                }
            }
        }
                // Reverses again so a refreshed grid keeps the same newest-first order as the
                // first fill.
                Collections.reverse(sorted_famous_snaps_data);
                adapter.notifyDataSetChanged();
                // Stops the refresh spinner, which otherwise keeps showing after the list is
                // rebuilt.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }
    @Override
    public void onBackPressed() {
        // Closes this activity directly. The up arrow is routed here too, so both exits behave the
        // same.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return  true;
            default:return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Toggles the search panel. A translationY of 180 pixels slides it down into view and 0
     * returns it to its layout position, each over 400 ms.
     */
    public void show_search_famous(View view) {
        if (search_status==false){
            ll.animate().translationY(180).setDuration(400).start();
            search_status=true;
        }
        else {
            ll.animate().translationY(0).setDuration(400).start();
            search_status=false;
                /*hide keyboard*/
            View v =getCurrentFocus();
            if (v!=null){
                InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
            }
        }

    }
    public void search(View view) {
        String search_word=et.getText().toString();
        // Empty input does nothing: the panel stays open and the grid keeps its current rows.
        if (!TextUtils.isEmpty(search_word)){
            sorted_famous_snaps_data.clear();
            // Searches all of fms_data, not only this screen's category, using a case-sensitive
            // substring test. Results keep fms_data order and are not reversed. For example, "Ali"
            // matches "Ali Saad" but not "ali".
            for (Famous_Snap curVal : famous_snaps.fms_data) {
                if (curVal.getFull_name().contains(search_word)) {
                    sorted_famous_snaps_data.add(curVal);
                }
            }
            adapter.notifyDataSetChanged();
            View v =getCurrentFocus();
            if (v!=null){
                InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
            }
            // Slides the panel back and resets search_status, so the next toggle press opens it
            // again.
            ll.animate().translationY(0).setDuration(400).start();
            search_status=false;
        }
    }
}
