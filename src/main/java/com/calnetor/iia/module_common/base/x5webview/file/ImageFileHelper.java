package com.calnetor.iia.module_common.base.x5webview.file;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.calnetor.iia.module_common.utils.FileUriUtils;

import java.io.File;
import java.io.IOException;

/**
 * The file a photo taken for a page is written to: a new JPEG in the app's pictures folder (or its
 * cache with temporary), and uri, the content address the camera writes it through.
 */
public final class ImageFileHelper {

    /** The content address of the last file made. */
    public static Uri uri;

    private ImageFileHelper() {
    }

    public static File createImageFile(Context context, boolean temporary) {
        File dir = temporary ? context.getCacheDir() : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        uri = FileUriUtils.getFileUri(context, context.getPackageName() + ".fileprovider", file);
        return file;
    }
}
