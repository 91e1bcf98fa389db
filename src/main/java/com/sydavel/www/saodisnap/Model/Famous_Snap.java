/*
 * Holds one entry built from six constructor values; only category_number is filled later, through
 * its setter, and it stays null until then.
 */
package com.sydavel.www.saodisnap.Model;

/**
 * A famous, VIP or sticker entry. The server sends one account, which serves both as the
 * profile key and as the shown snapchat account.
 */
public class Famous_Snap {

    int id;
    String trueacc, picture_url, full_name, snap_account, country, category_number;

    public Famous_Snap(int id, String trueacc, String picture_url, String full_name,
                       String snap_account, String country) {
        this.id = id;
        this.trueacc = trueacc;
        this.picture_url = picture_url;
        this.full_name = full_name;
        this.snap_account = snap_account;
        this.country = country;
    }

    /**
     * Returns trueacc under the same getter name that Snap uses for its verify status.
     */
    public String getVerify_staus() {
        return trueacc;
    }

    public String getUser_image() {
        return picture_url;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getSnap_account() {
        return snap_account;
    }

    /**
     * Returns the same snap_account as getSnap_account, since only one account is stored.
     */
    public String getSnapchat_account() {
        return snap_account;
    }

    public String getCategory_number() {
        return category_number;
    }

    public void setCategory_number(String category_number) {
        this.category_number = category_number;
    }

    /**
     * The id is used only here; for example, id 3 with name N and account a gives "3 N (a)".
     */
    @Override
    public String toString() {
        return id + " " + full_name + " (" + snap_account + ")";
    }
}
