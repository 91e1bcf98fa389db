/*
 * Shows a grid of account entries loaded from a server, with pull-to-refresh and a name search.
 * getjson starts a Getdata task with this fragment as its delegate, and processFinish parses the
 * JSON reply into two lists. The shared static list keeps every loaded entry in server order. The
 * instance list is reversed, shown by the adapter, and narrowed by the search button in onClick.
 * Tapping an item runs View_Task and opens Profile_Activity for that account.
 */
package com.sydavel.www.saodisnap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sydavel.www.saodisnap.Adapter.FamousSnapsAdapter;
import com.sydavel.www.saodisnap.Async_Tasks.AsyncResponse;
import com.sydavel.www.saodisnap.Async_Tasks.Getdata;
import com.sydavel.www.saodisnap.Async_Tasks.View_Task;
import com.sydavel.www.saodisnap.Model.Famous_Snap;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Snaps_VIP extends Fragment implements AsyncResponse, View.OnClickListener {

    SwipeRefreshLayout swipeRefreshLayout;
    View view;
    FamousSnapsAdapter adapter ;
    LinearLayout ll;
    ImageView search ;
    EditText search_et ;
    /**
     * Public and static, so other classes can read it; it is replaced with a new list on every
     * onCreateView, so readers see the lists of the most recently created view.
     */
    public static ArrayList<Famous_Snap> famous_snaps_data ;
    /**
     * The list the adapter displays; it is reversed after each load and narrowed in place by the
     * search.
     */
    ArrayList<Famous_Snap> vip_snaps_data ;
    GridView vipsnaps_gridview;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_vip_snaps, container, false);
        swipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.swipeContainer_vip);
        famous_snaps_data = new ArrayList<Famous_Snap>();
        vip_snaps_data = new ArrayList<Famous_Snap>();
        vipsnaps_gridview = (GridView) view.findViewById(R.id.vipsnaps_gridview);
        // The adapter wraps vip_snaps_data itself, so later changes to that list appear once
        // notifyDataSetChanged is called.
        adapter = new FamousSnapsAdapter(getActivity(), vip_snaps_data, true);
        vipsnaps_gridview.setAdapter(adapter);
        vipsnaps_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Sends the tapped account with "2" to View_Task, then opens the profile with the
                // same account and status 2.
                View_Task view_task = new View_Task();
                view_task.execute(vip_snaps_data.get(position).getSnap_account() , "2");
                Intent intent = new Intent(getActivity(), Profile_Activity.class);
                intent.putExtra("snap_acc", vip_snaps_data.get(position).getSnap_account());
                intent.putExtra("status", 2);
                startActivity(intent);
            }
        });

        // First load; it runs before the refresh listener is attached and shows the spinner
        // itself.
        getjson();

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // All three are emptied before reloading; otherwise processFinish would
                        // append the new reply to the old entries and show duplicates.
                        adapter.clear();
                        famous_snaps_data.clear();
                        vip_snaps_data.clear();
                        getjson();
                    }
                }
        );

        ll = (LinearLayout) view.findViewById(R.id.search_field);
        search = (ImageView) view.findViewById(R.id.search_btn);
        search_et = (EditText) view.findViewById(R.id.searh_et);
        search.setOnClickListener(this);
        return view ;
    }

    public void getjson(){
        swipeRefreshLayout.setRefreshing(true);
        Getdata obj = new Getdata(getActivity());
        obj.delegate = this;
        // Setting delegate before execute is what routes the reply back to processFinish.
        obj.execute("getFamousSnapsData" , String.valueOf(26));
    }

    @Override
    public void processFinish(String output) {
        try {
            // The reply must be an object whose "Famous_Array" holds objects with id, trueacc,
            // picture_url, full_name, snap_account and country.
            JSONObject jsonObject = new JSONObject(output);

            JSONArray jsonArray = jsonObject.getJSONArray("Famous_Array");
            for (int count = 0; count < jsonArray.length(); count++) {
                JSONObject JO = jsonArray.getJSONObject(count);
                // A missing or mistyped key throws JSONException and ends the loop, leaving the
                // entries already added in place and unreversed.
                Famous_Snap famous_snaps = new Famous_Snap(JO.getInt("id"),
                        JO.getString("trueacc"),
                        JO.getString("picture_url"),
                        JO.getString("full_name"),
                        JO.getString("snap_account"),
                        JO.getString("country"));
                Log.d("json:" , famous_snaps.toString());
                vip_snaps_data.add(famous_snaps);
                famous_snaps_data.add(famous_snaps);
            }

            // Only the displayed list is reversed: a server order A, B, C is shown as C, B, A,
            // while famous_snaps_data stays A, B, C.
            Collections.reverse(vip_snaps_data);
            swipeRefreshLayout.setRefreshing(false);
            adapter.notifyDataSetChanged();

        }
        catch (JSONException e) {
            // On a parse failure the spinner still stops and a short toast is shown.
            e.printStackTrace();
            swipeRefreshLayout.setRefreshing(false);
            adapter.notifyDataSetChanged();
            Toast.makeText(swipeRefreshLayout.getContext(),"تعذر تحميل البيانات",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                String search_word = search_et.getText().toString();
                // Empty text does nothing; the grid keeps its current contents.
                if(!TextUtils.isEmpty(search_word)) {
                    // Walks the full list while removing from the display list, so the list being
                    // iterated is never changed. With names "Ali" and "Sara", searching "Sa"
                    // removes Ali and keeps Sara. The match is case-sensitive, and removals
                    // accumulate until a refresh reloads everything.
                    for(Famous_Snap curVal : famous_snaps_data){
                        if(!curVal.getFull_name().contains(search_word)){
                            vip_snaps_data.remove(curVal);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    // Slides the search field back to offset 0 over 400 ms and clears the
                    // activity's search flag.
                    ll.animate().translationY(0).setDuration(400).start();
                    MainActivity.search_status =false ;
                }
                break;
            default:
                break;
        }
    }
}
