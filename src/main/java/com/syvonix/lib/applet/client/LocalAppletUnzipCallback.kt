/*
 * Handles the result of unzipping a local applet for LocalAppletUnzipTask, reading the task's
 * appInfo, appId, appletUseCache and manager. On success it may clear the stored source directory,
 * then copies either the whole archive or each subpackage into archivePath and calls the task's
 * launchApplet. On failure or cancel it deletes the unzip directory and reports the unzip-failed
 * string to the task.
 */
package com.syvonix.lib.applet.client

import android.util.Log
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.extensions.lang.BooleanExt
import com.syvonix.lib.applet.utils.AppletStoreUtils
import com.syvonix.lib.applet.utils.FileUtil
import com.syvonix.lib.applet.utils.UnzipCallback
import java.io.File

class LocalAppletUnzipCallback internal constructor(
    private val outer: LocalAppletUnzipTask,
    private val archivePath: String,
    private val appDir: String,
    private val appletFile: File
) : UnzipCallback {

    override fun onStarted() {
    }

    override fun onSuccess() {
        Log.d("FinAppManager", "unzip success")
        // `!= true` also treats a null appletUseCache as off, so the stored source directory is
        // cleared in that case too.
        if (outer.appletUseCache != true) {
            val sourceDir = AppletStoreUtils.getAppletSourceDir(
                outer.manager.application,
                outer.appInfo.finStoreConfig.storeName,
                outer.appInfo.frameworkVersion, outer.appId
            )
            FileUtil.deleteFile(sourceDir.absolutePath)
        }
        if (outer.appInfo.packages.isNullOrEmpty()) {
            // No subpackages: the whole applet is kept as a single archive
            val appletPath = "$archivePath/${outer.appId}.zip"
            val appZipFile = File(appDir, "app.zip")
            FileUtil.copyFile(appletFile.absolutePath, appZipFile.absolutePath)
            // An existing archive at appletPath is kept unless appletUseCache is true, which
            // forces an overwrite.
            if (!File(appletPath).exists() || BooleanExt.isTrue(outer.appletUseCache)) {
                Log.d("FinAppManager", "copy ${appZipFile.absolutePath}")
                FileUtil.copyFile(appZipFile.absolutePath, appletPath)
            }
            // appDir is removed only after app.zip has been copied out, and appPath then points at
            // the copy in archivePath.
            FileUtil.deleteFile(appDir)
            outer.appInfo.appPath = appletPath
            outer.launchApplet()
        } else {
            // Subpackages: each package file is copied into the archive directory
            outer.appInfo.packages.forEach {
                // Each package file is taken from appDir by filename; on this path appDir is not
                // deleted afterwards.
                val packagePath = "$archivePath/${it.filename}"
                if (!File(packagePath).exists() || BooleanExt.isTrue(outer.appletUseCache)) {
                    Log.d("FinAppManager", "copy $appDir/${it.filename}")
                    FileUtil.copyFile("$appDir/${it.filename}", packagePath)
                }
            }
            outer.launchApplet()
        }
    }

    override fun onFailure(info: String?) {
        FileUtil.deleteFile(appDir)
        outer.onFailure(R.string.fin_applet_unzip_failed)
    }

    fun onCancelled() {
        FileUtil.deleteFile(appDir)
        outer.onFailure(R.string.fin_applet_unzip_failed)
    }

    fun onProgress(progress: Int) {

    }
}
