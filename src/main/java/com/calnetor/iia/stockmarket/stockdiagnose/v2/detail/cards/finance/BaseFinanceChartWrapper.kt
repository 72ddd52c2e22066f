/*
 * Drives the legend labels, filter drop-downs and bar-type buttons of one finance chart card, and
 * keeps a time position and an index position in step with the shared view model. Subclasses
 * supply resetView, which runs whenever the view model's current tab value equals this wrapper's
 * type. setTimeFilter and setIndexFilter load the lists that the pop-ups opened from showAllFilter
 * or showSingleFilter read; before that the pop-ups show an empty list. Picking a time filter sets
 * the report type and the bar mode, then either redraws the chart or, when the forecast report is
 * entered or left, clears it and starts a new request.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.calnetor.common_chart_v2.controller_calnetor.commonline.LightLineChartController
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.view.dialog.swtich.CommonFilterPopup
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnoseFinanceCardBinding

abstract class BaseFinanceChartWrapper(
    val binding: StockmarketDiagnoseFinanceCardBinding?,
    val viewModel: DiagnoseFinanceCardViewModel?,
    val chart: LightLineChartController?,
    val type: String,
) {
    /**
     * Position in the view model's time filter lists; position 0 is shown in the plain grey style,
     * any other position in bold.
     */
    protected var timeType = 0
    /**
     * Position in the index filter lists; position 0 gets the same plain style.
     */
    protected var indexType = 0
    /**
     * True means multiple-bar mode; refreshChartBarType, hideChartBarType and the two bar buttons
     * push it to the view model.
     */
    var isMutableBar = true
    /**
     * Both pop-ups are created on first click and then reused, so each keeps a single selection
     * callback.
     */
    private var timeFilterDialog: CommonFilterPopup? = null
    private var indexFilterDialog: CommonFilterPopup? = null

    /**
     * Returns null while the binding or its context is absent; otherwise it builds the pop-up once
     * and routes each pick to onTimeFilterSelected.
     */
    private fun getTimeFilterDialog(): CommonFilterPopup? {
        var context: Context?
        binding?.root?.context.apply {
            context = this
        }
        if (timeFilterDialog == null && context != null) {
            timeFilterDialog = CommonFilterPopup(context!!) { _, position ->
                onTimeFilterSelected(position)
            }
        }
        return timeFilterDialog
    }

    /**
     * Works like getTimeFilterDialog, but each pick goes to onIndexFilterSelected.
     */
    private fun getIndexFilterDialog(): CommonFilterPopup? {
        var context: Context?
        binding?.root?.context.apply {
            context = this
        }
        if (indexFilterDialog == null && context != null) {
            indexFilterDialog = CommonFilterPopup(context!!) { _, position ->
                onIndexFilterSelected(position)
            }
        }
        return indexFilterDialog
    }

    init {
        val context = binding?.root?.context
        // Tab observation is set up only when the view's context is a LifecycleOwner; otherwise
        // tab changes never trigger resetView.
        if (context is LifecycleOwner && viewModel != null) {
            // Registration waits until construction has finished, so resetView never runs
            // before the subclass fields are set.
            Handler(Looper.getMainLooper()).post {
                viewModel.curTabData?.observe(context, Observer {
                    // Only the wrapper whose type matches the selected tab clears its description
                    // and resets.
                    if (it == type) {
                        binding?.tvFinanceDesc?.text = ""
                        resetView()
                    }
                })
            }
        }

    }

    abstract fun resetView()

    /**
     * Copies both lists into the view model, sends the current indexType again and labels the
     * first legend with the name at that position, or empty text when the position is past the
     * end. Exceptions are printed and swallowed, so a failure leaves the steps before it applied.
     */
    fun setIndexFilter(names: List<String>, values: List<String>) {
        try {
            viewModel?.indexFilterList = names.toMutableList()
            viewModel?.indexFilterListValue = values.toMutableList()
            viewModel?.setIndexType(indexType)
            setTvLegend0(names.getOrNull(indexType) ?: "", R.color.color_B13)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each code becomes its display label in the same position, and unknown codes become an empty
     * label instead of being dropped, so timeType indexes both lists alike. Example: ["A","Q1"]
     * with timeType 1 makes the report type "Q1".
     */
    fun setTimeFilter(list: List<String>) {
        val filterList = arrayListOf<String>()
        list.forEach {
            filterList.add(
                when (it) {
                    "LATEST" -> "最新"
                    "SINGLE" -> "单季度"
                    "A" -> "年报"
                    "Q1" -> "一季报"
                    "S1" -> "中报"
                    "CQ3" -> "三季报"
                    "FORECAST" -> "盈利预测"
                    else -> ""
                }
            )
        }
        viewModel?.timeFilterList = filterList
        viewModel?.timeFilterListValue = list
        // If timeType is past the end of the new list, the report type becomes the empty string.
        viewModel?.setReportType(viewModel?.timeFilterListValue?.getOrNull(timeType) ?: "")
    }

    /**
     * Sets the view model's index, then the legend text, then redraws the chart, and styles the
     * filter last so it reflects the new position.
     */
    open fun onIndexFilterSelected(position: Int) {
        try {
            indexType = position
            viewModel?.setIndexType(indexType)
            setTvLegend0(viewModel?.indexFilterList?.getOrNull(indexType) ?: "", R.color.color_B13)
            viewModel?.refreshChart()
            refreshLegendFilter0()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onTimeFilterSelected(position: Int) {
        this.timeType = position
        // The old report type is read before it is overwritten so the forecast check below can
        // compare both.
        val lastReportType = viewModel?.getReportType()
        val reportType = viewModel?.timeFilterListValue?.getOrNull(timeType) ?: ""
        viewModel?.setReportType(reportType)
        refreshLegendFilter1()
        // The annual report forces single-bar mode, single-quarter and forecast keep the current
        // mode, and every other code forces multiple-bar mode; for example, going from "A" to "Q1"
        // sets isMutableBar back to true.
        when (reportType) {
            "A" -> {
                isMutableBar = false
            }

            "SINGLE", "FORECAST" -> {
                //保持原来的选型
            }

            else -> {
                isMutableBar = true
            }
        }
        //刷新柱状图类型按钮
        refreshChartBarType()

        // Entering or leaving the forecast report reloads the data instead of redrawing what is
        // loaded: "A" to "FORECAST" starts a request, while "A" to "Q1" only refreshes.
        if (lastReportType == "FORECAST" || reportType == "FORECAST") {
            //需要重置图表
            chart?.setData(null)
            chart?.chart?.setNoDataText("Loading...")
            viewModel?.startRequest()
        } else {
            viewModel?.refreshChart()
        }
    }

    /**
     * The drawable changes only when the view model returns one; otherwise the previous one stays.
     */
    private fun setTvLegend0(text: String, @ColorRes color: Int) {
        binding?.tvLegend0?.apply {
            this.text = text
            viewModel?.getLegendBarDrawable(color)?.let {
                setCompoundDrawables(it, null, null, null)
            }
        }
    }

    /**
     * The bounds come from the drawable's minimum size because setCompoundDrawables draws nothing
     * until bounds are set.
     */
    fun setTvLegend2(name: String, @ColorRes color: Int) {
        binding?.tvLegend2?.apply {
            this.text = name
            val drawable = ContextCompat.getDrawable(
                Utils.getContext(),
                R.drawable.stockmarket_diagnose_chart_group_legeng_y
            )?.also {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            }
            setCompoundDrawables(drawable, null, null, null)
        }
    }

    /**
     * Each click sets the pop-up's list and checked position again from current state, so later
     * changes to the lists or positions show up.
     */
    fun showAllFilter(timeIndex: Int) {
        refreshLegendFilter0()
        refreshLegendFilter1()

        binding?.tvLegendFilter0?.apply {
            this.visibility = View.VISIBLE
            setOnClickListener {
                getIndexFilterDialog()?.let { filterDialog ->
                    filterDialog.resetList(
                        indexType,
                        viewModel?.indexFilterList ?: mutableListOf()
                    )
                    filterDialog.showAsDropDown(this, -10, 0, Gravity.BOTTOM)
                }
            }
        }
        binding?.vFilterMiddle?.visibility = View.VISIBLE
        binding?.tvLegendFilter1?.apply {
            setOnClickListener {
                getTimeFilterDialog()?.let { filterDialog ->
                    filterDialog.resetList(
                        timeType,
                        viewModel?.timeFilterList ?: mutableListOf()
                    )
                    filterDialog.showAsDropDown(
                        binding.tvLegendFilter1,
                        ScreenUtils.dp2px(-49f),
                        0,
                        Gravity.BOTTOM
                    )
                }
            }
        }
    }

    /**
     * Hides the index filter and its divider so only the time filter stays usable.
     */
    fun showSingleFilter(timeIndex: Int) {
        binding?.tvLegendFilter0?.visibility = View.GONE
        binding?.vFilterMiddle?.visibility = View.GONE

        refreshLegendFilter1()
        binding?.tvLegendFilter1?.apply {
            setOnClickListener {
                getTimeFilterDialog()?.let { filterDialog ->
                    filterDialog.resetList(
                        timeType,
                        viewModel?.timeFilterList ?: mutableListOf()
                    )
                    filterDialog.showAsDropDown(
                        binding.tvLegendFilter1,
                        ScreenUtils.dp2px(-49f),
                        0,
                        Gravity.BOTTOM
                    )
                }
            }
        }
    }

    private fun refreshLegendFilter0() {
        binding?.tvLegendFilter0?.apply {
            this.visibility = View.VISIBLE
            if (indexType == 0) {
                setTypeface(Typeface.DEFAULT)
                this.setTextColor(Color.parseColor("#666666"))
            } else {
                setTypeface(Typeface.DEFAULT_BOLD)
                this.setTextColor(
                    ContextCompat.getColor(Utils.getContext(), R.color.color_H20)
                )
            }
        }
    }

    /**
     * The label shows the display text at timeType, or no text when out of range; the second
     * legend is hidden only for the single-quarter report.
     */
    private fun refreshLegendFilter1() {
        binding?.tvLegendFilter1?.apply {
            this.visibility = View.VISIBLE
            this.text = viewModel?.timeFilterList?.getOrNull(timeType)
            if (timeType == 0) {
                this.setTypeface(Typeface.DEFAULT)
                this.setTextColor(Color.parseColor("#666666"))
            } else {
                this.setTypeface(Typeface.DEFAULT_BOLD)
                this.setTextColor(
                    ContextCompat.getColor(Utils.getContext(), R.color.color_H20)
                )
            }
        }
        binding?.tvLegend2?.apply {
            if (viewModel?.timeFilterListValue?.getOrNull(timeType) == "SINGLE") {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Pins the view model to single-bar mode; a later refreshChartBarType shows the buttons again
     * for any report other than single-quarter or forecast.
     */
    fun hideChartBarType() {
        binding?.ivChartBarType0?.visibility = View.GONE
        binding?.ivChartBarType1?.visibility = View.GONE
        binding?.tvLegend1?.visibility = View.GONE
        isMutableBar = false
        viewModel?.setMutableBar(isMutableBar)
    }

    /**
     * Both buttons flip the same flag, so either one switches the mode. The view model is updated
     * before refreshChartBarType so the new drawables match, and refreshChartCheck runs last.
     */
    fun initChartBarType() {
        this.binding?.ivChartBarType0?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                isMutableBar = !isMutableBar
                viewModel?.setMutableBar(isMutableBar)
                refreshChartBarType()
                viewModel?.refreshChartCheck()
            }
        }
        this.binding?.ivChartBarType1?.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                isMutableBar = !isMutableBar
                viewModel?.setMutableBar(isMutableBar)
                refreshChartBarType()
                viewModel?.refreshChartCheck()
            }
        }
    }

    /**
     * For single-quarter and forecast reports the bar controls are hidden, and isMutableBar is not
     * sent to the view model.
     */
    open fun refreshChartBarType() {
        if (viewModel?.getReportType() == "SINGLE" || viewModel?.getReportType() == "FORECAST") {
            binding?.ivChartBarType0?.visibility = View.GONE
            binding?.ivChartBarType1?.visibility = View.GONE
            binding?.tvLegend1?.visibility = View.GONE
        } else {
            // The flag is sent first, so the view model holds the current mode when the drawables
            // and getMutableBar below are read.
            viewModel?.setMutableBar(isMutableBar)
            binding?.ivChartBarType0?.visibility = View.VISIBLE
            binding?.ivChartBarType1?.visibility = View.VISIBLE
            binding?.ivChartBarType0?.setImageDrawable(viewModel?.getMutableBarDrawable())
            binding?.ivChartBarType1?.setImageDrawable(viewModel?.getSingleBarDrawable())
            binding?.tvLegend1?.apply {
                this.text = "1-4季度"
                val visible: Boolean
                // In this branch the report type cannot be SINGLE, so the quarter legend is shown
                // exactly when the view model is in multiple-bar mode.
                if (viewModel?.getMutableBar() == true || viewModel?.getReportType() == "SINGLE") {
                    val drawable = ContextCompat.getDrawable(
                        Utils.getContext(),
                        R.drawable.stockmarket_diagnose_chart_group_legeng
                    )?.also {
                        it.setBounds(
                            0,
                            0,
                            it.minimumWidth,
                            it.minimumHeight
                        )
                    }
                    setCompoundDrawables(drawable, null, null, null)
                    visible = true
                } else {
                    visible = false
                }
                if (visible) {
                    this.visibility = View.VISIBLE
                } else {
                    this.visibility = View.GONE
                }
            }
        }
    }
}
