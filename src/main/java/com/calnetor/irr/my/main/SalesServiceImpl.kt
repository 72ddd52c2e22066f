/*
 * Attaches the signed-in user's sales representative service key to outgoing shares and records
 * those shares. Sales info is fetched from the network, held in a field and persisted as JSON in
 * preferences under "sales_info". getSalesInfo reloads the persisted copy whenever the field is
 * null. appendSalesKey, onShareIntercept and getSaleProgramPath read only the cached key, so they
 * change nothing until a fetch has succeeded or a copy has been persisted. recordSalesShare makes
 * its own fresh fetch so that the request id it reports comes from that same reply.
 */
package com.calnetor.irr.my.main

import android.content.Context
import android.net.Uri

import anet.channel.util.Utils

import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.common_storage.SPUtils
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.parse.GsonUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.bean.BaseRrpBean
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.irr.my.My
import com.calnetor.irr.my.common.bean.SalesSharePostBean
import com.calnetor.irr.my.common.network.IServiceKt
import com.calnetor.irr.rrp_api.sales.ISalesService
import com.calnetor.irr.rrp_api.sales.ShareContentEnum
import com.calnetor.irr.rrp_api.sales.bean.SalesInfoBean

import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class SalesServiceImpl : ISalesService {

    /**
     * Created on first use and shared by the fetch and the share-recording calls.
     */
    private val apiService by lazy { ApiServiceGenerator.createService(IServiceKt::class.java) }

    override fun init(context: Context?) {
    }

    override suspend fun fetchAndCacheSalesInfo(principal: String?): SalesInfoBean? {
        var salesInfo: SalesInfoBean? = null
        try {
            // The request uses the current account's principal name, or an empty string when there
            // is no account.
            val data = apiService.fetchSalesManInfo(CommonConfig.INSTANCE.scrmSubUrl, User.INSTANCE.getAccountBean()?.user?.principalName ?: "")
            salesInfo = data.data
            // Only a reply is stored; a failed request keeps the cached and persisted copy.
            setSalesInfo(salesInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The result comes back through getSalesInfo, so if the request threw while the field is
        // null, the persisted copy is loaded and returned.
        return getSalesInfo()
    }

    /**
     * A null value here means nothing is loaded yet, which makes the next getSalesInfo read
     * preferences.
     */
    private var salesInfo: SalesInfoBean? = null

    // Keeps the value in memory and persists it as JSON
    private fun setSalesInfo(salesInfo: SalesInfoBean?) {
        this.salesInfo = salesInfo
        SPUtils.getInstance().put(Utils.context, "sales_info", GsonUtils.createGsonString(salesInfo), My.INSTANCE)
    }

    private fun getSalesInfo(): SalesInfoBean? {
        try {
            if (salesInfo == null) {
                // An empty stored string skips parsing. A parse failure is caught and leaves the
                // field null.
                val salesJson = SPUtils.getInstance().get(Utils.context, "sales_info", "", My.INSTANCE) as String
                if (salesJson.isNotEmpty()) {
                    salesInfo = GsonUtils.gson().fromJson(salesJson, SalesInfoBean::class.java)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return salesInfo
    }

    override fun getCacheSalesInfo(): SalesInfoBean? {
        return getSalesInfo()
    }

    override fun clearCache() {
        // Goes through the same path as a fetch, so both the field and the persisted entry are
        // replaced.
        setSalesInfo(null)
    }

    override fun recordSalesShare(originId: String, type: ShareContentEnum) {
        val principal = UserInfoManager.getPrincipalName()
        // With no principal, no request is made and nothing is recorded.
        if (principal.isNullOrBlank()) {
            return
        }
        // Runs fire-and-forget on the IO dispatcher, so the caller never learns whether recording
        // succeeded.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val data = apiService.fetchSalesManInfo(CommonConfig.INSTANCE.scrmSubUrl, principal)
                try {
                    // A reply without sales info ends the coroutine without recording the share.
                    val salesInfo = data.data ?: return@launch
                    val reqId = data.requestId
                    val serviceKey = salesInfo.serviceKey
                    val postBean = SalesSharePostBean(originId, reqId, serviceKey, type.type)
                    apiService.recordSalesShare(CommonConfig.INSTANCE.scrmSubUrl, postBean)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getSaleProgramPath(shareUrl: String?): String {
        val programExtParams = getProgramExtParams(shareUrl)
        // With key K and no share URL the path is "pages/webview/index?serviceKey=K". With
        // neither, it is the bare path.
        val path = if (programExtParams.isNullOrEmpty()) {
            "pages/webview/index"
        } else {
            "pages/webview/index?$programExtParams"
        }
        LogUtils.i("SalesService>>path=$path")
        return path
    }

    override fun onShareIntercept(shareJson: String?): String? {
        val salesKey = getCacheSalesInfo()?.serviceKey
        var json = shareJson
        try {
            // Without a cached key the JSON passes through unchanged. Invalid JSON throws, is
            // caught, and the original string is returned.
            if (!salesKey.isNullOrEmpty()) {
                val jobj = JSONObject(shareJson)
                // A missing url becomes an empty string, which appendSalesKey returns as is, so
                // "url":"" is written into the JSON.
                val url = if (jobj.has("url")) {
                    jobj.getString("url")
                } else {
                    ""
                }
                jobj.put("url", appendSalesKey(url))
                json = jobj.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        LogUtils.i("SalesService>>json=$json")
        return json
    }

    override fun appendSalesKey(url: String?): String? {
        var shareUrl = url
        val salesKey = getCacheSalesInfo()?.serviceKey
        try {
            if (!url.isNullOrEmpty() && !salesKey.isNullOrEmpty()) {
                val uri = Uri.parse(url)
                // The rebuilt base keeps scheme, authority (port, user info), path and fragment
                // and drops the original query, which is re-added below one parameter at a time.
                val builder = uri.buildUpon().clearQuery()
                // The names form a set, so each parameter is re-added once, with its first value
                // only.
                val keys = uri.queryParameterNames
                var shareKey: String? = null
                if (keys != null) {
                    // shareKey is moved to the end of the query
                    for (p in keys) {
                        if (p == "shareKey") {
                            shareKey = uri.getQueryParameter("shareKey")
                        } else {
                            builder.appendQueryParameter(p, uri.getQueryParameter(p))
                        }
                    }
                }
                val saleKeyValue = uri.getQueryParameter("serviceKey")
                // A URL that already carries a non-empty serviceKey keeps it, and the cached key
                // is not added.
                if (saleKeyValue.isNullOrEmpty()) {
                    builder.appendQueryParameter("serviceKey", salesKey)
                }
                if (shareKey != null) {
                    builder.appendQueryParameter("shareKey", shareKey)
                }
                shareUrl = builder.build().toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return shareUrl
    }

    private fun getProgramExtParams(url: String?): String {
        val extParamsBuffer = StringBuffer()
        // Builds the query string that getSaleProgramPath appends after "?".
        val salesKey = getCacheSalesInfo()?.serviceKey
        if (!salesKey.isNullOrEmpty()) {
            extParamsBuffer.append("serviceKey")
            extParamsBuffer.append("=")
            extParamsBuffer.append(salesKey)
        }
        if (!url.isNullOrEmpty()) {
            if (extParamsBuffer.isNotEmpty()) {
                extParamsBuffer.append("&")
            }
            var qUrl = url;
            try {
                // The share URL first gets the key appended, then is encoded as a single value, so
                // its own "?" and "&" do not split the outer query. If encoding fails, the raw URL
                // is used.
                qUrl = URLEncoder.encode(appendSalesKey(url), "UTF-8");
            } catch (e: Exception) {
                e.printStackTrace();
            }
            extParamsBuffer.append("url")
            extParamsBuffer.append("=")
            extParamsBuffer.append(qUrl)
        }
        return extParamsBuffer.toString()
    }
}
