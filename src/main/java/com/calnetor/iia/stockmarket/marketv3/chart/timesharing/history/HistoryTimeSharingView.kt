/*
 * Shows a one-day historical time-sharing chart with a date label, previous and next buttons and a
 * close button, on top of the shared chart wrapper's setup. init() runs the base setup and then
 * initLiveData(). The overrides supply the inflated layout, the LiveData the chart reads from
 * chartViewModel, and the extra controls. Clicks only forward to chartViewModel: prev and next
 * pass -1 and 1 to setDateOffsets, and close sets the current history day to null. chartViewModel
 * must be assigned before use, and requestData() then asks it for one ticker, date and type.
 */
package com.calnetor.iia.stockmarket.marketv3.chart.timesharing.history

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingChartData
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.BaseTimeSharingChartWrapper
import com.calnetor.irr.rrp_api.servicestock.type.TimeSharingTypeEnum

class HistoryTimeSharingView : BaseTimeSharingChartWrapper {

    /**
     * Label showing the date passed to requestData exactly as given, hyphens kept.
     */
    private var tvDate: TextView? = null
    private var tvPrev: TextView? = null
    /**
     * flPrev and flNext receive the clicks; tvPrev and tvNext only carry the enabled or disabled
     * look.
     */
    private var flPrev: View? = null
    private var tvNext: TextView? = null
    private var flNext: View? = null
    /**
     * Arrow drawables are loaded once in initOtherViews with bounds set, so the enable setters can
     * swap them without reloading.
     */
    private var prevDrawable: Drawable? = null
    private var prevDrawableDisabled: Drawable? = null
    private var nextDrawable: Drawable? = null
    private var nextDrawableDisabled: Drawable? = null

    /**
     * Source of chart data and target of button clicks; HistoryTimeSharingWrapper assigns it
     * before calling init().
     */
    var chartViewModel : HistoryTimeSharingViewModel? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun init() {
        super.init()
        initLiveData()
    }

    /**
     * Inflates with attachToRoot true, so the layout is added under this view and the returned
     * View is this view itself.
     */
    override fun createRootView(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.stockmarket_history_time_sharing_view, this, true)
    }

    /**
     * Left empty, so no quotation views are set up for the history chart.
     */
    override fun initQuotations(context: Context, view: View) {
    }

    /**
     * Throws NullPointerException if chartViewModel has not been set when this is called.
     */
    override fun currentLiveData(): MutableLiveData<TimeSharingChartData> {
        return chartViewModel!!.getHistoryTimeSharingData()
    }

    override fun initOtherViews(view: View) {
        tvDate = view.findViewById(R.id.tv_current_date)
        tvPrev = view.findViewById(R.id.tv_prev)
        flPrev = view.findViewById(R.id.fl_prev)
        tvNext = view.findViewById(R.id.tv_next)
        flNext = view.findViewById(R.id.fl_next)

        // Bounds are set by hand because setCompoundDrawables draws with each drawable's existing
        // bounds; without them the arrows would have zero size.
        prevDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.stockmarket_ic_arrow_left_2
        )
        prevDrawable?.setBounds(0, 0, prevDrawable!!.intrinsicWidth, prevDrawable!!.intrinsicHeight)
        prevDrawableDisabled = ContextCompat.getDrawable(
            context,
            R.drawable.stockmarket_ic_arrow_left_2_disable
        )
        prevDrawableDisabled?.setBounds(0, 0, prevDrawableDisabled!!.intrinsicWidth, prevDrawableDisabled!!.intrinsicHeight)
        nextDrawable = ContextCompat.getDrawable(
            context,
            R.drawable.stockmarket_ic_arrow_right_2
        )
        nextDrawable?.setBounds(0, 0, nextDrawable!!.intrinsicWidth, nextDrawable!!.intrinsicHeight)
        nextDrawableDisabled = ContextCompat.getDrawable(
            context,
            R.drawable.stockmarket_ic_arrow_right_2_disable
        )
        nextDrawableDisabled?.setBounds(0, 0, nextDrawableDisabled!!.intrinsicWidth, nextDrawableDisabled!!.intrinsicHeight)

        // Both buttons start in the enabled look; setPrevEnabled and setNextEnabled switch it
        // later when the view model's position changes.
        tvPrev?.setTextColor(SkinColorUtils.getSkinColor(context, "tab_indicator_color"))
        tvPrev?.setCompoundDrawables(prevDrawable,null, null, null)
        tvNext?.setTextColor(SkinColorUtils.getSkinColor(context, "tab_indicator_color"))
        tvNext?.setCompoundDrawables(null, null, nextDrawable, null)

        // Prev passes -1 and next passes 1 to setDateOffsets; nothing happens if chartViewModel is
        // null.
        RxJavaUtils.viewClick(flPrev) {
            chartViewModel?.setDateOffsets(-1)
        }
        RxJavaUtils.viewClick(flNext) {
            chartViewModel?.setDateOffsets(1)
        }
        // Setting the current history day to null is what HistoryTimeSharingWrapper observes to
        // hide this view.
        RxJavaUtils.viewClick(view.findViewById<View>(R.id.fl_close)) {
            chartViewModel?.getCurHistoryDay()?.value = null
        }
    }

    /**
     * Switches the text color and left arrow between the enabled and disabled skin styles.
     */
    fun setPrevEnabled(enable: Boolean) {
        if (enable) {
            tvPrev?.setTextColor(SkinColorUtils.getSkinColor(context, "tab_indicator_color"))
            tvPrev?.setCompoundDrawables(prevDrawable,null, null, null)
        } else {
            tvPrev?.setTextColor(SkinColorUtils.getSkinColor(context, "tab_indicator_color_disabled"))
            tvPrev?.setCompoundDrawables(prevDrawableDisabled,null, null, null)
        }
    }

    /**
     * Same as setPrevEnabled but for the next button, whose arrow sits on the right side.
     */
    fun setNextEnabled(enable: Boolean) {
        if (enable) {
            tvNext?.setTextColor(SkinColorUtils.getSkinColor(context, "tab_indicator_color"))
            tvNext?.setCompoundDrawables(null, null, nextDrawable, null)
        } else {
            tvNext?.setTextColor(SkinColorUtils.getSkinColor(context, "tab_indicator_color_disabled"))
            tvNext?.setCompoundDrawables(null, null, nextDrawableDisabled, null)
        }
    }

    /**
     * Shows date unchanged but sends it with every '-' removed, so text in the form yyyy-MM-dd is
     * requested as yyyyMMdd; the type goes out as typeEnum.type.
     */
    fun requestData(ticker: String, date: String, typeEnum : TimeSharingTypeEnum) {
        tvDate?.text = date
        val dateStr = date.replace("-", "")
        chartViewModel?.requestHistoryTimeSharingData(ticker, dateStr, typeEnum.type)
    }
}
