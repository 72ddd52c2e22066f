/*
 * Shows one stock that hit its daily up or down price limit as a clickable card: name, ticker,
 * coloured change percent, a probability block, two tags and eight labelled key/value rows. Both
 * constructors inflate the same layout into this view, cache the child views, and register a
 * card-wide click that opens the stock detail route. setData fills every view from a DataBean and
 * stores it, so the card click only navigates after a non-null bean has been set. The probability
 * block gets its own click handler in setData, which routes by the bean's authorization flag.
 */
package com.calnetor.iia.paper.evening.main.zonghe.updownlimit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.paper.R

/**
 * Both constructors repeat the same inflate, lookup and click setup, so any change to that setup
 * must be made in both.
 */
class UpDownLimitItemView : LinearLayout {

    private var container: LinearLayoutCompat? = null
    private var tvName: TextView? = null
    private var tvTicker: TextView? = null
    /**
     * The clickable probability area, whose click handler is attached in setData rather than in
     * the constructors.
     */
    private var llProb: View? = null
    private var tvChangePercent: TextView? = null
    private var tvProbDesc: TextView? = null
    private var tvProb: TextView? = null
    private var ivProb: ImageView? = null
    private var tvTag1: TextView? = null
    private var tvTag2: TextView? = null

    /**
     * Filled by setData in order from value1 through value8, each with a fixed Chinese label.
     */
    private var kv1: UpDownLimitKeyValueView? = null
    private var kv2: UpDownLimitKeyValueView? = null
    private var kv3: UpDownLimitKeyValueView? = null
    private var kv4: UpDownLimitKeyValueView? = null
    private var kv5: UpDownLimitKeyValueView? = null
    private var kv6: UpDownLimitKeyValueView? = null
    private var kv7: UpDownLimitKeyValueView? = null
    private var kv8: UpDownLimitKeyValueView? = null
    /**
     * Holds the last non-null bean given to setData and stays null until then; the card click
     * reads it.
     */
    private var dataBean: DataBean? = null

    /**
     * Inflating with this as the root attaches the layout's children to this view, so the
     * findViewById calls below search the card itself.
     */
    constructor(context: Context) : super(context) {
        val inflate = View.inflate(getContext(), R.layout.paper_evening_up_down_limit_item, this)
        container = inflate.findViewById(R.id.ll_container)
        tvName = inflate.findViewById(R.id.tv_name)
        tvTicker = inflate.findViewById(R.id.tv_ticker)
        llProb = inflate.findViewById(R.id.ll_probability)
        tvChangePercent = inflate.findViewById(R.id.tv_change_percent)
        tvProbDesc = inflate.findViewById(R.id.tv_probability_desc)
        tvProb = inflate.findViewById(R.id.tv_probability)
        ivProb = inflate.findViewById(R.id.iv_probability)
        tvTag1 = inflate.findViewById(R.id.tv_tag_1)
        tvTag2 = inflate.findViewById(R.id.tv_tag_2)

        kv1 = inflate.findViewById(R.id.kv_1)
        kv2 = inflate.findViewById(R.id.kv_2)
        kv3 = inflate.findViewById(R.id.kv_3)
        kv4 = inflate.findViewById(R.id.kv_4)
        kv5 = inflate.findViewById(R.id.kv_5)
        kv6 = inflate.findViewById(R.id.kv_6)
        kv7 = inflate.findViewById(R.id.kv_7)
        kv8 = inflate.findViewById(R.id.kv_8)

        // The bean is read when the click happens, not when the handler is registered, so it
        // follows the latest setData; before any data is set, a click does nothing.
        RxJavaUtils.viewClick(this) {
            dataBean?.let {
                ARouter.getInstance()
                    .build("/stock/detail")
                    .withSerializable("ticker", it.ticker)
                    .navigation()
            }
        }
    }

