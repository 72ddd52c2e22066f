/*
 * Builds the header data for a dehydration report screen and decides whether to show the free
 * dehydration entry. start() fires two independent requests, and neither waits for the other. A
 * coroutine on the IO dispatcher reads the report config and turns its first two menu items, the
 * free paper's change percent and the live-show data into one ReportMainHeaderBean posted to
 * dehydrationResource. An Rx request sets freeDehydrationEnable to VISIBLE when the server reports
 * the feature active. Both publish with postValue, so results may arrive from background threads.
 */
package com.calnetor.iia.report.main

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.report.common.bean.AiDehydrationConfigBean
import com.calnetor.iia.report.common.bean.ReportMainConfigBean
import com.calnetor.iia.report.common.net.ReportServiceKt
import com.calnetor.iia.report.common.net.RequestKt
import com.calnetor.iia.report.main.model.ReportMainHeaderBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class DehydrationViewModel : ViewModel() {

    /**
     * Created lazily on first use, so nothing is built until start() runs.
     */
    private val apiService: ReportServiceKt by lazy { createApiService() }
    private val request: RequestKt by lazy { createRequest() }

    private val _dehydrationResource = MutableLiveData<ReportMainHeaderBean>()
    val dehydrationResource: LiveData<ReportMainHeaderBean>
        get() = _dehydrationResource

    /**
     * 默认 GONE，脱水配置启用后为 VISIBLE
     */
    val freeDehydrationEnable = MutableLiveData(View.GONE)

    /**
     * Each call launches fresh requests, so calling it twice duplicates network work and posts the
     * header again.
     */
    fun start() {
        getReportConfigV3()
        getDehydrationEnable()
    }

    /**
     * V4 接口
     */
    private fun getReportConfigV3() {
        // postValue is used below because this block runs off the main thread, where LiveData's
        // setValue is not allowed.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val reportResponse = apiService.getReportConfigV4(CommonConfig.INSTANCE.rrpMammonSubUrl)
                val data = reportResponse.data
                // Only code 1 with non-null data yields a header; any other response, or an
                // exception caught below, leaves dehydrationResource unchanged with no error
                // posted.
                if (reportResponse.code == 1 && data != null) {
                    val configInfo = ReportMainHeaderBean()
                    // getOrNull means a list with fewer than two items gives null goods, which
                    // later become empty titles, summaries and images.
                    val goodsInfo1 = data.goodsList.menuItems.getOrNull(0)
                    val goodsInfo2 = data.goodsList.menuItems.getOrNull(1)
                    setConfigInfoTwoItem(configInfo, goodsInfo1, goodsInfo2)

                    //虚拟直播
                    val liveShowInfo = data.liveShowInfo
                    configInfo.liveMessages = liveShowInfo?.lastMessages
                    // Each message gets a display time formatted from createdTime as "MM-dd HH:mm"
                    // in the CHINA locale.
                    configInfo.liveMessages?.forEach { liveShowInfoMessageBean ->
                        liveShowInfoMessageBean.updateTime = IiaTimeManager.safeFormat(
                            Locale.CHINA,
                            "MM-dd HH:mm",
                            liveShowInfoMessageBean.createdTime
                        )
                    }

                    val maxProfit = NumberFormatUtils.anyNumber2StringWithPercent(data.freeTrumpAiPaper.highestChgPct, true)
                    // Values within ±0.00001 count as zero. For example, 0.000005 shows a grey
                    // "0.00%", while positive values are red and negative values are green.
                    val colorMaxProfit = if (data.freeTrumpAiPaper.highestChgPct > 0.00001) {
                        "<font color='#FF4439'>$maxProfit</font>"
                    } else if (data.freeTrumpAiPaper.highestChgPct < -0.00001) {
                        "<font color='#17B449'>$maxProfit</font>"
                    } else {
                        "<font color='#999999'>0.00%</font>"
                    }

                    // The font tag is parsed into a styled Spanned, so the colour reaches the
                    // view.
                    configInfo.freeReadingNumber = HtmlCompat.fromHtml(colorMaxProfit, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    configInfo.leftTitle = goodsInfo1?.title ?: ""
                    configInfo.leftDetail = goodsInfo1?.summary ?: ""
                    configInfo.rightTitle = goodsInfo2?.title ?: ""
                    configInfo.rightDetail = goodsInfo2?.summary ?: ""
                    configInfo.freeReadingName = data.freeTrumpAiPaper.stockName ?: "--"
                    configInfo.leftImage = formatAvatarUrl(goodsInfo1?.imageUrl)
                    configInfo.rightImage = formatAvatarUrl(goodsInfo2?.imageUrl)
                    if (liveShowInfo != null) {
                        // The single avatar is the last viewer, while the four group avatars are
                        // the first four viewers; missing entries become "".
                        configInfo.avatar = formatAvatarUrl(liveShowInfo.lastViewers.lastOrNull()?.pic)
                        configInfo.avatarGroup1 = formatAvatarUrl(liveShowInfo.lastViewers.getOrNull(0)?.pic)
                        configInfo.avatarGroup2 = formatAvatarUrl(liveShowInfo.lastViewers.getOrNull(1)?.pic)
                        configInfo.avatarGroup3 = formatAvatarUrl(liveShowInfo.lastViewers.getOrNull(2)?.pic)
                        configInfo.avatarGroup4 = formatAvatarUrl(liveShowInfo.lastViewers.getOrNull(3)?.pic)

                        configInfo.liveRoomId = liveShowInfo.channelId.toString()
                    }
                    _dehydrationResource.postValue(configInfo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Copies both items and builds their price labels. If the item needs no order, the label is
     * "免费"; if it is ordered, "已购买". Otherwise, a positive price is treated as cents, so price
     * 1990 with num 1 and unit "M" gives number2Round(19.9) + "/月". A zero or missing price gives
     * "". A null item leaves its price field untouched.
     */
    private fun setConfigInfoTwoItem(configInfo: ReportMainHeaderBean, goodsInfo1: ReportMainConfigBean.GoodsListBean.MenuItemBean?, goodsInfo2: ReportMainConfigBean.GoodsListBean.MenuItemBean?) {
        configInfo.goodsInfo1 = goodsInfo1
        configInfo.goodsInfo2 = goodsInfo2
        configInfo.leftNeedToOrder = goodsInfo1?.needToOrder
        configInfo.rightNeedToOrder = goodsInfo2?.needToOrder
        if (goodsInfo1 != null) {
            configInfo.leftPrice = if (goodsInfo1.needToOrder) {
                if (goodsInfo1.ordered) {
                    "已购买"
                } else {
                    val price = if ((goodsInfo1.price?.price
                            ?: (0)) > 0
                    ) {
                        "${NumberFormatUtils.number2Round((goodsInfo1.price?.price
                                ?: (0)) / 100.0)}/${formatGoodsPriceUnit(goodsInfo1.price?.num
                                ?: (0), goodsInfo1.price?.timeUnit
                                ?: "")}"
                    } else {
                        ""
                    }
                    price
                }
            } else {
                "免费"
            }
        }

        // Same rules as the left item, applied to the second menu item.
        if (goodsInfo2 != null) {
            configInfo.rightPrice = if (goodsInfo2.needToOrder) {
                if (goodsInfo2.ordered) {
                    "已购买"
                } else {
                    val price = if ((goodsInfo2.price?.price
                            ?: (0)) > 0
                    ) {
                        "${NumberFormatUtils.number2Round((goodsInfo2.price?.price
                                ?: (0)) / 100.0)}/${formatGoodsPriceUnit(goodsInfo2.price?.num
                                ?: (0), goodsInfo2.price?.timeUnit
                                ?: "")}"
                    } else {
                        ""
                    }
                    price
                }
            } else {
                "免费"
            }
        }
    }

    /**
     * Only an active config changes the flag, and nothing ever sets it back to GONE. Inactive
     * responses keep the default.
     */
    private fun getDehydrationEnable() {
        //脱水功能是否启用的判断
        request.fetchDehydrationConfigInfo()
            .subscribe(object : NextObserver<BaseRoboBean<AiDehydrationConfigBean>>() {
                override fun onNext(t: BaseRoboBean<AiDehydrationConfigBean>) {
                    if (t.data.isActive) {
                        freeDehydrationEnable.postValue(View.VISIBLE)
                    }
                }
            })
    }

    private fun formatAvatarUrl(sourceUrl: String?): String {
        return if (sourceUrl.isNullOrBlank()) {
            ""
        } else {
            if (!sourceUrl.startsWith("http")) {
                "https:$sourceUrl"
            } else {
                sourceUrl
            }
        }
    }

    /**
     * Maps a duration count plus unit code to a period label. Any combination not listed, such as
     * num 2 with "D", falls back to "永久", the same label as 99 "Y".
     */
    private fun formatGoodsPriceUnit(num: Int, unit: String): String {
        return when {
            num == 1 && unit == "D" -> "天"
            num == 7 && unit == "D" -> "周"
            num == 1 && unit == "M" -> "月"
            num == 3 && unit == "M" -> "季"
            num == 6 && unit == "M" -> "半年"
            num == 1 && unit == "Y" -> "年"
            num == 99 && unit == "Y" -> "永久"
            else -> "永久"
        }
    }
}
