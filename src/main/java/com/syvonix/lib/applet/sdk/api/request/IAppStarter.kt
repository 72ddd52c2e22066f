/*
 * Declares the internal entry points for launching applets. An applet can be started by app id, by
 * QR code, by a decrypted start request, from offline library and applet paths, or from local
 * framework and applet files. Most launches come as a pair of overloads, one of which also takes a
 * customScheme array. Every overload except the first two requires isSingleTask or isSingleProcess
 * arguments. The QR code launches report through a FinCallback of String, while all the others
 * take a star-projected callback.
 */
package com.syvonix.lib.applet.sdk.api.request

import android.content.Context
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.rest.model.AppRuntimeDomain
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.sdk.model.StartAppletDecryptRequest

internal interface IAppStarter {

    /**
     * The simplest launch by app id; sequence has a default but callback does not, so callback
     * must be passed even when it is null.
     */
    fun startApp(context: Context, appId: String, sequence: Int? = null, callback: FinCallback<*>?)

    /**
     * Takes start parameters as a plain string map rather than FinAppInfo.StartParams, and here
     * the callback may be omitted.
     */
    fun startApp(context: Context, appId: String, sequence: Int? = null, startParams: Map<String, String>?, callback: FinCallback<*>? = null)

    fun startAppletByQrcode(context: Context, qrCode: String, isSingleTask: Boolean, isSingleProcess: Boolean, callback: FinCallback<String>?)

    fun startAppletByQrcode(context: Context, qrCode: String, isSingleTask: Boolean, isSingleProcess: Boolean, customScheme: Array<String>?, callback: FinCallback<String>?)

    /**
     * isSingleProcess has no default while the parameters before it do, so callers that skip those
     * defaults must pass it and the later arguments by name.
     */
    fun startApplet(context: Context, startAppletDecryptRequest: StartAppletDecryptRequest, isFromManager: Boolean = false, fromAppId: String? = null,
                    targetAppId: String = "", isSingleTask: Boolean = false, isSingleProcess: Boolean, callback: FinCallback<*>? = null)

    fun startApplet(context: Context, startAppletDecryptRequest: StartAppletDecryptRequest, isFromManager: Boolean = false, fromAppId: String? = null,
                    targetAppId: String = "", isSingleTask: Boolean = false, isSingleProcess: Boolean, customScheme: Array<String>?, callback: FinCallback<*>? = null)

    /**
     * Like startApplet, isSingleTask and isSingleProcess have no defaults even though sequence and
     * fromAppId do, so skipping those defaults requires named arguments.
     */
    fun startApp(context: Context, appId: String, sequence: Int? = null, startParams: FinAppInfo.StartParams?, fromAppId: String? = null, isSingleTask: Boolean, isSingleProcess: Boolean, callback: FinCallback<*>? = null)

    fun startApp(context: Context, appId: String, sequence: Int? = null, startParams: FinAppInfo.StartParams?, fromAppId: String? = null, isSingleTask: Boolean, isSingleProcess: Boolean, customScheme: Array<String>?, callback: FinCallback<*>? = null)

    /**
     * Same as the previous pair, with an apiServer string placed before appId.
     */
    fun startApp(context: Context, apiServer: String, appId: String, sequence: Int? = null, startParams: FinAppInfo.StartParams?, fromAppId: String? = null,
                 isSingleTask: Boolean, isSingleProcess: Boolean, callback: FinCallback<*>? = null)

    fun startApp(context: Context, apiServer: String, appId: String, sequence: Int? = null, startParams: FinAppInfo.StartParams?, fromAppId: String? = null,
                 isSingleTask: Boolean, isSingleProcess: Boolean, customScheme: Array<String>?, callback: FinCallback<*>? = null)

    /**
     * In this pair sequence, fromAppId and mopQrCodeSign have no defaults and appType is required,
     * so every argument up to isSingleProcess must be given.
     */
    fun startApp(context: Context, apiServer: String, appId: String, sequence: Int?, appType: String, startParams: FinAppInfo.StartParams?, fromAppId: String?, mopQrCodeSign: String?,
                 isSingleTask: Boolean, isSingleProcess: Boolean, callback: FinCallback<*>? = null)

    fun startApp(context: Context, apiServer: String, appId: String, sequence: Int?, appType: String, startParams: FinAppInfo.StartParams?, fromAppId: String?, mopQrCodeSign: String?,
                 isSingleTask: Boolean, isSingleProcess: Boolean, customScheme: Array<String>?, callback: FinCallback<*>? = null)

    /**
     * Starts from offline framework and applet paths; the callback here has no default.
     */
    fun startApp(context: Context, apiServer: String, appId: String, startParams: FinAppInfo.StartParams?, offlineLibraryPath: String, offlineAppletPath: String,
                 isSingleTask: Boolean, isSingleProcess: Boolean, callback: FinCallback<*>?)

    /**
     * The same offline launch with customScheme added; callback again has no default.
     */
    fun startApp(context: Context, apiServer: String, appId: String, startParams: FinAppInfo.StartParams?, offlineLibraryPath: String, offlineAppletPath: String,
                 isSingleTask: Boolean, isSingleProcess: Boolean, customScheme: Array<String>?, callback: FinCallback<*>?)

    /**
     * No parameter has a default, so every argument, including the nullable password, cache flag
     * and whitelist, must be supplied.
     */
    fun startLocalApplet(context: Context, appInfo: FinAppInfo, appRuntimeDomain: AppRuntimeDomain?, packages: List<Package>?,
                         frameworkPath: String, frameworkUseCache: Boolean, appletPath: String?, appletPassword: String?,
                         appletUseCache: Boolean?, appApiWhiteList: List<String>?, isSingleTask: Boolean, isSingleProcess: Boolean, callback: FinCallback<*>?)

    /**
     * A shorter form that takes only the framework path and its cache flag, with no applet path,
     * password or applet cache flag.
     */
    fun startLocalApplet(context: Context, appInfo: FinAppInfo, appRuntimeDomain: AppRuntimeDomain?, packages: List<Package>?,
                         frameworkPath: String, frameworkUseCache: Boolean, appApiWhiteList: List<String>?, isSingleTask: Boolean, isSingleProcess: Boolean, callback: FinCallback<*>?)

}
