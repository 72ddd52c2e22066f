/*
 * Starts an applet from the caller-supplied app info without fetching applet details from the
 * server. An offline device gets an error dialog; otherwise the app info is copied into a new
 * FinApplet and handed to the applet checker. After a passing check, the applet is downloaded
 * first or, when it already lists packages, started directly, and the app info is saved before
 * starting. Download and check failures end in showError.
 */
package com.syvonix.lib.applet.main.launch.loader

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.extensions.text.StringUtils
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.event.FinAppletEventCallback
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import java.io.File

class LocalAppletLoader(
    activity: FinAppHomeActivity,
    appInfo: FinAppInfo,
    finAppletEventCallback: FinAppletEventCallback
) : AppletLoaderBase(activity, appInfo, finAppletEventCallback) {

    override fun start() {
        super.start()
        loadLocalApplet()
    }

    private fun loadLocalApplet() {
        // When offline, nothing is built or checked: the dialog text joins a network hint with the
        // configured applet text, and loading stops here.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            showErrorDialog(
                activity.getString(R.string.fin_applet_network_is_not_connected),
                StringUtils.withAppletText(
                    activity.getString(R.string.fin_applet_check_network_then_start_applet),
                    appletConfig.appletText
                )
            )
            return
        }
        // Field-by-field copy of the supplied app info; this entity is what the checker, the
        // downloader and startApplet receive.
        val applet = FinApplet()
        applet.id = appInfo.appId
        applet.codeId = appInfo.codeId
        applet.name = appInfo.appTitle
        applet.appletType = appInfo.appType
        applet.developer = appInfo.userId
        applet.developerStatus = appInfo.developerStatus
        applet.icon = appInfo.appAvatar
        applet.description = appInfo.appDescription
        applet.thumbnail = appInfo.appThumbnail
        applet.version = appInfo.appVersion
        applet.versionDescription = appInfo.appVersionDescription
        applet.sequence = appInfo.sequence
        applet.inGrayRelease = appInfo.isGrayVersion
        applet.groupId = appInfo.groupId
        applet.groupName = appInfo.groupName
        applet.info = appInfo.info
        applet.frameworkVersion = appInfo.frameworkVersion
        applet.url = appInfo.url
        applet.createdBy = appInfo.createdBy
        applet.createdTime = appInfo.createdTime
        applet.fileMd5 = appInfo.md5
        applet.packages = appInfo.packages
        applet.wechatLoginInfo = appInfo.wechatLoginInfo
        applet.appTag = appInfo.appTag
        applet.privacySettingType = appInfo.privacySettingType
        applet.id

        // On success, the checker's framework version replaces the one copied above in both the
        // entity and the app info, so the saved info and the started applet agree.
        appletChecker.checkApplet(applet, true, { frameworkInfo: FrameworkInfo ->
            appInfo.frameworkVersion = frameworkInfo.version
            applet.frameworkVersion = frameworkInfo.version
            // Null or empty packages take the download path; a non-empty list skips downloading
            // and starts with the copied data.
            if (appInfo.packages.isNullOrEmpty()) {
                eventTracker.track("download_applet_start", true)
                packageDownloader.download(applet, object : FinCallback<File> {
                    override fun onSuccess(file: File) {
                        eventTracker.track("download_applet_done", true)
                        // The file path is set on both objects before updateAppInfo, so the saved
                        // app info points at the downloaded package.
                        applet.path = file.absolutePath
                        appInfo.appPath = applet.path
                        updateAppInfo(appInfo)
                        onAppInfoLoaded(appInfo)
                        startApplet(applet)
                    }

                    override fun onError(code: Int, error: String) {
                        showError(error, error)
                    }

                    override fun onProgress(progress: Int, error: String) {
                    }
                })
            } else {
                // No download happens here: appPath stays as supplied, and onAppInfoPrepared is
                // called instead of onAppInfoLoaded.
                updateAppInfo(appInfo)
                onAppInfoPrepared(appInfo)
                startApplet(applet)
            }
        }, { failureInfo: String ->
            showError(failureInfo, failureInfo)
        })
    }

    companion object
}
