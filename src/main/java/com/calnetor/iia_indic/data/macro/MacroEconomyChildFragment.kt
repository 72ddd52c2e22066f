/*
 * Shows one macro category's indicators as rows, each with its latest value and a line chart. The
 * position argument picks the category from the activity-scoped view model's data as it stands
 * when the view is created. analysisData gets that category's childrenList, and its callback puts
 * the resulting rows into the adapter. Nothing here observes the data, so later changes show only
 * when the view is built again.
 */
package com.calnetor.iia_indic.data.macro

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia_indic.R
import com.calnetor.iia_indic.bean.DataChartBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import java.util.Locale

/**
 * One category of the macro economy page (the position in the activity's category list): each of
 * its indicators with the newest value, its time and source, and a line chart of its history.
 */
class MacroEconomyChildFragment : BaseFragment() {

    companion object {
        private const val KEY_POSITION = "position"

        fun newInstance(position: Int): MacroEconomyChildFragment {
            return MacroEconomyChildFragment().apply {
                arguments = Bundle().apply { putInt(KEY_POSITION, position) }
            }
        }
    }

    private val adapter = IndicAdapter()

    override fun getContentLayoutRes(): Int = R.layout.indic_macro_economy_child_fragment

    override fun onViewCreated(rootView: View?) {
        rootView?.findViewById<RecyclerView>(R.id.rv_list)?.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        // requireActivity throws if the fragment is not attached; the activity scope shares the
        // model with the host.
        val viewModel = ViewModelProvider(requireActivity()).get(MacroEconomyViewModel::class.java)
        // getInt already returns 0 for a missing key; the fallback only covers missing arguments.
        val position = arguments?.getInt(KEY_POSITION) ?: 0
        // If the position is out of range or the data has not loaded, this is null, and
        // analysisData gets a null list.
        val category = viewModel.data.value?.getOrNull(position)
        viewModel.analysisData(category?.childrenList) { adapter.setNewData(it) }
    }

    private class IndicAdapter : BaseQuickAdapter<DataChartBean, BaseViewHolder>(R.layout.indic_item_macro_indic_chart) {
        override fun convert(helper: BaseViewHolder, item: DataChartBean) {
            val last = item.lastData
            // If there is no last point, the value and time show "--"; the value is rounded and
            // followed by the unit, or by nothing if the unit is null.
            helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_value, if (last == null) "--" else NumberFormatUtils.number2Round(last.dataValue) + (item.dataUnit ?: ""))
                .setText(R.id.tv_time, if (last == null) "--" else IiaTimeManager.safeFormat(Locale.CHINA, "yyyy-MM-dd", last.timestamp))
                .setText(R.id.tv_source, "来源:" + (item.dataSource ?: "--"))
            val chart = helper.getView<LineChart>(R.id.indic_chart)
            // The chart points are singleLine's default y values for its default x values,
            // labelled with the indicator's name.
            val dataSet = LineDataSet(item.singleLine.getSingleDefaultYVals(item.singleLine.singleDefaultXVals), item.name)
            dataSet.setDrawCircles(false)
            dataSet.setDrawValues(false)
            // Rows are recycled, so each bind replaces the chart's data and then redraws it.
            chart.data = LineData(dataSet)
            chart.description.isEnabled = false
            chart.invalidate()
        }
    }
}
