/*
 * Checks member and famous profiles shown by Profile_Activity against the test server's data:
 * details, comments, social links, voice playback, likes, commenting and the full-screen picture.
 * Every test begins with open, which builds the activity from the snap account and status extras
 * and waits for it to load. types and pick read and click its social grid. The like and comment
 * tests also check effects outside the activity, in shared preferences and on the server.
 */
package com.sydavel.www.saodisnap;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydavel.www.saodisnap.Model.Social;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns only after stickerList holds three entries, so each test starts from a loaded
     * profile. Status 1 is used for members and 2 for a famous snap.
     */
    Profile_Activity open(String snapAcc, int status) throws Exception {
        Intent intent = new Intent(app, Profile_Activity.class).putExtra("snap_acc", snapAcc).putExtra("status", status);
        Profile_Activity profile = Robolectric.buildActivity(Profile_Activity.class, intent).setup().get();
        waitFor(() -> profile.stickerList.size() == 3);
        return profile;
    }

    String text(Profile_Activity profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    /**
     * Folds the social types into one decimal number in grid order: types 1, 2, 4, 5 give 1, 12,
     * 124, 1245. A leading type 0 adds no digit, so 0, 1, 2, 4, 5 also gives 1245.
     */
    int types(Profile_Activity profile) {
        int types = 0;
        for (Social social : profile.socials) {
            types = types * 10 + social.getType();
        }
        return types;
    }

    /**
     * Clicks every grid position whose social has that type, passing the index as both position
     * and id. A type with no entry clicks nothing.
     */
    void pick(Profile_Activity profile, int type) {
        for (int i = 0; i < profile.socials.size(); i++) {
            if (profile.socials.get(i).getType() == type) {
                profile.social_gridview.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void memberProfileShowsItsDetailsCommentsAndOpensItsLinks() throws Exception {
        Profile_Activity profile = open("sara", 1);
        assertEquals("سارة", text(profile, R.id.profile_username));
        assertEquals("sara.snap", text(profile, R.id.profile_snap_acc));
        assertEquals("السعودية", text(profile, R.id.country_name));
        assertEquals("حساب سارة", text(profile, R.id.desc));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.verify_profile).getVisibility());
        assertEquals(1, profile.all_comments.size());
        assertEquals("سناب رائع", profile.all_comments.get(0).getContent());
        assertEquals(1245, types(profile));

        // The Snapchat and YouTube entries start a view intent carrying the profile URL. The phone
        // entry (type 4) copies the number to the clipboard and shows a toast instead.
        pick(profile, 0);
        assertEquals("https://snapchat.com/add/sara.snap", shadowOf(profile).getNextStartedActivity().getDataString());
        pick(profile, 2);
        assertEquals("https://www.youtube.com/user/sara", shadowOf(profile).getNextStartedActivity().getDataString());
        pick(profile, 4);
        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0500000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("تم نسخ الرقم", ShadowToast.getTextOfLatestToast());

        // Registers the voice URL with the shadow player as 1000 ms long with no preparation
        // delay, so the player can prepare it. The create listener collects every MediaPlayer made
        // after this point.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media-host.example/voice/sara.mp3"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ArrayList<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        pick(profile, 5);
        waitFor(() -> players.size() == 1 && players.get(0).isPlaying());
        // A second tap must release the first player (state END) and start a new one, rather than
        // pause the old one.
        pick(profile, 5);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        waitFor(() -> players.size() == 2 && players.get(1).isPlaying());
    }

    @Test
    public void famousProfileShowsItsDetailsWithoutTheCommentBox() throws Exception {
        Profile_Activity profile = open("insta_star2", 2);
        assertEquals("نجم انستقرام", text(profile, R.id.profile_username));
        assertEquals("الكويت", text(profile, R.id.country_name));
        // linlay4 must be gone for a famous profile, while the comment test expects it visible for
        // a registered user.
        assertEquals(View.GONE, profile.findViewById(R.id.linlay4).getVisibility());
        assertEquals(1, types(profile));
        pick(profile, 1);
        assertEquals("http://instagram.com/insta_star2", shadowOf(profile).getNextStartedActivity().getDataString());
    }

    @Test
    public void likeCountsOnceHereAndOnTheServer() throws Exception {
        // The first tap raises the count from 1 to 2, fills the heart, stores the snap in
        // like_data and reaches the server. The second tap must leave the count at 2.
        Profile_Activity profile = open("mohammed", 1);
        ImageView heart = (ImageView) profile.findViewById(R.id.heart);
        assertEquals("1", text(profile, R.id.likes));
        tap(heart);
        assertEquals("2", text(profile, R.id.likes));
        assertEquals(R.drawable.filled_heart, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals("mohammed.snap", app.getSharedPreferences("like_data", 0).getString("mohammed.snap", ""));
        // Polls the server's own profile reply, because the app's update reaches it only after
        // some delay.
        waitFor(() -> profileOnServer("mohammed").getString("likeCount").equals("2"));
        tap(heart);
        assertEquals("2", text(profile, R.id.likes));
    }

    JSONObject profileOnServer(String snap) throws Exception {
        return new JSONObject(server.reply("getProfileData", Collections.singletonList(snap)))
                .getJSONObject("server_response");
    }

    @Test
    public void registeredUserCommentsWithTextOrAStickerButNotEmpty() throws Exception {
        // Written before the activity opens, and written synchronously by commit, so the activity
        // sees a registered user with id 2.
        app.getSharedPreferences("profile_data", 0).edit().putInt("add", 1).putString("id", "2").commit();
        Profile_Activity profile = open("sara", 1);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.linlay4).getVisibility());

        click(profile.getWindow().getDecorView(), "إرسال");
        assertEquals("من فضلك اكتب الرسالة اولا", ShadowToast.getTextOfLatestToast());
        ((EditText) profile.findViewById(R.id.edtComment)).setText("مرحبا");
        click(profile.getWindow().getDecorView(), "إرسال");
        // The typed comment arrives as the second entry. The wait also requires stickerList to be
        // back at three entries.
        waitFor(() -> profile.all_comments.size() == 2 && profile.stickerList.size() == 3);
        assertEquals("مرحبا", profile.all_comments.get(1).getContent());
        assertEquals("محمد", profile.all_comments.get(1).getAuthor());

        tap(profile.findViewById(R.id.openStickers));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.stickersLayout).getVisibility());
        // Picking sticker 0 closes the sticker panel and posts the sticker's file name as the
        // comment content. The adapter row for that comment then shows the sticker image and hides
        // the text body.
        profile.stickerGridView.performItemClick(null, 0, 0);
        assertEquals(View.GONE, profile.findViewById(R.id.stickersLayout).getVisibility());
        waitFor(() -> profile.all_comments.size() == 3);
        assertEquals("sticker1.png", profile.all_comments.get(2).getContent());
        View row = profile.comments_adapter.getView(2, null, profile.comments_listview);
        assertEquals(View.VISIBLE, row.findViewById(R.id.sticker).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.comment_body).getVisibility());
    }

    @Test
    public void commenterNameOrPictureOpensTheirProfile() throws Exception {
        Profile_Activity profile = open("sara", 1);
        View row = profile.comments_adapter.getView(0, null, profile.comments_listview);
        // Both the name and the picture in the first comment row must open the profile of mohammed
        // with status 1. getNextStartedActivity removes the intent it returns, so each pass reads
        // the intent from its own click.
        for (int id : new int[]{R.id.comment_writer_name, R.id.comment_profile_image}) {
            row.findViewById(id).performClick();
            Intent commenter = shadowOf(app).getNextStartedActivity();
            assertEquals(Profile_Activity.class.getName(), commenter.getComponent().getClassName());
            assertEquals("mohammed", commenter.getStringExtra("snap_acc"));
            assertEquals(1, commenter.getIntExtra("status", 0));
        }
    }

    @Test
    public void pictureOpensFullScreenAndBackCloses() throws Exception {
        Profile_Activity profile = open("sara", 1);
        tap(profile.findViewById(R.id.profile_img));
        Intent full = shadowOf(profile).getNextStartedActivity();
        // The picture URL travels as the img extra, and FullImageView built from that intent must
        // show the image.
        assertEquals("http://media-host.example/into/sara.jpg", full.getStringExtra("img"));
        FullImageView image = Robolectric.buildActivity(FullImageView.class, full).setup().get();
        assertTrue(image.findViewById(R.id.full_image).isShown());
        click(profile.getWindow().getDecorView(), "رجوع");
        assertTrue(profile.isFinishing());
    }
}
