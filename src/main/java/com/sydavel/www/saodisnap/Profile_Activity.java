/*
 * Shows one profile, chosen by the snap_acc and status extras, and lets the viewer like it,
 * comment on it, post sticker comments and open its linked accounts. onCreate binds the views and
 * adapters, then requests profile data with a condition that depends on status; each Getdata
 * result comes back to processFinish. The first result fills the header, the comments list and the
 * social grid, then starts a second request whose result fills the sticker grid, and
 * isProfileDataReceived tells the two apart. Posting a text or sticker comment resets that flag
 * and clears the stickers before asking for the profile again, so the same two-step sequence
 * repeats. Likes are remembered locally in the like_data preferences, keyed by the snapchat
 * account.
 */
package com.sydavel.www.saodisnap;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sydavel.www.saodisnap.Adapter.Comments_Adapter;
import com.sydavel.www.saodisnap.Adapter.Social_Adapter;
import com.sydavel.www.saodisnap.Adapter.StickersAdapter;
import com.sydavel.www.saodisnap.Async_Tasks.Add_Comment_Task;
import com.sydavel.www.saodisnap.Async_Tasks.AsyncResponse;
import com.sydavel.www.saodisnap.Async_Tasks.Getdata;
import com.sydavel.www.saodisnap.Async_Tasks.Like_Task;
import com.sydavel.www.saodisnap.Model.Comment;
import com.sydavel.www.saodisnap.Model.Famous_Snap;
import com.sydavel.www.saodisnap.Model.Social;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AsyncResponse so Getdata tasks can hand their response text back through
 * processFinish; every request made here shares that single callback.
 */
public class Profile_Activity extends AppCompatActivity implements AsyncResponse {
    ImageView profile_image, verfiy, country_icon,
            comment_writer, heart,openStickers;
    TextView views, likes, username,
            country_name, full_desc_tv,tv_snap;
    /**
     * memberId and snap are filled from the profile response, and memberId only when status is 1;
     * comment posting sends whatever memberId holds at that moment.
     */
    String memberId, pictureUrl, snap, snap_acc;
    ListView comments_listview;
    GridView social_gridview,stickerGridView;
    ArrayList<Comment> all_comments;
    ArrayList<Social> socials;
    /**
     * Selects the kind of profile: 1 and 2 pick different request conditions in onCreate, and any
     * other value, including the default 0 when the extra is missing, loads nothing.
     */
    int status;
    Social_Adapter social_adapter;
    Comments_Adapter comments_adapter;
    FrameLayout commentLayout,stickersLayout;
    EditText edt_comment;

    /**
     * Backs the sticker grid. Only the second response in processFinish fills it, and callers
     * clear it before they restart the request chain so entries are not appended twice.
     */
    List<Famous_Snap> stickerList;
    StickersAdapter stickersAdapter;
    InterstitialAd mInterstitialAd;
    /**
     * Holds the most recent voice-note player so that the next tap and onDestroy can release it.
     */
    MediaPlayer voicePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
         // The interstitial is requested at start-up and shown from onAdLoaded as soon as it
         // arrives, without waiting for any user action.
         mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest =
                new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("CFEDA81FF68B0DF04D6296EC34E49C19")
                        .build();

        mInterstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd; loading is asynchronous, so the loaded callback
        // still reaches it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });



        Intent intent = getIntent();
        snap_acc = intent.getStringExtra("snap_acc");
        // A missing status falls back to 0, which matches neither branch further down, so no data
        // is requested.
        status = intent.getIntExtra("status", 0);

        profile_image = (ImageView) findViewById(R.id.profile_img);
        views = (TextView) findViewById(R.id.views);
        likes = (TextView) findViewById(R.id.likes);
        username = (TextView) findViewById(R.id.profile_username);
        tv_snap = (TextView) findViewById(R.id.profile_snap_acc);
        verfiy = (ImageView) findViewById(R.id.verify_profile);
        // Stays hidden until the profile response marks the account as verified.
        verfiy.setVisibility(View.GONE);

