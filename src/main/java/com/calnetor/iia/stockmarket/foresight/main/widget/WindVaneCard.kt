/*
 * A status card whose content view is bound in onViewCreated, which then wraps the bound chart in
 * a WindVaneChartController and observes windVaneResource on a MagicLampViewModel taken from the
 * hosting context. Each emission hides the float group when the list is null or empty. Otherwise
 * it wraps the entries in one colored line data set, sets zero-centred axis limits and hands the
 * data to the controller to refresh. The view model is only fetched when the context is a
 * ViewModelStoreOwner, and observation only starts when it is also a LifecycleOwner.
 */
package com.calnetor.iia.stockmarket.foresight.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketWindVaneLayoutBinding
import com.calnetor.iia.stockmarket.foresight.main.MagicLampViewModel
import com.calnetor.iia.stockmarket.foresight.main.widget.chart.controller.WindVaneChartController
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import kotlin.math.abs
import kotlin.math.max

class WindVaneCard(context: Context, attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {


    private var binding: StockmarketWindVaneLayoutBinding? = null
    private var viewModel: MagicLampViewModel? = null
    private var mPublicOpinionController: WindVaneChartController? = null


    override fun getLayout(): Int {
        return R.layout.stockmarket_wind_vane_layout
    }

    override fun onViewCreated(view: View?) {
        if(view==null)return
        // Returning here leaves binding, controller and view model null, so no observer is ever
        // registered.
        val contentView = view.findViewById<View>(R.id.cl_content)?:return
        binding = StockmarketWindVaneLayoutBinding.bind(contentView)
        initView()
        initLiveData()
    }

    private fun initView() {
        mPublicOpinionController = binding?.chartPublicOpinion?.let { WindVaneChartController(it) }
    }

    private fun initLiveData() {
        if (context is ViewModelStoreOwner) {
            val owner = (context as ViewModelStoreOwner)
            // Scoped to the context's ViewModelStore, so the card gets the same instance as
            // anything else asking that owner for this class.
            viewModel = ViewModelProvider(owner)[MagicLampViewModel::class.java]
        }

        if (context is LifecycleOwner) {
            viewModel?.windVaneResource?.observe(context as LifecycleOwner) { list ->
                val group = binding?.groupFloatView ?: return@observe
                group.visibility =
                    if(list == null || list.isEmpty()) GONE else VISIBLE
                if(list == null || list.isEmpty())return@observe
                val chartData = CombinedData()
                val lineDataSet = BaseLineDataSet(list, "多空风向标")
                lineDataSet.color = ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
                val lineData = LineData(lineDataSet)
                chartData.setData(lineData)
                // Limits are set before the controller's refresh so the redraw uses them.
                setChartRange(list)
                mPublicOpinionController?.setData(chartData)
                mPublicOpinionController?.refresh()
            }
        }


    }

    override fun destroy() {

    }

    /**
     * Makes both y axes symmetric around zero, using the largest magnitude among the y values.
     * Example: y values -3, 1, 5 give min -3 and max 5, so the bound is 5 and both axes span -5 to
     * 5. If every y is 0, both bounds become 0. The observer only calls this with a non-empty
     * list.
     */
    private fun setChartRange(mBeanList: List<Entry>?) {
        var mMinValue = Float.MAX_VALUE
        // Float.MIN_VALUE is the smallest positive float, so starting from it would break lists
        // that are all negative.
        var mMaxValue = -Float.MAX_VALUE
        mBeanList?.forEach {
            it.y.apply {
                if (this < mMinValue) {
                    mMinValue = this
                }
                if (this > mMaxValue) {
                    mMaxValue = this
                }
            }
        }
        val abs = max(abs(mMinValue), abs(mMaxValue))
        binding?.apply {
            chartPublicOpinion.getAxisLeft(0)?.apply {
                axisMaximum = abs
                axisMinimum = -abs
            }
            chartPublicOpinion.getAxisRight(0)?.apply {
                axisMaximum = abs
                axisMinimum = -abs
            }
        }
    }

}
