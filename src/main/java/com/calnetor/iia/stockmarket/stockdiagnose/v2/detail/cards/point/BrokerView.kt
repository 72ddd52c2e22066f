/*
 * Shows a panel with a combined chart, an optional HTML comment and up to three holder rows, all
 * fed by a view model shared through the hosting context. Calling show() makes the panel visible
 * and asks the view model for broker data. The LiveData observer registered at construction then
 * passes each non-null result through the new-flag, row and chart refreshes, in that order. If the
 * context is not a ViewModelStoreOwner, no view model exists, so show() only changes visibility.
 * Names that become fund links keep their first text colour in the view tag, so later refreshes
 * can restore it.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.barline.BarWithLineChartController
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.DiagnoseOrgHoldBean
import com.calnetor.iia.stockmarket.databinding.StockmarketDiagnosePointBrokerBinding
import com.calnetor.iia.stockmarket.utils.MarketViewUtils
import com.github.mikephil.charting.data.CombinedData

class BrokerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var binding: StockmarketDiagnosePointBrokerBinding? = null
    private var chart: BarWithLineChartController? = null
    private var viewModel: DiagnosePointCardViewModel? = null

    init {
        binding = StockmarketDiagnosePointBrokerBinding.inflate(LayoutInflater.from(context), this, true)
        // setCompoundDrawables only draws a drawable whose bounds are already set, and
        // getLegendBarDrawable sets them before returning.
        binding?.tvLegend0?.setCompoundDrawables(getLegendBarDrawable(R.color.color_B13), null, null, null)
        chart = BrokerChartController(binding?.brChart)

        // ViewModelProvider returns one instance per owner and class, so this view and
        // DiagnosePointCard share the same DiagnosePointCardViewModel.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context).get(DiagnosePointCardViewModel::class.java)
            // The owner is cast to LifecycleOwner, so the context must be both kinds of owner. The
            // observer follows that lifecycle. Null results are skipped, which leaves the previous
            // content on screen.
            viewModel?.brokerData?.observe(context as LifecycleOwner, { data ->
                if (data != null) {
                    refreshNewFlag(data)
                    refreshUi(data)
                    refreshChart(data.chartData)
                }
            })
        }
    }

    /**
     * 更新new标记
     */
    private fun refreshNewFlag(data: DiagnoseOrgHoldBean) {
        val binding = binding ?: return
        // The update text and the flag badge follow the same rule: a missing or empty newDesc
        // hides both, and any text shows both.
        if (data.newDesc.isNullOrEmpty()) {
            binding.tvNewUpdate.visibility = View.GONE
            binding.tvFlagNew.visibility = View.GONE
        } else {
            binding.tvNewUpdate.visibility = View.VISIBLE
            binding.tvNewUpdate.text = data.newDesc
            binding.tvFlagNew.visibility = View.VISIBLE
        }
    }

    private fun refreshChart(data: CombinedData?) {
        if (data != null) {
            // y轴最大值取数据y轴最大值的1.3倍
            val yMax = data.barData?.getDataSetByIndex(0)?.yMax ?: 0f
            chart?.chart?.getAxisLeft(0)?.apply {
                axisMinimum = 0f
                axisMaximum = yMax * 1.3f
            }
            chart?.chart?.visibility = View.VISIBLE
            binding?.chartStatusView?.visibility = View.GONE
        } else {
            // INVISIBLE rather than GONE keeps the chart's layout space reserved while the status
            // view is shown.
            chart?.chart?.visibility = View.INVISIBLE
            binding?.chartStatusView?.visibility = View.VISIBLE
        }
        // This is called in both branches, so the controller gets the null case as well as new
        // data.
        chart?.setDataWithAnimateY(data)
    }

    private fun refreshUi(data: DiagnoseOrgHoldBean?) {
        val binding = binding ?: return
        if (data?.chartDisplay?.comment.isNullOrEmpty()) {
            binding.clBrDescContianer.visibility = View.GONE
        } else {
            binding.clBrDescContianer.visibility = View.VISIBLE
            // The comment is parsed as HTML, so its markup styles the description. The colour set
            // next applies to the whole text.
            binding.tvBrDesc.text = Html.fromHtml(data?.chartDisplay?.comment ?: "")
            binding.tvBrDesc.setTextColor(ContextCompat.getColor(context, R.color.color_H20))
        }
        // Only the container's visibility depends on the list. The rows below are still filled or
        // cleared on every refresh, so stale entries cannot reappear when the list comes back.
        if (data?.holdRankList.isNullOrEmpty()) {
            binding.llBrTopContianer.visibility = View.GONE
        } else {
            binding.llBrTopContianer.visibility = View.VISIBLE
        }
        // At most three ranks are shown; with fewer, the unused rows are cleared.
        val brBean1 = data?.holdRankList?.getOrNull(0)
        val brBean2 = data?.holdRankList?.getOrNull(1)
        val brBean3 = data?.holdRankList?.getOrNull(2)
        if (brBean1 != null) {
            binding.tvBrName0.text = brBean1.name
            binding.tvBrTime0.text = brBean1.endDateStr
            binding.tvBrChange0.text = brBean1.label
            // The colour is derived from labelValue through MarketViewUtils, and a missing value
            // is treated as 0.0.
            binding.tvBrChange0.setTextColor(MarketViewUtils.getMarketThemeLightColor(brBean1.labelValue ?: 0.0))
            binding.tvBrValue0.text = brBean1.holdValStr
            refreshFundView(binding.tvBrName0, brBean1)
        } else {
            clearRankRow(binding.tvBrName0, binding.tvBrTime0, binding.tvBrChange0, binding.tvBrValue0)
        }
        if (brBean2 != null) {
            binding.tvBrName1.text = brBean2.name
            binding.tvBrTime1.text = brBean2.endDateStr
            binding.tvBrChange1.text = brBean2.label
            binding.tvBrChange1.setTextColor(MarketViewUtils.getMarketThemeLightColor(brBean2.labelValue ?: 0.0))
            binding.tvBrValue1.text = brBean2.holdValStr
            refreshFundView(binding.tvBrName1, brBean2)
        } else {
            clearRankRow(binding.tvBrName1, binding.tvBrTime1, binding.tvBrChange1, binding.tvBrValue1)
        }
        if (brBean3 != null) {
            binding.tvBrName2.text = brBean3.name
            binding.tvBrTime2.text = brBean3.endDateStr
            binding.tvBrChange2.text = brBean3.label
            binding.tvBrChange2.setTextColor(MarketViewUtils.getMarketThemeLightColor(brBean3.labelValue ?: 0.0))
            binding.tvBrValue2.text = brBean3.holdValStr
            refreshFundView(binding.tvBrName2, brBean3)
        } else {
            clearRankRow(binding.tvBrName2, binding.tvBrTime2, binding.tvBrChange2, binding.tvBrValue2)
        }
    }

    /**
     * Empties all four cells of a row and removes any fund link from its name, so a shorter list
     * leaves no entries from an earlier result.
     */
    private fun clearRankRow(tvName: TextView, tvTime: TextView, tvChange: TextView, tvValue: TextView) {
        tvName.text = ""
        tvTime.text = ""
        tvChange.text = ""
        tvValue.text = ""
        resetFundView(tvName)
    }

    /**
     * Restores the colour that refreshFundView saved in the tag and removes the click handler. A
     * name that was never a link has no tag and keeps its current colour. The tag is kept
     * afterwards, so it still holds the original colour for later links.
     */
    private fun resetFundView(tvTitle: TextView) {
        (tvTitle.tag as? ColorStateList)?.let { tvTitle.setTextColor(it) }
        tvTitle.setOnClickListener(null)
        tvTitle.isClickable = false
    }

    /**
     * A name becomes a link only when both fund ids are present; only the ticker is passed on. A
     * row reused for a non-fund rank gets its original colour back and loses the listener.
     */
    private fun refreshFundView(tvTitle: TextView, bean: DiagnoseOrgHoldBean.HoldRank) {
        if (!bean.fundSecId.isNullOrEmpty() && !bean.fundTicker.isNullOrEmpty()) {
            // The original colours are saved only once. Saving again on a second link would store
            // the link colour, and resetFundView would then restore the wrong one.
            if (tvTitle.tag == null) tvTitle.tag = tvTitle.textColors
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_B13))
            tvTitle.setOnClickListener {
                ARouter.getInstance()
                        .build("/fund/info")
                        .withString("fundCode", bean.fundTicker)
                        .navigation()
            }
        } else {
            resetFundView(tvTitle)
        }
    }

    /**
     * Every call sends a new request. The result arrives through the observer registered in init,
     * not as a return value of this call.
     */
    fun show() {
        visibility = View.VISIBLE
        viewModel?.requestBroker()
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * Builds a 6dp square whose bounds match its minimum size, ready for setCompoundDrawables,
     * with corners rounded to a sixth of the side.
     */
    fun getLegendBarDrawable(@ColorRes colorRes: Int): Drawable {
        val size = ScreenUtils.dp2px(6f)
        val drawable = ShapeUtils.createRectShape(ContextCompat.getColor(Utils.getContext(), colorRes), size, size)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        if (drawable is GradientDrawable) {
            // This uses integer division: an 18px side gives a 3px radius and a 16px side gives
            // 2px. Rounding only happens when the shape helper returns a GradientDrawable.
            drawable.cornerRadius = (size / 6).toFloat()
        }
        return drawable
    }
}