    /**
     * Constructor used when the view is declared in XML; it performs exactly the same setup as the
     * one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflate = View.inflate(getContext(), R.layout.paper_evening_up_down_limit_item, this)
        container = inflate.findViewById(R.id.ll_container)
        tvName = inflate.findViewById(R.id.tv_name)
        tvTicker = inflate.findViewById(R.id.tv_ticker)
        llProb = inflate.findViewById(R.id.ll_probability)
        tvChangePercent = inflate.findViewById(R.id.tv_change_percent)
        tvProbDesc = inflate.findViewById(R.id.tv_probability_desc)
        tvProb = inflate.findViewById(R.id.tv_probability)
        ivProb = inflate.findViewById(R.id.iv_probability)
        tvTag1 = inflate.findViewById(R.id.tv_tag_1)
        tvTag2 = inflate.findViewById(R.id.tv_tag_2)

        kv1 = inflate.findViewById(R.id.kv_1)
        kv2 = inflate.findViewById(R.id.kv_2)
        kv3 = inflate.findViewById(R.id.kv_3)
        kv4 = inflate.findViewById(R.id.kv_4)
        kv5 = inflate.findViewById(R.id.kv_5)
        kv6 = inflate.findViewById(R.id.kv_6)
        kv7 = inflate.findViewById(R.id.kv_7)
        kv8 = inflate.findViewById(R.id.kv_8)

        RxJavaUtils.viewClick(this) {
            dataBean?.let {
                ARouter.getInstance()
                    .build("/stock/detail")
                    .withSerializable("ticker", it.ticker)
                    .navigation()
            }
        }
    }

    /**
     * A null bean returns at once and leaves the earlier contents, and the earlier click target,
     * unchanged.
     */
    fun setData(bean: DataBean?) {
        bean ?: return
        dataBean = bean
        tvName?.text = bean.name
        tvTicker?.text = bean.ticker

        tvChangePercent?.text = bean.changePercent
        // changePercentColor is a color resource id that is resolved here, not a ready ARGB value.
        tvChangePercent?.setTextColor(ContextCompat.getColor(context, bean.changePercentColor))
        tvProbDesc?.text = bean.probDesc
        tvProb?.text = bean.prob
        // Three cases: limit-up with authorization shows the description and the probability text;
        // limit-up without it shows the description and the image instead of the number;
        // limit-down hides all three. The texts set above remain on hidden views.
        if (bean.isLimitUp) {
            tvProbDesc?.isVisible = true
            if (bean.authorization) {
                tvProb?.isVisible = true
                ivProb?.isVisible = false

            } else {
                tvProb?.isVisible = false
                ivProb?.isVisible = true
            }
        } else {
            tvProbDesc?.isVisible = false
            tvProb?.isVisible = false
            ivProb?.isVisible = false
        }

        tvTag1?.text = bean.tag1
        // Only the sign of tag1BackGroundInt matters: 1.5 selects the r7 drawable, -0.2 the g3
        // drawable, and exactly 0.0 the b13 drawable.
        tvTag1?.background = when {
            bean.tag1BackGroundInt > 0 -> {
                ContextCompat.getDrawable(context, R.drawable.common_rect_solid_r7_corners_2)
            }
            bean.tag1BackGroundInt < 0 -> {
                ContextCompat.getDrawable(context, R.drawable.common_rect_solid_g3_corners_2)
            }
            else -> {
                ContextCompat.getDrawable(context, R.drawable.common_rect_solid_b13_corners_2)
            }
        }

        // Only tag1's background depends on the data; tag2 keeps the background from the layout.
        tvTag2?.text = bean.tag2

        kv1?.setKeyAndValue("尾盘封单数", bean.value1)
        kv2?.setKeyAndValue("封流比", bean.value2)
        // The middle character comes from isLimitUp, e.g. "首次涨停时间" for a limit-up stock and
        // "首次跌停时间" for a limit-down one; the kv7 label is built the same way.
        kv3?.setKeyAndValue("首次${if(bean.isLimitUp) "涨" else "跌"}停时间", bean.value3)
        kv4?.setKeyAndValue("是否连板", bean.value4)
        kv5?.setKeyAndValue("封单金额(万)", bean.value5)
        kv6?.setKeyAndValue("打开次数", bean.value6)
        kv7?.setKeyAndValue("最后${if(bean.isLimitUp) "涨" else "跌"}停时间", bean.value7)
        kv8?.setKeyAndValue("流通市值(亿)", bean.value8)

        // The handler captures the bean passed to this call rather than reading dataBean.
        // Authorized users go to the forecast route, and the rest go to the goods detail route
        // with id "3".
        RxJavaUtils.viewClick(llProb) {
            if (bean.authorization) {
                ARouter.getInstance()
                    .build("/robotforecast/clue/main")
                    .navigation()
            } else {
                ARouter.getInstance()
                    .build("/mall/goods/detail/tools")
                    .withString("id", "3")
                    .navigation()
            }
        }
    }

    /**
     * Immutable input for setData. All display values arrive as preformatted strings, and value1
     * through value8 map one-to-one onto kv1 through kv8.
     */
    data class DataBean(
        val isLimitUp: Boolean,            // 涨停板/跌停板
        val authorization: Boolean,        // 是否有权限
        val tag1: String,                  // 标签1
        val tag2: String,                  // 标签2
        val tag1BackGroundInt: Double,     // 标签1背景色 < 0 绿色  >0 红色  =0 蓝色
        val name: String,                  // 股票名字
        val ticker: String,                // 股票代码
        val changePercent: String,         // 涨跌幅
        val changePercentColor: Int,
        val probDesc: String,              // 概率描述
        val prob: String,                  // 概率值
        val value1: String,                // 尾盘封单数
        val value2: String,                // 封流比
        val value3: String,                // 首次涨跌停时间
        val value4: String,                // 是否连板
        val value5: String,                // 封单金额
        val value6: String,                // 打开次数
        val value7: String,                // 最后涨跌停时间
        val value8: String,                // 流通市值
    )
}
