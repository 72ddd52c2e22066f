/*
 * Drives a card that shows one selected stock from a list of watched stocks. A paper date from
 * PaperMainViewModel triggers a request for the stock list. Each list that arrives fills dataList
 * and selects index 0, which asks MorningPaperV2ViewModel for that stock's details. The detail
 * result then fills a line chart of weekly hot index, a positive/negative pie, two coloured
 * percentage rows and a rich-text summary. The title view's index callbacks switch the shown stock
 * or open its detail page.
 */
package com.calnetor.iia.paper.main.morning.v2.sentimentimport

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.iia.module_common.utils.CustomTagHandler
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.common.beans.response.SentimentImportStockBean
import com.calnetor.iia.paper.common.beans.response.StockInfoBean
import com.calnetor.iia.paper.databinding.PaperMorningV2SentimentImportLayoutBinding
import com.calnetor.iia.paper.main.morning.v2.MorningPaperV2ViewModel
import com.calnetor.iia.paper.main.morning.viewmodel.PaperMainViewModel
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.calnetor.common_chart_v2.data.BaseLineDataSet

class SentimentImportCard(context: Context, attrs: AttributeSet?) :
    BaseLazyStatusCardView(context, attrs) {
    /**
     * This stays null when the inflated view has no sl_content child. In that case every binding
     * use below does nothing.
     */
    private var binding: PaperMorningV2SentimentImportLayoutBinding? = null
    private var viewModel: MorningPaperV2ViewModel? = null
    private var dateViewModel: PaperMainViewModel? = null
    //数据集合
    private val dataList = mutableListOf<StockInfoBean>()
    //图表控制器
    private var chartController: SentimentHotChartController? = null
    //颜色值
    private val colorR7 = Color.rgb(255, 68, 57)
    private val colorG3 = Color.rgb(23, 180, 73)
    private val colorH8 = Color.rgb(103, 103, 103)

    override fun getLayout(): Int {
        return R.layout.paper_morning_v2_sentiment_import_layout
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        val contentView = view?.findViewById<View>(R.id.sl_content)
        if (contentView != null) {
            binding = PaperMorningV2SentimentImportLayoutBinding.bind(contentView)
            initView()
        }
        // Both view models come from the hosting context as the store owner, so they are shared
        // with others using that owner. If the context is not an owner, both stay null and no data
        // flows.
        if (context is ViewModelStoreOwner) {
            viewModel =
                ViewModelProvider((context as ViewModelStoreOwner)).get(
                    MorningPaperV2ViewModel::class.java
                )
            dateViewModel =
                ViewModelProvider((context as ViewModelStoreOwner)).get(
                    PaperMainViewModel::class.java
                )
        }
    }

    private fun initView() {
        binding?.titleView?.apply {
            title = "自选划重点"
            iconRes = R.drawable.paper_ic_import_blue
            // The title view reports a selected index, which is treated as a position in dataList.
            callBlock = {
                changeCardData(it as Int)
            }
            stockClick = {
                val stockInfoBean = dataList.getOrNull(it as Int)
                if (!stockInfoBean?.ticker.isNullOrBlank()) {
                    ARouter.getInstance().build("/stock/detail")
                        .withString("ticker", stockInfoBean?.ticker)
                        .navigation()
                }
            }
        }
        //饼图设置
        binding?.pieChart?.apply {
            description?.isEnabled = false
            minOffset = 12f//距离上下左右边界的间距调整
            setDrawCenterText(false)//环形中间没有绘制文字
            setRotationEnabled(false)//不可通过手势旋转
            legend?.isEnabled = false//是否展示图例 就是饼图均匀分分割后的标示
            setDrawEntryLabels(false)
            //没有数据时还可以显示文字
            setNoDataText("暂无数据")
            setNoDataTextColor(ContextCompat.getColor(context, R.color.color_H3))
            setNoDataTextSize(12)
        }
        //设置折线
        if (chartController == null) {
            //初始化 chart 的通用设置
            binding?.lineChart?.let { lineChart ->
                chartController = SentimentHotChartController(lineChart as CombinedChart)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initLiveData(ctx: Context) {
        // Observers attach only when the context is a LifecycleOwner. Otherwise the card never
        // receives data.
        if (ctx is LifecycleOwner) {
            viewModel?.sentimentImportResource?.observe(ctx, Observer {
                // The list is cleared first, so a null or empty result both hides the content and
                // sets the title count to zero.
                dataList.clear()
                if (it.isNullOrEmpty()) {
                    binding?.groupContent?.visibility = View.GONE
                } else {
                    binding?.groupContent?.visibility = View.VISIBLE
                    dataList.addAll(it)
                    binding?.titleView?.totalSize = dataList.size
                    //自动切换第一个展示数据
                    changeCardData(0)
                }
                // The controls show only for a non-empty list.
                binding?.titleView?.showControlView(it != null && it.isNotEmpty())
                binding?.titleView?.title = "${dataList.size}只自选划重点"
            })
            viewModel?.sentimentStockResource?.observe(ctx, Observer {
                refreshCardView(it)
            })
            dateViewModel?.paperDateResource?.observe(ctx, Observer {
                // Each new paper date requests the stock list again for that date. A null date is
                // passed through as null.
                viewModel?.requestSentimentImportStocks(it?.date)
            })
        }
    }

    /**
     * 切换数据展示当前的值
     */
    private fun changeCardData(index: Int) {
        // The ticker is sent with the date currently held in paperDateResource, so switching
        // stocks keeps the same date.
        val stockInfoBean = dataList.getOrNull(index)
        binding?.titleView?.rightBtnText = stockInfoBean?.stockName
        viewModel?.requestItemSentimentStockInfo(
            stockInfoBean?.ticker,
            dateViewModel?.paperDateResource?.value?.date
        )
    }

    private fun refreshCardView(data: SentimentImportStockBean?) {
        setLineChartData(data?.weeklyHotGrowthList)
        setPieChartData(data?.weeklySentiment)
        // A null percentage counts as zero. Above zero uses the red colour, below zero green, and
        // exactly zero grey.
        val weeklyChgPctValue = data?.weeklyChgPct ?: 0.0
        binding?.tvChgPctWeekly?.apply {
            text = data?.chgPctWeeklyStr
            setTextColor(
                if (weeklyChgPctValue > 0) colorR7 else
                    if (weeklyChgPctValue < 0) colorG3 else colorH8
            )
        }
        val untilAddValue = data?.chgPctUntilAdd ?: 0.0
        binding?.tvChgPctFromAdd?.apply {
            text = data?.chgPctFromAddStr
            setTextColor(
                if (untilAddValue > 0) colorR7 else
                    if (untilAddValue < 0) colorG3 else colorH8
            )
        }
        setChgPctView(
            data?.weeklyChgPct,
            binding?.flChgPctWeekContainer,
            binding?.ivWeeklyStatus
        )
        setChgPctView(
            data?.chgPctUntilAdd,
            binding?.flChgPctFromAddContainer,
            binding?.ivFromAddStatus
        )
        CustomTagHandler.handleRichText(binding?.tvSummary, data?.tagMessage)
    }

    /**
     * 设置点线图的数据
     */
    private fun setLineChartData(dataList: List<SentimentImportStockBean.WeeklyHotGrowth?>?) {
        if (dataList.isNullOrEmpty()) {
            chartController?.setData(null)
        } else {
            // Each point's x is its list position and its y is hotIndex. A null bean or null index
            // is drawn at 0. The third argument becomes the point label through the controller's
            // value formatter.
            val entries: List<Entry> = dataList.mapIndexed { index, bean ->
                var showText = ""
                val dateText = bean?.date
                // Only ten-character dates are shortened. A value shaped yyyy-MM-dd keeps its last
                // five characters, MM-dd, and the dash becomes 月, giving MM月dd. Any other length
                // gets an empty label.
                if (!dateText.isNullOrEmpty() && dateText.length == 10) {
                    showText = dateText.substring(5).replace('-', '月')
                }
                Entry(index.toFloat(), bean?.hotIndex ?: 0f, showText)
            }
            chartController?.setChartData(BaseLineDataSet(entries, ""))
        }
    }

    private fun setPieChartData(data: SentimentImportStockBean.WeeklySentiment?) {
        // A null sentiment returns without touching the pie chart.
        if(data == null) {
            return
        }
        val entries = ArrayList<PieEntry>()
        // There are two slices in fixed order, positive count then negative. They are matched to
        // red then green by the colours list below. A null count becomes a zero slice.
        entries.add(PieEntry(data.posCount?.toFloat() ?: 0f))
        entries.add(PieEntry(data.negCount?.toFloat() ?: 0f))

        val pieDataSet = PieDataSet(entries, "")
        pieDataSet.colors = listOf(colorR7, colorG3)
        //不绘制数值
        pieDataSet.setDrawValues(false)
        // With zero selection shift and zero slice space, the slices are drawn with no gap and no
        // offset.
        pieDataSet.selectionShift = 0f
        pieDataSet.sliceSpace = 0f
        binding?.pieChart?.data = PieData(pieDataSet)
        binding?.pieChart?.invalidate()
    }

    private fun setChgPctView(data: Double?, viewGroup: View?, imageView: ImageView?) {
        // This mirrors the text colouring in refreshCardView. Above zero it shows the up icon on a
        // red background, and below zero the down icon on green. Zero or null gives a neutral
        // background and clears the icon.
        val value = data ?: 0.0
        if (value > 0) {
            viewGroup?.setBackgroundResource(R.drawable.announce_rect_solid_r4_corner_4)
            imageView?.setImageResource(R.drawable.paper_ic_up)
        } else if (value < 0) {
            viewGroup?.setBackgroundResource(R.drawable.announce_rect_solid_g4_corner_4)
            imageView?.setImageResource(R.drawable.paper_ic_down)
        } else {
            viewGroup?.setBackgroundResource(R.drawable.common_rect_solid_h1_corners_4)
            imageView?.setImageDrawable(null)
        }
    }

    override fun destroy() {

    }
}
