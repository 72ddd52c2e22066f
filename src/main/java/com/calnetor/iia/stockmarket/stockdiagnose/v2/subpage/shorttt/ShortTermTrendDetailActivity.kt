/*
 * Builds the short-term trend subpage from a mix of tab sources. Two tabs are robot web pages
 * keyed by ticker, one is a native fund-flow fragment that gets the ticker through its arguments,
 * and two point at external web pages.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.shorttt

import android.os.Bundle
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.BaseDiagnoseSubpageActivity
import com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.TabBean
import com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.shorttt.funds.DiagnoseFundsFlowFragment
import java.net.URLEncoder
import skin.support.annotation.DisableSkin

@DisableSkin
class ShortTermTrendDetailActivity: BaseDiagnoseSubpageActivity() {
    override fun getSubtitle(): String {
        return "短期走势"
    }

    override fun getTabs(): List<TabBean> {
        // A new fragment is created on every call. The "ticker" bundle key must match the name
        // that DiagnoseFundsFlowFragment reads through its Autowired injection.
        val fragment = DiagnoseFundsFlowFragment()
        fragment.arguments = Bundle().also { b ->
            b.putString("ticker", ticker)
        }
        // The stock name is UTF-8 URL-encoded because it can hold non-ASCII characters. URLEncoder
        // turns spaces into '+'. The ticker is inserted without encoding.
        val encoded = URLEncoder.encode(stockName, "UTF-8")
        val similarKLine = "https://kline.stockapp.example/similarKline?securityId=$ticker&securityName=$encoded"
        // In the four-argument tabs, the fragment tab passes a null URL and the web tabs pass a
        // null fragment. All three pass false as the last argument.
        return listOf(
            TabBean("股性分析", CommonConfig.INSTANCE.mRobotWebBaseUrl + "/stock/diagnosis/short-term/analysis?ticker=$ticker"),
            TabBean("技术走势", CommonConfig.INSTANCE.mRobotWebBaseUrl + "/stock/diagnosis/short-term/trend?ticker=$ticker"),
            TabBean("主力资金", null, fragment, false),
            TabBean("相似K线", similarKLine, null, false),
            TabBean("筹码分布", "https://chip.stockapp.example/webchipview/stockdetails?tickerId=$ticker", null, false)
        )
    }
}
