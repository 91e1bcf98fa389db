/*
 * Loads famous-snap entries one category at a time and shows one icon per category with the number
 * of entries found. onCreateView resets both static lists, shows eight icons with a count of -1,
 * and calls getjson. Each processFinish parses the "Famous_Array" reply, appends to fms_data and
 * requests the next tag until all eight are done, so requests run one after another. After the
 * last reply, or at the first unparseable one, the icons are rebuilt with real counts. Tapping an
 * icon opens famousSnaps_Details with position+1.
 */
package com.sydavel.www.saodisnap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sydavel.www.saodisnap.Adapter.FamousSnapsIconsAdapter;
import com.sydavel.www.saodisnap.Async_Tasks.AsyncResponse;
import com.sydavel.www.saodisnap.Async_Tasks.Getdata;
import com.sydavel.www.saodisnap.Model.Famous_Snap;
import com.sydavel.www.saodisnap.Model.Famous_Snap_Icon;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class famous_snaps extends Fragment implements AsyncResponse,AdapterView.OnItemClickListener {
    /**
     * Both lists are static so that famousSnaps_Details can read them. They are replaced on every
     * onCreateView; fms_data starts empty for a details screen restored before this fragment ran.
     */
    public static ArrayList<Famous_Snap>fms_data = new ArrayList<>();
    public static ArrayList<Famous_Snap_Icon>data;
    FamousSnapsIconsAdapter adapter;
    GridView famoussnapsicons_grid;
    /**
     * The order must match the icon order here and the number-to-code branches in
     * famousSnaps_Details. Icon position p corresponds to tags[p].
     */
    int[] tags ={18,20,19,24,17,23,25,21};
    /**
     * Holds the index of the next tag to request. It is incremented right after each request, so
     * it reaches 8 once the request for tags[7] has been sent, and that value ends the chain.
     */
    int page_number;
    String num="number";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_famous_snaps, container, false);
        page_number=0;
        fms_data = new ArrayList<>();
        data=new ArrayList<>();
        // The count of -1 marks an icon whose total has not been computed yet. The real counts
        // replace these icons once loading stops.
        data.add(new Famous_Snap_Icon(R.mipmap.instgram,-1));
        data.add(new Famous_Snap_Icon(R.mipmap.stars,-1));
        data.add(new Famous_Snap_Icon(R.mipmap.football,-1));
        data.add(new Famous_Snap_Icon(R.mipmap.makup,-1));
        data.add(new Famous_Snap_Icon(R.mipmap.youtube,-1));
        data.add(new Famous_Snap_Icon(R.mipmap.d3wya,-1));
        data.add(new Famous_Snap_Icon(R.mipmap.moze3een,-1));
        data.add(new Famous_Snap_Icon(R.mipmap.mix,-1));
        famoussnapsicons_grid=(GridView)view.findViewById(R.id.famoussnapsicons_gridview);
        adapter=new FamousSnapsIconsAdapter(getActivity(),data);
        famoussnapsicons_grid.setAdapter(adapter);
        getjson();
        famoussnapsicons_grid.setOnItemClickListener(this);
        return view;
    }

    public void getjson() {
        Getdata obj=new Getdata(getActivity());
        obj.delegate=this;
        // The action name and tag go as strings. The reply comes back through the delegate set
        // above, as a call to processFinish.
        obj.execute("getFamousSnapsData",String.valueOf(tags[page_number]));
        page_number++;
    }
    @Override
    public void processFinish(String output) {
        try {
            JSONObject jsonObject=new JSONObject(output);
            JSONArray jsonArray =jsonObject.getJSONArray("Famous_Array");
            for (int count=0;count<jsonArray.length();count++){
                JSONObject JO=jsonArray.getJSONObject(count);
                Famous_Snap famous_snap=new Famous_Snap(JO.getInt("id"),JO.getString("trueacc"),JO.getString("picture_url"),JO.getString("full_name"),JO.getString("snap_account"),JO.getString("country"));
                Log.d("json:",famous_snap.toString());
                famous_snap.setCategory_number(JO.getString("category"));
                fms_data.add(famous_snap);
            }
            // Example: after the first reply page_number is 1, which is below 8, so the next
            // request is for tags[1] = 20. After the eighth reply it is 8 and the counts are built
            // instead.
            if (page_number<tags.length) {
                getjson();
            }
            else {
                int c=0;
                // Holds the same codes and order as tags, written as strings, so index j yields
                // the count for icon j.
                String[] categories={"18","20","19","24","17","23","25","21"};
                if (data==null){
                    data = new ArrayList<>();
                }
                data.clear();
                adapter.clear();
                // For each code, counts the matching entries in fms_data into c, which is reset at
                // the end of every pass. For example, three entries with category "20" give the
                // second icon a count of 3.
                for (int j=0;j<categories.length;j++){
                    for (int k=0;k<fms_data.size();k++){
                        if (fms_data.get(k).getCategory_number().equals(categories[j])){
                            c++;
                        }
                    }
                    if (j==0){
                        data.add(new Famous_Snap_Icon(R.mipmap.instgram,c));
                    }
                    else if (j==1){
                        data.add(new Famous_Snap_Icon(R.mipmap.stars,c));
                    }
                    else if (j==2){
                        data.add(new Famous_Snap_Icon(R.mipmap.football,c));
                    }
                    else if (j==3){
                        data.add(new Famous_Snap_Icon(R.mipmap.makup,c));
                    }
                    else if (j==4){
                        data.add(new Famous_Snap_Icon(R.mipmap.youtube,c));
                    }
                    else if (j==5){
                        data.add(new Famous_Snap_Icon(R.mipmap.d3wya,c));
                    }
                    else if (j==6){
                        data.add(new Famous_Snap_Icon(R.mipmap.moze3een,c));
                    }
                    else if (j==7){
                        data.add(new Famous_Snap_Icon(R.mipmap.mix,c));
                    }
                    c=0;
                }
                adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            // On a parse failure getjson is not called again, so tags after the failing one are
            // never requested. The icons are still rebuilt, with counts covering only the entries
            // appended before the failure.
            e.printStackTrace();
            int c=0;
            String[] categories={"18","20","19","24","17","23","25","21"};
            if (data==null){
                data = new ArrayList<>();
            }
            data.clear();
            adapter.clear();
            for (int j=0;j<categories.length;j++){
                for (int k=0;k<fms_data.size();k++){
                    if (fms_data.get(k).getCategory_number().equals(categories[j])){
                        c++;
                    }
                }
                if (j==0){
                    data.add(new Famous_Snap_Icon(R.mipmap.instgram,c));
                }
                else if (j==1){
                    data.add(new Famous_Snap_Icon(R.mipmap.stars,c));
                }
                else if (j==2){
                    data.add(new Famous_Snap_Icon(R.mipmap.football,c));
                }
                else if (j==3){
                    data.add(new Famous_Snap_Icon(R.mipmap.makup,c));
                }
                else if (j==4){
                    data.add(new Famous_Snap_Icon(R.mipmap.youtube,c));
                }
                else if (j==5){
                    data.add(new Famous_Snap_Icon(R.mipmap.d3wya,c));
                }
                else if (j==6){
                    data.add(new Famous_Snap_Icon(R.mipmap.moze3een,c));
                }
                else if (j==7){
                    data.add(new Famous_Snap_Icon(R.mipmap.mix,c));
                }
                c=0;
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i=new Intent(getActivity(),famousSnaps_Details.class);
        // position is 0-based; adding 1 gives the 1 to 8 range that famousSnaps_Details reads as
        // "number".
        i.putExtra(num,position+1);
        startActivity(i);
    }
}
