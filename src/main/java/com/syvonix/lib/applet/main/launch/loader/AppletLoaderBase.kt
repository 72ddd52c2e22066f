/*
 * Gives the store loaders the shared pieces of fetching an applet: an info request to the store, a
 * package download over one shared OkHttp client, a framework-version check, unpacking, and the
 * routes to the error dialog or failure page. Network replies arrive on background threads, and
 * every result is posted to the main looper through mainHandler, so callers can touch views in
 * them. startApplet ends the path by handing the applet to the event callback, which runs it. The
 * helper objects are inner classes, so they read this loader's activity and appInfo.
 */
package com.syvonix.lib.applet.main.launch.loader

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.db.filestore.StoreManager
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.main.event.FinAppletEventCallback
import com.syvonix.lib.applet.main.state.BaseHomeState
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.network.http.ApiCall
import com.syvonix.lib.applet.network.http.ApiCallback
import com.syvonix.lib.applet.network.http.HttpResult
import com.syvonix.lib.applet.remote.api.AppletApiFactory
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.rest.model.getResponseError
import com.syvonix.lib.applet.utils.AppletStoreUtils
import com.syvonix.lib.applet.utils.FileUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Fetches an applet from its store for the applet screen: its info, its package, then unpacks it
 * and hands it to the screen to run. Failures end on the error step, as a dialog or the failure
 * page.
 */
