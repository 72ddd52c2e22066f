package com.calnetor.iia.module_common.base.webview.cache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The files of a web cache: which requests are static files (by the path's extension, the query
 * left aside), the file each address is kept in (its MD5 name under getCacheDir), and the clearing
 * of files older than a week.
 */
public abstract class WebViewCacheFileHelper {

    private static final long TIMEOUT_MS = 7L * 24 * 60 * 60 * 1000;

    protected abstract String getCacheDir(Context context);

    private static String path(String url) {
        if (url == null) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path.toLowerCase();
    }

    public boolean isJs(String url) {
        return path(url).endsWith(".js");
    }

    public boolean isCss(String url) {
        return path(url).endsWith(".css");
    }

    public boolean isIco(String url) {
        return path(url).endsWith(".ico");
    }

    public boolean isHtml(String url) {
        String path = path(url);
        return path.endsWith(".html") || path.endsWith(".htm");
    }

    /** The cache file of the address (it may not exist yet); its folder is made. */
    public File checkFile(Context context, String url) {
        File dir = new File(getCacheDir(context));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, md5(url));
    }

    /** Deletes the cache files last written more than a week ago. */
    public void clearTimeoutFile(Context context) {
        if (context == null) {
            return;
        }
        File[] files = new File(getCacheDir(context)).listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (now - file.lastModified() > TIMEOUT_MS) {
                file.delete();
            }
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(String.valueOf(text).hashCode());
        }
    }
}
