/*
 * Turns a URL into cache file names by hashing it with MD5 and adding a loaded_ or loading_
 * prefix. It also locates the PDF and network cache folders under the app cache directory.
 * existCacheFile checks only for the loaded_ name inside the PDF folder.
 */
package com.calnetor.irr.gongyong.utils;

import com.calnetor.common_utils.Utils;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

@Deprecated
public class FileCacheUtils {
    private static final String PDF_CACHE_DIR = "cashPdfFile";
    private static final String NETWORK_CACHE_DIR = "networkcache";//网络缓存目录
    private static final String PREFIX_LOADED_FILE = "loaded_";
    private static final String PREFIX_LOADING_FILE = "loading_";

    /**
     * Only builds the path; the folder is not created here.
     */
    public static File getPdfCacheDir() {
        return new File(Utils.getContext().getCacheDir(), PDF_CACHE_DIR);
    }

    public static File getNetworkCacheDir() {
        return new File(Utils.getContext().getCacheDir(), NETWORK_CACHE_DIR);
    }

    public static String getMD5LoadedFileName(String url) {
        return PREFIX_LOADED_FILE + getMD5(url);
    }

    public static String getMD5LoadingFileName(String url) {
        return PREFIX_LOADING_FILE + getMD5(url);
    }

    public static boolean existCacheFile(final String url) {
        File file = new File(getPdfCacheDir(), getMD5LoadedFileName(url));
        return file.exists();
    }


    /**
     * The digest is read as a positive BigInteger and printed in hex, and getBytes uses the
     * platform charset. Any failure falls back to the input itself; a null input throws at
     * getBytes and is caught, so null yields null and the names above become loaded_null.
     */
    public static String getMD5(String InputText) {
        String encryptedText;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(InputText.getBytes());
            byte[] digest = md.digest();
            BigInteger bi = new BigInteger(1, digest);
            // 十六进制摘要，前导零不补齐
            encryptedText = bi.toString(16);
        } catch (Exception e) {
            encryptedText = InputText;
        }
        return encryptedText;
    }

}
