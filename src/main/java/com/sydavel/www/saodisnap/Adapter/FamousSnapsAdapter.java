/*
 * Fills a grid of famous-account cells from a list of Famous_Snap records, reusing inflated rows
 * through a holder stored in each row's tag. For each position, getView loads the user image with
 * Picasso from a fixed host prefix plus the record's image name. The picture stays hidden until
 * the load succeeds, then slides in. Name and account text are set directly, and the constructor's
 * status flag decides whether the verified badge is managed at all.
 */
package com.sydavel.www.saodisnap.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydavel.www.saodisnap.Model.Famous_Snap;
import com.sydavel.www.saodisnap.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FamousSnapsAdapter extends ArrayAdapter<Famous_Snap> {
    /**
     * The same list passed to super; getView reads records from it by position.
     */
    ArrayList<Famous_Snap> obj;
    Context c ;
    /**
     * When true, getView resets the badge on every bind. When false, it never touches the badge,
     * which keeps whatever visibility the layout or a recycled row already had.
     */
    boolean status;
    public FamousSnapsAdapter(Context context, ArrayList<Famous_Snap> resource, boolean status) {
        super(context,R.layout.famoussnaps_gridview_item,R.id.famous_image,resource);

        this.c =  context;
        this.obj = resource;
        this.status=status;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        MyViewHolder myViewHolder = null;
        if(row == null){
            row = inflater.inflate(R.layout.famoussnaps_gridview_item,parent,false);
            myViewHolder = new MyViewHolder(row);
            row.setTag(myViewHolder);
        }else{
            myViewHolder = (MyViewHolder) row.getTag();
        }

        // The copy is needed because the anonymous Callback below may only capture a final local.
        final MyViewHolder finalMyViewHolder = myViewHolder;
        // Hidden first so a recycled row does not show the previous record's image while the new
        // one loads; if loading fails it stays hidden.
        finalMyViewHolder.famous_image.setVisibility(View.INVISIBLE);

            Picasso.with(c).load("http://media-host.example/into/app/"+obj.get(position).getUser_image())
                    .into(myViewHolder.famous_image, new Callback() {

                @Override
                public void onSuccess() {
                    finalMyViewHolder.famous_image.startAnimation(finalMyViewHolder.animSlide);
                    finalMyViewHolder.famous_image.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {

                }
            });
        myViewHolder.famous_name.setText(obj.get(position).getFull_name());
        myViewHolder.famous_snap.setText( obj.get(position).getSnapchat_account());
        // The badge is set GONE first and reshown only for the status "1", so a recycled row never
        // keeps a badge from its last record. getVerify_staus must not return null here, since
        // equals is called on it.
        if(status) {
            myViewHolder.famous_verify.setVisibility(View.GONE);
            if (obj.get(position).getVerify_staus().equals("1")) {
                myViewHolder.famous_verify.setVisibility(View.VISIBLE);
            }
        }
        return row;
    }

    class MyViewHolder{
        ImageView famous_image;
        TextView famous_name;
        TextView famous_snap;
        ImageView famous_verify;
        Animation animSlide;
        MyViewHolder(View v){
            famous_image = (ImageView) v.findViewById(R.id.famous_image);
            famous_name = (TextView) v.findViewById(R.id.famous_name);
            famous_snap= (TextView) v.findViewById(R.id.famous_snap);
            famous_verify=(ImageView) v.findViewById(R.id.verify_vip_snaps);
            // Each holder inflates its own Animation instance, so cells animating at the same time
            // do not share animation state.
            animSlide= AnimationUtils.loadAnimation(c, R.anim.slide_right);

        }
    }
}
