/*
 * Shows one period's industry rotation review: a combined chart of two return series, a top-3 row
 * of the largest gains and a top-3 row of the most frequently selected industries. onViewCreated
 * binds the views and subscribes to four LiveData streams of IndustryHistoryViewModel. The first
 * time the tab becomes visible, onVisible reads the tab index from the arguments and asks the view
 * model for title, chart and top-3 data. Those results reach the screen only through the
 * observers. Each emission rewrites its views, so newer data replaces what is shown.
 */
package com.calnetor.iia.stockmarket.industry.history

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_chart_v2.controller_calnetor.industry.IndustryRotationChartController
import com.calnetor.common_chart_v2.controller_calnetor.industry.IndustryRotationData
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.industry.history.view.HighFrequencyItemView
import com.calnetor.iia.stockmarket.industry.history.view.IncreaseAppearanceItemView
import com.github.mikephil.charting.charts.CombinedChart

class IndustryHistoryFragment : BaseFragment() {
    /**
     * Scoped to this fragment, so each tab keeps its own view model and data.
     */
    private val viewModel: IndustryHistoryViewModel by lazy {
        ViewModelProvider(this).get(IndustryHistoryViewModel::class.java)
    }

    private var chart: CombinedChart? = null
    private var tvZhishi0: TextView? = null
    private var tvZhishi1: TextView? = null
    private var chartController: IndustryRotationChartController? = null

    private var tvTitle1: TextView? = null
    private var tvTitle2: TextView? = null
    private var tvTitle3: TextView? = null
    private var vIncrease1: IncreaseAppearanceItemView? = null
    private var vIncrease2: IncreaseAppearanceItemView? = null
    private var vIncrease3: IncreaseAppearanceItemView? = null

    private var vFrequency1: HighFrequencyItemView? = null
    private var vFrequency2: HighFrequencyItemView? = null
    private var vFrequency3: HighFrequencyItemView? = null

    override fun getContentLayoutRes(): Int = R.layout.stockmarket_fragment_industry_history

    override fun onViewCreated(rootView: View?) {
        // If the fragment has no context or no root view, no views are bound and no observers are
        // registered, so later loads change nothing on screen.
        val context = context ?: return
        rootView ?: return

        chart = rootView.findViewById(R.id.cc_combinded_chart)
        tvZhishi0 = rootView.findViewById(R.id.tv_chart_zhishi_0)
        // setCompoundDrawables draws only within the drawable's bounds, which is why
        // getColorDrawable sets them.
        tvZhishi0?.setCompoundDrawables(getColorDrawable(R.color.color_B13), null, null, null)
        tvZhishi1 = rootView.findViewById(R.id.tv_chart_zhishi_1)
        tvZhishi1?.setCompoundDrawables(getColorDrawable(R.color.color_Y4), null, null, null)

        tvTitle1 = rootView.findViewById(R.id.tv_title_1)
        tvTitle2 = rootView.findViewById(R.id.tv_title_2)
        tvTitle3 = rootView.findViewById(R.id.tv_title_3)
        vIncrease1 = rootView.findViewById(R.id.v_increase_1)
        vIncrease2 = rootView.findViewById(R.id.v_increase_2)
        vIncrease3 = rootView.findViewById(R.id.v_increase_3)

        vFrequency1 = rootView.findViewById(R.id.v_frequency_1)
        vFrequency2 = rootView.findViewById(R.id.v_frequency_2)
        vFrequency3 = rootView.findViewById(R.id.v_frequency_3)

        // The controller exists only when the chart view was found. Otherwise the chart observer's
        // data assignment and refresh both do nothing.
        chartController = chart?.let { IndustryRotationChartController(it) }

        // The observers are tied to the fragment's view lifecycle, so they are removed when the
        // view is destroyed.
        viewModel.titleData.observe(viewLifecycleOwner, Observer<String> {
            // One prefix from titleData heads all three sections. For a title "X", the first
            // heading reads "X-预测走强行业累计收益率一览".
            tvTitle1?.text = it + "-预测走强行业累计收益率一览"
            tvTitle2?.text = it + "-入选行业推出至今最大涨幅表现TOP3"
            tvTitle3?.text = it + "-高频入选行业TOP3"
        })

        viewModel.chartData.observe(viewLifecycleOwner, Observer { data ->
            tvZhishi0?.text = "全行业等权"
            tvZhishi1?.text = "top5行业平均收益率"
            // A new IndustryRotationData is built for every emission and assigned before refresh,
            // so the controller redraws from the latest data.
            IndustryRotationData().run {
                initData(data)
                chartController?.data = this
            }
            chartController?.refresh()
        })

        // Fills the three slots from indexes 0 to 2. With a two-item list, the third slot gets
        // setData(null); with a null list, all three are cleared.
        viewModel.increaseAppearanceData.observe(viewLifecycleOwner, Observer { data ->
            setIncreaseItem(data, vIncrease1, 0)
            setIncreaseItem(data, vIncrease2, 1)
            setIncreaseItem(data, vIncrease3, 2)
        })

        // Same slot filling as the increase rows. Missing entries clear their view.
        viewModel.highFrequencyData.observe(viewLifecycleOwner, Observer { data ->
            setFrequencyItem(data, vFrequency1, 0)
            setFrequencyItem(data, vFrequency2, 1)
            setFrequencyItem(data, vFrequency3, 2)
        })
    }

    /**
     * Builds a rectangle with a 2 dp corner radius to serve as a legend swatch. Its color is
     * resolved through Utils.getContext, not this fragment's context.
     */
    private fun getColorDrawable(color: Int): Drawable {
        val couldDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(Utils.getContext(), color))
            cornerRadius = ScreenUtils.dp2px(2F).toFloat()
        }
        // These bounds are raw pixels, 28 by 6, while the radius is converted from dp, so the
        // swatch's size varies with screen density.
        couldDrawable.setBounds(0, 0, 28, 6)
        return couldDrawable
    }

    private fun setIncreaseItem(data: List<IncreaseAppearanceItemView.DataBean>?, vIncrease: IncreaseAppearanceItemView?, index: Int) {
        // The size check avoids an index out of bounds exception when fewer than index + 1 items
        // arrive.
        if (data != null && data.size > index) {
            vIncrease?.setData(data[index])
        } else {
            vIncrease?.setData(null)
        }
    }

    private fun setFrequencyItem(data: List<HighFrequencyItemView.DataBean>?, vFrequency: HighFrequencyItemView?, index: Int) {
        if (data != null && data.size > index) {
            vFrequency?.setData(data[index])
        } else {
            vFrequency?.setData(null)
        }
    }

    override fun onVisible(isVisibleToUser: Boolean) {
        super.onVisible(isVisibleToUser)
        // Data loads only once, on the first visibility while shown to the user, so unopened tabs
        // make no requests.
        if (isFirstVisible() && isVisibleToUser) {
            // The value is -1 only when there is no arguments bundle. A bundle without the key
            // yields Bundle's default of 0, which means week.
            val type = arguments?.getInt("tabIndex") ?: -1
            viewModel.getTitleData(type)
            viewModel.getChartData(type)
            viewModel.getTop3Data(type)
        }
    }

    companion object {
        /**
         * tabIndex： 0：周，1：月，2：年
         */
        fun newInstance(position: Int): IndustryHistoryFragment = IndustryHistoryFragment().apply {
            // The "tabIndex" key must match the one read in onVisible.
            arguments = Bundle().also {
                it.putInt("tabIndex", position)
            }
        }
    }
}