abstract class AppletLoaderBase(
    activity: FinAppHomeActivity,
    override val appInfo: FinAppInfo,
    private val finAppletEventCallback: FinAppletEventCallback
) : BaseHomeState(activity) {

    /**
     * appInfo here is the constructor's, overriding the base step's getter that reads the screen's
     * info, so it stays the info this loader was made for even after updateAppInfo changes the
     * screen's.
     */
    protected val currentAppInfo: FinAppInfo get() = appInfo

    /**
     * OkHttp's enqueue reports on a background thread, so every callback below is posted through
     * this to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    protected val eventTracker = EventTracker()
    protected val appletChecker = AppletChecker()
    protected val packageDownloader = PackageDownloader()
    protected val appletApi = AppletApi()

    inner class EventTracker {
        fun track(event: String, immediate: Boolean) {
            // immediate false only adds "(batched)" to the trace line the handler writes.
            appletEventHandler.log(event, immediate = immediate)
        }
    }

    /**
     * An applet can run when it names its framework version; the version it names is used.
     */
    inner class AppletChecker {
        /**
         * With checkFramework false, an applet with no framework version still passes, with an
         * empty version; with it true, a null or empty version fails with the generic
         * loading-failed text.
         */
        fun checkApplet(applet: FinApplet, checkFramework: Boolean, onSuccess: (FrameworkInfo) -> Unit, onFailure: (String) -> Unit) {
            val version = applet.frameworkVersion
            if (checkFramework && version.isNullOrEmpty()) {
                onFailure(activity.getString(R.string.fin_applet_loading_failed_tip_without_message))
                return
            }
            onSuccess(FrameworkInfo(version ?: ""))
        }
    }

    /**
     * Downloads the applet's package from its url into the store's archive folder.
     */
    inner class PackageDownloader {
        fun download(applet: FinApplet, callback: FinCallback<File>) {
            val url = applet.url
            if (url.isNullOrEmpty()) {
                callback.onError(-1, activity.getString(R.string.fin_applet_loading_failed_tip_without_message))
                return
            }
            // A null store name or applet id is passed as an empty string.
            val archive = AppletStoreUtils.getAppArchive(activity, appInfo.finStoreConfig.storeName ?: "", applet.id ?: "")
            // Request.Builder.url throws IllegalArgumentException for a url that is malformed or
            // not http or https; that becomes an error callback instead of a crash.
            val request = try {
                Request.Builder().url(url).build()
            } catch (e: IllegalArgumentException) {
                callback.onError(-1, e.message)
                return
            }
            // Both outcomes are posted back to the main thread before the callback sees them.
            httpClient.newCall(request).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    mainHandler.post { callback.onError(-1, e.localizedMessage ?: e.toString()) }
                }

                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    // use closes the response on every path, including the early returns.
                    response.use {
                        // The code passed on is the HTTP status, for example 404.
                        if (!it.isSuccessful || it.body == null) {
                            mainHandler.post { callback.onError(it.code, activity.getString(R.string.fin_applet_loading_failed_tip_without_message)) }
                            return
                        }
                        // Creates the archive's folder first; outputStream would throw if it were
                        // missing.
                        archive.parentFile?.mkdirs()
                        try {
                            // Overwrites any earlier archive with the whole body; a failed copy
                            // can leave a partial file behind.
                            archive.outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                        } catch (e: IOException) {
                            mainHandler.post { callback.onError(-1, e.localizedMessage ?: e.toString()) }
                            return
                        }
                    }
                    // Reached only after a full copy, and posted after the response is closed.
                    mainHandler.post { callback.onSuccess(archive) }
                }
            })
        }
    }

    /**
     * Asks the applet's store for its info.
     */
    inner class AppletApi {
        fun getAppletInfo(
            codeId: String,
            appType: String,
            cryptInfo: String,
            extra: Map<String, String>?,
            onSuccess: (FinApplet) -> Unit,
            onError: (ApiError) -> Unit
        ) {
            // The store config is serialized with the shared Gson and passed along with the code
            // id, type and cryptInfo.
            AppletApiFactory.create().getAppletInfo(gSon.toJson(appInfo.finStoreConfig), codeId, appType, cryptInfo)
                .enqueue(object : ApiCallback<ApiResponse<FinApplet>> {
                    override fun onFailure(call: ApiCall<ApiResponse<FinApplet>>, e: Throwable) {
                        mainHandler.post { onError(ApiError(-1, e.localizedMessage ?: e.toString())) }
                    }

                    override fun onResponse(call: ApiCall<ApiResponse<FinApplet>>, response: HttpResult<ApiResponse<FinApplet>>) {
                        // Read before posting; a null body or null data counts as an error even
                        // with a success status.
                        val applet = response.body()?.data
                        mainHandler.post {
                            if (response.isSuccessful() && applet != null) {
                                onSuccess(applet)
                            } else {
                                // The error text comes from the error body when one can be read
                                // from it; otherwise it is empty, while the status code is still
                                // given.
                                val message = response.errorBody()?.string().getResponseError()?.error ?: ""
                                onError(ApiError(response.code(), message))
                            }
                        }
                    }
                })
        }
    }

    /**
     * alert true: the error shows in a dialog that closes the applet.
     */
    protected fun showErrorDialog(title: String, message: String) {
        appletEventHandler.fetchApplet().handleAppletError(Error(title, message), true)
    }

    /**
     * alert false: the loading page turns into the failure page instead.
     */
    protected fun showError(title: String, message: String) {
        appletEventHandler.fetchApplet().handleAppletError(Error(title, message), false)
    }

    /**
     * Keeps the refreshed info on the screen and the applet in the store.
     */
    protected fun updateAppInfo(appInfo: FinAppInfo) {
        stateContext.setAppInfo(appInfo, null, false)
        StoreManager.getInstance(activity, false).appletStore().saveApplet(appInfo.toFinApplet())
    }

    protected fun onAppInfoLoaded(appInfo: FinAppInfo) {
        finAppletEventCallback.onAppInfoLoaded(appInfo)
    }

    protected fun onAppInfoPrepared(appInfo: FinAppInfo) {
        finAppletEventCallback.onAppInfoLoaded(appInfo)
    }

    /**
     * Names the applet's store and keeps it in the applet store.
     */
    protected fun prepareApplet(applet: FinApplet) {
        // Set before saving, so the stored record names the store this loader used.
        applet.finStoreName = appInfo.finStoreConfig.storeName
        applet.apiUrl = appInfo.finStoreConfig.apiServer
        StoreManager.getInstance(activity, false).appletStore().saveApplet(applet)
    }

    /**
     * Unpacks the downloaded package (if any) into the applet's folder and runs it.
     */
    protected fun startApplet(applet: FinApplet) {
        val path = applet.path
        // A path that is null, a folder or missing skips unpacking, and the applet runs from
        // whatever is already in its folder.
        if (path != null && File(path).isFile) {
            // The folder is keyed by store, framework version and app id, all taken from appInfo
            // rather than from the applet.
            val dir = AppletStoreUtils.getMiniAppDir(activity, appInfo.finStoreConfig.storeName, appInfo.frameworkVersion, appInfo.appId)
            // Emptied first so no files from an earlier package are left beside the new ones.
            FileUtils.deleteFile(dir.absolutePath)
            // On failure the failure page is shown and the event callback is never told the applet
            // is ready.
            if (!FileUtils.unzipFile(path, dir.absolutePath, null)) {
                showError(activity.getString(R.string.fin_applet_unzip_failed), activity.getString(R.string.fin_applet_unzip_failed))
                return
            }
        }
        finAppletEventCallback.onAppletReady(applet)
    }

    /**
     * Remembers which app id a code id stood for.
     */
    protected fun cacheAppletId(codeId: String, appId: String?) {
        // apply writes in the background; a null appId removes the code id's entry.
        activity.getSharedPreferences("finapplet_code_ids", Context.MODE_PRIVATE).edit().putString(codeId, appId).apply()
    }

    protected fun loadGroup(groupId: String?) {
        stateContext.setGroup(groupId, false)
    }

    protected fun loadCrtGroup(groupId: String?) {
        stateContext.setGroup(groupId, true)
    }

    companion object {
        /**
         * One client shared by every loader, built on the first download.
         */
        private val httpClient by lazy { OkHttpClient() }
    }
}
