/*
 * Renders a quote detail panel: an index-change view above six key/value cells, filled from a
 * DataBean. Assigning viewModel subscribes to two LiveData streams. Trend data feeds setData, and
 * popup data feeds a lazily built popup window. Once enableExpandDetail has run, a click shows the
 * popup below this view, hides the arrow, sets the view model's isPopup flag and requests popup
 * data, which comes back through trendPopupLiveData. Dismissing the popup restores the arrow and
 * clears the flag.
 */
package com.calnetor.iia.stockmarket.marketv3.common.view.transaction

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.common.TransactionTrendViewModel
import com.calnetor.iia.stockmarket.marketv3.common.view.DetailKeyValueView
import com.calnetor.iia.stockmarket.marketv3.common.view.IndexChangingView
import com.calnetor.iia.stockmarket.marketv3.common.view.TransactionTrendView
import com.calnetor.iia.stockmarket.marketv3.common.view.popup.TransactionTrendDetailPopupWindow
import com.calnetor.iia.stockmarket.marketv3.common.view.popup.content.DetailContentView

class TransactionTrendDetailView : FrameLayout {
    /**
     * Last bean shown; the click handler opens the popup only while this is non-null, and clear()
     * resets it.
     */
    private var data: DataBean? = null
    /**
     * Guards enableExpandDetail so the arrow and click listener are set up only on the first call.
     */
    private var expandEnabled = false

    var viewModel: TransactionTrendViewModel? = null
        set(value) {
            field = value
            viewModel?.transactionTrendLiveData?.observe(context as FragmentActivity, Observer<TransactionTrendView.DataBean> { dataBean ->
                if (dataBean != null && dataBean.detailData != null) {
                    setData(dataBean.detailData)
                }
            })
            viewModel?.trendPopupLiveData?.observe(context as FragmentActivity, Observer<DetailContentView.DataBean> { dataBean ->
                if (dataBean != null) {
                    popupWindow.setData(dataBean)
                }
            })
        }

    /**
     * Created on first access, which may come from clear(), a click or arriving popup data; its
     * dismiss listener undoes the arrow and isPopup changes made by the click handler.
     */
    private val popupWindow by lazy {
        val window = TransactionTrendDetailPopupWindow(context)
        window.setOnDismissListener {
            ivArrow.visibility = View.VISIBLE
            viewModel?.isPopup = false
        }
        return@lazy window
    }

    /**
     * inflate attaches the layout to this view and returns it, so the findViewById initializers
     * below only work because property initializers run in declaration order after this one.
     */
    private val indexChangingView: IndexChangingView = View.inflate(context, R.layout.stockmarket_view_transaction_trend_content, this).findViewById(R.id.index_changing_view)
    private val kv1: DetailKeyValueView = findViewById(R.id.kv_1)
    private val kv2: DetailKeyValueView = findViewById(R.id.kv_2)
    private val kv3: DetailKeyValueView = findViewById(R.id.kv_3)
    private val kv4: DetailKeyValueView = findViewById(R.id.kv_4)
    private val kv5: DetailKeyValueView = findViewById(R.id.kv_5)
    private val kv6: DetailKeyValueView = findViewById(R.id.kv_6)
    private val ivArrow: AppCompatImageView = findViewById(R.id.iv_arrow)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Calling this also builds the popup window if it has not been accessed yet.
     */
    fun clear() {
        data = null
        popupWindow.dismiss()
    }

    fun enableExpandDetail() {
        if (!expandEnabled) {
            expandEnabled = true
            ivArrow.visibility = View.VISIBLE
            // The listener is on the whole panel; v is this view, so the popup drops down beneath
            // it.
            setOnClickListener { v ->
                if (data != null && !popupWindow.isShowing) {
                    popupWindow.showAsDropDown(v)
                    ivArrow.visibility = View.INVISIBLE
                    viewModel?.isPopup = true
                    viewModel?.requestTrendPopupData()
                }
            }
        }
    }

    /**
     * For type "stock", cell six shows 市值 from marketValue and the arrow is visible; any other
     * type shows 金额 from value and hides the arrow with GONE. A null bean shows "--" in every cell
     * and resets only the first three value colors.
     */
    fun setData(dataBean: DataBean?) {
        this.data = dataBean
        if (dataBean != null) {
            indexChangingView.setData(dataBean.indexDataBean)
            if (dataBean.type == "stock") {
                kv1.setKeyAndValue("高", dataBean.high)
                kv1.setValueColor(dataBean.highColor)
                kv2.setKeyAndValue("低", dataBean.low)
                kv2.setValueColor(dataBean.lowColor)
                kv3.setKeyAndValue("开", dataBean.open)
                kv3.setValueColor(dataBean.openColor)
                kv4.setKeyAndValue("换", dataBean.turnoverRate)

                kv5.setKeyAndValue("市盈(TTM)", dataBean.marketPe)
                kv6.setKeyAndValue("市值", dataBean.marketValue)
                ivArrow.visibility = View.VISIBLE
            } else {
                kv1.setKeyAndValue("高", dataBean.high)
                kv1.setValueColor(dataBean.highColor)
                kv2.setKeyAndValue("低", dataBean.low)
                kv2.setValueColor(dataBean.lowColor)
                kv3.setKeyAndValue("开", dataBean.open)
                kv3.setValueColor(dataBean.openColor)
                kv4.setKeyAndValue("换", dataBean.turnoverRate)

                kv5.setKeyAndValue("市盈(TTM)", dataBean.marketPe)
                kv6.setKeyAndValue("金额", dataBean.value)
                ivArrow.visibility = View.GONE
            }
        } else {
            indexChangingView.setData(null)
            kv1.setKeyAndValue("--", "--")
            kv2.setKeyAndValue("--", "--")
            kv3.setKeyAndValue("--", "--")
            kv4.setKeyAndValue("--", "--")
            kv5.setKeyAndValue("--", "--")
            kv6.setKeyAndValue("--", "--")

            // Only kv1 to kv3 have value colors set from the bean, so only these three get the
            // skin default back.
            val defaultColor = SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default")
            kv1.setValueColor(defaultColor)
            kv2.setValueColor(defaultColor)
            kv3.setValueColor(defaultColor)
        }
    }

    /**
     * popupDataBean is the one mutable field; it is not read anywhere in this view.
     */
    data class DataBean(
            val indexDataBean: IndexChangingView.DataBean,
            val date: String,
            val time: String,
            val type: String,
            val high: String,
            @ColorInt
            val highColor: Int,
            val low: String,
            @ColorInt
            val lowColor: Int,
            val open: String,
            @ColorInt
            val openColor: Int,
            val turnoverRate: String,
            val marketPrice: String,
            val marketValue: String,
            val marketPe: String,
            val value: String,
            var popupDataBean: DetailContentView.DataBean?
    )
}
