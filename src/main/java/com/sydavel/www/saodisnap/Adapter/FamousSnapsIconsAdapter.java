/*
 * Shows a grid of category icons, each cell taking a drawable resource id and a count from a
 * Famous_Snap_Icon record. Rows are inflated once and reused through a holder stored in the view
 * tag, and getView rebinds both image and count on every call.
 */
package com.sydavel.www.saodisnap.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydavel.www.saodisnap.Model.Famous_Snap_Icon;
import com.sydavel.www.saodisnap.R;

import java.util.ArrayList;

public class FamousSnapsIconsAdapter extends ArrayAdapter<Famous_Snap_Icon> {
    ArrayList<Famous_Snap_Icon> obj;
    Context c ;
    public FamousSnapsIconsAdapter(Context context, ArrayList<Famous_Snap_Icon> resource) {
        super(context,R.layout.famoussnapsicon_griditem,R.id.image,resource);

        this.c =  context;
        this.obj = resource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = convertView;
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        MyViewHolder myViewHolder = null;
        if(row == null){
            row = inflater.inflate(R.layout.famoussnapsicon_griditem,parent,false);
            myViewHolder = new MyViewHolder(row);
            row.setTag(myViewHolder);
        }else{
            myViewHolder = (MyViewHolder) row.getTag();
        }
        // getImage must return a drawable resource id; an id that does not resolve makes
        // getDrawable throw.
        myViewHolder.famous_image.setImageDrawable(c.getResources().getDrawable(obj.get(position).getImage()));
        // A count of -1 (not loaded yet) shows no number; the text is cleared because rows are recycled.
        if ( obj.get(position).getCount() != -1)
        myViewHolder.category_count.setText(String.valueOf(obj.get(position).getCount()));
        else myViewHolder.category_count.setText("");


        return row;
    }

    class MyViewHolder{
        ImageView famous_image;
        TextView category_count;
        /**
         * Views are looked up once per inflated row, so later rebinds do no view searches.
         */
        MyViewHolder(View v){
            famous_image = (ImageView) v.findViewById(R.id.image);
            category_count=(TextView) v.findViewById(R.id.count);
        }
    }
}
