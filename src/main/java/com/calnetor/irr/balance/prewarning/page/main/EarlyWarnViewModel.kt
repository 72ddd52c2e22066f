/*
 * Loads three early-warning datasets over the network, fills their display strings and publishes
 * each through its own LiveData. Each fetch method calls `api` inside `callNetwork`, casts the
 * response data to the expected bean, writes formatted text into that bean and posts it. On an
 * exception it prints the stack trace and posts null. A failed cast also posts null, so observers
 * see the same null for errors and for unexpected data. The three fetches share no state apart
 * from `api` and `getRetColor`, and they can be called in any order.
 */
package com.calnetor.irr.balance.prewarning.page.main

import android.graphics.Color
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.net.ApiServiceGenerator
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.common.ApiService
import com.calnetor.irr.balance.common.beans.Industry
import com.calnetor.irr.balance.prewarning.bean.EarlyScoresBean
import com.calnetor.irr.balance.prewarning.bean.RiskStockBean
import com.calnetor.irr.balance.prewarning.bean.RiskStocksTop10Bean

class EarlyWarnViewModel : ViewModel() {

    /**
     * Created on the first fetch and reused by all three requests.
     */
    private val api: ApiService by lazy {
        ApiServiceGenerator.createService(ApiService::class.java)
    }

    val riskStocksTop10Res: MutableLiveData<RiskStocksTop10Bean?> by lazy { MutableLiveData() }

    fun fetchRiskStocksTop10() {
        callNetwork({
            val stockRes = api.fetchRiskStocksTop10(CommonConfig.INSTANCE.adventureSubUrl)
            // `as?` yields null when the data is another type, and that null is posted just like
            // an error.
            riskStocksTop10Res.postValue((stockRes.data as? RiskStocksTop10Bean)?.apply {
                updateRemindStr = "${updateTime}更新"
                // The suffix is added only for a positive count. With count 3 the text becomes
                // "<time>更新 有3只自选上榜"; with null or 0 it stays "<time>更新".
                optionalCount?.takeIf { it > 0 }?.run {
                    updateRemindStr = "$updateRemindStr 有${this}只自选上榜"
                }
                // The count in the title is the rank list size, or 0 when the list is null.
                topTitle = "高风险个股TOP ${rank?.size ?: 0}"
                rank?.forEach {
                    // A null `accRet1w` is shown as 0.00, but the color is picked from the raw
                    // null, which gives the default color.
                    it.accRet1wStr = RichTextUtils.SingleBuilder(
                        Utils.getContext(),
                        NumberFormatUtils.anyNumber2StringWithPercent(it.accRet1w ?: 0.00, true)
                    ).appendColorSpan2End(0, getRetColor(it.accRet1w))
                        .build()
                    it.demonScoreStr = RichTextUtils.MultiBuilder(Utils.getContext())
                        .appendStyleSpan(
                            NumberFormatUtils.number2RoundCheckNull(it.score),
                            R.style.early_warn_top10_score_style
                        )
                        .appendText(" 分")
                        .build()
                    // Missing industry fields become an empty string or 0.0, so `Industry` never
                    // gets nulls from here.
                    it.industryBean = Industry(
                        it.industryIndex ?: "", it.industryName ?: "", it.induChgPctW ?: 0.0,
                        NumberFormatUtils.anyNumber2StringWithPercent(it.induChgPctW ?: 0.0, true)
                    )
                }
            })
        },
            {
                it.printStackTrace()
                riskStocksTop10Res.postValue(null)
            })
    }

    /**
     * Returns a color resource ID rather than a resolved color, so callers must resolve it
     * themselves, as `fetchEarlyScores` does with `ContextCompat`. For example, 2.5 gives the rise
     * color, -1.2 the fall color, and 0.0 or null the default.
     */
    private fun getRetColor(chgPct: Double?): Int {
        return if (chgPct == null) {
            R.color.tc_market_default_light
        } else {
            if (chgPct > 0) {
                R.color.tc_market_zhang_light
            } else {
                if (chgPct < 0) {
                    R.color.tc_market_die_light
                } else {
                    R.color.tc_market_default_light
                }
            }
        }
    }

    /**
     * Only the rank list of a `RiskStocksTop10Bean` is published, not the whole bean.
     */
    val riskStocksWarnRes: MutableLiveData<List<RiskStockBean>?> by lazy { MutableLiveData() }

    fun fetchRiskStocksWarn() {
        callNetwork(
            {
                val stockRes = api.fetchRiskStocksWarn(CommonConfig.INSTANCE.adventureSubUrl)
                riskStocksWarnRes.postValue(
                    (stockRes.data as? RiskStocksTop10Bean)?.rank?.apply {
                        forEachIndexed { index, stockBean ->
                            stockBean.index = index
                            stockBean.accRet1wStr = RichTextUtils.SingleBuilder(
                                Utils.getContext(),
                                NumberFormatUtils.anyNumber2StringWithPercent(stockBean.accRet1w ?: 0.00, true)
                            ).appendColorSpan2End(0, getRetColor(stockBean.accRet1w))
                                .build()
                            // Here the score is plain text, unlike the styled "分" text built in
                            // `fetchRiskStocksTop10`.
                            stockBean.demonScoreStr = NumberFormatUtils.number2RoundCheckNull(stockBean.score)
                        }
                    })
            },
            {
                it.printStackTrace()
                riskStocksWarnRes.postValue(null)
            })
    }

    val earlyScoresRes: MutableLiveData<EarlyScoresBean?> by lazy { MutableLiveData() }

    fun fetchEarlyScores() {
        callNetwork(
            {
                val stockRes = api.fetchEarlyScores(CommonConfig.INSTANCE.adventureSubUrl)
                earlyScoresRes.postValue((stockRes.data as? EarlyScoresBean)?.apply {
                    // A null `fallCount` is shown as "--" with the same color and size.
                    fallCountStr = RichTextUtils.MultiBuilder(Utils.getContext())
                        .appendSpanList(
                            fallCount?.toString() ?: "--",
                            ForegroundColorSpan(Color.parseColor("#FFBB00")),
                            AbsoluteSizeSpan(ScreenUtils.sp2px(24f))
                        )
                        .appendText(" 只")
                        .build()
                    // each "tag" placeholder in the message is replaced by the next tag's name
                    tipsStr = RichTextUtils.ReplaceBuilder(
                        Utils.getContext(), riskDefence?.message ?: "暂无数据"
                    ).apply {
                        // Null tags are dropped first, and `hasNext` skips tags left over once the
                        // placeholders are used up.
                        riskDefence?.tags?.filterNotNull()?.forEach {
                            if (hasNext()) {
                                replaceTagWithColor("tag", it.targetName ?: "", R.color.color_H20)
                            }
                        }
                    }.build()
                    // A null `chgPct` is shown as 0.00 with the default color.
                    chgPctStr = RichTextUtils.MultiBuilder(Utils.getContext())
                        .appendText("近一周累计涨幅：")
                        .appendSpanList(
                            NumberFormatUtils.anyNumber2StringWithPercent(chgPct ?: 0.00, true),
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    Utils.getContext(),
                                    getRetColor(chgPct ?: 0.00)
                                )
                            ),
                            AbsoluteSizeSpan(ScreenUtils.sp2px(24f))
                        )
                        .build()
                    // A null date gives "--入选".
                    selectedDateStr = "${selectedDate ?: "--"}入选"
                })
            },
            {
                it.printStackTrace()
                earlyScoresRes.postValue(null)
            })
    }
}
