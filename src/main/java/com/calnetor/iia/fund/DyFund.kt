/*
 * Singleton enum implementing IModule that holds settable fund configuration and derives URLs and
 * colours from it. Each getter falls back to an environment- or config-based default when its
 * field is null or empty, so fields only need setting before the matching getter is called.
 */
package com.calnetor.iia.fund

import android.app.Application
import android.graphics.Color
import android.net.Uri
import androidx.core.content.ContextCompat
import com.calnetor.common.net.Environment
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.IModule
import com.calnetor.iia.module_common.ModuleCommon

enum class DyFund : IModule {
    INSTANCE;

    var isRobotFund = false
    var fundNetSubUrl: String? = ""
    var webBaseUrl: String? = ""
    var supportTrade = false

    var enableFeed = true
    var shareEnable = true

    override fun getName(): String {
        return "data_yes_iia_fund"
    }

    override fun replaceUrl(url: String?): String? {
        return null
    }

    /**
     * Only the path "/rrpactivity/fund/open" is rewritten. Scheme, host and query are kept, the
     * path becomes "/fund/rrpactivity/open", and the whole original URI string is appended as the
     * "url" parameter. Every other URI returns null.
     */
    override fun replaceUri(uri: Uri?): Uri? {
        val path = uri?.path ?: ""
        val url = uri.toString()
        if (path == "/rrpactivity/fund/open") {
            return uri?.buildUpon()?.path("/fund/rrpactivity/open")
                    ?.appendQueryParameter("url", url)?.build()
        }
        return null
    }

    override fun init(application: Application?, environment: Environment?, isDebug: Boolean) {

    }


    /**
     * 请求子域名
     */
    fun getFundSubUrl(): String {
        // A null or empty override selects "/rrp_fund_stg" for STG and "/rrp_fund" for every other
        // environment.
        return if (fundNetSubUrl.isNullOrEmpty()) {
            when (ModuleCommon.getEnvironment()) {
                Environment.STG -> "/rrp_fund_stg"
                else -> "/rrp_fund"
            }
        } else {
            fundNetSubUrl ?: ""
        }

    }

    fun getFundBaseColor(): Int {
        return if (isRobotFund) {
            Color.parseColor("#165987")
        } else {
            ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
        }
    }

    fun getFundWebBaseUrl(): String {
        return if (webBaseUrl.isNullOrEmpty()) {
            CommonConfig.INSTANCE.mRobotWebBaseUrl
        } else {
            webBaseUrl ?: ""
        }
    }

    fun getDgBaseUrl(): String {
        return when (ModuleCommon.getEnvironment()) {
            Environment.PRD -> "https://prd.fund-partner.example"
            else -> "https://test.fund-partner.example"
        }
    }
}
