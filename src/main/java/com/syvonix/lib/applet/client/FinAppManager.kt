/*
 * Manages mini-app applets for the host app: it starts them through several routes, tracks the
 * starts that are in progress, and answers queries about stored applets and their files. Every
 * online start route resolves a FinStore by API server from finStores. The route then runs the
 * SDK-version and license checks and a two-second duplicate guard before handing off to that store
 * or to AppletLauncher. The caller's callback is kept in appletCallbacks under the app id.
 * onAppletInitComplete or onAppletLoadFail later removes it and fires it once. Failures go through
 * doOnAppletStartFail, which reports to the callback, opens the failure screen and may record an
 * event.
 */
package com.syvonix.lib.applet.client

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.filestore.AppletStore
import com.syvonix.lib.applet.db.filestore.StoreManager
import com.syvonix.lib.applet.network.http.ApiCall
import com.syvonix.lib.applet.network.http.ApiCallback
import com.syvonix.lib.applet.network.http.HttpResult
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.extensions.utils.DisplayUtils
import com.syvonix.lib.applet.extensions.utils.FinTextUtils
import com.syvonix.lib.applet.extensions.utils.NumberUtils
import com.syvonix.lib.applet.remote.api.AppletApiFactory
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.ipc.AppRegistry
import com.syvonix.lib.applet.ipc.AppletLauncher
import com.syvonix.lib.applet.framework.FrameworkUtils
import com.syvonix.lib.applet.main.FinAppletInfoDecryptor
import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.store.FinAppletTypeInfoActivity
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.modules.store.FinStores
import com.syvonix.lib.applet.rest.cookiejar.persistence.PersistentCookieStore
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.AppRuntimeDomain
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.rest.model.getResponseError
import com.syvonix.lib.applet.sdk.api.request.IAppStarter
import com.syvonix.lib.applet.sdk.model.ParsedAppletInfo
import com.syvonix.lib.applet.sdk.model.SearchAppletRequest
import com.syvonix.lib.applet.sdk.model.SearchAppletResponse
import com.syvonix.lib.applet.sdk.model.StartAppletDecryptRequest
import com.syvonix.lib.applet.utils.AppletStoreUtils
import com.syvonix.lib.applet.utils.FileUtils
import com.syvonix.lib.applet.utils.ThreadUtils
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Implements IAppStarter. Most public startApp/startApplet overloads only fill in defaults (a null
 * customScheme, a derived appType, the default store) and forward until they reach the private
 * startApp(finStore, …) or the full startApplet/startLocalApplet bodies.
 */
