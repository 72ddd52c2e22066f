package com.syvonix.lib.applet.utils

import android.content.Context
import java.io.File

object StorageUtil {

    /**
     * The unpacked applet framework of a store, one folder per framework version.
     */
    @JvmStatic
    fun getFrameworkDir(context: Context, storeName: String?, frameworkVersion: String?): File =
        File(context.filesDir, "finapplet/framework/${storeName.orEmpty()}/${frameworkVersion.orEmpty()}")
}
