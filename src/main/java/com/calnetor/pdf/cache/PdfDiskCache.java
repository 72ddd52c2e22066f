package com.calnetor.pdf.cache;

import android.content.Context;

import java.io.File;

/**
 * Where the PDF screens keep their downloads: one folder in the app's cache, a finished file under
 * its own name and a download in progress under "loading_" and its name, so that a partial file
 * is never opened as a cached one.
 */
public final class PdfDiskCache {

    private static final String PDF_CACHE_DIR = "pdf";
    static final String PREFIX_LOADING_FILE = "loading_";

    private PdfDiskCache() {
    }

    public static File getPdfCacheDir(Context context) {
        return new File(context.getCacheDir(), PDF_CACHE_DIR);
    }

    public static File getPdfCacheFile(Context context, String fileName) {
        return new File(getPdfCacheDir(context), fileName);
    }

    /** True while a download of that file has started and not finished (or was cut off). */
    public static boolean isLoading(Context context, String fileName) {
        return getLoadingFile(getPdfCacheDir(context), fileName).exists();
    }

    public static void removeLoadingFile(Context context, String fileName) {
        File file = getLoadingFile(getPdfCacheDir(context), fileName);
        if (file.exists() && !file.delete()) {
            file.deleteOnExit();
        }
    }

    static File getLoadingFile(File dir, String fileName) {
        return new File(dir, PREFIX_LOADING_FILE + fileName);
    }
}
