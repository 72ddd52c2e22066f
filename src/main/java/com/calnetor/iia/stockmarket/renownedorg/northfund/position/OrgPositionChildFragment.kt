/*
 * Shows the top institutions' average stock position by season as a six-cell table, a sentence
 * comparing the last two seasons and a combined chart. The first time the fragment becomes visible
 * it observes what the view model's request returns, and each emission goes through setChartData
 * to fill all three. The intro's rounded background is rebuilt on view creation and on every skin
 * change, so its color follows the active skin. The binding is nullable, so all view work is
 * skipped when fl_container is not found.
 */
package com.calnetor.iia.stockmarket.renownedorg.northfund.position

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.response.OrgPositionBean
import com.calnetor.iia.stockmarket.databinding.StockmarketOrgPositionChildFragmentBinding
import com.github.mikephil.charting.data.CombinedData
import com.growingio.android.sdk.autoburry.VdsAgent
import skin.support.content.res.SkinCompatResources
import kotlin.math.abs

class OrgPositionChildFragment : BaseFragment() {

    private var binding: StockmarketOrgPositionChildFragmentBinding? = null

    private val viewModel by viewModels<OrgPositionViewModel>()

    private var chartController: OrgPositionChartController? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_org_position_child_fragment
    }

    override fun onViewCreated(rootView: View?) {
        // The binding is bound to the fl_container child rather than to the root view; if that
        // child is missing, the binding stays null and every later binding?. call does nothing.
        rootView?.findViewById<View>(R.id.fl_container)?.let {
            binding = StockmarketOrgPositionChildFragmentBinding.bind(it)
        }

        refreshIntroView()

        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set first.
        // This marker is an 8dp square.
        binding?.tvChartLabel1?.run {
            val drawable = ShapeUtils.createRectRadius(R.color.color_B13, 1)?.apply {
                val size = ScreenUtils.dp2px(8f)
                setBounds(0, 0, size, size)
            }
            setCompoundDrawables(drawable, null, null, null)
        }
        binding?.tvChartLabel2?.run {
            // This marker is a bar four times wider than it is tall, 8dp by 2dp, built from the
            // 2dp unit.
            val drawable = ShapeUtils.createRectRadius(R.color.color_FF8900, 1)?.apply {
                val margin = ScreenUtils.dp2px(2f)
                setBounds(0, 0, margin * 4, margin)
            }
            setCompoundDrawables(drawable, null, null, null)
        }
        binding?.tvTitle?.setOnClickListener {
            VdsAgent.lambdaOnClick(it)
            SimpleTextBubbleView.Builder(it.context, it)
                .setContent(it.context.getString(R.string.stockmarket_top_org_position_prompt))
                .show()
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // The isFirstVisible check registers the observer only once, so later visibility changes
        // do not request the data again. The observer is tied to the fragment's own lifecycle.
        if (userVisibleHint && isFirstVisible) {
            viewModel.requestOrgPositionData().observe(this) {
                setChartData(it)
            }
        }
    }

    private fun setChartData(sourceData: Pair<List<OrgPositionBean>, CombinedData>?) {
        sourceData?.first?.let {
            // Only the first six entries fill table cells. Extra entries are ignored, and with
            // fewer entries the remaining cells keep their earlier text.
            it.forEachIndexed { index, bean ->
                when (index) {
                    0 -> setItemExcelData(binding?.tvHeader1,binding?.tvContent1, bean.axisLabel, bean.avgPositionStr)
                    1 -> setItemExcelData(binding?.tvHeader2,binding?.tvContent2, bean.axisLabel, bean.avgPositionStr)
                    2 -> setItemExcelData(binding?.tvHeader3,binding?.tvContent3, bean.axisLabel, bean.avgPositionStr)
                    3 -> setItemExcelData(binding?.tvHeader4,binding?.tvContent4, bean.axisLabel, bean.avgPositionStr)
                    4 -> setItemExcelData(binding?.tvHeader5,binding?.tvContent5, bean.axisLabel, bean.avgPositionStr)
                    5 -> setItemExcelData(binding?.tvHeader6,binding?.tvContent6, bean.axisLabel, bean.avgPositionStr)
                }
            }

            // With a single entry, getOrNull(-1) gives null, so the intro shows "--" with no trend
            // word. With an empty list, lastSeason is null and the intro is not changed.
            val preSeason = it.getOrNull(it.size - 2)
            val lastSeason = it.lastOrNull()

            lastSeason?.run {
                var tvTrend = ""
                var tvPoint = "--"

                val preValue = preSeason?.avgPosition
                val lastValue = lastSeason.avgPosition

                if (lastValue != null && preValue != null) {
                    // change between the last two seasons, in percentage points
                    val d = (lastValue - preValue) * 100
                    // A difference of zero counts as a rise. For example, 0.62 against 0.585 gives
                    // d = 3.5, which shows as a rise of 3.5 rounded to two places.
                    tvTrend = if (d >= 0) "上涨" else "下降"
                    tvPoint = NumberFormatUtils.number2Round(abs(d), 2)
                }
                val str =
                    "${lastSeason.year}年${lastSeason.period}季度，顶流机构股票平均仓位为${lastSeason.avgPositionStr}，比上个季度${tvTrend}${tvPoint}个百分点"

                binding?.tvIntro?.text = str
            }
        }

        // The controller is created once and then reused. It is still called when sourceData is
        // null, and then gets null for both arguments.
        binding?.chartView?.let {
            if (chartController == null) {
                chartController = OrgPositionChartController(it)
            }
            chartController?.setChartData(sourceData?.first, sourceData?.second)
        }
    }

    private fun setItemExcelData(
        tvHeader: TextView?, tvContent: TextView?, tvHeaderValue: String?, tvContentValue: String?
    ) {
        tvHeader?.text = tvHeaderValue
        tvContent?.text = tvContentValue
    }

    /**
     * On a skin change, the intro background is rebuilt so that its color follows the new skin.
     */
    override fun applySkin() {
        super.applySkin()
        refreshIntroView()
    }

    private fun refreshIntroView() {
        // A new drawable is built on each call, because the color is resolved through
        // SkinCompatResources at that moment. Its corners are 6dp.
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(
                SkinCompatResources.getColor(
                    Utils.getContext(), R.color.color_10w1_f8f8f8
                )
            )
            cornerRadius = ScreenUtils.dp2px(6f).toFloat()
        }
        binding?.tvIntro?.background = drawable
    }

    companion object {
        fun newInstance() = OrgPositionChildFragment()
    }
}
