/*
 * Binds Comment records to comment rows, showing an avatar, author, date, and either the text or a
 * sticker image. Tapping the author's name or avatar opens Profile_Activity for that commenter.
 * Rows are recycled through a holder kept in the view tag. The click listeners are replaced on
 * every bind, so they always refer to the position currently shown.
 */
package com.sydavel.www.saodisnap.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydavel.www.saodisnap.Model.Comment;
import com.sydavel.www.saodisnap.Profile_Activity;
import com.sydavel.www.saodisnap.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Comments_Adapter extends ArrayAdapter<Comment> {
    Context c ;
    ArrayList<Comment> obj ;

    public Comments_Adapter(Context c, ArrayList<Comment> objects) {
        super(c, R.layout.comment_layout, R.id.comment_profile_image, objects);
        this.c=c;
        obj=objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        MyViewHolder holder = null;

        // Only one layout is used here, so any non-null recycled row can be reused together with
        // its tag.
        if(row == null)
        {
            LayoutInflater inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.comment_layout, parent, false);
            holder = new MyViewHolder(row);
            row.setTag(holder);
        }
        else
        {
            holder = (MyViewHolder)row.getTag();
        }
        // The picture path is appended to the media host prefix without checking it for emptiness
        // first.
        Picasso.with(c).load("http://media-server.example"+obj.get(position).getPicture()).fit().into(holder.profile_image);
        holder.username.setText(obj.get(position).getAuthor());
        holder.date.setText(obj.get(position).getDate());
        // Any content that contains "sticker" anywhere is loaded as an image from the app's
        // sticker directory. Both views get their visibility set in each branch, so a recycled row
        // does not keep the other mode.
        if (obj.get(position).getContent().contains("sticker")) {
            holder.desc.setVisibility(View.GONE);
            holder.stickerImg.setVisibility(View.VISIBLE);
            Picasso.with(c).load("http://media-server.example/into/app/" + obj.get(position).getContent()).fit().into(holder.stickerImg);
        }else{
            holder.desc.setVisibility(View.VISIBLE);
            holder.stickerImg.setVisibility(View.GONE);
            holder.desc.setText(obj.get(position).getContent());

        }

        holder.username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent snap_profile = new Intent(c,Profile_Activity.class);

                // Drops the first six characters and the last one of the URL. For example,
                // "/user/abc/" has 10 characters, and substring(6, 9) yields "abc". The URL needs
                // at least 7 characters or substring throws.
                String s_snap = obj.get(position).getUrl().substring(6,obj.get(position).getUrl().length()-1);
                snap_profile.putExtra("snap_acc",s_snap);
                snap_profile.putExtra("status",1);
                // NEW_TASK lets startActivity run from c, which may be a non-Activity context.
                snap_profile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(snap_profile);

            }
        });
        // Same extraction and status 1 as the name tap.
        holder.profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent snap_profile = new Intent(c,Profile_Activity.class);

                String s_snap = obj.get(position).getUrl().substring(6,obj.get(position).getUrl().length()-1);
                snap_profile.putExtra("snap_acc",s_snap);
                snap_profile.putExtra("status",1);
                snap_profile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(snap_profile);

            }
        });
        return row;
    }
    /**
     * Caches the comment row's views so that rebinding a recycled row needs no further lookups.
     */
    class MyViewHolder{
        ImageView profile_image,stickerImg;
        TextView username,desc,date ;
        MyViewHolder(View v){
            profile_image=(ImageView)v.findViewById(R.id.comment_profile_image);
            username = (TextView) v.findViewById(R.id.comment_writer_name);
            date = (TextView) v.findViewById(R.id.comment_date);
            desc = (TextView) v.findViewById(R.id.comment_body);
            stickerImg=(ImageView) v.findViewById(R.id.sticker);
        }
    }
}
