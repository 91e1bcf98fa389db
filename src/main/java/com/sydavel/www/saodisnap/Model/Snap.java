/*
 * Value object for one member row that never changes after construction, since only getters
 * follow. The thirteen-argument constructor fills every field from a server record. The
 * one-argument constructor sets only full_name and leaves the rest null, which is how the
 * "small_native_ad" placeholder row is made.
 */
package com.sydavel.www.saodisnap.Model;

/**
 * One member row of the all-snaps list. A Snap made with only a full name is an ad placeholder
 * row ("small_native_ad").
 */
public class Snap {

    String verify_staus, user_image, full_name, snap_account, snapchat_account, description,
            country, whatsapp, instagram, youtube, twitter, audio, gender;

    /**
     * Every getter except getFull_name returns null on a row made this way, so the name has to be
     * checked before other fields are read.
     */
    public Snap(String full_name) {
        this.full_name = full_name;
    }

    public Snap(String verify_staus, String user_image, String full_name, String snap_account,
                String snapchat_account, String description, String country, String whatsapp,
                String instagram, String youtube, String twitter, String audio, String gender) {
        this.verify_staus = verify_staus;
        this.user_image = user_image;
        this.full_name = full_name;
        this.snap_account = snap_account;
        this.snapchat_account = snapchat_account;
        this.description = description;
        this.country = country;
        this.whatsapp = whatsapp;
        this.instagram = instagram;
        this.youtube = youtube;
        this.twitter = twitter;
        this.audio = audio;
        this.gender = gender;
    }

    public String getVerify_staus() {
        return verify_staus;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getSnap_account() {
        return snap_account;
    }

    public String getSnapchat_account() {
        return snapchat_account;
    }

    public String getDescription() {
        return description;
    }

    public String getCountry() {
        return country;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getYoutube() {
        return youtube;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getAudio() {
        return audio;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Shows the name with three fields; on a placeholder row it reads "small_native_ad (null,
     * null, null)".
     */
    @Override
    public String toString() {
        return full_name + " (" + snapchat_account + ", " + country + ", " + gender + ")";
    }
}
