/*
 * Loads the brief list of rising and falling A-share segments for the current tab and turns each
 * list into coloured, labelled tree-map models with rectangles for a fixed drawing area. It also
 * fetches the newest robot market message for a card. fetchHsSegmentBrief picks the request and
 * the output LiveData from curTabType, so callers set curTabType first. The brief runs its
 * transformation inside the stream's map and posts the result, or null on error, to
 * segmentIndustryBriefData or segmentConceptBriefData. sendSegmentCardRequest refreshes the brief
 * and then posts the parsed message to segmentMsgCardData.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.segment

import android.graphics.Color
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.Request
import com.calnetor.iia.stockmarket.common.bean.HsMarketSegmentBriefNetBean
import com.calnetor.iia.module_common.view.recttree.RectTreeMapModel
import com.calnetor.iia.module_common.view.recttree.RectangleTreeMapRectCalculator
import com.calnetor.irr.rrp_api.robotmarket.IRobotMarketStockService
import com.calnetor.irr.rrp_api.robotmarket.bean.NewAreaMsg
import com.calnetor.irr.rrp_api.robotmarket.bean.SocketAreaMsg
import skin.support.utils.SkinPreference
import java.util.Locale

class SegmentViewModel : ViewModel() {

    /**
     * Resolved once through ARouter when the ViewModel is built, and used only for the message
     * card.
     */
    private val segmentService: IRobotMarketStockService = ARouter.getInstance()
        .navigation(IRobotMarketStockService::class.java)

    private val request = Request()

    /**
     * Each LiveData receives a fresh result per fetch, or null when the stream fails, so observers
     * must handle null.
     */
    val segmentIndustryBriefData = MutableLiveData<SegmentItemBean>()
    val segmentConceptBriefData = MutableLiveData<SegmentItemBean>()
    val segmentMsgCardData = MutableLiveData<NewAreaMsg?>()

    /**
     * Only the exact value "industry" takes the industry branch. Any other value requests "theme"
     * and feeds segmentConceptBriefData.
     */
    var curTabType: String = "industry"
    /**
     * The tree map is laid out in a box that is the screen width minus 30dp wide and 139dp high.
     * For example, a 1080px screen at density 3 gives a width of 1080 - 90 = 990px.
     */
    private val screen30dp = ScreenUtils.getScreenWidth(Utils.getContext()).toInt() - ScreenUtils.dp2px(30f)
    private val dp139 = ScreenUtils.dp2px(139f)

    fun fetchHsSegmentBrief() {
        if (curTabType == "industry") {
            // 获取简要数据
            request.fetchHsSegmentBrief("industry")
                .map {
                    // A code other than 1, or missing data, makes the mapper return null instead
                    // of a bean. The up and down lists are read with !!, so a null list throws
                    // inside map and reaches onError.
                    if (it.code == 1 && it.data != null) {
                        val segmentItemBean = SegmentItemBean()
                        // If any rising entry is positive, the list is sorted by chgPct in
                        // descending order, so [2.1, 0.5, 3.0] becomes [3.0, 2.1, 0.5]. Otherwise
                        // it is sorted in ascending order. The sort changes the response's own
                        // list in place.
                        var isBigger = false
                        for (bean in it.data?.up!!) {
                            if (bean.chgPct > 0) {
                                isBigger = true
                            }
                        }
                        if (isBigger) {
                            if (it.data?.up!!.size > 1) {
                                it.data!!.up.sortWith { o1, o2 ->
                                    o2.chgPct.compareTo(o1.chgPct)
                                }
                            }
                        } else {
                            if (it.data?.up!!.size > 1) {
                                it.data!!.up.sortWith { o1, o2 ->
                                    o1.chgPct.compareTo(o2.chgPct)
                                }
                            }
                        }

                        segmentItemBean.modelUp = setModelBeans(it.data!!.up)
                        // The rectangles are computed from the models just built, so modelUp must
                        // be set before this call.
                        segmentItemBean.rectUp = RectangleTreeMapRectCalculator.calcRects(Rect(0, 0, screen30dp, dp139), segmentItemBean.modelUp!!)

                        // The falling list mirrors the rising one. If any entry is negative, it is
                        // sorted in ascending order, so the largest drop comes first. Otherwise it
                        // is sorted in descending order.
                        var isSmaller = false
                        for (bean in it.data?.down!!) {
                            if (bean.chgPct < 0) {
                                isSmaller = true
                            }
                        }
                        if (isSmaller) {
                            if (it.data?.down!!.size > 1) {
                                it.data!!.down.sortWith { o1, o2 ->
                                    o1.chgPct.compareTo(o2.chgPct)
                                }
                            }
                        } else {
                            if (it.data?.down!!.size > 1) {
                                it.data!!.down.sortWith { o1, o2 ->
                                    o2.chgPct.compareTo(o1.chgPct)
                                }
                            }
                        }
                        segmentItemBean.modelDown = setModelBeans(it.data!!.down)
                        segmentItemBean.rectDown = RectangleTreeMapRectCalculator.calcRects(Rect(0, 0, screen30dp, dp139), segmentItemBean.modelDown!!)

                        // The bean carries both model lists and both rectangle lists. The up and
                        // down halves are laid out in separate boxes of the same size.
                        return@map segmentItemBean
                    } else {
                        return@map null
                    }
                }
                .subscribe(object : NextErrorObserver<SegmentItemBean>() {

                    override fun onNext(bean: SegmentItemBean) {
                        segmentIndustryBriefData.postValue(bean)
                    }

                    // Posting null on failure lets the industry view leave its loading state.
                    override fun onError(e: Throwable) {
                        segmentIndustryBriefData.postValue(null)
                    }

                })
        } else {
            // This follows the same sort-and-layout steps as the industry branch, but the result
            // goes to segmentConceptBriefData.
            request.fetchHsSegmentBrief("theme")
                .map {
                    if (it.code == 1 && it.data != null) {
                        val segmentItemBean = SegmentItemBean()
                        var isBigger = false
                        for (bean in it.data?.up!!) {
                            if (bean.chgPct > 0) {
                                isBigger = true
                            }
                        }
                        if (isBigger) {
                            if (it.data?.up!!.size > 1) {
                                it.data!!.up.sortWith { o1, o2 ->
                                    o2.chgPct.compareTo(o1.chgPct)
                                }
                            }
                        } else {
                            if (it.data?.up!!.size > 1) {
                                it.data!!.up.sortWith { o1, o2 ->
                                    o1.chgPct.compareTo(o2.chgPct)
                                }
                            }
                        }

                        segmentItemBean.modelUp = setModelBeans(it.data!!.up)
                        segmentItemBean.rectUp = RectangleTreeMapRectCalculator.calcRects(Rect(0, 0, screen30dp, dp139), segmentItemBean.modelUp!!)

                        var isSmaller = false
                        for (bean in it.data?.down!!) {
                            if (bean.chgPct < 0) {
                                isSmaller = true
                            }
                        }
                        if (isSmaller) {
                            if (it.data?.down!!.size > 1) {
                                it.data!!.down.sortWith { o1, o2 ->
                                    o1.chgPct.compareTo(o2.chgPct)
                                }
                            }
                        } else {
                            if (it.data?.down!!.size > 1) {
                                it.data!!.down.sortWith { o1, o2 ->
                                    o2.chgPct.compareTo(o1.chgPct)
                                }
                            }
                        }
                        segmentItemBean.modelDown = setModelBeans(it.data!!.down)
                        segmentItemBean.rectDown = RectangleTreeMapRectCalculator.calcRects(Rect(0, 0, screen30dp, dp139), segmentItemBean.modelDown!!)

                        return@map segmentItemBean
                    } else {
                        return@map null
                    }
                }
                .subscribe(object : NextErrorObserver<SegmentItemBean>() {

                    override fun onNext(bean: SegmentItemBean) {
                        segmentConceptBriefData.postValue(bean)
                    }

                    override fun onError(e: Throwable) {
                        segmentConceptBriefData.postValue(null)
                    }

                })
        }
    }

    /**
     * 机器消息
     */
    fun sendSegmentCardRequest() {
        // Asking for the message card also refreshes the brief for the current tab.
        fetchHsSegmentBrief()
        // Only the first returned message is used. An empty list throws inside map and is
        // delivered to onError, which posts null.
        segmentService.getNewAreaMsgs(1, false)
            .map { msgs ->
                // 解析消息内容，并把时间转化为展示格式
                msgs[0].socketAreaMsg = JSON.parseObject(msgs[0].data, SocketAreaMsg::class.java)
                msgs[0].socketAreaMsg.initAbs(null)
                // The data field is parsed into socketAreaMsg first and only then overwritten with
                // the HH:mm time from ts. Reversing the order would make the parse read the time
                // string.
                msgs[0].data = IiaTimeManager.format(
                    Locale.CHINA,
                    "HH:mm", msgs[0].ts
                )
                msgs[0]
            }
            .subscribe(object : NextErrorObserver<NewAreaMsg>() {
                override fun onError(e: Throwable) {
                    segmentMsgCardData.postValue(null)
                }

                override fun onNext(data: NewAreaMsg) {
                    segmentMsgCardData.postValue(data)
                }
            })
    }

    /**
     * Builds one tree-map model per entry. Lists with more than six entries get an alpha scaled by
     * each change within the list's range. Shorter lists get an alpha that steps down from the
     * first item. The input must already be sorted, because first and last are treated as the
     * extremes.
     */
    private fun setModelBeans(beans: List<HsMarketSegmentBriefNetBean.Bean>): List<RectTreeMapModel> {
        // An empty list yields no models, so the rectangle calculation receives an empty list.
        if (beans.isEmpty()) return emptyList()
        val targetList: MutableList<RectTreeMapModel> = ArrayList()
        if (beans.size > 6) {
            // With the sorted list [5, 4, 3, 2, 1.5, 1.2, 1], maxValue = 4 and minValue = 1. Entry
            // 5 gets (5 - 1) * 0.5 / 4 + 0.5 = 1.0, so alpha 255. Entry 1 gets 0.5, so alpha 127.
            // When all values are equal, maxValue is 0 and every alpha is 255.
            val maxValue = Math.abs(beans.first().chgPct - beans.last().chgPct)
            val minValue = beans.last().chgPct
            for (bean in beans) {
                val model = RectTreeMapModel()
                // Positive changes use the red base colour. Zero and negative changes use the
                // green one, and only the RGB channels are kept.
                val baseColor = if (bean.chgPct > 0) {
                    ContextCompat.getColor(Utils.getContext(), R.color.color_R3)
                } else {
                    ContextCompat.getColor(Utils.getContext(), R.color.color_G3)
                }
                // 按涨跌幅在区间中的位置线性生成 0.5~1 的 Alpha 系数
                val alpha = ((
                        if (maxValue == 0.0) 1.0
                        else ((Math.abs(bean.chgPct) - Math.abs(minValue)) * 0.5 / maxValue + 0.5)) * 255
                        ).toInt()
                val colo = Color.argb(alpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
                // The label is the short name, a newline, then the percentage. Only positive
                // values get an explicit plus sign, since negative values already format with
                // their own minus sign.
                model.desc = if (bean.chgPct > 0) {
                    bean.shortNM + "\n" + "+" + NumberFormatUtils.anyNumber2StringWithPercent(bean.chgPct)
                } else if (bean.chgPct < 0) {
                    bean.shortNM + "\n" + NumberFormatUtils.anyNumber2StringWithPercent(bean.chgPct)
                } else {
                    bean.shortNM + "\n" + NumberFormatUtils.anyNumber2StringWithPercent(bean.chgPct)
                }
                // The value holds the magnitude, so falling segments also give non-negative
                // values.
                model.value = Math.abs(bean.chgPct).toFloat()
                model.color = colo
                // The ticker and short name travel with the model as its two params.
                model.param = bean.ticker
                model.param2 = bean.shortNM
                targetList.add(model)
            }
        } else {
            // The light skin starts at weight 1.0 and drops 0.12 per item, giving alphas 255, 224,
            // 193, 163, 132 and 102 for six items. Other skins start at 0.8 and drop 0.1, from 204
            // down to about 76.
            var weight = if ("light" == SkinPreference.getInstance().skinName) 1.0 else 0.8
            val reduceValue = if ("light" == SkinPreference.getInstance().skinName) 0.12 else 0.1
            // Alpha 系数从首项开始逐项递减
            for (bean in beans) {
                val model = RectTreeMapModel()
                val baseColor = if (bean.chgPct > 0) {
                    ContextCompat.getColor(Utils.getContext(), R.color.color_R3)
                } else {
                    ContextCompat.getColor(Utils.getContext(), R.color.color_G3)
                }
                var colo = Color.argb(((weight * 255)).toInt(), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
                model.desc = if (bean.chgPct > 0) {
                    bean.shortNM + "\n" + "+" + NumberFormatUtils.anyNumber2StringWithPercent(bean.chgPct)
                } else if (bean.chgPct < 0) {
                    bean.shortNM + "\n" + NumberFormatUtils.anyNumber2StringWithPercent(bean.chgPct)
                } else {
                    bean.shortNM + "\n" + NumberFormatUtils.anyNumber2StringWithPercent(bean.chgPct)
                }
                // A zero change replaces the faded green with the skin's dedicated zero-area
                // colour, whatever its position in the list.
                if (bean.chgPct == 0.0) {
                    // 这里需要根据皮肤特殊处理0点区域的颜色
                    colo = SkinColorUtils.getSkinColor(Utils.getContext(), "stockmarket_segment_zero_area")
                }

                model.value = Math.abs(bean.chgPct).toFloat()
                model.color = colo

                model.param = bean.ticker
                model.param2 = bean.shortNM
                targetList.add(model)
                // The weight is lowered after each item, so position rather than magnitude sets
                // the shade in this branch.
                weight -= reduceValue
            }
        }
        return targetList
    }
}
