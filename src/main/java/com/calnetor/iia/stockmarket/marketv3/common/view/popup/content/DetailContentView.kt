/*
 * Builds a popup detail panel of fourteen labelled key-value rows showing a stock's quote figures.
 * Each constructor inflates the same layout into this frame and caches its fourteen row views.
 * setData then writes fixed Chinese labels and the bean's preformatted strings into those rows,
 * and sets value colours on only the first three. The rows keep whatever they showed before until
 * setData is called with a non-null bean.
 */
package com.calnetor.iia.stockmarket.marketv3.common.view.popup.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.view.Detail2KeyValueView

class DetailContentView : FrameLayout {
    /**
     * Used when the view is built in code. Inflating with this as the root attaches the layout's
     * views as children, so the findViewById calls that follow can find kv_1 to kv_14. Each of
     * those ids must exist in that layout as a Detail2KeyValueView, because the val fields are
     * non-null.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.stockmarket_popup_transaction_trend_detail_content, this)
        kv1 = this.findViewById(R.id.kv_1)
        kv2 = this.findViewById(R.id.kv_2)
        kv3 = this.findViewById(R.id.kv_3)
        kv4 = this.findViewById(R.id.kv_4)
        kv5 = this.findViewById(R.id.kv_5)
        kv6 = this.findViewById(R.id.kv_6)
        kv7 = this.findViewById(R.id.kv_7)
        kv8 = this.findViewById(R.id.kv_8)
        kv9 = this.findViewById(R.id.kv_9)
        kv10 = this.findViewById(R.id.kv_10)
        kv11 = this.findViewById(R.id.kv_11)
        kv12 = this.findViewById(R.id.kv_12)
        kv13 = this.findViewById(R.id.kv_13)
        kv14 = this.findViewById(R.id.kv_14)
    }

    /**
     * Used when the view is declared in XML. It repeats the same inflate and lookups, so any
     * change to the layout ids must be made in all three constructors.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.stockmarket_popup_transaction_trend_detail_content, this)
        kv1 = this.findViewById(R.id.kv_1)
        kv2 = this.findViewById(R.id.kv_2)
        kv3 = this.findViewById(R.id.kv_3)
        kv4 = this.findViewById(R.id.kv_4)
        kv5 = this.findViewById(R.id.kv_5)
        kv6 = this.findViewById(R.id.kv_6)
        kv7 = this.findViewById(R.id.kv_7)
        kv8 = this.findViewById(R.id.kv_8)
        kv9 = this.findViewById(R.id.kv_9)
        kv10 = this.findViewById(R.id.kv_10)
        kv11 = this.findViewById(R.id.kv_11)
        kv12 = this.findViewById(R.id.kv_12)
        kv13 = this.findViewById(R.id.kv_13)
        kv14 = this.findViewById(R.id.kv_14)
    }

    /**
     * This third entry point also takes a default style attribute; its body matches the other two.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.stockmarket_popup_transaction_trend_detail_content, this)
        kv1 = this.findViewById(R.id.kv_1)
        kv2 = this.findViewById(R.id.kv_2)
        kv3 = this.findViewById(R.id.kv_3)
        kv4 = this.findViewById(R.id.kv_4)
        kv5 = this.findViewById(R.id.kv_5)
        kv6 = this.findViewById(R.id.kv_6)
        kv7 = this.findViewById(R.id.kv_7)
        kv8 = this.findViewById(R.id.kv_8)
        kv9 = this.findViewById(R.id.kv_9)
        kv10 = this.findViewById(R.id.kv_10)
        kv11 = this.findViewById(R.id.kv_11)
        kv12 = this.findViewById(R.id.kv_12)
        kv13 = this.findViewById(R.id.kv_13)
        kv14 = this.findViewById(R.id.kv_14)
    }

    /**
     * Each field is assigned once, in whichever constructor runs. The slot number decides the
     * label setData writes into it; for example, kv5 always shows the turnover-rate label.
     */
    private val kv1 : Detail2KeyValueView
    private val kv2 : Detail2KeyValueView
    private val kv3 : Detail2KeyValueView
    private val kv4 : Detail2KeyValueView
    private val kv5 : Detail2KeyValueView
    private val kv6 : Detail2KeyValueView
    private val kv7 : Detail2KeyValueView
    private val kv8 : Detail2KeyValueView
    private val kv9 : Detail2KeyValueView
    private val kv10 : Detail2KeyValueView
    private val kv11 : Detail2KeyValueView
    private val kv12 : Detail2KeyValueView
    private val kv13 : Detail2KeyValueView
    private val kv14 : Detail2KeyValueView

    /**
     * Maps bean fields to rows in a fixed order and shows the values exactly as given, with no
     * formatting here.
     */
    fun setData(dataBean: DataBean?) {
        // A null bean is ignored, which leaves the previous values on screen rather than clearing
        // them.
        if (dataBean != null) {
            // Only the limit-up, average-price and limit-down rows take a colour from the bean;
            // the colour ints are passed straight to setValueColor.
            kv1.setKeyAndValue("涨停", dataBean.high)
            kv1.setValueColor(dataBean.highColor)
            kv2.setKeyAndValue("均价", dataBean.avrg)
            kv2.setValueColor(dataBean.avrgColor)
            kv3.setKeyAndValue("跌停", dataBean.low)
            kv3.setValueColor(dataBean.lowColor)
            // No colour is set here for this row or any row after it, so they keep whatever value
            // colour they already had.
            kv4.setKeyAndValue("振幅", dataBean.area)
            kv5.setKeyAndValue("换手率", dataBean.changePercent)
            kv6.setKeyAndValue("成交量", dataBean.turnoverVolume)
            kv7.setKeyAndValue("量比", dataBean.qrr)
            kv8.setKeyAndValue("成交额", dataBean.turnoverValue)
            kv9.setKeyAndValue("市盈(TTM)", dataBean.pe)
            kv10.setKeyAndValue("市净率", dataBean.pb)
            kv11.setKeyAndValue("流通股本", dataBean.flowOfEquity)
            kv12.setKeyAndValue("总股本", dataBean.equity)
            kv13.setKeyAndValue("流通市值", dataBean.flowOfMarketValue)
            kv14.setKeyAndValue("总市值", dataBean.marketValue)
        }
    }

    /**
     * Holds display strings that are already formatted; the three Int fields are the colours for
     * the matching price rows. Because it is a data class, two beans with equal fields compare
     * equal.
     */
    data class DataBean(
        val high : String, val highColor : Int,
        val avrg : String, val avrgColor : Int,
        val low : String, val lowColor : Int,
        val area : String, val changePercent : String,
        val turnoverVolume : String, val qrr : String,
        val turnoverValue : String, val pe : String,
        val pb : String, val flowOfEquity : String,
        val equity : String, val flowOfMarketValue : String,
        val marketValue : String)
}
