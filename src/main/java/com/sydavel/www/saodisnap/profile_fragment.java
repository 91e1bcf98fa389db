/*
 * Shows a profile read from the "profile_data" shared preferences: the avatar, name, snap account,
 * a country flag with its label, and buttons for the linked accounts. All values are read once in
 * onCreateView and captured as finals by the click listeners, so changes made to the preferences
 * later appear only after the view is recreated. Each social icon is hidden when its stored value
 * is empty; otherwise it opens that service's page. The WhatsApp icon copies the number to the
 * clipboard instead. Tapping the avatar opens Profile_Activity with the stored mail value.
 */
package com.sydavel.www.saodisnap;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.List;

public class profile_fragment extends Fragment{
    ImageView snap , twitter , instagram,profile_img ,country_icon ,whatsAppIV;
    TextView username ,country_name,snap_acc;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.profile_fragment,container,false);
        profile_img=(ImageView)v.findViewById(R.id.profile_img);
        username=(TextView) v.findViewById(R.id.us);
        country_name=(TextView) v.findViewById(R.id.country_name);
        country_icon=(ImageView)v.findViewById(R.id.country_icon);
        snap=(ImageView)v.findViewById(R.id.snap);
        instagram=(ImageView) v.findViewById(R.id.instagram);
        twitter=(ImageView)v.findViewById(R.id.twitter);
        whatsAppIV = (ImageView)v.findViewById(R.id.whatsAppProfileIcon);
        snap_acc=(TextView)v.findViewById(R.id.profile_snap_acc);
        // Missing keys default to "not_found", or -1 for country. Icons are hidden only on an
        // empty string, so a missing key leaves its icon shown, and the link is built from
        // "not_found".
        SharedPreferences pref = getActivity().getSharedPreferences("profile_data", 0);
        String img_path=pref.getString("img_path","not_found");
        String username_s=pref.getString("name","not_found");
        final int countr_num=pref.getInt("country",-1);
        final String snap_s=pref.getString("snap","not_found");
        final String instagram_s=pref.getString("instgram","not_found");
        final String  twitter_s = pref.getString("twitter","not_found");
        final String email=pref.getString("mail","not_found");
        final String whatsApp = pref.getString("whatsApp","not_found");
        // The stored image path is appended to a fixed media host directory prefix. The default
        // "not_found" is appended the same way.
        Picasso.with(getActivity()).load("http://media-server.example/into/"+img_path).fit().into(profile_img);
        username.setText(username_s);
        snap_acc.setText(snap_s);
        if(snap_s.equals(""))
        {
            snap.setVisibility(View.GONE);
        }
        if(instagram_s.equals(""))
        {
            instagram.setVisibility(View.GONE);
        }
        if(twitter_s.equals(""))
        {
            twitter.setVisibility(View.GONE);
        }
        if(whatsApp.equals(""))
        {
            whatsAppIV.setVisibility(View.GONE);
        }
        snap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain ACTION_VIEW on the add page lets the system choose which installed
                // handler opens it.
                Intent nativeAppIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://snapchat.com/add/"+snap_s));
                startActivity(nativeAppIntent);
            }
        });
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The _u path combined with setPackage targets the Instagram app directly. When no
                // activity in that package resolves the intent, a second intent without a package
                // opens the web profile, so any browser can handle it.
                Uri uri = Uri.parse("http://instagram.com/_u/" + instagram_s);
                Intent insta = new Intent(Intent.ACTION_VIEW, uri);
                insta.setPackage("com.instagram.android");
                if (isIntentAvailable(getActivity(), insta)) {
                    startActivity(insta);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + instagram_s)));
                }

            }
        });
        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // No availability check is made here; the view intent goes straight to
               // startActivity.
               startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + twitter_s)));
            }
        });
        whatsAppIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the number as plain text instead of opening a chat, then shows a short
                // toast.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", whatsApp);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(),"تم نسخ الرقم",Toast.LENGTH_SHORT).show();
            }
        });

       // The stored index selects both the flag and the label. For example, 1 loads the kwt flag,
       // and 10 loads the yamen flag. The index order differs from the string order in
       // AllSnapAdapter. The default -1 for a missing key, or any value above 15, takes the
       // generic flag and label.
       switch (countr_num)
        {

            case 0:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/saudi.png").fit().into(country_icon);
                country_name.setText("السعودية");
                break;
            case 1:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/kwt.png").fit().into(country_icon);
                country_name.setText("الكويت");
                break;
            case 2:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/imrt.png").fit().into(country_icon);
                country_name.setText("الامارات");
                break;
            case 3:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/bah.png").fit().into(country_icon);
                country_name.setText("البحرين");
                break;
            case 4:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/oman.png").fit().into(country_icon);
                country_name.setText("عمان");
                break;
            case 5:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/qatar.png").fit().into(country_icon);
                country_name.setText("قطر");
                break;
            case 6:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/iraq.png").fit().into(country_icon);
                country_name.setText("العراق");
                break;
            case 7:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/moroco.png").fit().into(country_icon);
                country_name.setText("المغرب");
                break;
            case 8:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/gera.png").fit().into(country_icon);
                country_name.setText("الجزائر");
                break;
            case 9:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/tons.png").fit().into(country_icon);
                country_name.setText("تونس");
                break;
            case 10:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/yamen.png").fit().into(country_icon);
                country_name.setText("اليمن");
                break;
            case 11:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/eg.png").fit().into(country_icon);
                country_name.setText("مصر");
                break;
            case 12:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/ly.png").fit().into(country_icon);
                country_name.setText("ليبيا");
                break;
            case 13:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/sodan.png").fit().into(country_icon);
                country_name.setText("السودان");
                break;
            case 14:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/lebanon.png").fit().into(country_icon);
                country_name.setText("لبنان");
                break;
            case 15:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/jordan.png").fit().into(country_icon);
                country_name.setText("الاردن");
                break;
            default:
                Picasso.with(getActivity()).load("http://media-server.example/img/flags/otherc.png").fit().into(country_icon);
                country_name.setText("منطقة اخري");
                break;
        }
        profile_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs only when a mail value was stored. The email is sent under the "snap_acc"
                // extra with status 1, the same extra names Comments_Adapter uses, so
                // Profile_Activity receives an email here rather than a URL segment.
                if(!email.equals("not_found")) {
                    Intent edit_intent = new Intent(getActivity(), Profile_Activity.class);
                    edit_intent.putExtra("snap_acc", email);
                    edit_intent.putExtra("status", 1);
                    startActivity(edit_intent);
                }
            }
        });
        return v;
    }
    /**
     * Returns true when at least one activity matches under MATCH_DEFAULT_ONLY, which means an
     * implicit start would succeed. The Instagram listener uses it to choose between the app and
     * the web page.
     */
    private boolean isIntentAvailable(Context ctx, Intent intent) {
        final PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
}
}
