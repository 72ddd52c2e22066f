/*
 * Launches applets for one store configuration and fetches or unpacks their packages ahead of a
 * start. Every start path fills a FinAppInfo and ends in launch, which stamps this store's config
 * and a code id before AppletLauncher takes over. Downloads chain requestAppletInfo into
 * fetchApplet, which streams the package to an archive file. downloadApplets and checkForUpdates
 * save their results in the StoreManager applet store.
 */
package com.syvonix.lib.applet.modules.store

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.db.filestore.StoreManager
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.AppletLauncher
import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.network.http.ApiCall
import com.syvonix.lib.applet.network.http.ApiCallback
import com.syvonix.lib.applet.network.http.HttpResult
import com.syvonix.lib.applet.remote.api.AppletApiFactory
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.utils.AppletStoreUtils
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.StorageUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * One applet store (an API server): starts its applets on the applet screen, which fetches them
 * from the server, and fetches or takes packages ahead of a start.
 */
internal class FinStore(
    private val application: Application,
    val finAppConfig: FinAppConfig,
    val finStoreConfig: FinStoreConfig
) {

    /**
     * Moves download results onto the main thread, so the counter and slots in downloadApplets are
     * only touched there.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun launch(context: Context, appInfo: FinAppInfo, fromAppId: String?, isSingleTask: Boolean, isSingleProcess: Boolean) {
        appInfo.finStoreConfig = finStoreConfig
        // An empty or null codeId falls back to the appId: appId "a1" with no codeId launches with
        // codeId "a1".
        if (appInfo.codeId.isNullOrEmpty()) {
            appInfo.codeId = appInfo.appId
        }
        AppletLauncher.instance.launch(context, appInfo, fromAppId, null, isSingleTask, isSingleProcess)
    }

    fun startApp(
        context: Context,
        appId: String,
        appType: String?,
        sequence: Int?,
        params: FinAppInfo.StartParams?,
        fromAppId: String?,
        mopQrCodeSign: String?,
        fromManager: Boolean,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        customScheme: Array<String>?
    ) {
        val appInfo = FinAppInfo()
        appInfo.appId = appId
        appInfo.appType = appType
        // A null sequence is stored as 0.
        appInfo.sequence = sequence ?: 0
        appInfo.startParams = params
        appInfo.mopQrCodeSign = mopQrCodeSign
        appInfo.fromManager = fromManager
        launch(context, appInfo, fromAppId, isSingleTask, isSingleProcess)
    }

    /**
     * Starts an applet described by a decrypted start request; its type is the request's.
     */
    fun startApplet(
        context: Context,
        appInfo: FinAppInfo,
        fromAppId: String?,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        customScheme: Array<String>?
    ) {
        // The request's type field replaces any appType set earlier.
        appInfo.appType = appInfo.type
        launch(context, appInfo, fromAppId, isSingleTask, isSingleProcess)
    }

    fun startTrialApp(context: Context, appInfo: FinAppInfo, isSingleTask: Boolean, isSingleProcess: Boolean) {
        appInfo.appType = "trial"
        launch(context, appInfo, null, isSingleTask, isSingleProcess)
    }

    /**
     * Takes an offline framework package as this store's framework version 0.0.0.
     */
    fun preloadFramework(context: Context, offlineLibraryPath: String, callback: FinCallback<String>) {
        val dir = StorageUtil.getFrameworkDir(context, finStoreConfig.storeName, OFFLINE_FRAMEWORK_VERSION)
        // The old contents go first, so on failure the earlier framework is already gone when
        // onError reports -1.
        FileUtils.deleteFile(dir.absolutePath)
        if (FileUtils.unzipFile(offlineLibraryPath, dir.absolutePath, null)) {
            callback.onSuccess(OFFLINE_FRAMEWORK_VERSION)
        } else {
            callback.onError(-1, context.getString(R.string.fin_applet_unzip_failed))
        }
    }

    /**
     * Takes an offline applet package as the unpacked applet for the framework version given.
     */
    fun preloadApplet(context: Context, appId: String, frameworkVersion: String, offlineAppletPath: String, callback: FinCallback<String>) {
        // Keyed by store, framework version and appId; success reports the unpacked directory's
        // path.
        val dir = AppletStoreUtils.getMiniAppDir(context, finStoreConfig.storeName, frameworkVersion, appId)
        FileUtils.deleteFile(dir.absolutePath)
        if (FileUtils.unzipFile(offlineAppletPath, dir.absolutePath, null)) {
            callback.onSuccess(dir.absolutePath)
        } else {
            callback.onError(-1, context.getString(R.string.fin_applet_unzip_failed))
        }
    }

    /**
     * Fetches each applet's info and package; the list reports each applet's outcome, in order.
     */
    fun downloadApplets(context: Context, appIds: List<String>, callback: FinSimpleCallback<List<AppletDownLoadInfo>>) {
        // Filling slots by index keeps the reported list in the order of appIds, whatever order
        // the downloads finish in.
        val results = arrayOfNulls<AppletDownLoadInfo>(appIds.size)
        var remaining = appIds.size
        // Without this early answer, an empty list would never count down and the callback would
        // never fire.
        if (remaining == 0) {
            callback.onSuccess(emptyList())
            return
        }
        appIds.forEachIndexed { index, appId ->
            fetchApplet(appId) { applet ->
                mainHandler.post {
                    // The stored record is read before the new one is saved, so the third field
                    // flags a sequence change. Stored 3 and fetched 4 gives true, nothing stored
                    // gives true, and a failed fetch gives false for both flags.
                    val stored = StoreManager.getInstance(application, false).appletStore().findApplet(appId)
                    results[index] = AppletDownLoadInfo(appId, applet != null, applet != null && stored?.sequence != applet.sequence)
                    if (applet != null) {
                        StoreManager.getInstance(application, false).appletStore().saveApplet(applet)
                    }
                    // The last arrival reports; by then every slot is written, so filterNotNull
                    // drops nothing.
                    if (--remaining == 0) {
                        callback.onSuccess(results.filterNotNull())
                    }
                }
            }
        }
    }

    /**
     * Refreshes the stored info of this store's applets from the server.
     */
    fun checkForUpdates() {
        val store = StoreManager.getInstance(application, false).appletStore()
        // Only applets whose stored apiUrl equals this store's apiServer are checked, each with
        // its stored type, or release when none is stored.
        store.allApplets()?.filter { it.apiUrl == finStoreConfig.apiServer }?.forEach { stored ->
            val appId = stored.id ?: return@forEach
            requestAppletInfo(appId, stored.appletType ?: "release") { applet ->
                if (applet != null && applet.sequence != stored.sequence) {
                    applet.finStoreName = finStoreConfig.storeName
                    applet.apiUrl = finStoreConfig.apiServer
                    store.saveApplet(applet)
                }
            }
        }
    }

    private fun requestAppletInfo(appId: String, appType: String, done: (FinApplet?) -> Unit) {
        // The store config travels as JSON. done gets the data only for a 2xx reply; transport
        // errors, parse errors and other status codes all give null.
        AppletApiFactory.create().getAppletInfo(gSon.toJson(finStoreConfig), appId, appType, "")
            .enqueue(object : ApiCallback<ApiResponse<FinApplet>> {
                override fun onFailure(call: ApiCall<ApiResponse<FinApplet>>, e: Throwable) {
                    done(null)
                }

                override fun onResponse(call: ApiCall<ApiResponse<FinApplet>>, response: HttpResult<ApiResponse<FinApplet>>) {
                    done(if (response.isSuccessful()) response.body()?.data else null)
                }
            })
    }

    private fun fetchApplet(appId: String, done: (FinApplet?) -> Unit) {
        // Always asks for the release type; the download below blocks on the thread that delivers
        // this callback.
        requestAppletInfo(appId, "release") { applet ->
            val url = applet?.url
            if (applet == null || url.isNullOrEmpty()) {
                done(null)
                return@requestAppletInfo
            }
            // The archive path depends only on store name and appId, so a new download overwrites
            // that applet's previous package.
            val archive = AppletStoreUtils.getAppArchive(application, finStoreConfig.storeName ?: "", appId)
            try {
                // Each return leaves the whole callback, so done runs once per outcome: null for a
                // failed status, a missing body or any exception.
                httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) {
                        done(null)
                        return@requestAppletInfo
                    }
                    archive.parentFile?.mkdirs()
                    archive.outputStream().use { body.byteStream().copyTo(it) }
                }
            } catch (e: Exception) {
                done(null)
                return@requestAppletInfo
            }
            // These tags are what checkForUpdates filters on.
            applet.path = archive.absolutePath
            applet.finStoreName = finStoreConfig.storeName
            applet.apiUrl = finStoreConfig.apiServer
            done(applet)
        }
    }

    companion object {
        private const val OFFLINE_FRAMEWORK_VERSION = "0.0.0"
        /**
         * One lazily created client, shared by every FinStore for package downloads.
         */
        private val httpClient by lazy { OkHttpClient() }
    }
}
