/*
 * Shows a paged list of snap accounts fetched from the server, with a gender filter and a Snap
 * built from "small_native_ad" placed after every fifteen entries. onCreateView wires up the list,
 * pull-to-refresh and three floating buttons, then loads the first page. getjson asks Getdata for
 * the next page, and processFinish receives the JSON through the delegate. It appends each parsed
 * Snap to the shown list snaps and to the unfiltered backup_snap, then notifies the adapter. The
 * male and female buttons rebuild snaps from backup_snap without a request, and pages loaded later
 * keep applying the chosen gender. viewProfile and copySnap map a clicked row back to its Snap by
 * list position.
 */
package com.sydavel.www.saodisnap;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.sydavel.www.saodisnap.Adapter.AllSnapAdapter;
import com.sydavel.www.saodisnap.Async_Tasks.AsyncResponse;
import com.sydavel.www.saodisnap.Async_Tasks.Getdata;
import com.sydavel.www.saodisnap.Async_Tasks.View_Task;
import com.sydavel.www.saodisnap.Model.Snap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class All_Snaps extends Fragment implements AsyncResponse {

    View view;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * page_number is the page the next getjson call will request; total_count counts entries since
     * the last reset and sets where the marker entries go.
     */
    int page_number, total_count;
    /**
     * snaps is the list handed to the adapter, markers included; backup_snap keeps every parsed
     * Snap from all loaded pages, unfiltered, so the filter buttons can rebuild snaps without
     * asking the server again.
     */
    ArrayList<Snap> snaps, backup_snap;
    ListView snaps_listview;
    AllSnapAdapter adapter;
    FloatingActionButton sort, male, female;
    /**
     * Holds "All", "Male" or "Female" and is compared with Snap.getGender().
     */
    String gender;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_sanps, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);

        // Starting state: request page 1 first, no gender filter, empty lists.
        page_number = 1;
        gender = "All";
        total_count = 0;
        snaps = new ArrayList<Snap>();
        backup_snap = new ArrayList<Snap>();
        snaps_listview = (ListView)view.findViewById(R.id.snaps_listview);
        sort = (FloatingActionButton) view.findViewById(R.id.sort);
        male = (FloatingActionButton) view.findViewById(R.id.male);
        female = (FloatingActionButton) view.findViewById(R.id.female);
        // The adapter is given snaps, and later changes to snaps are followed by
        // notifyDataSetChanged.
        adapter =new AllSnapAdapter(getActivity(), snaps);

        snaps_listview.setAdapter(adapter);

        snaps_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // load more data when scrolling to bottom of the list
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // The next page loads only once scrolling stops with the last data row in
                    // view. For example, with 30 adapter items and no headers or footers, a last
                    // visible position of 29 meets 29 >= 29 and triggers getjson.
                    if (snaps_listview.getLastVisiblePosition() - snaps_listview.getHeaderViewsCount() -
                            snaps_listview.getFooterViewsCount() >= adapter.getCount() - 1) {
                        getjson();
                    }
                }
            }

            @Override
            public void onScroll(
                    AbsListView view,
                    int firstVisibleItem,
                    int visibleItemCount,
                    int totalItemCount) {

            }
        });

        // The first page is requested as soon as the view is created.
        getjson();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A pull to refresh drops the filter and all loaded data and starts again from
                // page 1.
                gender = "All";
                adapter.clear();
                snaps.clear();
                backup_snap.clear();
                page_number=1;
                getjson();
                total_count = 0;
            }
        });

        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The male button's visibility decides whether both gender buttons are shown or
                // hidden together.
                if(male.getVisibility()==View.GONE){

                    male.setVisibility(View.VISIBLE);
                    female.setVisibility(View.VISIBLE);
                }
                else {
                    male.setVisibility(View.GONE);
                    female.setVisibility(View.GONE);
                }
            }
        });

        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides both buttons and rebuilds snaps from backup_snap with male entries only,
                // recounting from zero so markers fall after every fifteen shown entries.
                male.setVisibility(View.GONE);
                female.setVisibility(View.GONE);
                gender = "Male";
                snaps.clear();
                total_count = 0;

                for(int i=0 ; i<backup_snap.size() ; i++){

                        if(backup_snap.get(i).getGender().equals(gender)){

                            // A marker goes in before the 16th, 31st and later matching entries.
                            // When total_count is 15, fifteen entries are already in, so the
                            // marker lands between the 15th and 16th. The zero check keeps a
                            // marker off the top of the list.
                            if(total_count % 15 == 0 && total_count!=0){

                               snaps.add(new Snap("small_native_ad"));
                            }

                            snaps.add(backup_snap.get(i));

                            total_count++;

                        }
                }

                adapter.notifyDataSetChanged();

            }
        });

        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same rebuild as the male button, keeping female entries only.
                male.setVisibility(View.GONE);
                female.setVisibility(View.GONE);
                gender = "Female";
                snaps.clear();
                total_count = 0;

                for(int i=0 ; i<backup_snap.size() ; i++){

                    if(backup_snap.get(i).getGender().equals(gender)){

                        if(total_count % 15 == 0 && total_count!=0){

                            snaps.add(new Snap("small_native_ad"));
                        }

                        snaps.add(backup_snap.get(i));

                        total_count++;

                    }
                }

                adapter.notifyDataSetChanged();

            }
        });

        return view;

    }


    /**
     * Shows the refresh spinner and starts Getdata with the action name and page number; the
     * result comes back through processFinish because delegate is set to this fragment.
     */
    public void getjson(){

        swipeRefreshLayout.setRefreshing(true);
        Getdata obj =new Getdata(getActivity());
        obj.delegate = this;
        obj.execute("getAllSnapsData",String.valueOf(page_number));
        // The page number advances as soon as the request starts, so a scroll that fires before
        // the reply arrives asks for the following page.
        page_number++;
    }


    @Override
    public void processFinish(String output) {

        try {
            // The reply must be an object whose "server_response" is an array of snap objects.
            JSONObject jsonObject = new JSONObject(output);
            JSONArray jsonArray = jsonObject.getJSONArray("server_response");

            for(int  count =0 ; count<jsonArray.length() ;count++){

                JSONObject JO = jsonArray.getJSONObject(count);

                // A missing key throws JSONException and ends the loop. Entries already added from
                // this page stay, and the catch block still refreshes the list.
                Snap snap=new Snap(JO.getString("verify_staus"), JO.getString("user_image"),JO.getString("full_name"),
                        JO.getString("snap_account"),JO.getString("snapchat_account"),JO.getString("description"),
                        JO.getString("country"),JO.getString("watss"),JO.getString("instagram_account"),
                        JO.getString("user_utube"),JO.getString("user_twtr"),JO.getString("Voice note"),
                        JO.getString("gender"));

                Log.d("json:",snap.toString());

                // With no filter every snap is shown; otherwise only snaps of the chosen gender.
                // total_count grows for every parsed snap either way.
                if(gender.equals("All")){

                    if(total_count % 15 == 0 && total_count!=0){

                        snaps.add(new Snap("small_native_ad"));
                    }

                    snaps.add(snap);
                }
                else if(snap.getGender().equals(gender)){

                    if(total_count % 15 == 0 && total_count!=0){

                        snaps.add(new Snap("small_native_ad"));
                    }

                    snaps.add(snap);

                }

                // Every parsed snap is kept here whatever the filter, so a later filter change can
                // rebuild from it.
                backup_snap.add(snap);

                total_count++;


            }

            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);

        } catch (JSONException e) {
            // On a parse failure the list is refreshed, the spinner stops and a toast is shown;
            // page_number has already moved on.
            e.printStackTrace();
            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(swipeRefreshLayout.getContext(),"تعذر تحميل البيانات",Toast.LENGTH_SHORT).show();
        }

    }


    public void viewProfile(View view){

        // The row's position is used as an index into snaps, marker entries included.
        int position=snaps_listview.getPositionForView(view);

        View_Task obj=new View_Task();
        // Starts View_Task with the row's snapchat account and "1", then opens Profile_Activity
        // with the row's snap account and status 1.
        obj.execute(snaps.get(position).getSnapchat_account(),"1");

        Intent intent=new Intent(getActivity(),Profile_Activity.class);

        intent.putExtra("snap_acc",snaps.get(position).getSnap_account());
        intent.putExtra("status",1);

        startActivity(intent);

    }

    public void copySnap(View view){

        int position=snaps_listview.getPositionForView(view);
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the row's snapchat account to the clipboard as plain text, then confirms with a
        // toast.
        ClipData clip = ClipData.newPlainText("label", snaps.get(position).getSnapchat_account());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(),"تم نسخ السناب",Toast.LENGTH_SHORT).show();
    }

}
