/*
 * Shows a morning-paper card for the user's watched stocks. It draws a radar chart and change
 * percentages for the selected stock, and three "top" sections, using view-model LiveData.
 * onViewCreated gets the view models and binds the layout. initLiveData then registers observers.
 * If those steps run the other way round, the null-safe calls skip every observer. A paper date
 * triggers the list and top-stock requests. The returned list fills dataList, and its first entry
 * is selected through changeCardData. That requests per-stock detail, which comes back through
 * potentialStockResource into refreshCardView.
 */
package com.calnetor.iia.paper.main.morning.v2.futureguess

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.iia.module_common.utils.CustomTagHandler
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.common.beans.response.PotentialStockBean
import com.calnetor.iia.paper.common.beans.response.PotentialTopsBean
import com.calnetor.iia.paper.common.beans.response.StockInfoBean
import com.calnetor.iia.paper.databinding.PaperMorningV2FutureGuessLayoutBinding
import com.calnetor.iia.paper.main.morning.v2.MorningPaperV2ViewModel
import com.calnetor.iia.paper.main.morning.viewmodel.PaperMainViewModel
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry

/**
 * The title view's callbacks and the LiveData observers share dataList, so any position from the
 * title view is an index into that list.
 */
class FutureGuessCard(context: Context, attrs: AttributeSet?) : BaseLazyStatusCardView(context, attrs) {

    private var binding: PaperMorningV2FutureGuessLayoutBinding? = null
    private var dateViewModel: PaperMainViewModel? = null
    private var viewModel: MorningPaperV2ViewModel? = null
    /**
     * Replaced on every futureGuessResource emission. Readers use getOrNull, so a stale or
     * out-of-range position gives null instead of throwing.
     */
    private val dataList = mutableListOf<StockInfoBean>()

    /**
     * View models come only from a context that is a ViewModelStoreOwner. ViewModelProvider
     * returns one instance per owner and class, so this card shares them with anything else scoped
     * to the same owner. Without sl_content, binding stays null and every later binding call does
     * nothing.
     */
    override fun onViewCreated(view: View?) {
        context?.let {
            if (it is ViewModelStoreOwner) {
                viewModel = ViewModelProvider(it).get(MorningPaperV2ViewModel::class.java)
                dateViewModel = ViewModelProvider(it).get(PaperMainViewModel::class.java)
            }
        }
        val contentView = view?.findViewById<View>(R.id.sl_content)
        if (contentView != null) {
            binding = PaperMorningV2FutureGuessLayoutBinding.bind(contentView)
            initView()
        }
    }

    override fun getLayout(): Int {
        return R.layout.paper_morning_v2_future_guess_layout
    }

    private fun initView() {
        binding?.titleView?.apply {
            title = "综合潜力划重点自选"
            iconRes = R.drawable.paper_ic_selfstock
            // The title view passes a position here, which changeCardData resolves against
            // dataList.
            callBlock = { changeCardData(it) }
            // A missing entry or a blank ticker skips navigation.
            stockClick = {
                val info = dataList.getOrNull(it)
                if (!info?.ticker.isNullOrBlank()) {
                    ARouter.getInstance()
                        .build("/stock/detail")
                        .withString("ticker", info?.ticker)
                        .navigation()
                }
            }
        }
        binding?.cpvWeek?.title = "近一周"
        binding?.cpvFromAdd?.title = "加自选以来"

        // Labels, legend, rotation and tap highlighting are all off, so the chart shows only its
        // shape. setLabelCount(5, true) forces exactly five evenly spaced y-axis entries, which
        // sets the number of inner web rings even though their labels are hidden.
        binding?.rcChart?.apply {
            description?.isEnabled = false
            webColor = Color.rgb(229, 229, 229)
            webLineWidth = 1f
            webColorInner = Color.rgb(229, 229, 229)
            isRotationEnabled = false
            setNoDataTextColor(Color.rgb(199, 199, 199))
            setNoDataText("暂无数据")
            setNoDataTextSize(12)
            isHighlightPerTapEnabled = false
            setMinOffset(0f)
            legend?.isEnabled = false
            description?.isEnabled = false
            xAxis?.setDrawLabels(false)
            yAxis?.apply {
                setDrawLabels(false)
                setLabelCount(5, true)
            }
        }
    }

