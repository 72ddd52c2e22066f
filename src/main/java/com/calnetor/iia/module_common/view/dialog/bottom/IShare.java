package com.calnetor.iia.module_common.view.dialog.bottom;

import android.graphics.Bitmap;

/**
 * What a screen shares through the bottom share dialog: the link, title, description, the link to
 * copy, and for a mini-program share its picture.
 */
public interface IShare {

    String getShareUrl();

    String getShareTitle();

    String getShareDesc();

    String getCopyLink();

    Bitmap getShareBitmap();

    Boolean isMiniProgram();
}