internal class FinAppManager(
    internal val application: Application,
    private val finAppConfig: FinAppConfig
) : IAppStarter {
    /**
     * Created on first use, so building the store set waits until a method needs a store.
     * findStore(apiServer) returning null is the signal used throughout for an API server that
     * matches no configured store.
     */
    private val finStores by lazy { FinStores(application, finAppConfig) }
    /**
     * Holds per-user usage records that are separate from the applet metadata in getAppletStore().
     * getUsedApplets joins the two by applet id, and clearApplets and removeUsedApplet clear both
     * so they stay in step.
     */
    private val usedAppletStore by lazy { getStoreManager().usedStore() }

    /**
     * Holds one pending start callback per app id. A second start of the same id replaces the
     * earlier callback, which then never fires. Entries are added only after a start is handed
     * off, and each is removed by onAppletInitComplete or onAppletLoadFail.
     */
    internal val appletCallbacks = mutableMapOf<String, FinCallback<*>?>()

    /**
     * Holds the ids (app ids or code ids) that started within the last two seconds. It is written
     * both by the starting caller and by the delayed removal task posted in checkStartAppInterval.
     */
    private var loadingApplets = CopyOnWriteArraySet<String>()
    private val finAppletComparator by lazy { FinAppletComparator() }
    private val finAppletInfoDecryptor by lazy { FinAppletInfoDecryptor(finAppConfig) }

    /**
     * Gate shared by every start route. It returns false after it has already reported the
     * problem. A device below the minimum SDK gets a toast and a callback error only. A failed
     * license check goes through doOnAppletStartFail, which also opens the failure screen.
     */
    private fun checkBeforeStartApp(
        context: Context,
        appId: String?,
        sequence: Int?,
        appType: String?,
        finStore: FinStore?,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        callback: FinCallback<*>?
    ): Boolean {
        // The minimum SDK comes from the store's own config when a store is given. Otherwise it
        // comes from the global FinAppClient config, which must be set here or the !! throws.
        // Example: with minAndroidSdkVersion 23, a device on API 22 is refused.
        if (Build.VERSION.SDK_INT < (finStore?.finAppConfig ?: FinAppClient.finAppConfig!!).minAndroidSdkVersion) {
            DisplayUtils.showToast(context, R.string.fin_applet_min_sdk_version_error)
            callback?.onError(-1, context.getString(R.string.fin_applet_min_sdk_version_error))
            return false
        } else if (!FinAppClient.checkLicense()) {
            doOnAppletStartFail(context, finStore?.finStoreConfig, appId ?: "", NumberUtils.orDefault(sequence, -1), appType ?: "", finStore?.finStoreConfig?.apiServer ?: "", R.string.fin_applet_app_key_is_invalid, isSingleTask, isSingleProcess, callback)
            return false
        }

        return true
    }

    // Rejects a second start of the same id within two seconds
    private fun checkStartAppInterval(id: String, callback: FinCallback<*>?): Boolean {
        // Example: starting "app1" twice 500 ms apart gives true and then "applet is starting".
        // After the posted task removes the id at 2000 ms, a new start is allowed again. The id is
        // not tied to whether the start succeeds, only to time.
        return if (!loadingApplets.contains(id)) {
            loadingApplets.add(id)

            // The removal is posted even if the start fails later on, so a failed start also
            // blocks retries for the full two seconds.
            ThreadUtils.getHandler().postDelayed(
                object : Runnable {
                    override fun run() {
                        loadingApplets.remove(id)
                        FinAppTrace.d("FinAppManager", "loadingApplets : $loadingApplets")
                    }
                },
                2000
            )

            true
        } else {
            callback?.onError(-1, "applet is starting")
            false
        }
    }

    /**
     * Clears two preference files per applet: one named by the applet id and one named by the id
     * with the current user id appended. Example: id "app1" and user "u9" clear "app1" and
     * "app1u9". With no user id, both names are "app1". Null or empty input does nothing.
     */
    private fun deleteAppletSharedPrefs(appIds: List<String>?) {
        if (appIds.isNullOrEmpty()) {
            return
        }
        val userId = finAppConfig.userId
        appIds.forEach {
            application.getSharedPreferences(it, Context.MODE_MULTI_PROCESS).edit().clear().apply()
            FinAppTrace.d("FinAppManager", "deleted appletSharedPrefs $it")

            application.getSharedPreferences(it + (userId ?: ""), Context.MODE_MULTI_PROCESS).edit().clear().apply()
            FinAppTrace.d("FinAppManager", "deleted appletUserSharedPrefs $it")
        }
    }

    /**
     * Common failure path. The text is taken from the string resource desc, with the applet
     * wording substituted. It goes to the callback with code -1 and is then shown by launching the
     * applet container with an Error in place of a normal run. Finally a failure event is
     * recorded.
     */
    internal fun doOnAppletStartFail(
        context: Context,
        finStoreConfig: FinStoreConfig?,
        appletId: String,
        appletSequence: Int,
        appType: String?,
        apiUrl: String,
        desc: Int,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        callback: FinCallback<*>?
    ) {
        val str = FinTextUtils.replaceAppletText(
            context.getString(desc), finAppConfig.appletText
        )
        callback?.onError(
            -1,
            str
        )

        val appInfo = FinAppInfo()
        // The launcher gets "undefined" rather than an empty id when none is known, for example on
        // the decryption failures in startApplet that pass "".
        appInfo.appId = appletId.ifBlank { "undefined" }
        appInfo.appType = appType
        appInfo.sequence = appletSequence
        // When no store config is known, a minimal config is built that carries only the API URL
        // in its server fields, so the failure screen still has an apiServer to show.
        appInfo.finStoreConfig = finStoreConfig
            ?: FinStoreConfig("", "", apiUrl, apiUrl, "", "", "", false)
        AppletLauncher.instance.launch(
            context,
            appInfo,
            null,
            Error("", str),
            isSingleTask,
            isSingleProcess
        )

        // The sequence has already been defaulted by the callers, so this orDefault only matters
        // for values passed in directly.
        recordAppletStartFailEvent(appletId, NumberUtils.orDefault(appletSequence, -1), appType, apiUrl, str)
    }

    /**
     * Failure path for trial applets only. Unlike doOnAppletStartFail it does not launch the
     * applet container. It opens the applet-type info screen in "trial" mode and shows a title and
     * message on it. No event is recorded.
     */
    private fun doOnTrailAppletStartFail(
        context: Context,
        titleRes: Int,
        messageRes: Int,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        callback: FinCallback<*>?
    ) {
        val title = FinTextUtils.replaceAppletText(
            context.getString(titleRes), finAppConfig.appletText
        )
        val message = FinTextUtils.replaceAppletText(
            context.getString(messageRes), finAppConfig.appletText
        )
        callback?.onError(-1, message)
        // The screen is started before showError is called on it with the resolved title and
        // message.
        FinAppletTypeInfoActivity.start(context, "trial", isSingleTask, isSingleProcess)
        FinAppletTypeInfoActivity.showError(context, Error(title, message))
    }

    internal fun getAppletStore(): AppletStore {
        return getStoreManager().appletStore()
    }

    /**
     * The second argument is passed as false on every call in this class. getAppletStore and the
     * used store both come from this manager.
     */
    private fun getStoreManager() = StoreManager.getInstance(application, false)

    /**
     * Runs checkForUpdates once on every configured store. Its only caller here is initialize.
     */
    private fun intervalCheckForUpdates() {
        finStores.stores().forEach {
            it.checkForUpdates()
        }
    }

    private fun recordAppletStartFailEvent(
        appletId: String,
        appletSequence: Int,
        appType: String?,
        apiUrl: String,
        desc: String
    ) {
        // Only "release" starts are recorded. Trial, review, temporary and other failures stay out
        // of the event record.
        if (appType != "release") {
            return
        }

        eventRecorder.record(
            appletId = appletId,
            userId = "",
            sequence = appletSequence,
            isSuccess = false,
            version = "",
            reason = "",
            apiUrl = apiUrl,
            desc = desc,
            timestamp = System.currentTimeMillis()
        )
    }

    /**
     * Wipes all applet data: cookies, per-applet preferences, the applets directory on disk, and
     * both stores.
     */
    fun clearApplets() {
        PersistentCookieStore(application).clear()
        // The preference names come from the stored applets, so this step must run before
        // getAppletStore().clear() below. After the clear, the ids would no longer be known.
        deleteAppletSharedPrefs(getAppletStore().allApplets()?.mapNotNull { it.id })
        FileUtils.deleteFile(AppletStoreUtils.getAppletsDir(application))
        getAppletStore().clear()
        usedAppletStore.clear()
    }

    fun downloadApplets(
        context: Context,
        apiServer: String,
        appIds: List<String>,
        callback: FinSimpleCallback<List<AppletDownLoadInfo>>
    ) {
        // Each download goes to the store whose API server matches exactly. An unknown server is
        // reported with code -1 and nothing is downloaded.
        val finStore = finStores.findStore(apiServer)
        if (finStore == null) {
            callback.onError(-1, "can not find finStore by apiServer $apiServer")
            return
        }

        finStore.downloadApplets(context, appIds, callback)
    }

    /**
     * Builds a FinAppInfo from the stored applet record. It returns null when the id is not
     * stored. The developer field becomes userId, and fileMd5 becomes md5.
     */
    fun getAppInfo(appId: String): FinAppInfo? {
        return getAppletStore().findApplet(appId)?.let {
            FinAppInfo().apply {
                this.appId = it.id
                this.codeId = it.codeId
                this.appType = it.appletType
                this.userId = it.developer
                this.developerStatus = it.developerStatus
                this.appPath = it.path
                this.appAvatar = it.icon
                this.appDescription = it.description
                this.appTitle = it.name
                this.appThumbnail = it.thumbnail
                this.appVersion = it.version
                this.appVersionDescription = it.versionDescription
                this.sequence = it.sequence
                this.grayVersion = it.inGrayRelease
                this.groupId = it.groupId
                this.groupName = it.groupName
                this.info = it.info
                this.wechatLoginInfo = it.wechatLoginInfo
                this.appTag = it.appTag
                this.privacySettingType = it.privacySettingType
                // The store config is found by comparing the applet's apiUrl with each configured
                // apiServer. If no configured server matches, finStoreConfig is left null.
                this.finStoreConfig = finAppConfig.finStoreConfigs.find { config -> config.apiServer == it.apiUrl }
                this.frameworkVersion = it.frameworkVersion
                this.md5 = it.fileMd5
                this.packages = it.packages
            }
        }
    }

    /**
     * The meaning of the boolean passed to getApplet is not visible here. getUsedApplet and
     * removeUsedApplet both go through this lookup.
     */
    fun getApplet(appId: String): FinApplet? {
        return getAppletStore().getApplet(appId, true)
    }

    /**
     * The directory is resolved from the stored applet's store name and framework version. An
     * applet known only through AppRegistry create params uses those instead. It returns null only
     * when neither source knows the id. A missing store name or version becomes "".
     */
    fun getAppletSourcePath(context: Context, appId: String): String? {
        val finApplet = getAppletStore().findApplet(appId)
        val appCreateParams = AppRegistry.getCreateParams(appId)
        if (finApplet == null && appCreateParams == null) {
            return null
        }
        val storeName = finApplet?.finStoreName ?: appCreateParams?.storeName
        val frameworkVersion = finApplet?.frameworkVersion ?: appCreateParams?.frameworkVersion
        // A separator is appended, so callers can concatenate a file name directly.
        // getAppletTempPath does the same; getAppletUserDataPath does not.
        return AppletStoreUtils.getMiniAppSourceDir(context, storeName ?: "", frameworkVersion ?: "", appId).absolutePath + File.separator
    }

    /**
     * Same lookup as getAppletSourcePath, but it resolves the applet's temp directory, again with
     * a trailing separator.
     */
    fun getAppletTempPath(context: Context, appId: String): String? {
        val finApplet = getAppletStore().findApplet(appId)
        val appCreateParams = AppRegistry.getCreateParams(appId)
        if (finApplet == null && appCreateParams == null) {
            return null
        }
        val storeName = finApplet?.finStoreName ?: appCreateParams?.storeName
        val frameworkVersion = finApplet?.frameworkVersion ?: appCreateParams?.frameworkVersion
        return AppletStoreUtils.getMiniAppTempDir(context, storeName ?: "", frameworkVersion ?: "", appId).absolutePath + File.separator
    }

    /**
     * Same lookup again for the user-data directory. The result has no trailing separator, unlike
     * the source and temp paths.
     */
    fun getAppletUserDataPath(context: Context, appId: String): String? {
        val finApplet = getAppletStore().findApplet(appId)
        val appCreateParams = AppRegistry.getCreateParams(appId)
        if (finApplet == null && appCreateParams == null) {
            return null
        }
        val storeName = finApplet?.finStoreName ?: appCreateParams?.storeName
        val frameworkVersion = finApplet?.frameworkVersion ?: appCreateParams?.frameworkVersion
        return AppletStoreUtils.getMiniAppUserDataDir(context, storeName ?: "", frameworkVersion ?: "", appId).absolutePath
    }

    fun getFinFileAbsolutePath(context: Context, appId: String, finFilePath: String): String? {
        val finApplet = getAppletStore().findApplet(appId)
        val appCreateParams = AppRegistry.getCreateParams(appId)
        if (finApplet == null && appCreateParams == null) {
            return null
        }
        val storeName = finApplet?.finStoreName ?: appCreateParams?.storeName
        val frameworkVersion = finApplet?.frameworkVersion ?: appCreateParams?.frameworkVersion

        val resName: String
        if (finFilePath.startsWith("finfile://")) {
            resName = finFilePath.substring("finfile://".length)
            Log.d(TAG, "getFinFileAbsolutePath resName=$resName")
            if (TextUtils.isEmpty(resName)) {
                return null
            }
        } else {
            // Any non-finfile path, whether absolute, relative or another scheme, is passed back
            // as given, without the directory checks below.
            return finFilePath
        }

        val tempDir: String?
        if (resName.startsWith("tmp_")) {
            // The prefix picks the directory and stays part of the file name, so "tmp_a.png" is
            // looked up as "tmp_a.png" and not as "a.png". A name with neither prefix gets a null
            // directory and so returns null.
            Log.d(TAG, "getFinFileAbsolutePath PREFIX_TMP")
            tempDir = AppletStoreUtils.getMiniAppTempDir(
                context,
                storeName ?: "",
                frameworkVersion ?: "",
                appId
            ).absolutePath + File.separator
        } else if (resName.startsWith("store_")) {
            Log.d(TAG, "getFinFileAbsolutePath PREFIX_STORE")
            tempDir = AppletStoreUtils.getMiniAppStoreDir(
                context,
                storeName ?: "",
                frameworkVersion ?: "",
                appId
            ).absolutePath + File.separator
        } else {
            tempDir = null
        }

        if (TextUtils.isEmpty(tempDir)) {
            Log.d(TAG, "getFinFileAbsolutePath return null")
            return null
        }

        // The name is resolved against the chosen directory, and the result is refused if it lands
        // outside it. Example: "store_../../x" resolves above the store directory, so null is
        // returned.
        if (!isFileInsideDir(tempDir!!, resName)) {
            Log.d(TAG, "getFinFileAbsolutePath path outside of dir")
            return null
        }

        return "$tempDir$resName"
    }

    /**
     * Both paths are made canonical, so ".." segments and symlinks are resolved before the
     * comparison. The separator is added to the base to stop a sibling such as "/a/dir2" matching
     * "/a/dir". The directory itself also fails the test. Any IO or security exception counts as
     * outside.
     */
    private fun isFileInsideDir(dir: String, name: String): Boolean {
        return try {
            val base = File(dir).canonicalFile
            val target = File(base, name).canonicalFile
            target.path.startsWith(base.path + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns the applet only if its usage count is positive, so an applet that is stored but
     * never opened gives null.
     */
    fun getUsedApplet(appId: String): FinApplet? {
        return getApplet(appId)?.let {
            if (it.numberUsed > 0) it else null
        }
    }

    /**
     * Joins the usage records with the applet store. Records are kept only for the current user
     * and with a positive count. Ids no longer in the applet store are dropped, and the rest are
     * ordered by finAppletComparator. When the used store returns null, the result is an empty
     * list.
     */
    fun getUsedApplets(): List<FinApplet> {
        return usedAppletStore.all()?.filter { it.userId == finAppConfig.userId }
            ?.filter { it.numberUsed > 0 }
            ?.mapNotNull { getAppletStore().findApplet(it.id) }
            ?.sortedWith(finAppletComparator)
            ?: emptyList()
    }

    /**
     * Runs one update check across all stores. Nothing here repeats it on a timer.
     */
    fun initialize() {
        intervalCheckForUpdates()
    }

    /**
     * Unlike getUsedApplets, this reads numberUsed from the applet store record and ignores the
     * per-user usage store. An unknown id counts as 0, so it is false.
     */
    fun isUsedApplet(appId: String): Boolean {
        return (getAppletStore().findApplet(appId)?.numberUsed ?: 0) > 0
    }

    /**
     * Success half of the callback handshake. The callback is removed before it is invoked, so it
     * fires once and later calls for the same id do nothing.
     */
    fun onAppletInitComplete(appId: String) {
        // The stored callback has a wildcard type, so it is cast unchecked to pass null as the
        // result. The cast cannot fail at runtime because of type erasure.
        appletCallbacks.remove(appId)?.let {
            (it as FinCallback<Any?>).onSuccess(null)
        }
    }

    /**
     * Failure half of the handshake. The pending callback, if any, gets code -1 with the given
     * message and is discarded.
     */
    fun onAppletLoadFail(appId: String, errMsg: String) {
        appletCallbacks.remove(appId)?.let {
            it.onError(-1, errMsg)
        }
    }

    /**
     * Sends the raw QR text, with the matching store's config serialized as JSON, to the server
     * for parsing. An unmatched server gives -1, a transport failure gives -2, and an HTTP error
     * gives its status code.
     */
    fun parseAppletInfoFromWXQrCode(
        qrCode: String,
        apiServer: String,
        callback: FinSimpleCallback<ParsedAppletInfo>
    ) {
        val finStore = finStores.findStore(apiServer)
        if (finStore == null) {
            callback.onError(
                -1,
                FinTextUtils.replaceAppletText(
                    application
                        .getString(R.string.fin_applet_applet_api_server_mismatched_message),
                    finAppConfig.appletText
                )
            )
            return
        }

        // The config is passed as a JSON string built with the shared Gson instance, not as an
        // object.
        AppletApiFactory.create().parseQrCode(gSon.toJson(finStore.finStoreConfig), qrCode)
            .enqueue(object : ApiCallback<ApiResponse<ParsedAppletInfo>> {
                override fun onFailure(call: ApiCall<ApiResponse<ParsedAppletInfo>>, e: Throwable) {
                    callback.onError(-2, e.localizedMessage)
                }

                override fun onResponse(
                    call: ApiCall<ApiResponse<ParsedAppletInfo>>,
                    response: HttpResult<ApiResponse<ParsedAppletInfo>>
                ) {
                    if (response.isSuccessful()) callback.onSuccess(response.body()?.data)
                    else {
                        val code = response.code()
                        val errBody = response.errorBody()?.string()
                        // A 404 is reported as the server not supporting this API. Other status
                        // codes carry the error field parsed from the error body, or "" when it
                        // cannot be read.
                        if (code == 404) {
                            callback.onError(
                                code,
                                application.getString(R.string.fin_applet_the_server_does_not_support_the_API)
                            )
                        } else {
                            callback.onError(code, errBody.getResponseError()?.error ?: "")
                        }
                    }
                }
            })
    }

    /**
     * Delegates to the store that matches apiServer and passes the framework version through.
     * preloadFramework and this method are chained by the offline startApp overload.
     */
    fun preloadApplet(
        context: Context,
        apiServer: String,
        appId: String,
        frameworkVersion: String,
        offlineAppletPath: String,
        callback: FinCallback<String>
    ) {
        finStores.findStore(apiServer)?.preloadApplet(context, appId, frameworkVersion, offlineAppletPath, callback)
    }

    fun preloadFramework(
        context: Context,
        apiServer: String,
        offlineLibraryPath: String,
        callback: FinCallback<String>
    ) {
        finStores.findStore(apiServer)?.preloadFramework(context, offlineLibraryPath, callback)
    }

    /**
     * Removes one applet completely, but only if it is stored. It deletes its cookies,
     * preferences, downloaded archive and unpacked directory, then its applet store record and
     * every usage record with that id. Disk paths are built from the record before the record is
     * deleted.
     */
    fun removeUsedApplet(appId: String) {
        getApplet(appId)?.let { applet ->
            PersistentCookieStore(application).removeCookies(appId)
            deleteAppletSharedPrefs(listOf(appId))

            val storeName = applet.finStoreName ?: ""
            FileUtils.deleteFile(AppletStoreUtils.getAppArchive(application, storeName, appId).absolutePath)
            FileUtils.deleteFile(AppletStoreUtils.getMiniAppDir(application, storeName, applet.frameworkVersion ?: "", appId).absolutePath)
            getAppletStore().deleteApplet(appId)
            usedAppletStore.removeWhere { it.id == appId }
        }
    }

    /**
     * Same store lookup and error mapping as parseAppletInfoFromWXQrCode, but it sends the search
     * text and returns the search response.
     */
    fun searchApplets(
        searchAppletRequest: SearchAppletRequest,
        callback: FinCallback<SearchAppletResponse>
    ) {
        val finStore = finStores.findStore(searchAppletRequest.apiServer)
        if (finStore == null) {
            callback.onError(
                -1,
                FinTextUtils.replaceAppletText(
                    application
                        .getString(R.string.fin_applet_applet_api_server_mismatched_message),
                    finAppConfig.appletText
                )
            )
            return
        }

        AppletApiFactory.create().search(
            gSon.toJson(finStore.finStoreConfig), searchAppletRequest.text
        ).enqueue(object : ApiCallback<ApiResponse<SearchAppletResponse>> {
            override fun onFailure(call: ApiCall<ApiResponse<SearchAppletResponse>>, e: Throwable) {
                callback.onError(-2, e.localizedMessage)
            }

            override fun onResponse(
                call: ApiCall<ApiResponse<SearchAppletResponse>>,
                response: HttpResult<ApiResponse<SearchAppletResponse>>
            ) {
                if (response.isSuccessful()) callback.onSuccess(response.body()!!.data)
                else {
                    val code = response.code()
                    val errBody = response.errorBody()?.string()
                    if (code == 404) {
                        callback.onError(
                            code,
                            application.getString(R.string.fin_applet_the_server_does_not_support_the_API)
                        )
                    } else {
                        callback.onError(code, errBody.getResponseError()?.error ?: "")
                    }
                }
            }
        })
    }

    /**
     * Simplest start: no start parameters, default store, default task and process flags.
     */
    override fun startApp(
        context: Context,
        appId: String,
        sequence: Int?,
        callback: FinCallback<*>?
    ) {
        startApp(context, appId, sequence, null, callback)
    }

    override fun startApplet(
        context: Context,
        startAppletDecryptRequest: StartAppletDecryptRequest,
        isFromManager: Boolean,
        fromAppId: String?,
        targetAppId: String,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        callback: FinCallback<*>?
    ) {
        startApplet(context, startAppletDecryptRequest, isFromManager, fromAppId, targetAppId, isSingleTask, isSingleProcess, null, callback)
    }

    override fun startAppletByQrcode(
        context: Context,
        qrCode: String,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        callback: FinCallback<String>?
    ) {
        startAppletByQrcode(context, qrCode, isSingleTask, isSingleProcess, null, callback)
    }

    /**
     * Starts an applet bundled in the app's assets. Any host whose package name differs from the
     * single fixed one gets UnsupportedOperationException. The applet always runs as "temporary"
     * under the fixed store name "localAssetsApplets", with placeholder versions.
     */
    fun startAppletInAssets(context: Context, appInfo: FinAppInfo, callback: FinCallback<*>?) {
        if (context.packageName != "com.syvonix.finosprite") {
            throw UnsupportedOperationException("The current application is not allowed to call startAppletInAssets")
        }
        if (!checkBeforeStartApp(context, appInfo.appId, appInfo.sequence, "temporary", null, false, false, callback)) {
            return
        }
        // The type is forced after the check, and the check itself was already given "temporary".
        // Any type on the incoming appInfo is overwritten.
        appInfo.appType = "temporary"
        appInfo.appPath = ""
        appInfo.appVersion = "0.0.0"
        appInfo.frameworkVersion = "0.0.0"
        appInfo.md5 = "localAssetsApplets"

        val storeName = "localAssetsApplets"
        appInfo.finStoreConfig = FinStoreConfig(
            finAppConfig.sdkKey,
            finAppConfig.sdkSecret,
            storeName,
            storeName,
            finAppConfig.apiPrefix,
            finAppConfig.sdkFingerprint,
            "MD5"
        )

        AppletLauncher.instance.launch(
            context,
            appInfo,
            null,
            null,
            false,
            false
        )

        // The callback is registered after launch, keyed by appInfo.appId. onAppletInitComplete or
        // onAppletLoadFail with that id will fire it.
        appletCallbacks[appInfo.appId] = callback
    }

    override fun startLocalApplet(
        context: Context,
        appInfo: FinAppInfo,
        appRuntimeDomain: AppRuntimeDomain?,
        packages: List<Package>?,
        frameworkPath: String,
        frameworkUseCache: Boolean,
        appApiWhiteList: List<String>?,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        callback: FinCallback<*>?
    ) {
        startLocalApplet(
            context,
            appInfo,
            appRuntimeDomain,
            packages,
            frameworkPath,
            frameworkUseCache,
            null,
            null,
            null,
            appApiWhiteList,
            isSingleTask,
            isSingleProcess,
            callback
        )
    }

    /**
     * Starts a trial applet whose info is already decoded. It bypasses startApplet's type checks
     * and duplicate guard and calls the store directly. An unmatched server goes through
     * doOnAppletStartFail with no callback, so only the failure screen reports it.
     */
    fun startTrialAppDirectly(
        context: Context,
        finAppInfo: FinAppInfo,
        isSingleTask: Boolean,
        isSingleProcess: Boolean
    ) {
        // The store is chosen by the apiServer in the applet's own config, not by the default
        // store.
        val apiServer = finAppInfo.finStoreConfig.apiServer
        val finStore = finStores.findStore(apiServer)
        if (finStore == null) {
            doOnAppletStartFail(
                context, null, finAppInfo.appId ?: "",
                NumberUtils.orDefault(finAppInfo.sequence, -1), "trial", apiServer,
                R.string.fin_applet_applet_api_server_mismatched_message, isSingleTask, isSingleProcess, null
            )
        } else {
            finStore.startTrialApp(context, finAppInfo, isSingleTask, isSingleProcess)
        }
    }

    /**
     * Routes through the default store. Only a sequence that NumberUtils.isEqual treats as equal
     * to 0 starts the "release" type. Any other sequence starts "review".
     */
    override fun startApp(
        context: Context,
        appId: String,
        sequence: Int?,
        startParams: Map<String, String>?,
        callback: FinCallback<*>?
    ) {
        val appType = if (NumberUtils.isEqual(sequence, 0)) "release" else "review"
        if (startParams.isNullOrEmpty()) {
            startApp(context, finStores.defaultStore(), appId, sequence, appType, null, null, null, false, false, callback)
        } else {
            // Only the four keys "path", "query", "scene" and "referrerInfo" are read from the
            // map; any other entry is ignored. A missing key gives null for that field.
            val params = FinAppInfo.StartParams(startParams["path"], startParams["query"], startParams["scene"], startParams["referrerInfo"])
            startApp(context, finStores.defaultStore(), appId, sequence, appType, params, null, null, false, false, callback)
        }
    }

    /**
     * Starts from an encrypted start request, such as one decoded from a QR code. It decrypts the
     * request, checks that the type is one of six known values, picks the store by the decrypted
     * apiServer, and then takes one of three paths. Code-id based types and "trial" guard on
     * codeId; review and release guard on appId.
     */
    override fun startApplet(
        context: Context,
        startAppletDecryptRequest: StartAppletDecryptRequest,
        isFromManager: Boolean,
        fromAppId: String?,
        targetAppId: String,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        customScheme: Array<String>?,
        callback: FinCallback<*>?
    ) {
        FinAppTrace.d(TAG, "startApplet startAppletDecryptRequest : $startAppletDecryptRequest")

        // The gate runs before decryption, with an empty id and no store, so the SDK minimum comes
        // from the global config.
        if (!checkBeforeStartApp(context, "", null, null, null, isSingleTask, isSingleProcess, callback)) {
            return
        }

        // decrypt returns a pair: an error string resource, or the decoded info. On error the
        // failure screen gets no id, store or server, since none are known yet. A null error is
        // taken to mean the info is present, hence the !! below.
        val (error, appInfo) = finAppletInfoDecryptor.decrypt(startAppletDecryptRequest)
        if (error != null) {
            doOnAppletStartFail(context, null, "", -1, "", "", error, isSingleTask, isSingleProcess, callback)
            return
        }

        val mopQrCodeSign = startAppletDecryptRequest.info
        appInfo!!
        val appType = appInfo.type
        if (appType.isNullOrBlank()) {
            doOnAppletStartFail(context, null, "", -1, "", "", R.string.fin_applet_app_type_is_missing, isSingleTask, isSingleProcess, callback)
            return
        } else if (appType != "trial" && appType != "temporary" && appType != "remoteDebug" && appType != "review" && appType != "release" && appType != "development") {
            doOnAppletStartFail(context, null, "", -1, "", "", R.string.fin_applet_app_type_is_invalid, isSingleTask, isSingleProcess, callback)
            return
        }
        val apiServer = appInfo.apiServer ?: ""
        val finStore = finStores.findStore(apiServer)

        // A start from the manager keeps the flag on the info. It fills in targetAppId only when
        // the decrypted info has no app id, so a decoded id takes precedence.
        if (isFromManager) {
            appInfo.fromManager = isFromManager
            if (targetAppId.isNotEmpty() && appInfo.appId.isNullOrEmpty()) {
                appInfo.appId = targetAppId
            }
        }

        val appId = appInfo.appId ?: ""

        // Within each branch, the interval guard runs first, then the id check, then the store
        // check. A start rejected as a duplicate therefore reports "applet is starting" even when
        // its id or store is also invalid.
        when (appType) {
            "remoteDebug", "temporary", "development" -> {
                val codeId = appInfo.codeId ?: ""
                // These types are identified by code id, so two starts with different code ids for
                // one app id are not treated as duplicates.
                if (!checkStartAppInterval(codeId, callback)) {
                    return
                }

                if (codeId.isBlank()) {
                    doOnAppletStartFail(context, finStore?.finStoreConfig, appId, -1, appType, apiServer, R.string.fin_applet_code_id_is_invalid, isSingleTask, isSingleProcess, callback)
                    return
                }
                if (finStore == null) {
                    doOnAppletStartFail(context, null, appId, -1, appType, apiServer, R.string.fin_applet_applet_api_server_mismatched_message, isSingleTask, isSingleProcess, callback)
                    return
                }
                appInfo.mopQrCodeSign = mopQrCodeSign
                finStore.startApplet(context, appInfo, fromAppId, isSingleTask, isSingleProcess, customScheme)
                // The callback is stored under the app id even though the guard used the code id.
                appletCallbacks[appId] = callback
            }
            "review", "release" -> {
                // Release and review applets are guarded by app id, the same key the callback is
                // stored under.
                if (!checkStartAppInterval(appId, callback)) {
                    return
                }

                if (appId.isBlank()) {
                    doOnAppletStartFail(context, finStore?.finStoreConfig, appId, -1, appType, apiServer, R.string.fin_applet_app_id_is_invalid, isSingleTask, isSingleProcess, callback)
                    return
                }
                if (finStore == null) {
                    doOnAppletStartFail(context, null, appId, -1, appType, apiServer, R.string.fin_applet_applet_api_server_mismatched_message, isSingleTask, isSingleProcess, callback)
                    return
                }
                appInfo.mopQrCodeSign = mopQrCodeSign
                finStore.startApplet(context, appInfo, fromAppId, isSingleTask, isSingleProcess, customScheme)
                appletCallbacks[appId] = callback
            }
            "trial" -> {
                val codeId = appInfo.codeId ?: ""
                if (!checkStartAppInterval(codeId, callback)) {
                    return
                }
                if (codeId.isBlank()) {
                    // Trial failures use the applet-type info screen rather than the launcher
                    // failure screen, and no event is recorded for them.
                    doOnTrailAppletStartFail(context, R.string.fin_applet_loading_failed_tip_without_message, R.string.fin_applet_code_id_is_invalid, isSingleTask, isSingleProcess, callback)
                    return
                }
                if (finStore == null) {
                    doOnTrailAppletStartFail(context, R.string.fin_applet_applet_api_server_mismatched_title, R.string.fin_applet_applet_api_server_mismatched_message, isSingleTask, isSingleProcess, callback)
                    return
                }
                appInfo.mopQrCodeSign = mopQrCodeSign
                finStore.startApplet(context, appInfo, fromAppId, isSingleTask, isSingleProcess, customScheme)
                appletCallbacks[appId] = callback
            }
        }
    }

    /**
     * Decrypts the QR code using the store configs from the global FinAppClient config, which may
     * be null. On success it calls the full startApplet with the decrypted request. The parameters
     * not named in that call keep their declared defaults. Decryption errors go straight to the
     * callback with their code.
     */
    override fun startAppletByQrcode(
        context: Context,
        qrCode: String,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        customScheme: Array<String>?,
        callback: FinCallback<String>?
    ) {
        finAppletInfoDecryptor.decryptQrCode(
            context,
            qrCode,
            FinAppClient.finAppConfig?.finStoreConfigs,
            object : FinSimpleCallback<StartAppletDecryptRequest> {
                override fun onSuccess(result: StartAppletDecryptRequest) {
                    startApplet(
                        context,
                        result,
                        isSingleTask = isSingleTask,
                        isSingleProcess = isSingleProcess,
                        customScheme = customScheme,
                        callback = callback
                    )
                }

                override fun onError(code: Int, error: String?) {
                    callback?.onError(code, error)
                }
            }
        )
    }

    /**
     * Starts an applet from local files, without a store download. It sets the API whitelists,
     * checks the offline license and the common gate, and stamps fixed local values on appInfo. It
     * removes a stale unpacked copy, makes sure the framework is unpacked, then unpacks the applet
     * unless none is given, and launches.
     */
    override fun startLocalApplet(
        context: Context,
        appInfo: FinAppInfo,
        appRuntimeDomain: AppRuntimeDomain?,
        packages: List<Package>?,
        frameworkPath: String,
        frameworkUseCache: Boolean,
        appletPath: String?,
        appletPassword: String?,
        appletUseCache: Boolean?,
        appApiWhiteList: List<String>?,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        callback: FinCallback<*>?
    ) {
        val appId = appInfo.appId
        val sequence = appInfo.sequence
        // A runtime domain makes this a "release" start. Without one it is "temporary". The same
        // type feeds the gate, the failure screen and the event record, so only local starts with
        // a domain can record a failure event.
        val appType = if (appRuntimeDomain == null) "temporary" else "release"
        // The whitelists are set first, so they are set even when the license check below fails.
        FinAppClient.extensionApiManager.setLocalAppletApiWhiteList(appId, appApiWhiteList)
        FinAppClient.extensionWebApiManager.setLocalAppletApiWhiteList(appId, appApiWhiteList)
        val doOnAppFail = { desc: Int ->
            doOnAppletStartFail(context, null, appId, sequence, appType, "", desc, isSingleTask, isSingleProcess, callback)
        }
        // The offline license is checked before the general gate, so a local start needs the
        // offline check in addition to the regular license check inside checkBeforeStartApp.
        if (!FinAppClient.checkOfflineLicense()) {
            doOnAppFail(R.string.fin_applet_app_key_is_invalid)
            return
        }

        if (!checkBeforeStartApp(context, appId, sequence, appType, null, isSingleTask, isSingleProcess, callback)) {
            return
        }

        appInfo.appType = appType
        appInfo.appPath = ""
        val appVersion = appInfo.appVersion
        // A caller-provided version is kept. It is used below to detect a stale unpacked copy.
        // Only a missing one becomes "0.0.0".
        if (appVersion.isNullOrEmpty()) {
            appInfo.appVersion = "0.0.0"
        }
        appInfo.frameworkVersion = "0.0.0"
        appInfo.md5 = "localApplets"
        appInfo.packages = packages
        // The runtime domain is stored as a JSON string nested under "finStoreApp" →
        // "appRuntimeDomain". This replaces any existing info map.
        if (appRuntimeDomain != null) {
            appInfo.info = mapOf(
                "finStoreApp" to
                        mapOf("appRuntimeDomain" to gSon.toJson(appRuntimeDomain))
            )
        }

        // All local applets share the store name "localApplets" and framework version "0.0.0", so
        // their directories differ only by app id.
        val storeName = "localApplets"
        appInfo.finStoreConfig = FinStoreConfig(
            finAppConfig.sdkKey,
            finAppConfig.sdkSecret,
            storeName,
            storeName,
            finAppConfig.apiPrefix,
            finAppConfig.sdkFingerprint,
            "MD5"
        )

        Log.d(TAG, "startLocalApplet:$appId")

        // Launches and then registers the callback. Both the cached and unpacked paths below end
        // here.
        val doOnAppStart = {
            AppletLauncher.instance.launch(
                context,
                appInfo,
                null,
                null,
                isSingleTask,
                isSingleProcess
            )
            appletCallbacks[appId] = callback
        }
        // Unpacks the local applet package, reusing an unpacked copy when allowed
        val doOnAppReady = {
            val appletDir = AppletStoreUtils.getMiniAppDir(context, appInfo.finStoreConfig.storeName, appInfo.frameworkVersion, appId)
            if (appletUseCache == true && appletDir.exists()) {
                // Reuse happens only when appletUseCache is explicitly true. A null value counts
                // as false and forces a fresh unzip.
                doOnAppStart()
            } else if (FileUtils.unzipFile(appletPath, appletDir.absolutePath, appletPassword)) {
                doOnAppStart()
            } else {
                doOnAppFail(R.string.fin_applet_loading_failed_tip_without_message)
            }
        }

        // Applets registered through AppRegistry are left alone. For the others, an existing
        // unpacked directory is deleted when its recorded version differs from the requested one.
        // Example: requesting 1.2.0 over an unpacked 1.1.0 deletes the directory, so doOnAppReady
        // finds no cache and unzips again.
        if (AppRegistry.getCreateParams(appInfo.appId) == null) {
            AppletStoreUtils.getUnzippedInfo(context, appInfo.finStoreConfig.storeName, appInfo.frameworkVersion, appInfo.appId)?.let { unzippedInfo ->
                AppletStoreUtils.getMiniAppDir(context, appInfo.finStoreConfig.storeName, appInfo.frameworkVersion, appInfo.appId).takeIf { dir ->
                    dir.exists() && !TextUtils.equals(appInfo.appVersion, unzippedInfo.appVersion)
                }?.let { dir ->
                    FileUtils.deleteFile(dir.path)
                }
            }
        }

        // The framework unzip is skipped only when the framework is already ready and the caller
        // allows its cache. Otherwise it is unpacked from frameworkPath first, and the applet
        // steps run in its completion callback. A null appletPath skips unpacking the applet
        // entirely.
        if (FrameworkUtils.isFrameworkReady(context) && frameworkUseCache) {
            if (appletPath == null) {
                doOnAppStart()
            } else {
                doOnAppReady()
            }
        } else {
            Log.d(TAG, "unzip framework")
            FrameworkUtils.unzipFramework(context, frameworkPath) { success: Boolean ->
                when {
                    !success -> doOnAppFail(R.string.fin_applet_loading_failed_tip_without_message)
                    appletPath == null -> doOnAppStart()
                    else -> doOnAppReady()
                }
            }
        }
    }

    override fun startApp(
        context: Context,
        appId: String,
        sequence: Int?,
        startParams: FinAppInfo.StartParams?,
        fromAppId: String?,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        callback: FinCallback<*>?
    ) {
        startApp(context, appId, sequence, startParams, fromAppId, isSingleTask, isSingleProcess, null, callback)
    }

    override fun startApp(
        context: Context,
        appId: String,
        sequence: Int?,
        startParams: FinAppInfo.StartParams?,
        fromAppId: String?,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        customScheme: Array<String>?,
        callback: FinCallback<*>?
    ) {
        // The default store is used, and the type comes from the sequence: 0 gives "release",
        // anything else gives "review".
        val appType = if (NumberUtils.isEqual(sequence, 0)) "release" else "review"
        startApp(context, finStores.defaultStore(), appId, sequence, appType, startParams, fromAppId, null, isSingleTask, isSingleProcess, customScheme, callback)
    }

    override fun startApp(
        context: Context,
        apiServer: String,
        appId: String,
        sequence: Int?,
        startParams: FinAppInfo.StartParams?,
        fromAppId: String?,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        callback: FinCallback<*>?
    ) {
        startApp(context, apiServer, appId, sequence, startParams, fromAppId, isSingleTask, isSingleProcess, null, callback)
    }

    override fun startApp(
        context: Context,
        apiServer: String,
        appId: String,
        sequence: Int?,
        startParams: FinAppInfo.StartParams?,
        fromAppId: String?,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        customScheme: Array<String>?,
        callback: FinCallback<*>?
    ) {
        val appType = if (NumberUtils.isEqual(sequence, 0)) "release" else "review"
        startApp(context, apiServer, appId, sequence, appType, startParams, fromAppId, null, isSingleTask, isSingleProcess, customScheme, callback)
    }

    override fun startApp(
        context: Context,
        apiServer: String,
        appId: String,
        sequence: Int?,
        appType: String,
        startParams: FinAppInfo.StartParams?,
        fromAppId: String?,
        mopQrCodeSign: String?,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        callback: FinCallback<*>?
    ) {
        startApp(context, apiServer, appId, sequence, appType, startParams, fromAppId, mopQrCodeSign, isSingleTask, isSingleProcess, null, callback)
    }

    override fun startApp(
        context: Context,
        apiServer: String,
        appId: String,
        sequence: Int?,
        appType: String,
        startParams: FinAppInfo.StartParams?,
        fromAppId: String?,
        mopQrCodeSign: String?,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        customScheme: Array<String>?,
        callback: FinCallback<*>?
    ) {
        // An unmatched API server is reported as a start failure, so the callback gets -1 and the
        // failure screen opens. For a matched server this continues to the private store-based
        // startApp.
        val finStore = finStores.findStore(apiServer)
        if (finStore == null) {
            doOnAppletStartFail(context, null, appId, NumberUtils.orDefault(sequence, -1), appType, apiServer, R.string.fin_applet_applet_api_server_mismatched_message, isSingleTask, isSingleProcess, callback)
        } else {
            startApp(context, finStore, appId, sequence, appType, startParams, fromAppId, mopQrCodeSign, isSingleTask, isSingleProcess, customScheme, callback)
        }
    }

    override fun startApp(
        context: Context,
        apiServer: String,
        appId: String,
        startParams: FinAppInfo.StartParams?,
        offlineLibraryPath: String,
        offlineAppletPath: String,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        callback: FinCallback<*>?
    ) {
        startApp(context, apiServer, appId, startParams, offlineLibraryPath, offlineAppletPath, isSingleTask, isSingleProcess, null, callback)
    }

    override fun startApp(
        context: Context,
        apiServer: String,
        appId: String,
        startParams: FinAppInfo.StartParams?,
        offlineLibraryPath: String,
        offlineAppletPath: String,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        customScheme: Array<String>?,
        callback: FinCallback<*>?
    ) {
        // Offline start chain. Unpack the framework from offlineLibraryPath, then the applet from
        // offlineAppletPath using the framework version returned, then start it normally through
        // the API-server overload. An error at any step goes to the callback, and progress reports
        // are ignored.
        preloadFramework(
            context,
            apiServer,
            offlineLibraryPath,
            object : FinCallback<String> {
                override fun onSuccess(result: String?) {
                    // The framework step's result string is passed as the framework version. A
                    // null result becomes "".
                    preloadApplet(context, apiServer, appId, result ?: "", offlineAppletPath, object : FinCallback<String> {
                        override fun onSuccess(result: String?) {
                            // Sequence is passed as null here, and the overload derives the type
                            // from it.
                            startApp(context, apiServer, appId, null, startParams, null, isSingleTask, isSingleProcess, customScheme, callback)
                        }

                        override fun onError(code: Int, error: String?) {
                            callback?.onError(code, error)
                        }

                        override fun onProgress(status: Int, info: String?) {
                        }
                    })
                }

                override fun onError(code: Int, error: String?) {
                    callback?.onError(code, error)
                }

                override fun onProgress(status: Int, info: String?) {
                }
            }
        )
    }

    private fun startApp(
        context: Context,
        finStore: FinStore,
        appId: String,
        sequence: Int?,
        appType: String?,
        params: FinAppInfo.StartParams?,
        fromAppId: String?,
        mopQrCodeSign: String?,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        callback: FinCallback<*>?
    ) {
        startApp(context, finStore, appId, sequence, appType, params, fromAppId, mopQrCodeSign, isSingleTask, isSingleProcess, null, callback)
    }

    /**
     * Final step of the online start routes. It runs the gate, then the two-second guard, hands
     * the start to the store, and registers the callback. The guard runs after the gate, so a
     * start refused by the gate does not block retries.
     */
    private fun startApp(
        context: Context,
        finStore: FinStore,
        appId: String,
        sequence: Int?,
        appType: String?,
        params: FinAppInfo.StartParams?,
        fromAppId: String?,
        mopQrCodeSign: String?,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        customScheme: Array<String>?,
        callback: FinCallback<*>?
    ) {
        if (!checkBeforeStartApp(context, appId, sequence, appType, finStore, isSingleTask, isSingleProcess, callback)) {
            return
        }
        if (!checkStartAppInterval(appId, callback)) {
            return
        }

        // The boolean passed as false is fixed on this route; its meaning is defined by FinStore.
        finStore.startApp(context, appId, appType, sequence, params, fromAppId, mopQrCodeSign, false, isSingleTask, isSingleProcess, customScheme)
        // Registered after the hand-off. An earlier callback still pending for the same id is
        // replaced and will not fire.
        appletCallbacks[appId] = callback
    }

    companion object {
        private const val TAG = "FinAppManager"
    }
}
