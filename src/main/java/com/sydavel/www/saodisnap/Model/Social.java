package com.sydavel.www.saodisnap.Model;

/**
 * A social link on a profile: its type code (0 Snapchat to 5 voice note), icon and account.
 */
public class Social {

    int type, icon;
    String account;

    public Social(int type, int icon, String account) {
        this.type = type;
        this.icon = icon;
        this.account = account;
    }

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public String getAccount() {
        return account;
    }
}
