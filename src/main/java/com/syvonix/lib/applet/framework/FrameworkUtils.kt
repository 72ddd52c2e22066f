package com.syvonix.lib.applet.framework

import android.content.Context
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.StorageUtil

/**
 * The applet framework that local applets run on: the host hands it in as a zip, and it is kept
 * unpacked in the framework folder of the "localApplets" store, version 0.0.0.
 */
object FrameworkUtils {

    private fun localFrameworkDir(context: Context) = StorageUtil.getFrameworkDir(context, "localApplets", "0.0.0")

    @JvmStatic
    fun isFrameworkReady(context: Context): Boolean = localFrameworkDir(context).list()?.isNotEmpty() == true

    /**
     * Unpacks on the caller's thread and then reports whether the framework is ready.
     */
    @JvmStatic
    fun unzipFramework(context: Context, frameworkPath: String?, callback: (Boolean) -> Unit) {
        val dir = localFrameworkDir(context)
        FileUtils.deleteFile(dir.absolutePath)
        callback(FileUtils.unzipFile(frameworkPath, dir.absolutePath, null))
    }
}
