package com.sydavel.www.saodisnap.Model;

/**
 * A famous category tile: its icon resource and how many snaps it holds (-1 while loading).
 */
public class Famous_Snap_Icon {

    int image, count;

    public Famous_Snap_Icon(int image, int count) {
        this.image = image;
        this.count = count;
    }

    public int getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }
}
