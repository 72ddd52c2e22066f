/*
 * Shows a card that plots a list of TrendBean prices as a line chart and marks the points where
 * the bull-or-bear flag changes. The card binds its layout and builds an IndexLineController and a
 * ChartFlagWrapper on the same chart view. It then observes bullOrBearResource on a
 * MagicLampViewModel taken from the hosting context. Each non-null list is stored in mBeanList and
 * rebuilt into one fixed-length data set that both helpers receive, and the lowest and highest
 * prices are shown in two labels. A null list hides the floating group without touching the chart.
 */
package com.calnetor.iia.stockmarket.foresight.main.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.common_chart_v2.data.BaseLineDataSet
import com.calnetor.common_chart_v2.data.ColorEntry
import com.calnetor.common_chart_v2.data.FlagEntry
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockmarketBullOrBearLayoutBinding
import com.calnetor.iia.stockmarket.foresight.common.bean.TrendBean
import com.calnetor.iia.stockmarket.foresight.main.MagicLampViewModel
import com.calnetor.iia.stockmarket.foresight.main.widget.chart.controller.IndexLineController
import com.calnetor.iia.stockmarket.magiclamp.weight.chart.controller.ChartFlagWrapper
import com.github.mikephil.charting.data.Entry

/**
 * 机会&风险点
 *
 */
class BullOrBearCard(
        context: Context,
        attrs: AttributeSet?
) : BaseStatusCardView(context, attrs) {

    /**
     * Null until onViewCreated finds cl_content; every later access goes through a safe call.
     */
    private var binding: StockmarketBullOrBearLayoutBinding? = null

    private var mChartFlagWrapper: ChartFlagWrapper? = null

    private var mTimeSharingController: IndexLineController? = null

    private var mBeanList: List<TrendBean>? = null

    /**
     * Running bounds that obtainMinAndMax resets before each scan; if no bean has a value, the
     * labels show these starting values.
     */
    private var minVal = Float.MAX_VALUE

    private var maxVal = Float.MIN_VALUE

    private var viewModel: MagicLampViewModel? = null

    override fun getLayout(): Int {
        return R.layout.stockmarket_bull_or_bear_layout
    }

    override fun onViewCreated(view: View?) {
        // The binding, the chart helpers and the observer are set up in this order, so the
        // observer callback finds the controllers already built.
        view?.findViewById<View>(R.id.cl_content)?.let {
            binding = StockmarketBullOrBearLayoutBinding.bind(it)
            initView()
            initLiveData()
        }
    }

    private fun initView() {
        binding?.apply {
            chartTimeSharing.let {
                mTimeSharingController = IndexLineController(it)
                mChartFlagWrapper = ChartFlagWrapper(it)
            }
        }
    }

    private fun initLiveData() {
        // The view model comes from the hosting context, so cards sharing that owner get the same
        // MagicLampViewModel; if the context is not an owner, viewModel stays null and nothing is
        // observed.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(MagicLampViewModel::class.java)
        }

        if (context is LifecycleOwner) {
            viewModel?.bullOrBearResource?.observe(context as LifecycleOwner, { beans ->
                binding?.groupFloatView?.visibility = if (beans != null) {
                    // render runs before the group is made visible; an empty list still shows the
                    // group while the chart is cleared.
                    render(beans)
                    View.VISIBLE
                } else View.GONE
            })
        }
    }

    private fun render(beans: List<TrendBean>) {
        mBeanList = beans

        setTimeSharingChart()
    }

    private fun obtainMinAndMax() {
        minVal = Float.MAX_VALUE
        maxVal = Float.MIN_VALUE

        mBeanList?.forEach {
            // A null value is skipped, so only real prices set the bounds.
            val price: Float = it.value ?: return@forEach
            if (price < minVal) {
                minVal = price
            }
            if (price > maxVal) {
                maxVal = price
            }
        }
        binding?.apply {
            tvUp.text = maxVal.toString()
            tvDown.text = minVal.toString()
        }
    }


    private fun setTimeSharingChart() {
        // A null or empty list clears the chart and leaves the min/max labels as they were.
        if (mBeanList.isNullOrEmpty()) {
            mTimeSharingController?.clear()
            return
        }

        obtainMinAndMax()

        val riskColor = ContextCompat.getColor(context, R.color.color_G3)
        val lineColor = ContextCompat.getColor(context, R.color.color_R3)
        // Alpha 25 out of 255 gives a faint tint of the same hue, used as the background of points
        // whose flag did not change.
        val riskBackColor = Color.argb(25, Color.red(riskColor),
                Color.green(riskColor), Color.blue(riskColor))
        val lineBackColor = Color.argb(25, Color.red(lineColor),
                Color.green(lineColor), Color.blue(lineColor))
        val yValues = mutableListOf<Entry>()

        // fixed number of x positions; positions without data get a NaN placeholder
        val lastSize = 964
        var index = 0
        while (index < lastSize) {
            // index is incremented here, so inside the loop index equals idx + 1: getOrNull(index
            // - 1) is the bean at idx and getOrNull(index - 2) is the one before it. For idx 5,
            // index is 6, data is beans[5] and lastEntry is beans[4].
            val idx = index++.toFloat()
            val data = mBeanList?.getOrNull(index - 1)
            // Default for positions past the end of the list: a NaN value stamped with the current
            // server time. Beans beyond position 963 are not plotted.
            var entry: Entry = ColorEntry(idx, Float.NaN, IiaTimeManager.getServerTimeStamp())
            var lastEntry: TrendBean? = null
            if (data != null) {
                val value = data.value ?: Float.NaN
                val timestamp = data.barTime ?: 0L
                lastEntry = mBeanList?.getOrNull(index - 2)
                // Flags are compared only for index 3..size-1, that is idx 2..size-2, so the first
                // two beans and the last one are always plain points. With 10 beans, idx 2 through
                // 8 are compared.
                if (index in 3..(mBeanList?.size!! - 1) && null != lastEntry) {
                    // The previous bean's flag may be null; it then differs from any set flag.
                    val lastFlag = lastEntry.bullOrBearFlag
                    val flag = data.bullOrBearFlag
                    // A changed or null flag produces a labelled marker. Flag 0 gives the risk
                    // label in riskColor; any other value, including null, gives the opportunity
                    // label in lineColor.
                    if (null == flag || lastFlag != flag) {
                        if (null != flag && flag == 0) {
                            entry = FlagEntry(idx, value, timestamp, "风险", riskColor)
                        } else {
                            entry = FlagEntry(idx, value, timestamp, "机会", lineColor)
                        }
                    } else {
                        // Unchanged flag: a plain point whose background is lineBackColor for flag
                        // 1 and riskBackColor otherwise.
                        entry = ColorEntry(idx, value, data).apply {
                            setTimestamp(timestamp)
                            setBackGroundColor(if (flag == 1) lineBackColor else riskBackColor)
                        }
                    }
                } else {
                    entry = ColorEntry(idx, value, data).apply {
                        setTimestamp(timestamp)
                        setBackGroundColor(if (data.bullOrBearFlag == 1) lineBackColor else riskBackColor)
                    }
                }
            }
            yValues.add(entry)
        }

        // The same data set goes to the flag wrapper and to the line controller, and refresh is
        // called last so the chart redraws with it.
        val set = BaseLineDataSet(yValues, "机会&风险点预警图表")
        mChartFlagWrapper?.setData(set)
        mTimeSharingController?.setSingleData(set)
        mTimeSharingController?.refresh()
    }

    override fun destroy() {
    }

}
