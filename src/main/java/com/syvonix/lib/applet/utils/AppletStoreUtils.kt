/*
 * Builds every on-disk location of an applet from the store name, framework version and app id.
 * Each path sits below one finapplet folder in the app's files folder. Unpacked code is split by
 * framework version, while archives and user data are keyed only by store and app id. Beside each
 * unpacked applet sits a small JSON marker, written by putUnzippedInfo and read by
 * getUnzippedInfo, that holds the version unpacked there. putAppId keeps a separate per-store set
 * of app ids in shared preferences.
 */
package com.syvonix.lib.applet.utils

import android.content.Context
import com.syvonix.lib.applet.modules.common.gSon
import java.io.File

/**
 * Where the SDK keeps each applet under the app's files folder:
 * applets/<store>/<framework version>/<app id> holds the unpacked applet, archives/<store> the
 * downloaded packages, and userdata/<store>/<app id> its tmp, store and usr folders.
 */
object AppletStoreUtils {

    /**
     * The version of an applet when it was unpacked.
     */
    class UnzippedInfo(val appVersion: String?)

    /**
     * StorageUtil's framework folder hangs below the same finapplet folder.
     */
    private fun root(context: Context) = File(context.filesDir, "finapplet")

    @JvmStatic
    fun getAppletsDir(context: Context): String = File(root(context), "applets").absolutePath

    /**
     * A null part becomes an empty name, so with a null appId the path resolves to the
     * framework-version folder itself.
     */
    @JvmStatic
    fun getMiniAppDir(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        File(getAppletsDir(context), "${storeName.orEmpty()}/${frameworkVersion.orEmpty()}/${appId.orEmpty()}")

    @JvmStatic
    fun getMiniAppSourceDir(context: Context, storeName: String, frameworkVersion: String, appId: String): File =
        getMiniAppDir(context, storeName, frameworkVersion, appId)

    @JvmStatic
    fun getAppletSourceDir(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): File =
        getMiniAppDir(context, storeName, frameworkVersion, appId)

    private fun userDataRoot(context: Context, storeName: String, appId: String) =
        File(root(context), "userdata/$storeName/$appId")

    @JvmStatic
    fun getMiniAppTempDir(context: Context, storeName: String, frameworkVersion: String, appId: String): File =
        File(userDataRoot(context, storeName, appId), "tmp")

    @JvmStatic
    fun getMiniAppStoreDir(context: Context, storeName: String, frameworkVersion: String, appId: String): File =
        File(userDataRoot(context, storeName, appId), "store")

    @JvmStatic
    fun getMiniAppUserDataDir(context: Context, storeName: String, frameworkVersion: String, appId: String): File =
        File(userDataRoot(context, storeName, appId), "usr")

    /**
     * One zip per store and app id, with no version in its name.
     */
    @JvmStatic
    fun getAppArchive(context: Context, storeName: String, appId: String): File =
        File(root(context), "archives/$storeName/$appId.zip")

    /**
     * The marker is named <appId>.unzipped and sits beside the applet's folder rather than inside
     * it, so clearing that folder leaves it in place.
     */
    private fun unzippedInfoFile(context: Context, storeName: String?, frameworkVersion: String?, appId: String?) =
        File(getAppletsDir(context), "${storeName.orEmpty()}/${frameworkVersion.orEmpty()}/${appId.orEmpty()}.unzipped")

    @JvmStatic
    fun getUnzippedInfo(context: Context, storeName: String?, frameworkVersion: String?, appId: String?): UnzippedInfo? {
        val file = unzippedInfoFile(context, storeName, frameworkVersion, appId)
        // A missing marker gives the same null as an unreadable one.
        if (!file.exists()) {
            return null
        }
        return try {
            // The file holds JSON such as {"appVersion":"1.2"}.
            gSon.fromJson(file.readText(), UnzippedInfo::class.java)
        } catch (e: Exception) {
            // Any read or parse failure counts as never unpacked.
            null
        }
    }

    @JvmStatic
    fun putUnzippedInfo(context: Context, storeName: String?, frameworkVersion: String?, appId: String?, appVersion: String?) {
        val file = unzippedInfoFile(context, storeName, frameworkVersion, appId)
        // The parent is made first so the first marker for a new store or version can be written.
        file.parentFile?.mkdirs()
        file.writeText(gSon.toJson(UnzippedInfo(appVersion)))
    }

    /**
     * Notes that the applet belongs to the store, so the store's applets can be listed.
     */
    @JvmStatic
    fun putAppId(context: Context, storeName: String?, appId: String?) {
        // One string set per store name, with a null store stored under the empty key.
        val preferences = context.getSharedPreferences("finapplet_store_ids", Context.MODE_PRIVATE)
        val key = storeName.orEmpty()
        // The set is copied because the one SharedPreferences returns must not be changed in
        // place.
        val ids = preferences.getStringSet(key, emptySet())!!.toMutableSet()
        // A null app id, or one already in the set, writes nothing; apply saves in the background.
        if (appId != null && ids.add(appId)) {
            preferences.edit().putStringSet(key, ids).apply()
        }
    }
}
