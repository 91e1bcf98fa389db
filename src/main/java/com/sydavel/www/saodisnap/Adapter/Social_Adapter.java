/*
 * Fills a grid of social icons, one Social record per cell, drawing each icon from the drawable
 * resource id the record returns. The row view is inflated once and reused through a holder kept
 * in its tag, so each getView call only swaps the drawable.
 */
package com.sydavel.www.saodisnap.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.sydavel.www.saodisnap.Model.Social;
import com.sydavel.www.saodisnap.R;

import java.util.ArrayList;

public class Social_Adapter extends ArrayAdapter<Social> {
    ArrayList<Social> obj;
    Context c ;
    public Social_Adapter(Context context, ArrayList<Social> resource) {
        super(context,R.layout.social_gridview_item,R.id.social_icon,resource);

        this.c =  context;
        this.obj = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        MyViewHolder myViewHolder = null;
        if(row == null){
            row = inflater.inflate(R.layout.social_gridview_item,parent,false);
            myViewHolder = new MyViewHolder(row);
            row.setTag(myViewHolder);
        }else{
            myViewHolder = (MyViewHolder) row.getTag();
        }

        // ContextCompat.getDrawable resolves the id against c across API levels; an id that does
        // not exist throws.
        myViewHolder.social_image.setImageDrawable(ContextCompat.getDrawable(c,obj.get(position).getIcon()));


        return row;
    }

    class MyViewHolder{
        ImageView social_image;
        MyViewHolder(View v){
            social_image = (ImageView) v.findViewById(R.id.social_icon);
        }
    }
}
