/*
 * Shows sticker images in a grid, loading each Famous_Snap's user image with Picasso from a fixed
 * host prefix into a reused row. getView inflates the sticker layout rather than the layout given
 * to super. It keeps the ImageView in a holder stored in the tag, so recycled rows skip view
 * lookups.
 */
package com.sydavel.www.saodisnap.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.sydavel.www.saodisnap.Model.Famous_Snap;
import com.sydavel.www.saodisnap.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StickersAdapter extends ArrayAdapter<Famous_Snap> {
        List<Famous_Snap> obj;
        Context c ;
        public StickersAdapter(Context context, List<Famous_Snap> resource) {
        super(context,R.layout.famoussnaps_gridview_item,R.id.famous_image,resource);

        this.c =  context;
        this.obj = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        MyViewHolder myViewHolder = null;
        if(row == null){
        row = inflater.inflate(R.layout.sticker_gridview_item,parent,false);
        myViewHolder = new MyViewHolder(row);
        row.setTag(myViewHolder);
        }else{
        myViewHolder = (MyViewHolder) row.getTag();
        }
        // fit() resizes the download to the ImageView's measured size, deferring until the view is
        // laid out. Loading into a reused ImageView replaces any earlier request still pending for
        // it.
        Picasso.with(c).load("http://media-host.example/into/app/"+obj.get(position).getUser_image()).fit()
                .into(myViewHolder.stickerImg);
        return row;
        }

class MyViewHolder{

    ImageView stickerImg;
    MyViewHolder(View v){

        stickerImg = (ImageView) v.findViewById(R.id.stickerImg);

          }
          }
          }
