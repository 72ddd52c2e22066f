/*
 * Implements ISunKongService by turning incoming links into trade-page URLs, opening them in
 * SunKongStockTradeActivity, and caching one account bean. goToTradePage is the main path. Buy-in
 * links on the trade H5 origin pass through unchanged. Other links get page= renamed and a market
 * code appended, then are mapped by their page parameter onto a path under
 * Balance.getSGTraceH5BaseUrl(). syncAccountInfo writes the cached account, and logout and
 * clear-cache bus events clear it, but those events only arrive after init has registered this
 * instance.
 */
package com.calnetor.irr.balance.thirdpaird.sunkong

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.common_utils.Utils
import com.calnetor.irr.balance.Balance
import com.calnetor.irr.balance.thirdpaird.sunkong.stocktrade.SunKongStockTradeActivity
import com.calnetor.irr.rrp_api.settings.ClearCacheEvent
import com.calnetor.irr.rrp_api.thirdparty.ISunKongService
import com.calnetor.irr.rrp_api.thirdparty.SunKongAccountBean

class SunKongServiceImpl : ISunKongService {

    private var sunKongAccount: SunKongAccountBean? = null

    override fun init(context: Context) {
        // Registering is what lets the two @Subscribe handlers below receive events; without it
        // the cached account survives logout.
        BusManager.getBus().register(this)
    }

    @Subscribe
    fun onUserLogout(event: LogoutEvent) {
        sunKongAccount = null
    }

    @Subscribe
    fun onClearCacheEvent(event: ClearCacheEvent) {
        sunKongAccount = null
    }

    override fun onOpenAccount(dstUrl: String) {
        openSunKongPage("https://wechat-h5.shgsec.com/wechat/H5/leaflet/openAccount.html?channel=lbty")
    }

    override fun goToTradePage(uri: Uri) {
        try {
            var goUrl = uri.toString()
            // buy-in links are opened as they are
            if (goUrl.contains("/hqjy/buyin")) {
                // Links with any other scheme, host or port are dropped silently, and the return
                // below also skips the page mapping for them.
                if (isSunKongH5Url(uri)) {
                    openSunKongPage(goUrl)
                }
                return
            }

            // Renaming here keeps the forwarded query from carrying a page= next to the one
            // jumpByPage appends; page itself is still read from the unchanged uri.
            goUrl = doCheckStockCode(goUrl.replace("page=", "dyPage="))

            val page = uri.getQueryParameter("page")

            if (page == "openAccount") {
                onOpenAccount("")
                return
            }
            jumpByPage(goUrl, page ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun jumpByPage(url: String, page: String, ) {
        // Needs a '?' in url, or indexOf returns -1, subSequence throws and the catch in
        // goToTradePage ends the call. Example: page buy with
        // ...?dyPage=buy&stockcode=600000&mkcode=17 gives
        // /hqjy/buyin?dyPage=buy&stockcode=600000&mkcode=17&page=buyIn.
        val urlSplit = url.subSequence(url.indexOf("?"), url.length)
        val endUrl = when (page) {
            "home" -> "/hqjy/homepage$urlSplit"
            "trade" -> "/hqjy/singleTrade$urlSplit"
            "buy" -> "/hqjy/buyin$urlSplit&page=buyIn"
            "sold" -> "/hqjy/buyin$urlSplit&page=sold"
            "holdShares" -> "/hqjy/buyin$urlSplit&page=holdShares"
            "cancelOrder" -> "/hqjy/buyin$urlSplit&page=cancelOrder"
            "openAccount" -> onOpenAccount("")
            else -> ""
        }

        // An unknown page leaves endUrl empty, so the base url is opened with only the fixed
        // parameters.
        openSunKongPage(Balance.getSGTraceH5BaseUrl() + endUrl + "&nohead=1&web_channel=THS_H5&goBack=1&dealer_channel=tl_security")
    }

    // true when the link points to the same origin as the trade H5 base url
    private fun isSunKongH5Url(uri: Uri): Boolean {
        val base = Uri.parse(Balance.getSGTraceH5BaseUrl())
        val host = uri.host ?: return false
        return uri.scheme.equals(base.scheme, ignoreCase = true) &&
            host.equals(base.host, ignoreCase = true) &&
            uri.port == base.port
    }

    // appends a market code derived from the stock code prefix
    private fun doCheckStockCode(url: String): String {
        val codeFlag = "stockcode="
        val codeMkFlag = "&mkcode="
        var result = url
        if (url.contains(codeFlag)) {
            // Prefix 6 gives 17 and prefix 3 or 00 gives 33; any other code, or an empty one,
            // still appends &mkcode= with no value.
            val stockCode = Uri.parse(url).getQueryParameter("stockcode") ?: ""
            var mkcode = ""
            if (stockCode.startsWith("6")) {
                mkcode = "17"
            } else if (stockCode.startsWith("3") || stockCode.startsWith("00")) {
                mkcode = "33"
            }
            result = "${url}$codeMkFlag$mkcode"
        }

        return result
    }

    private fun openSunKongPage(url: String) {
        try {
            val sunKongIntent = Intent(Utils.getContext(), SunKongStockTradeActivity::class.java)
            sunKongIntent.putExtra("url", url)
            // Starting an activity from a context that is not an Activity requires this flag.
            sunKongIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Utils.getContext().startActivity(sunKongIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun syncAccountInfo(bean: SunKongAccountBean) {
        sunKongAccount = bean
    }

    override fun getAccountInfo(): SunKongAccountBean {
        // Never returns null; a fresh empty bean comes back when nothing is cached.
        return sunKongAccount ?: SunKongAccountBean()
    }
}
