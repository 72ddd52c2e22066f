package com.calnetor.iia.module_common.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The content address of an app file that another app (the camera) may write or read: through the
 * app's FileProvider of the given authority.
 */
public final class FileUriUtils {

    private FileUriUtils() {
    }

    public static Uri getFileUri(Context context, String authority, File file) {
        if (file == null) {
            return null;
        }
        return FileProvider.getUriForFile(context, authority, file);
    }
}
