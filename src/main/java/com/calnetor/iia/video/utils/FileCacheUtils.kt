/*
 * Builds cache file locations for videos. A URL is hashed with MD5 and given a "loaded_" or
 * "loading_" prefix, and the file sits in a fixed subdirectory of the app context's cache
 * directory.
 */
package com.calnetor.iia.video.utils

import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

class FileCacheUtils {

    companion object {
        private const val PREFIX_LOADING_FILE = "loading_"
        private const val PREFIX_LOADED_FILE = "loaded_"
        private const val VIDEO_CACHE_DIR = "cashVideoFile"

        fun getVideoCacheFile(videoUrl: String?): File {
            // A null URL is hashed as the text "none", so every null request maps to the same
            // file.
            return File(getVideoCacheDir(), getMD5LoadedFileName(videoUrl ?: "none"))
        }

        fun getVideoCacheDir(): File {
            return File(com.calnetor.common_utils.Utils.getContext().cacheDir, VIDEO_CACHE_DIR)
        }

        fun getMD5LoadedFileName(fileName: String): String {
            return PREFIX_LOADED_FILE + getMD5(fileName)
        }

        fun getMD5LoadingFileName(fileName: String): String {
            return PREFIX_LOADING_FILE + getMD5(fileName)
        }

        fun existCacheFile(fileName: String): Boolean {
            val md5 = getMD5LoadedFileName(fileName)
            return File(getVideoCacheDir(), md5).exists()
        }

        /**
         * Returns the digest as lowercase hex from BigInteger, which drops leading zeros, so a
         * result can be shorter than 32 characters; if the digest throws, the input string is
         * returned unchanged.
         */
        fun getMD5(str: String): String {
            var md5 = str
            try {
                val md = MessageDigest.getInstance("MD5")
                md.update(str.toByteArray())
                val bi = BigInteger(1, md.digest())
                md5 = bi.toString(16)
            } catch (e: Exception) {
            }
            return md5
        }

    }

}
