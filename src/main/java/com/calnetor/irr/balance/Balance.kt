package com.calnetor.irr.balance

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.net.Environment
import com.calnetor.common_cloud.Cloud
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.IModule
import com.calnetor.iia.module_common.ModuleCommon
import com.calnetor.iia.module_common.scan.ScanKitManager
import com.calnetor.irr.balance.blindbox.BlindBoxManager
import com.calnetor.irr.balance.cowfeeding.CowFeedingService
import com.calnetor.irr.balance.points.scan.report.ReportScanIntercept

/**
 * The balance module: the addresses of its pay, red-packet and securities pages and services, and
 * the name of its storage area.
 */
object Balance : IModule {

    private const val PAY2_BASE_URL_PRD = "https://gw.vendor.example"
    private const val PAY2_BASE_URL_STG = "https://gw.vendor-stg.example/"
    private const val PAY2_SUB_PATH = "pay2"
    private const val ODDEYE_SUB_PATH = "rrp_oddeye"

    /** Path of the securities pages under their host. */
    const val SHGSEC_SUB_PATH = "/shgsec"

    /** Path of the partner's pages under their host. */
    const val DFGS_SUB_PATH = "/dfgs"

    /** The route of the page that opens a partner's page after a loading screen. */
    const val DFGS_REDIRECT_TYPE_PATH = "/balance/dfgs/loading/page"

    /** The intent extra that may name another host for a goods page. */
    private const val EXTRA_DOMAIN = "domain"

    override fun getName(): String = "balance"

    /**
     * What listens for the whole run: the blind box's check on returning to the app, the
     * cow-feeding service (created through ARouter, its init registers it on the bus for the
     * actions, sign-in, return and sign-out), and the scan kit's intercept for a report's code.
     */
    override fun init(application: Application?, environment: Environment?, isDebug: Boolean) {
        BlindBoxManager.INSTANCE.init()
        ARouter.getInstance().navigation(CowFeedingService::class.java)
        ScanKitManager.registerIntercept(ReportScanIntercept())
    }

    override fun replaceUrl(url: String?): String? = null

    override fun replaceUri(uri: Uri?): Uri? = null

    private val isPrd: Boolean
        get() = ModuleCommon.getEnvironment().let { it != Environment.STG && it != Environment.QA }

    val balancePay2Url: String
        get() = if (isPrd) PAY2_BASE_URL_PRD else PAY2_BASE_URL_STG

    val balancePay2Subpath: String
        get() = PAY2_SUB_PATH

    val balanceOddeyeUrl: String
        get() = Cloud.getGateWayBaseUrl()

    val balanceOddeyeSubpath: String
        get() = ODDEYE_SUB_PATH

    /** Host of the red-packet pages. */
    val hongBaoH5BaseUrl: String
        get() = CommonConfig.INSTANCE.mRobotWebBaseUrl

    /** Host of the securities goods pages. */
    val SGGoodsH5BaseUrl: String
        get() = CommonConfig.INSTANCE.shgsecPayBaseUrl

    /** Host of the securities trading pages. */
    fun getSGTraceH5BaseUrl(): String = CommonConfig.INSTANCE.shgsecPayBaseUrl

    /**
     * The host a goods page loads from: the one its intent names (extra "domain"), else the given
     * default.
     */
    fun analysisGoodsH5BaseUrl(intent: Intent?, defaultBaseUrl: String): String {
        val domain = intent?.getStringExtra(EXTRA_DOMAIN)
        return if (TextUtils.isEmpty(domain)) defaultBaseUrl else domain!!
    }
}
