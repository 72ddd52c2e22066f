package com.calnetor.irr.balance.common.beans;

import android.graphics.Bitmap;

/**
 * An activity banner as a screen shows it (the day's launch ad, the balance activity): its image,
 * already decoded, and where a tap on it leads.
 */
public class ActivityInfoForUI {
    private Bitmap bitmap;
    private String jumpUrl;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