        country_icon = (ImageView) findViewById(R.id.country_icon);
        country_name = (TextView) findViewById(R.id.country_name);
        full_desc_tv = (TextView) findViewById(R.id.desc);
        comments_listview = (ListView) findViewById(R.id.comments_list);
        social_gridview = (GridView) findViewById(R.id.social_gridview);
        heart = (ImageView) findViewById(R.id.heart);
        edt_comment = (EditText) findViewById(R.id.edtComment);
        commentLayout = (FrameLayout) findViewById(R.id.linlay4);
        stickerGridView = (GridView) findViewById(R.id.stickersGridView);
        openStickers = (ImageView) findViewById(R.id.openStickers);
        stickersLayout = (FrameLayout) findViewById(R.id.stickersLayout);
        // The three adapters wrap these lists directly, so later code changes the lists in place
        // and calls notifyDataSetChanged instead of replacing them.
        stickerList = new ArrayList<>();
        stickersAdapter = new StickersAdapter(this,stickerList);
        stickerGridView.setAdapter(stickersAdapter);


        all_comments = new ArrayList<>();
        comments_adapter = new Comments_Adapter(getApplicationContext(), all_comments);
        comments_listview.setAdapter(comments_adapter);

        socials = new ArrayList<>();
        social_adapter = new Social_Adapter(getApplicationContext(), socials);
        social_gridview.setAdapter(social_adapter);
        // Clicks dispatch on the entry's type code, not its position, because processFinish skips
        // empty accounts and positions shift. For example, with no Instagram account but a Twitter
        // account the list is [0, 3], and position 1 is type 3.
        social_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (socials.get(position).getType() == 0) {
                    // open snapchat
                    Intent nativeAppIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://snapchat.com/add/" + socials.get(position).getAccount()));
                    startActivity(nativeAppIntent);

                } else if (socials.get(position).getType() == 1) {
                    // The _u path together with setPackage targets the Instagram app; if no
                    // activity matches, the plain profile address is opened by whatever can handle
                    // it.
                    Uri uri = Uri.parse("http://instagram.com/_u/" + socials.get(position).getAccount());
                    Intent insta = new Intent(Intent.ACTION_VIEW, uri);

                    insta.setPackage("com.instagram.android");

                    if (isIntentAvailable(getApplicationContext(), insta)) {
                        startActivity(insta);
                    } else {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://instagram.com/" + socials.get(position).getAccount())));
                    }
                } else if (socials.get(position).getType() == 2) {
                    // For type 2 the account already holds a full address; anything that isn't
                    // http or https is ignored instead of launched.
                    Uri youtubeUri = Uri.parse(socials.get(position).getAccount());
                    if (!isWebUri(youtubeUri)) {
                        return;
                    }
                    // Restricting the intent to the YouTube package makes startActivity throw
                    // ActivityNotFoundException when that app is missing; the catch then launches
                    // the address without a package so that a browser can take it.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("com.google.android.youtube");
                        intent.setData(youtubeUri);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://www.youtube.com/user/" + socials.get(position).getAccount()));
                        intent.setData(youtubeUri);
                        startActivity(intent);
                    }

                } else if (socials.get(position).getType() == 3) {

                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://twitter.com/" + socials.get(position).getAccount())));

                } else if (socials.get(position).getType() == 4) {
                    // Type 4 (the WhatsApp entry) launches nothing; its number is copied to the
                    // clipboard and a short toast confirms the copy.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", socials.get(position).getAccount());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(Profile_Activity.this, "تم نسخ الرقم", Toast.LENGTH_SHORT).show();

                } else if (socials.get(position).getType() == 5) {
                    // A new player is created on every tap, and the one before it is released so
                    // clips don't overlap. Playback starts in onPrepared because prepareAsync
                    // returns before the stream is ready.
                    if (voicePlayer != null) {
                        voicePlayer.release();
                    }
                    MediaPlayer mp = new MediaPlayer();
                    voicePlayer = mp;
                    try {
                        // The clip address is a fixed host prefix followed by the account value;
                        // if setting the source fails, the error is only logged.
                        mp.setDataSource("https://media-host.example/" + socials.get(position).getAccount());

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    mp.prepareAsync();
                }


            }
        });


        // For status 1 the comment box appears only when the profile_data preference add equals 1;
        // status 2 profiles never offer comments.
        if (status == 1) {
            SharedPreferences prefs = getSharedPreferences("profile_data", MODE_PRIVATE);
            int add = prefs.getInt("add", 0);
            if (add == 1) {
                commentLayout.setVisibility(View.VISIBLE);
            } else {
                commentLayout.setVisibility(View.GONE);
            }
            getjson("getProfileData");
        } else if (status == 2) {
            commentLayout.setVisibility(View.GONE);
            getjson("getProfileDataFamousSnaps");
        }

        comments_listview.setFocusable(false);


        // Toggles the sticker panel; the keyboard is hidden before the panel opens so it doesn't
        // cover the panel.
        openStickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(stickersLayout.getVisibility() == View.GONE){
                    hideKeyboard();
                    stickersLayout.setVisibility(View.VISIBLE);
                }else{
                    stickersLayout.setVisibility(View.GONE);
                }



            }
        });


        stickerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A sticker pick posts a comment whose content is the sticker's image path. It
                // uses the saved user id (the text null when none is stored) and this profile's
                // memberId.
                SharedPreferences prefs = getSharedPreferences("profile_data", MODE_PRIVATE);


                String id = prefs.getString("id", "null");
                Add_Comment_Task comment_task = new Add_Comment_Task(Profile_Activity.this);
                comment_task.execute(memberId, id, stickerList.get(i).getUser_image());
                edt_comment.setText("");



                hideKeyboard();
                stickersLayout.setVisibility(View.GONE);

                // Resetting the flag and clearing the stickers makes the next response be parsed
                // as profile data again, which refreshes the comments; the sticker list is then
                // refilled from empty.
                isProfileDataReceived = false;
                stickerList.clear();
                getjson("getProfileData");
            }
        });

        // Tapping the text box closes the sticker panel so the keyboard and the panel are not open
        // together.
        edt_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

             stickersLayout.setVisibility(View.GONE);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last voice-note player, which may still be playing or preparing, when the
        // activity goes away.
        if (voicePlayer != null) {
            voicePlayer.release();
        }
    }

    /**
     * isLoaded keeps show from being called before an ad is ready.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Each call builds a new Getdata task with this activity as its delegate and sends the
     * condition together with the current snap_acc; the answer arrives in processFinish.
     */
    public void getjson(String condition) {
        Getdata obj = new Getdata(getApplicationContext());
        obj.delegate = this;
        obj.execute(condition, snap_acc);
    }

    // false while the profile response is awaited; afterwards responses are sticker data
    boolean isProfileDataReceived = false;

    @Override
    public void processFinish(String output) {
        if (!isProfileDataReceived) {


            try {
                // The profile lives under server_response. A missing key makes getString throw
                // JSONException, which skips the rest of this block, yet the flag below is still
                // set and the sticker request still goes out.
                JSONObject jsonObject = new JSONObject(output);
                JSONObject JO = jsonObject.getJSONObject("server_response");
                String whatss = "";
                // Only status 1 responses carry memberId and whatss. For status 2, whatss stays
                // empty, so no WhatsApp entry is added, and memberId keeps its previous value.
                if (status == 1) {
                     memberId = JO.getString("memberId");
                    whatss = JO.getString("whatss");
                }



                pictureUrl = JO.getString("pictureUrl");
                String fullname = JO.getString("fullname");
                String views_count = JO.getString("viewCount");
                String likes_count = JO.getString("likeCount");
                snap = JO.getString("snapchatAccount");
                String verify_status = JO.getString("trueacc");
                String country = JO.getString("country");
                String full_desc = JO.getString("description");
                String instgram = JO.getString("instagramAccount");
                String youtube = JO.getString("youtubeAccountUrl");
                String twitter = JO.getString("twitterAccount");
                String voice_note = "";
                // VoiceNote is optional and checked with has, unlike the required keys above.
                if (JO.has("VoiceNote")) {
                    voice_note = JO.getString("VoiceNote");
                }


                // pictureUrl is a path appended to a fixed host; fit() scales the image to the
                // size of the view.
                Picasso.with(getApplicationContext()).load("http://media-host.example" + pictureUrl).
                        fit().into(profile_image);
                views.setText(views_count);
                likes.setText(likes_count);
                tv_snap.setText(snap);
                username.setText(fullname);
                full_desc_tv.setText(full_desc);
                // Only the exact string true shows the badge. Nothing in this method hides the
                // badge again, so a refresh can't clear it.
                if (verify_status.equals("true")) {
                    verfiy.setVisibility(View.VISIBLE);
                }

                // Country names are matched exactly and case-sensitively to choose a flag image
                // and an Arabic label. Any other value, including an empty one, falls through to
                // the generic flag and label.
                if (country.equals("Saudi Arabia")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/saudi.png").
                            fit().into(country_icon);
                    country_name.setText("السعودية");
                } else if (country.equals("Yeman")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/yamen.png").
                            fit().into(country_icon);
                    country_name.setText("اليمن");
                } else if (country.equals("Kuwait")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/kwt.png").
                            fit().into(country_icon);
                    country_name.setText("الكويت");
                } else if (country.equals("Emirates")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/imrt.png").
                            fit().into(country_icon);
                    country_name.setText("الامارات");
                } else if (country.equals("Bahrain")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/bah.png").
                            fit().into(country_icon);
                    country_name.setText("البحرين");
                } else if (country.equals("Oman")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/oman.png").
                            fit().into(country_icon);
                    country_name.setText("عمان");
                } else if (country.equals("Qatar")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/qatar.png").
                            fit().into(country_icon);
                    country_name.setText("قطر");
                } else if (country.equals("Iraq")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/iraq.png").
                            fit().into(country_icon);
                    country_name.setText("العراق");
                } else if (country.equals("Morocco")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/moroco.png").
                            fit().into(country_icon);
                    country_name.setText("المغرب");
                } else if (country.equals("Algeria")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/gera.png").
                            fit().into(country_icon);
                    country_name.setText("الجزائر");
                } else if (country.equals("Tunisia")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/tons.png").
                            fit().into(country_icon);
                    country_name.setText("تونس");
                } else if (country.equals("Egypt")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/eg.png").
                            fit().into(country_icon);
                    country_name.setText("مصر");
                } else if (country.equals("Sudan")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/sodan.png").
                            fit().into(country_icon);
                    country_name.setText("السودان");
                } else if (country.equals("Libya")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/ly.png").
                            fit().into(country_icon);
                    country_name.setText("ليبيا");
                } else if (country.equals("Jordan")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/jordan.png").
                            fit().into(country_icon);
                    country_name.setText("الاردن");
                } else if (country.equals("Lebanon")) {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/lebanon.png").
                            fit().into(country_icon);
                    country_name.setText("لبنان");
                } else {
                    Picasso.with(getApplicationContext()).load("http://media-host.example/img/flags/otherc.png").
                            fit().into(country_icon);
                    country_name.setText("منطقة اخري");
                }

                // Clearing first makes a refresh replace the comments instead of appending to
                // them.
                all_comments.clear();
                JSONArray comments_arr = JO.getJSONArray("comments");
                Comment cmnt = new Comment();
                for (int count = 0; count < comments_arr.length(); count++) {

                    JSONObject myjo = comments_arr.getJSONObject(count);
                    cmnt.setAuthor(myjo.getString("author"));
                    cmnt.setPicture(myjo.getString("picture"));
                    cmnt.setDate(myjo.getString("date"));
                    cmnt.setContent(myjo.getString("content"));
                    cmnt.setUrl(myjo.getString("url"));
                    all_comments.add(cmnt);
                    // Creating a fresh Comment after each add keeps every list entry a separate
                    // object; reusing one object would leave the list holding that object
                    // repeatedly, with the last comment's values. Three comments give three
                    // distinct objects and one unused spare.
                    cmnt = new Comment();


                }
                comments_adapter.notifyDataSetChanged();


                // The Snapchat entry (type 0) is always first; the other entries are added only
                // for non-empty accounts, in type order 1 through 5.
                socials.clear();
                socials.add(new Social(0, R.drawable.snap2, snap));
                if (!TextUtils.isEmpty(instgram)) {
                    socials.add(new Social(1, R.drawable.instgram, instgram));
                }
                if (!TextUtils.isEmpty(youtube)) {
                    socials.add(new Social(2, R.drawable.youtube, youtube));
                }
                if (!TextUtils.isEmpty(twitter)) {
                    socials.add(new Social(3, R.drawable.twitter, twitter));
                }
                if (!TextUtils.isEmpty(whatss)) {
                    socials.add(new Social(4, R.drawable.whatsapp, whatss));
                }

                if (!TextUtils.isEmpty(voice_note)) {
                    socials.add(new Social(5, R.drawable.pplay,voice_note ));
                }


                social_adapter.notifyDataSetChanged();

                // The heart is filled if like_data holds any value under this snapchat account,
                // which like() writes; nothing here switches it back to empty.
                SharedPreferences prefs = getSharedPreferences("like_data", MODE_PRIVATE);
                String liked_snap = prefs.getString(snap, "not_found");
                if (!liked_snap.equals("not_found")) {
                    heart.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.filled_heart));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Starts the second stage, a request with the fixed argument 27 whose result the else
            // branch turns into stickers. Unlike getjson, this Getdata gets the activity itself as
            // its context.
            isProfileDataReceived = true;
            Getdata obj = new Getdata(this);
            obj.delegate = this;
            obj.execute("getFamousSnapsData", String.valueOf(27));

        } else {
            // Sticker entries are appended to whatever stickerList already holds, and callers
            // clear it before restarting the chain. If parsing fails part-way, the entries already
            // added stay, but notifyDataSetChanged is skipped.
            try {
            JSONObject jsonObject = new JSONObject(output);
            JSONArray jsonArray = jsonObject.getJSONArray("Famous_Array");

            for (int count = 0; count < jsonArray.length(); count++) {
                JSONObject JO = jsonArray.getJSONObject(count);
                Famous_Snap famous_snap = new Famous_Snap(JO.getInt("id"),JO.getString("trueacc"),JO.getString("picture_url"),JO.getString("full_name"),JO.getString("snap_account"),JO.getString("country"));
                Log.d("json:",famous_snap.toString());
                stickerList.add(famous_snap);

            }
            stickersAdapter.notifyDataSetChanged();
        }catch(JSONException e){
            e.printStackTrace();
        }
        }
    }

    /**
     * The scheme comparison ignores case, so HTTPS links pass. A URI with no scheme gives null,
     * and equalsIgnoreCase(null) returns false.
     */
    private boolean isWebUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * MATCH_DEFAULT_ONLY limits the results to activities that accept CATEGORY_DEFAULT, the ones
     * an implicit startActivity can reach, so true means the launch should find a handler.
     */
    private boolean isIntentAvailable(Context ctx, Intent intent) {
        final PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    /**
     * Closes the screen; the view argument is there for the click-handler signature and is unused.
     */
    public void backfromActivity(View view) {
        finish();
    }

    /**
     * Passes the full image address, built the same way as in processFinish, to FullImageView
     * under the key img.
     */
    public void ViewProfileImage(View view) {
        Intent intent = new Intent(getApplicationContext(), FullImageView.class);
        intent.putExtra("img", "http://media-host.example" + this.pictureUrl);
        startActivity(intent);
    }

    /**
     * A like is recorded once per snapchat account: the account is stored as both key and value,
     * and while that entry exists further taps do nothing. The request sends status as text, and
     * the shown count is raised locally, so 41 becomes 42. Integer.valueOf throws
     * NumberFormatException if the label isn't a plain integer.
     */
    public void like(View view) {
        SharedPreferences prefs = getSharedPreferences("like_data", MODE_PRIVATE);
        String liked_snap = prefs.getString(snap, "not_found");

        if (liked_snap.equals("not_found")) {
            if (snap != null) {
                heart.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.filled_heart));

                SharedPreferences.Editor editor = getSharedPreferences("like_data", MODE_PRIVATE).edit();
                editor.putString(snap, snap);
                editor.apply();
                Like_Task obj = new Like_Task();
                obj.execute(snap, String.valueOf(status));
                String count = likes.getText().toString();
                int num = Integer.valueOf(count) + 1;
                likes.setText(String.valueOf(num));
            }
        }
    }

    /**
     * Empty text only shows a warning toast. Text made only of spaces is not empty and is sent.
     * Otherwise the comment is posted the same way as a sticker, the box is cleared, and the same
     * reset-and-reload sequence runs.
     */
    public void addComment(View view) {
        if (edt_comment.getText().toString().isEmpty()) {
            Toast.makeText(Profile_Activity.this, "من فضلك اكتب الرسالة اولا", Toast.LENGTH_SHORT).show();
        } else {


            SharedPreferences prefs = getSharedPreferences("profile_data", MODE_PRIVATE);


            String id = prefs.getString("id", "null");
            Add_Comment_Task comment_task = new Add_Comment_Task(Profile_Activity.this);
            comment_task.execute(memberId, id, edt_comment.getText().toString());
            edt_comment.setText("");
            hideKeyboard();


            isProfileDataReceived = false;
            stickerList.clear();
            getjson("getProfileData");
        }
    }

    /**
     * Uses the focused view's window token; when nothing has focus there is no token, and the
     * keyboard is left as it is.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


}
