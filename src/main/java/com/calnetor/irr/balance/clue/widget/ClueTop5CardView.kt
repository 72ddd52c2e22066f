/*
 * Shows the stocks with the most clues as a card with tabs, a detail block and a radar chart, all
 * fed from ClueExtractionViewModel LiveData. The order is fixed: onViewCreated binds the layout,
 * then configures the chart, then calls initData, which attaches both observers before it makes
 * the first request. Each top-five emission rebuilds the tabs. Selecting a tab requests one
 * ticker's details, and those details come back through stockInfoResource to fill the text rows,
 * up to three clue rows and the six-axis chart. The binding and viewModel fields are shared by all
 * of these steps.
 */
package com.calnetor.irr.balance.clue.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.format2CommonTabList
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.clue.ClueExtractionViewModel
import com.calnetor.irr.balance.clue.bean.AIClueStockBean
import com.calnetor.irr.balance.clue.bean.AIClueStockDimenBean
import com.calnetor.irr.balance.databinding.BalanceClueTop5CardLayoutBinding
import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry

import skin.support.flycotablayout.widget.SkinCommonTabLayout

/**
 * @Description:    线索Top5卡片view
 */
class ClueTop5CardView(context: Context, attrs: AttributeSet?) :
    BaseStatusCardView(context, attrs) {

    /**
     * Resolved from the application context on first use. colorH20 marks a missing or zero change,
     * colorR a positive one and colorG3 a negative one.
     */
    private val colorH20: Int by lazy {
        ContextCompat.getColor(Utils.getContext(), R.color.color_H20)
    }

    private val colorG3: Int by lazy {
        ContextCompat.getColor(Utils.getContext(), R.color.color_G3)
    }

    private val colorR: Int by lazy {
        Color.parseColor("#DC0000")
    }


    /**
     * Stays null if ll_content is not found. Every later access uses ?. so UI updates then do
     * nothing.
     */
    private var binding: BalanceClueTop5CardLayoutBinding? = null
    /**
     * Assigned only when the context is a ViewModelStoreOwner, so views under the same owner get
     * the same instance.
     */
    private var viewModel: ClueExtractionViewModel? = null

    override fun getLayout(): Int {
        return R.layout.balance_clue_top5_card_layout
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        findViewById<View>(R.id.ll_content)?.let {
            binding = BalanceClueTop5CardLayoutBinding.bind(it)
        }
        binding?.llStockFeedsContainer?.background =
            ShapeUtils.createRectRadius(R.color.color_FFF7EF, 4)
        // Top5 雷达图
        binding?.chartView?.let {
            it.description.isEnabled = false
            it.setWebColor(Color.rgb(229, 229, 229))
            it.webLineWidth = 1f
            it.setWebColorInner(Color.rgb(229, 229, 229))
            it.setRotationEnabled(false)
            // Rotation is disabled, so this angle permanently fixes where the six axes point.
            it.rotationAngle = 240f
            it.setNoDataTextColor(Color.rgb(199, 199, 199))
            it.setNoDataText("暂无数据")
            it.setNoDataTextSize(12)
            it.setHighlightPerTapEnabled(false)
            it.minOffset = 0f
            it.legend.isEnabled = false
            it.description.isEnabled = false
            it.xAxis.setDrawLabels(false)
            it.yAxis.setDrawLabels(false)
            // Forcing exactly six evenly spaced y-axis steps sets the inner web rings, even though
            // the labels themselves are hidden.
            it.yAxis.setLabelCount(6,true)
        }
        // Called last so the chart is fully configured before any observer can push data into it.
        initData()
    }

    /**
     * Runs on every non-empty top-five emission, replacing the tab data and the listener each
     * time.
     */
    private fun initTabView(titleList: List<String>) {
        binding?.tabLayout?.let { tabLayout ->
            tabLayout.setTabData(titleList.format2CommonTabList())
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    refreshTabView(tabLayout,position)
                    // The tab position is used as the index into top5StockResource, so the tab
                    // titles must stay in the same order as that list. Titles come from
                    // mapNotNull, so items with no secShortName are skipped here in the same
                    // way.
                    val top5StockItem = viewModel?.top5StockResource?.value
                        ?.filter { stockItem -> stockItem?.secShortName != null }
                        ?.getOrNull(position)
                    // The result is not handled here; it arrives through the stockInfoResource
                    // observer set up in initData.
                    top5StockItem?.ticker?.let { viewModel?.requestTop5StocksInfo(it) }
                }

                override fun onTabReselect(position: Int) {
                }
            })
            // Only restyles tab 0 as selected; it does not request that stock's details.
            refreshTabView(tabLayout,0)
        }
    }

    /**
     * Observers are registered only when the context is also a LifecycleOwner.
     */
    private fun initData() {
        (context as? ViewModelStoreOwner)?.let { storeOwner ->
            viewModel =
                ViewModelProvider(storeOwner).get(ClueExtractionViewModel::class.java)
            (context as? LifecycleOwner)?.let { owner ->

                viewModel?.top5StockResource?.observe(owner, Observer {
                    // For a null or empty list the title drops the TOP count, and the tabs from an
                    // earlier emission are left untouched.
                    if (it.isNullOrEmpty()) {
                        binding?.tvTitle?.text = "入选线索最多个股"
                    } else {
                        initTabView(it.mapNotNull { stockItem -> stockItem?.secShortName })
                        // The count is the list size, so five entries give the title ending in
                        // TOP5.
                        binding?.tvTitle?.text = "入选线索最多个股TOP${it.size}"
                    }
                })

                // A null emission goes through both setters, showing "--" placeholders and an
                // all-zero chart.
                viewModel?.stockInfoResource?.observe(owner, Observer {
                    setContentData(it)
                    setRadarChartData(it?.dimenInfo)
                })
            }
        }

        // Issued after the observers exist so the first result is not missed. If viewModel was
        // never obtained, this does nothing.
        viewModel?.requestTop5StocksInfo()
    }

    /**
     * The six entries are added in a fixed order, and that order defines the radar axes. Any
     * missing dimension becomes 0, so a null dataInfo draws a collapsed polygon.
     */
    private fun setRadarChartData(dataInfo: AIClueStockDimenBean?) {
        binding?.chartView?.let { chart ->
            val entries = ArrayList<RadarEntry>().apply {
                add(RadarEntry(dataInfo?.diagnostic?.toFloat() ?: .0f))
                add(RadarEntry(dataInfo?.forumHot?.toFloat() ?: .0f))
                add(RadarEntry(dataInfo?.sentiment?.toFloat() ?: .0f))
                add(RadarEntry(dataInfo?.prosperity?.toFloat() ?: .0f))
                add(RadarEntry(dataInfo?.chgStrength?.toFloat() ?: .0f))
                add(RadarEntry(dataInfo?.netFlowStrength?.toFloat() ?: .0f))
            }

            val dataSet = RadarDataSet(entries, "").apply {
                setDrawValues(false)
                color = Color.rgb(102, 102, 6)
                fillColor = Color.rgb(255, 118, 104)
                setDrawFilled(true)
                color = Color.rgb(228, 0, 0)
                lineWidth = 1f
                setDrawIcons(true)

            }

            // A new RadarData replaces the previous stock's set, and invalidate forces the redraw.
            val data = RadarData(dataSet)
            chart.data = data
            chart.invalidate()
        }
    }

    /**
     * Three cases: null shows "--", exactly zero shows "0.0%", and anything else is formatted to 2
     * decimals, red when positive and colorG3 when negative.
     */
    private fun setChgValue(textView: TextView? , chgPcg: Double?) {
        textView?:return
        when {
            chgPcg == null -> {
                textView.setTextColor(colorH20)
                textView.text = "--"
            }
            chgPcg == .0 -> {
                textView.setTextColor(colorH20)
                textView.text = "0.0%"
            }
            else -> {
                textView.text =
                    NumberFormatUtils.anyNumber2StringWithPercent(chgPcg, true, 2)
                if (chgPcg > .0) {
                    textView.setTextColor(colorR)
                } else {
                    textView.setTextColor(colorG3)
                }
            }
        }
    }

    /**
     * Called again for every stock selected, so each view and click listener is overwritten rather
     * than added to.
     */
    private fun setContentData(stockInfo: AIClueStockBean?) {
        //股票名称
        binding?.tvStock?.text = stockInfo?.secShortName ?: "--"
        // 入选线索条数
        binding?.tvClueCount?.text = "入选 ${stockInfo?.dimenInfo?.feedCount ?: "--"} 条线索"
        // 个股涨跌幅
        setChgValue(binding?.tvStockChange, stockInfo?.dimenInfo?.chgPctW)
        // 个股所属行业
        binding?.tvIndustry?.text = stockInfo?.dimenInfo?.industryName ?: "--"
        // 行业涨跌幅
        setChgValue(binding?.tvIndustryChange, stockInfo?.dimenInfo?.induChgPctW)

        //入选线索
        binding?.tvStockFeedContainerTitle?.text =
            "入选线索${stockInfo?.dimenInfo?.feedCount ?: "--"}条"

        // Only the first three clues are shown. getOrNull yields null for shorter lists, which
        // hides the unused rows.
        val item1 = stockInfo?.clueList?.getOrNull(0)
        val item2 = stockInfo?.clueList?.getOrNull(1)
        val item3 = stockInfo?.clueList?.getOrNull(2)

        // 线索展示
        val clueSetBlock: (
            clueItem: FeedListBean.DataBean.ListBean?,
            clueContainer: View?,
            clueTextView: TextView?
        ) -> Unit = { clueItem, clueContainer, clueTextView ->
            if (clueItem != null) {
                // Set back to VISIBLE because a previous stock with fewer clues may have hidden
                // this row.
                clueContainer?.visibility = View.VISIBLE
                clueTextView?.let {
                    clueTextView.text = clueItem.title
                    // The listener captures this clueItem, so a click opens the clue shown at the
                    // last refresh.
                    clueTextView.setOnClickListener {
                        ARouter.getInstance()
                            .build("/news/clue/detail")
                            .withLong("id", clueItem.id)
                            .navigation()
                    }
                }
            } else {
                clueContainer?.visibility = View.GONE
            }
        }

        clueSetBlock(item1, binding?.llStockFeedContainer0, binding?.tvFeedTitle0)
        clueSetBlock(item2, binding?.llStockFeedContainer1, binding?.tvFeedTitle1)
        clueSetBlock(item3, binding?.llStockFeedContainer2, binding?.tvFeedTitle2)

        // 股票点击跳转
        binding?.tvStock?.setOnClickListener {
            // The ticker is read at click time from the captured stockInfo. A null ticker makes
            // the click do nothing.
            stockInfo?.ticker?.let { ticker ->
                ARouter.getInstance().build("/stock/detail")
                    .withString("ticker", ticker)
                    .navigation()
            }
        }

        // 板块点击跳转
        binding?.tvIndustry?.setOnClickListener {
            // Navigation happens only when industrySymbol is non-null. The industry name is passed
            // along with it.
            stockInfo?.dimenInfo?.industrySymbol?.let { symbol ->
                ARouter.getInstance().build("/market/plate/detail")
                    .withString("id", stockInfo.dimenInfo?.industrySymbol
                                ?: "")
                    .withString("type", "industry")
                    .withString("market", stockInfo.dimenInfo?.industryName ?: "")
                    .navigation()
            }
        }

        // 查看全部线索
        binding?.btnCheckAllFeedList?.setOnClickListener {
            // Like the stock link, this needs a non-null ticker.
            stockInfo?.ticker?.let {
                ARouter.getInstance().build("/stockfeed/list")
                    .withString("ticker", it)
                    .withString(
                        "period",
                        "lastW"
                    )
                    .navigation()
            }
        }


    }

    /**
     * 刷新tablayout选中标签显示
     *
     * @param position 需要刷新的position
     */
    private fun refreshTabView(tabLayout: CommonTabLayout, position: Int) {
        // Any reflection failure, such as a renamed field, is caught and printed, which leaves the
        // tab styling unchanged.
        try {
            // Only a SkinCommonTabLayout is restyled, since the field lookup assumes
            // CommonTabLayout is its direct superclass.
            if (tabLayout is SkinCommonTabLayout) {
                // 私有字段声明在父类 CommonTabLayout 中
                val superClazz: Class<*> = tabLayout.javaClass.superclass
                // getDeclaredField does not find inherited fields, so the lookup is made on the
                // superclass that declares them.
                val tabCount = superClazz.getDeclaredField("mTabCount")
                tabCount.isAccessible = true
                val count = tabCount.getInt(tabLayout)
                val container = superClazz.getDeclaredField("mTabsContainer")
                container.isAccessible = true
                val tabsContainer = container[tabLayout] as LinearLayout
                if (count > 0) {
                    for (i in 0 until count) {
                        val tabView = tabsContainer.getChildAt(i)
                        val textView =
                            tabView.findViewById<TextView>(com.flyco.tablayout.R.id.tv_tab_title)
                        // The selected tab is 16sp bold and every other tab 14sp regular. For
                        // example, position 2 out of 5 emboldens only the third child.
                        if (i == position) {
                            textView.textSize = 16f
                            textView.typeface = Typeface.DEFAULT_BOLD
                        } else {
                            textView.textSize = 14f
                            textView.typeface = Typeface.DEFAULT
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Nothing is released here. The observers are bound to the lifecycle owner, and LiveData
     * removes them when that owner is destroyed.
     */
    override fun destroy() {

    }


}
