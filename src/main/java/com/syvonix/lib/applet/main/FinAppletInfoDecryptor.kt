package com.syvonix.lib.applet.main

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.sdk.model.StartAppletDecryptRequest

/**
 * Reads the applet a start request or QR code names. The request's info is the applet's
 * description as Base64 JSON (appId, codeId, type, apiServer, ...).
 */
internal class FinAppletInfoDecryptor(private val finAppConfig: FinAppConfig) {

    /**
     * Either an error text resource or the applet's info.
     */
    fun decrypt(request: StartAppletDecryptRequest): Pair<Int?, FinAppInfo?> {
        val appInfo = try {
            val json = String(Base64.decode(request.info, Base64.URL_SAFE or Base64.NO_WRAP), Charsets.UTF_8)
            gSon.fromJson(json, FinAppInfo::class.java)
        } catch (e: Exception) {
            null
        } ?: return Pair(R.string.fin_applet_start_request_invalid, null)
        val storeConfig = finAppConfig.finStoreConfigs.find { it.apiServer == appInfo.apiServer }
        if (storeConfig != null) {
            appInfo.finStoreConfig = storeConfig
        }
        return Pair(null, appInfo)
    }

    /**
     * A QR code is a link whose "info" parameter holds the start request; it must come from one of
     * the stores given.
     */
    fun decryptQrCode(
        context: Context,
        qrCode: String,
        finStoreConfigs: List<FinStoreConfig>?,
        callback: FinSimpleCallback<StartAppletDecryptRequest>
    ) {
        val uri = Uri.parse(qrCode)
        val info = uri.getQueryParameter("info")
        val fromStore = finStoreConfigs?.any {
            qrCode.startsWith(it.apiServer) && uri.authority == Uri.parse(it.apiServer).authority
        } == true
        if (info.isNullOrEmpty() || !fromStore) {
            callback.onError(-1, context.getString(R.string.fin_applet_start_request_invalid))
            return
        }
        callback.onSuccess(StartAppletDecryptRequest(info))
    }
}
