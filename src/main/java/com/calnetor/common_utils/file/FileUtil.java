package com.calnetor.common_utils.file;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public final class FileUtil {

    private FileUtil() {
    }

    /**
     * True when the path names an existing file.
     */
    public static boolean isExistedFile(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * Deletes the file at the path; true when it is gone afterwards.
     */
    public static boolean delFile(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