    override fun destroy() {

    }

    /**
     * Observers are tied to ctx's lifecycle, so nothing is registered unless ctx is a
     * LifecycleOwner. The view models must already be set by onViewCreated.
     */
    override fun initLiveData(ctx: Context) {
        if (ctx is LifecycleOwner) {
            dateViewModel?.let { dateVm ->
                dateVm.paperDateResource.observe(ctx) {
                    // A null date ends this emission, and a blank one is ignored, so requests go
                    // out only for a real date.
                    val date = it?.date ?: return@observe
                    if (date.isNotBlank()) {
                        viewModel?.requestFutureGuessData(date)
                        viewModel?.requestPotentialTopStocks(date)
                    }
                }
            }
            // The list is cleared before the visibility check, so an empty or null emission hides
            // the stock-specific regions and leaves no selectable entries. With three stocks, for
            // example, totalSize becomes 3 and changeCardData(0) requests the first one's detail.
            viewModel?.futureGuessResource?.observe(ctx) {
                dataList.clear()
                showTopView(!it.isNullOrEmpty())
                if (!it.isNullOrEmpty()) {
                    dataList.addAll(it)
                    binding?.titleView?.totalSize = dataList.size
                    changeCardData(0)
                }
            }
            // A null bean makes refreshCardView do nothing, so the previous stock's values stay on
            // screen.
            viewModel?.potentialStockResource?.observe(ctx) {
                refreshCardView(it)
            }
            viewModel?.potentialTopResource?.observe(ctx) {
               // Each of the three sections switches on its own. A present item shows its group
               // and hides the empty text, and a null item does the reverse. A missing score or
               // rank is printed as "--".
               it?.potentialTop?.let { potentialInfo ->
                   binding?.gPotential?.visibility = View.VISIBLE
                   binding?.tvPotentialEmpty?.setVisibility(View.GONE)
                   setItemTopView(
                       potentialInfo,
                       binding?.tvPotentialStockName,
                       binding?.tvPotentialSummary
                   )
                   binding?.tvPotentialRank?.text =
                       String.format(
                           "妖股潜力值 %s，市场排名 %s",
                           potentialInfo.score ?: "--",
                           potentialInfo.rank ?: "--"
                       )
               } ?: run {
                   binding?.gPotential?.visibility = View.GONE
                   binding?.tvPotentialEmpty?.setVisibility(View.VISIBLE)
               }
                it?.diagnosisTop?.let { diagnosisInfo ->
                    binding?.gDiagnosis?.visibility = View.VISIBLE
                    binding?.tvDiagnosisEmpty?.setVisibility(View.GONE)
                    setItemTopView(
                        diagnosisInfo,
                        binding?.tvDiagnosisStockName,
                        binding?.tvDiagnosisSummary
                    )
                    binding?.tvDiagnosisRank?.text =
                        String.format(
                            "诊股评分 %s，市场排名 %s",
                            diagnosisInfo.score ?: "--",
                            diagnosisInfo.rank ?: "--"
                        )
                } ?: run {
                    binding?.gDiagnosis?.visibility = View.GONE
                    binding?.tvDiagnosisEmpty?.setVisibility(View.VISIBLE)
                }
                // The industry section has no rank line, only name and summary.
                it?.industryTop?.let { industryInfo ->
                    binding?.gIndustry?.visibility = View.VISIBLE
                    binding?.tvIndustryEmpty?.setVisibility(View.GONE)
                    setItemTopView(
                        industryInfo,
                        binding?.tvIndustryStock,
                        binding?.tvIndustrySummary
                    )
                } ?: run {
                    binding?.gIndustry?.visibility = View.GONE
                    binding?.tvIndustryEmpty?.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * The title controls and the four regions that depend on a selected stock always switch
     * together.
     */
    private fun showTopView(visible: Boolean) {
        binding?.titleView?.showControlView(visible)
        val visibility = when (visible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        binding?.chartContainer?.visibility = visibility
        binding?.dividerView?.visibility = visibility
        binding?.clIndustryLayout?.visibility = visibility
        binding?.llChgPctContainer?.visibility = visibility
    }

    private fun changeCardData(position: Int) {
        // Shows "--" when the position has no entry.
        binding?.titleView?.rightBtnText = dataList.getOrNull(position)?.stockName ?: "--"
        val date = dateViewModel?.paperDateResource?.value?.date
        val stockCode = dataList.getOrNull(position)?.ticker
        // Detail is requested only once a paper date is known. The ticker is passed even when
        // null.
        if (date != null) {
            viewModel?.requestItemPotentialStockData(stockCode, date)
        }
    }

    /**
     * 刷新card
     */
    private fun refreshCardView(stockInfo: PotentialStockBean?) {
        // Fills the chart, the industry row and both change views from one bean.
        stockInfo?.let { info ->
            setRadarChartData(info.summary)
            binding?.tvIndustry?.apply {
                text = info.industry?.industryName
                setOnClickListener {
                    // Navigates only when the industry code is non-blank. The industry name goes
                    // along as the "market" extra.
                    if (!info.industry?.industryCode.isNullOrBlank()) {
                        ARouter.getInstance()
                            .build("/market/plate/detail")
                            .withString("id", info.industry?.industryCode)
                            .withString("type", "industry")
                            .withString("market", info.industry?.industryName)
                            .navigation()
                    }
                }
            }
            binding?.tvChgPct?.apply {
                text = info.industryChgPctStr?: "--"
                // industryChgPctColor is treated as a colour resource id, and R.color.color_H20 is
                // the fallback when it is absent.
                val colorId = info.industryChgPctColor ?: R.color.color_H20
                setTextColor(ContextCompat.getColor(this@FutureGuessCard.context, colorId))
            }
            // Each change view gets both the raw value and the already formatted string.
            binding?.cpvWeek?.apply {
                changeValue = info.weeklyChgPct
                formatChangeStr = info.weeklyChgPctStr
            }
            binding?.cpvFromAdd?.apply {
                changeValue = info.chgPctUntilAdd
                formatChangeStr = info.chgPctUntilAddStr
            }
        }
    }

    /**
     * 设置雷达图数据
     */
    private fun setRadarChartData(dataInfo: PotentialStockBean.SummaryBean?) {
        binding?.rcChart?.apply {
            // Five axes in a fixed order: potential, diagnosis, sentiment, hot, industryHot. A
            // missing summary or field plots as 0, so a null summary draws all five points at the
            // centre.
            val entries = ArrayList<RadarEntry>()
            entries.add(RadarEntry(dataInfo?.potential?.toFloat()?:0f))
            entries.add(RadarEntry(dataInfo?.diagnosis?.toFloat()?:0f))
            entries.add(RadarEntry(dataInfo?.sentiment?.toFloat()?:0f))
            entries.add(RadarEntry(dataInfo?.hot?.toFloat()?:0f))
            entries.add(RadarEntry(dataInfo?.industryHot?.toFloat()?:0f))
            val dataSet = RadarDataSet(entries, "")
            dataSet.setDrawValues(false)
            dataSet.color = Color.rgb(102, 102, 6)
            dataSet.fillColor = Color.rgb(255, 118, 104)
            dataSet.setDrawFilled(true)
            dataSet.setColor(Color.rgb(228, 0, 0))
            dataSet.setLineWidth(1f)
            dataSet.setDrawIcons(true)
            // A new RadarData replaces the previous stock's data, and invalidate forces the
            // redraw.
            data = RadarData(dataSet)
            invalidate()
        }
    }

    /**
     * 设置3个模块文本数据
     */
    private fun setItemTopView(
        info: PotentialTopsBean.ItemTopBean?,
        tvName: TextView?,
        tvSummary: TextView?
    ) {
        tvName?.apply {
            text = info?.stockName
            // Uses the same guard as the title view's stockClick: no navigation without a
            // non-blank ticker.
            setOnClickListener {
                if (!info?.ticker.isNullOrBlank()) {
                    ARouter.getInstance()
                        .build("/stock/detail")
                        .withString("ticker", info?.ticker)
                        .navigation()
                }
            }
        }
        // The summary text is produced from tagMessage by CustomTagHandler.handleRichText, even
        // when the info is null.
        CustomTagHandler.handleRichText(tvSummary, info?.tagMessage)
    }
}
