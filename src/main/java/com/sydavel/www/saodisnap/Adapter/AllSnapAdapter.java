/*
 * Binds a list of Snap records to list rows, choosing for each position between a native ad row
 * and a profile row. A record whose full name equals a sentinel value becomes an ad slot. Every
 * other record fills a profile row with an avatar, texts, a country flag, verification styling and
 * social icon visibility. Both row kinds keep their child views in a holder stored in the row tag.
 * getView checks a recycled row's id before reusing it, so a holder of the wrong kind is never
 * cast. Images are fetched asynchronously through Picasso.
 */
package com.sydavel.www.saodisnap.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.sydavel.www.saodisnap.Model.Snap;
import com.sydavel.www.saodisnap.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AllSnapAdapter extends ArrayAdapter<Snap> {
    Context c;
    /**
     * This is the same list reference handed to the superclass; getCount and getView read it
     * directly, so the rows follow whatever this list holds.
     */
    ArrayList<Snap>obj;

    public AllSnapAdapter(Context c, ArrayList<Snap> objects) {
        // The field id passed here is only used by ArrayAdapter's own getView, which this class
        // overrides, so it has no effect on binding.
        super(c, R.layout.snap_listview_item, R.id.snap_profile_image, objects);
        this.c=c;
        obj = objects;


    }

    @Override
    public int getCount() {
        // The count comes from obj, so ad placeholder records count as rows just like profile
        // records.
        return obj.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the base value, so both layouts share one view type. A recycled row can
        // therefore arrive in either layout, which is why getView compares row ids before reusing
        // a tag.
        return super.getItemViewType(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final MyViewHolder holder;
        final NativeAdViewHolder adHolder;

        // A record whose full name is exactly "small_native_ad" is an ad placeholder rather than a
        // person, and none of its other fields are read.
        if (obj.get(position).getFull_name().equals("small_native_ad")) {
            // A row is reused only if it has the ad layout's id. A profile row's tag holds a
            // MyViewHolder, and casting it to NativeAdViewHolder would throw.
            if (row != null && row.getId() == R.id.native_ad_small_layout) {
                adHolder = (NativeAdViewHolder) row.getTag();

            } else {
                LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.nativead_small_listview_item, parent, false);
                adHolder = new NativeAdViewHolder(row);
                row.setTag(adHolder);
            }

            // A new request is built and loaded on every bind, including when an existing ad row
            // is reused.
            AdRequest adRequest = new AdRequest.Builder().build();
            adHolder.adView.loadAd(adRequest);
        }else {

            // This is the same id check as for ad rows. A recycled ad row is replaced by a freshly
            // inflated profile row instead of being cast.
            if (row != null && row.getId() == R.id.snap_item_layout) {
                holder = (MyViewHolder) row.getTag();
            } else {
                LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.snap_listview_item, parent, false);
                holder = new MyViewHolder(row);
                row.setTag(holder);
            }


            // An empty image path shows the bundled user drawable. Otherwise the stored path is
            // appended directly to the media host prefix.
            if (obj.get(position).getUser_image().equals("")) {

                Picasso.with(c).load(R.drawable.user).fit().into(holder.profile_image);
            } else {
                Picasso.with(c).load("http://media-server.example" + obj.get(position).getUser_image()).fit().into(holder.profile_image);
            }
            holder.username.setText(obj.get(position).getFull_name());
            holder.snapacc.setText(obj.get(position).getSnapchat_account());
            holder.desc.setText(obj.get(position).getDescription());
            // Countries are matched by exact, case-sensitive string. For example, "Kuwait" loads
            // the kwt flag, while "kuwait" or any value not listed falls through to the generic
            // flag in the final else.
            if (obj.get(position).getCountry().equals("Saudi Arabia")) {
                Picasso.with(c).load("http://media-server.example/img/flags/saudi.png").fit().into(holder.country);

            } else if (obj.get(position).getCountry().equals("Yeman")) {
                Picasso.with(c).load("http://media-server.example/img/flags/yamen.png").fit().into(holder.country);

            } else if (obj.get(position).getCountry().equals("Kuwait")) {
                Picasso.with(c).load("http://media-server.example/img/flags/kwt.png").fit().into(holder.country);

            } else if (obj.get(position).getCountry().equals("Emirates")) {
                Picasso.with(c).load("http://media-server.example/img/flags/imrt.png").fit().into(holder.country);

            } else if (obj.get(position).getCountry().equals("Bahrain")) {
                Picasso.with(c).load("http://media-server.example/img/flags/bah.png").fit().into(holder.country);

            } else if (obj.get(position).getCountry().equals("Oman")) {
                Picasso.with(c).load("http://media-server.example/img/flags/oman.png").fit().into(holder.country);
            } else if (obj.get(position).getCountry().equals("Qatar")) {
                Picasso.with(c).load("http://media-server.example/img/flags/qatar.png").fit().into(holder.country);
            } else if (obj.get(position).getCountry().equals("Iraq")) {
                Picasso.with(c).load("http://media-server.example/img/flags/iraq.png").fit().into(holder.country);
            } else if (obj.get(position).getCountry().equals("Morocco")) {
                Picasso.with(c).load("http://media-server.example/img/flags/moroco.png").fit().into(holder.country);
            } else if (obj.get(position).getCountry().equals("Algeria")) {
                Picasso.with(c).load("http://media-server.example/img/flags/gera.png").fit().into(holder.country);
            } else if (obj.get(position).getCountry().equals("Tunisia")) {
                Picasso.with(c).load("http://media-server.example/img/flags/tons.png").fit().into(holder.country);
            } else if (obj.get(position).getCountry().equals("Egypt")) {
                Picasso.with(c).load("http://media-server.example/img/flags/eg.png").fit().into(holder.country);
            } else if (obj.get(position).getCountry().equals("Sudan")) {
                Picasso.with(c).load("http://media-server.example/img/flags/sodan.png").fit().into(holder.country);
            } else if (obj.get(position).getCountry().equals("Libya")) {
                Picasso.with(c).load("http://media-server.example/img/flags/ly.png").fit().into(holder.country);
            } else if (obj.get(position).getCountry().equals("Lebanon")) {
                Picasso.with(c).load("http://media-server.example/img/flags/lebanon.png").fit().into(holder.country);
            } else if (obj.get(position).getCountry().equals("Jordan")) {
                Picasso.with(c).load("http://media-server.example/img/flags/jordan.png").fit().into(holder.country);
            } else {
                Picasso.with(c).load("http://media-server.example/img/flags/otherc.png").fit().into(holder.country);
            }
            // The verify status is compared as the string "1". Both branches set the background
            // and the badge, because a recycled row otherwise keeps whatever the previous item
            // left.
            if (obj.get(position).getVerify_staus().equals("1")) {
                holder.snap_item_layout.setBackgroundColor(Color.parseColor("#DCEDC8"));
                holder.verify.setVisibility(View.VISIBLE);

            } else {
                holder.verify.setVisibility(View.GONE);
                holder.snap_item_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            // All icons are hidden first and then re-shown for each non-empty field, so a reused
            // row never keeps an icon from its previous item. The snap icon is not shown again
            // anywhere in this method, so it stays hidden in list rows.
            holder.whatsappIcon.setVisibility(View.GONE);
            holder.instagram.setVisibility(View.GONE);
            holder.snap.setVisibility(View.GONE);
            holder.twitter.setVisibility(View.GONE);
            holder.youtube.setVisibility(View.GONE);
            holder.audio.setVisibility(View.GONE);

            // TextUtils.isEmpty treats both null and "" as absent, so either value leaves the icon
            // hidden.
            if (!TextUtils.isEmpty(obj.get(position).getWhatsapp())) {
                holder.whatsappIcon.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(obj.get(position).getInstagram())) {
                holder.instagram.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(obj.get(position).getYoutube())) {
                holder.youtube.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(obj.get(position).getTwitter())) {
                holder.twitter.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(obj.get(position).getAudio())) {
                holder.audio.setVisibility(View.VISIBLE);
            }

        }

        return row;
    }


    /**
     * Caches the profile row's child views once per inflated row, so that later binds skip the
     * findViewById lookups.
     */
    class MyViewHolder{
        ImageView profile_image, country,verify,whatsappIcon,
                instagram,snap,twitter,youtube,audio;
        TextView username ,snapacc,desc;
        RelativeLayout snap_item_layout;
         MyViewHolder(View v){
            country=(ImageView)v.findViewById(R.id.snap_country);
            profile_image=(ImageView)v.findViewById(R.id.snap_profile_image);
            username=(TextView)v.findViewById(R.id.username);
            snapacc=(TextView)v.findViewById(R.id.snap_acc);
            desc=(TextView)v.findViewById(R.id.desc);
            verify=(ImageView)v.findViewById(R.id.verify);
            snap_item_layout=(RelativeLayout)v.findViewById(R.id.snap_item_layout);
            whatsappIcon=(ImageView) v.findViewById(R.id.whatsappIcon);
            instagram=(ImageView)v.findViewById(R.id.insta);
            snap=(ImageView)v.findViewById(R.id.snap);
            twitter=(ImageView)v.findViewById(R.id.twitter);
            youtube=(ImageView)v.findViewById(R.id.youtube);
            audio=(ImageView)v.findViewById(R.id.play);
        }
    }
    /**
     * Holds the ad view of an ad row. Like MyViewHolder, it is stored in the row tag and recovered
     * after the row id check.
     */
    public class NativeAdViewHolder{
        NativeExpressAdView adView;
        NativeAdViewHolder(View v) {
            adView = (NativeExpressAdView) v.findViewById(R.id.native_ad_item);
        }
    }

}
