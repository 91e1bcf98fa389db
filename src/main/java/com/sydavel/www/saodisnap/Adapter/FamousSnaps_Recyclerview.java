/*
 * Binds Famous_Snap records to RecyclerView cells that reuse the famous grid item layout, with one
 * view type for every position. Binding loads the user image with Picasso, keeping it hidden until
 * it loads and then sliding it in. It also fills name and account and always hides the verified
 * badge. Tapping the image runs a View_Task for the record's snap account with the argument "2",
 * then opens Profile_Activity with that account and an integer status of 2.
 */
package com.sydavel.www.saodisnap.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydavel.www.saodisnap.Async_Tasks.View_Task;
import com.sydavel.www.saodisnap.Model.Famous_Snap;
import com.sydavel.www.saodisnap.Profile_Activity;
import com.sydavel.www.saodisnap.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FamousSnaps_Recyclerview extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<Famous_Snap> obj;
    /**
     * Static so the static holder class can load its animation from it. Each new adapter
     * overwrites it, so holders and click handlers use the context of the adapter constructed
     * last.
     */
    static Context c ;
    /**
     * The only value getItemViewType returns, which is why onBindViewHolder can cast every holder
     * to RecyclerViewHolder.
     */
    public final int DEFAULT_VIEW = 1;
    public FamousSnaps_Recyclerview(Context context, ArrayList<Famous_Snap> resource) {


        this.c =  context;
        this.obj = resource;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.famoussnaps_gridview_item, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) holder;
        // Hidden before loading so a recycled holder does not flash the previous record's picture;
        // if the load fails it stays hidden.
        recyclerViewHolder.famous_image.setVisibility(View.INVISIBLE);
        Picasso.with(c).load("http://media-host.example/into/app/"+obj.get(position).getUser_image())
                .into(recyclerViewHolder.famous_image, new Callback() {

                    @Override
                    public void onSuccess() {
                        recyclerViewHolder.famous_image.startAnimation(recyclerViewHolder.animSlide);
                        recyclerViewHolder.famous_image.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {

                    }
                });
            recyclerViewHolder.famous_name.setText(obj.get(position).getFull_name());
            recyclerViewHolder.famous_snap.setText( obj.get(position).getSnapchat_account());
            // The badge is never shown by this adapter, whatever the record's verify status.
            recyclerViewHolder.famous_verify.setVisibility(View.GONE);

        // The listener is replaced on each bind and reads obj at the bound position only when
        // clicked, so the list must still hold that index at click time.
        recyclerViewHolder.famous_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View_Task view_task = new View_Task();
                view_task.execute(obj.get(position).getSnap_account(),"2");
                Intent intent = new Intent(c, Profile_Activity.class);
                intent.putExtra("snap_acc",obj.get(position).getSnap_account());
                intent.putExtra("status", 2);
                // Started from the static context c rather than from the clicked view's context.
                c.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count follows the list's current size, so callers must notify the adapter after
        // changing obj.
        return obj.size();}

    @Override
    public int getItemViewType(int position) {
        return DEFAULT_VIEW;}
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView famous_image;
        TextView famous_name;
        TextView famous_snap;
        ImageView famous_verify;
        Animation animSlide;
        public RecyclerViewHolder(View itemView) {
            super(itemView);
            famous_image = (ImageView) itemView.findViewById(R.id.famous_image);
            famous_name = (TextView) itemView.findViewById(R.id.famous_name);
            famous_snap= (TextView) itemView.findViewById(R.id.famous_snap);
            famous_verify=(ImageView) itemView.findViewById(R.id.verify_vip_snaps);
            animSlide = AnimationUtils.loadAnimation(c, R.anim.slide_right);
        }
    }
}
