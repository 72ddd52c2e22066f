/*
 * Builds the fundamentals-analysis subpage: a fixed subtitle and five web tabs. Each tab URL is
 * the configured robot web base URL, followed by a per-tab path, followed by the current ticker as
 * a query parameter.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.baseplane

import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.BaseDiagnoseSubpageActivity
import com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.TabBean
import skin.support.annotation.DisableSkin

@DisableSkin
class BasePlaneDetailActivity: BaseDiagnoseSubpageActivity() {
    override fun getSubtitle(): String {
        return "基本面分析"
    }

    /**
     * A new list is built on each call. The ticker is appended as it is, without URL encoding, so
     * a ticker of 600000.XSHG yields a URL ending in ticker=600000.XSHG.
     */
    override fun getTabs(): List<TabBean> {
        return listOf(
            TabBean("主要看点", CommonConfig.INSTANCE.mRobotWebBaseUrl + "/stock/diagnosis/fdmt/main-view?ticker=$ticker"),
            TabBean("财务诊断", CommonConfig.INSTANCE.mRobotWebBaseUrl + "/stock/diagnosis/fdmt/finance?ticker=$ticker"),
            TabBean("估值水平", CommonConfig.INSTANCE.mRobotWebBaseUrl + "/stock/diagnosis/fdmt/valuation?ticker=$ticker"),
            TabBean("行业题材", CommonConfig.INSTANCE.mRobotWebBaseUrl + "/stock/diagnosis/fdmt/industry?ticker=$ticker"),
            TabBean("机构观点", CommonConfig.INSTANCE.mRobotWebBaseUrl + "/stock/diagnosis/fdmt/org-view?ticker=$ticker"),
        )
    }
}
