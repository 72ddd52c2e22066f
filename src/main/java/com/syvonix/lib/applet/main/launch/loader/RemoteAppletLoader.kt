/*
 * Starts an applet after fetching its details from the server by code id. After the base start and
 * a network check, it settles an app id, requests the applet info, copies the server's answer into
 * currentAppInfo and saves it. The fetched applet then goes through the applet checker; it is
 * downloaded when it lists no packages, then prepared and started. Group loading is requested
 * separately, right after the check call. Request and check failures show an error dialog, and
 * download failures call showError.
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
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import java.io.File

class RemoteAppletLoader(
    activity: FinAppHomeActivity,
    appInfo: FinAppInfo,
    finAppletEventCallback: FinAppletEventCallback
) : AppletLoaderBase(activity, appInfo, finAppletEventCallback) {

    override fun start() {
        super.start()
        loadRemoteApplet()
    }

    private fun loadRemoteApplet() {
        if (!NetworkUtils.isNetworkConnected(activity)) {
            showErrorDialog(
                activity.getString(R.string.fin_applet_network_is_not_connected),
                StringUtils.withAppletText(activity.getString(R.string.fin_applet_check_network_then_start_applet), appletConfig.appletText)
            )
            return
        }
        // The id stored before the request is whatever orFallback picks from the raw app id and
        // the code id; the raw value is kept to tell later whether an app id was supplied at all.
        val rawAppId = currentAppInfo.appId.orEmpty()
        val codeId = currentAppInfo.codeId.orEmpty()
        var appId = StringUtils.orFallback(rawAppId, codeId)
        currentAppInfo.appId = appId
        val appType = currentAppInfo.appType.orEmpty()
        val finStoreConfig = currentAppInfo.finStoreConfig
        val cryptInfo = currentAppInfo.cryptInfo.orEmpty()
        eventTracker.track("get_applet_info_start", true)
        // The request sends only the code id, type and crypt info; the app id is not passed.
        appletApi.getAppletInfo(
            codeId,
            appType,
            cryptInfo,
            null,
            { result: FinApplet ->
                eventTracker.track("get_applet_info_done", true)
                // A blank server id is replaced by the id settled before the request, and the
                // result becomes the id used for caching and saving.
                if (result.id.isNullOrBlank()) {
                    result.id = appId
                }
                appId = result.id
                currentAppInfo.appId = appId
                currentAppInfo.codeId = StringUtils.orFallback(result.codeId, codeId)
                currentAppInfo.userId = result.developer
                currentAppInfo.developerStatus = result.developerStatus
                currentAppInfo.appAvatar = result.icon
                currentAppInfo.appDescription = result.description
                currentAppInfo.appTitle = result.name
                currentAppInfo.appThumbnail = result.thumbnail
                currentAppInfo.appVersion = result.version
                currentAppInfo.appVersionDescription = result.versionDescription
                currentAppInfo.sequence = result.sequence
                currentAppInfo.isGrayVersion = result.inGrayRelease
                currentAppInfo.groupId = result.groupId
                currentAppInfo.groupName = result.groupName
                currentAppInfo.info = result.info
                // This framework version is provisional: a passing check overwrites it with the
                // checker's version.
                currentAppInfo.frameworkVersion = result.frameworkVersion
                currentAppInfo.createdBy = result.createdBy
                currentAppInfo.createdTime = result.createdTime
                currentAppInfo.md5 = result.fileMd5
                currentAppInfo.packages = result.packages
                currentAppInfo.wechatLoginInfo = result.wechatLoginInfo
                currentAppInfo.appTag = result.appTag
                currentAppInfo.privacySettingType = result.privacySettingType

                // Requested by code id only: keep the id the server resolved for it
                if (rawAppId.isBlank()) {
                    cacheAppletId(codeId, appId)
                }
                // Saved before the check, so the stored info already holds the server fields even
                // if the check or download fails.
                updateAppInfo(currentAppInfo)
                appletChecker.checkApplet(result, true, { frameworkInfo: FrameworkInfo ->
                    currentAppInfo.frameworkVersion = frameworkInfo.version
                    result.frameworkVersion = frameworkInfo.version
                    if (currentAppInfo.packages.isNullOrEmpty()) {
                        eventTracker.track("download_applet_start", true)
                        packageDownloader.download(result, object : FinCallback<File> {
                            override fun onSuccess(file: File) {
                                eventTracker.track("download_applet_done", true)
                                result.path = file.absolutePath
                                // prepareApplet runs once the path is known and before the second
                                // save; the non-download branch also prepares, but skips that save
                                // and calls onAppInfoPrepared instead of onAppInfoLoaded.
                                prepareApplet(result)
                                currentAppInfo.appPath = result.path
                                updateAppInfo(currentAppInfo)
                                onAppInfoLoaded(currentAppInfo)
                                startApplet(result)
                            }

                            override fun onError(code: Int, error: String) {
                                showError(error, error)
                            }

                            override fun onProgress(progress: Int, error: String) {
                            }
                        })
                    } else {
                        prepareApplet(result)
                        onAppInfoPrepared(currentAppInfo)
                        startApplet(result)
                    }
                }, { failureInfo: String ->
                    showErrorDialog(failureInfo, failureInfo)
                })
                // Called after checkApplet returns and outside its callbacks, so group loading
                // happens whether or not the check passes; isNeedCrt chooses loadCrtGroup over
                // loadGroup.
                if (result.isNeedCrt) {
                    loadCrtGroup(result.groupId)
                } else {
                    loadGroup(result.groupId)
                }
            },
            { error: ApiError ->
                showErrorDialog(error.getErrorTitle(activity), error.errorMsg)
            }
        )
    }

    companion object
}
