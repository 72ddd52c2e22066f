/*
 * Backs the finance card of a stock diagnosis screen: setting a ticker or switching tab fetches
 * the industry block while none is held, then the chart data for the current tab. A chart helper
 * turns that data into combined chart data, which is posted through LiveData. Report type, index
 * and bar mode live in the helper, and this view model only forwards them. refreshChart can
 * re-render from the helper without calling the service. A chart whose points are all NaN is
 * posted as null, and responses for a tab that is no longer selected are dropped.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.ext.callNetwork
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.stockmarket.common.Client
import com.calnetor.iia.stockmarket.common.IServiceKt
import com.calnetor.iia.stockmarket.common.bean.DiagnoseFinanceIndustryBean
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.DataSet

class DiagnoseFinanceCardViewModel : ViewModel() {

    private val service: IServiceKt by lazy {
        Client.rrpRetrofit.create(IServiceKt::class.java)
    }

    var ticker = ""
        set(value) {
            field = value
            startRequest()
        }
    /**
     * The tab at position 3 uses this value as its request type and, through getSpecialTypeName,
     * as its title; values other than Bank, Secu, Insu or Debt give an empty title.
     */
    var specialType = "Debt"

    //当前tab
    val curTabData = MutableLiveData("NetIncome")

    //图表数据
    val chartData = MutableLiveData<Triple<String, CombinedData?, Boolean>?>()

    //文本分析
    var chartDesc = MutableLiveData<String?>()
    //行业分析
    var industryData = MutableLiveData<DiagnoseFinanceIndustryBean?>()

    /**
     * The label and code lists are parallel: the label at index i pairs with the report type code
     * at the same index.
     */
    var timeFilterList = listOf("最新", "盈利预测", "年报", "中报", "一季报", "三季报", "单季度")
    var timeFilterListValue = listOf("LATEST", "FORECAST", "A", "S1", "Q1", "CQ3", "SINGLE")
    var indexFilterList: List<String> = ArrayList()
    var indexFilterListValue: List<String> = ArrayList()
    var duration = "single"

    private val chartHelper by lazy { DiagnoseFinanceChartModel() }

    private val dp6 by lazy {
        ScreenUtils.dp2px(6f)
    }

    fun changeTab(pos: Int) {
        val tabData = getTabByPosition(pos)
        curTabData.value = tabData
        startRequest()
    }

    fun startRequest() {
        // The tab is read when the request starts; a response for a tab that is no longer
        // selected is dropped, chart and description alike.
        val tabData = curTabData.value ?: ""
        // The service only ever receives FORECAST when forecast is selected, otherwise LATEST;
        // other report selections are not sent.
        callNetwork(
            block = {
                if (industryData.value == null) {
                    industryData.postValue(
                        service.getDiagnoseFinanceIndustry(CommonConfig.INSTANCE.intelligenceSubUrl, ticker).data
                    )
                }

                val resultType = if (chartHelper.reportType == "FORECAST") chartHelper.reportType else "LATEST"

                val response =
                    service.getDiagnoseFinance(
                        subPath = CommonConfig.INSTANCE.intelligenceSubUrl,
                        duration = duration,
                        fdmtType = tabData,
                        reportType = resultType,
                        ticker = ticker
                    )
                if (tabData != curTabData.value) return@callNetwork
                response.data?.run {
                    // The third element is true for a fresh load, while refreshChartCheck passes
                    // false.
                    val chartData = Triple(tabData, chartHelper.onNetAnalysisChart(tabData, this), true)
                    chartDesc.postValue(comment)
                    checkChartEmpty(chartData)
                } ?: run {
                    // A response with no data clears both description and chart, the same as a
                    // failure.
                    chartDesc.postValue(null)
                    chartData.postValue(null)
                }
            },
            onFailed = {
                if (tabData == curTabData.value) {
                    chartDesc.postValue(null)
                    chartData.postValue(null)
                }
            }
        )
    }

    fun refreshChart(refreshPos : Boolean = true){
        // There is nothing to re-render until the helper holds data.
        if (chartHelper.data == null){
            return
        }
        callNetwork(block = {
            val tabData = curTabData.value?:""
            val chartData = Triple(tabData, chartHelper.analysisChart(curTabData.value?:""), refreshPos)
            checkChartEmpty(chartData)
        })
    }

    //只要有一个非NaN的点就展示图表，否则置空
    private fun checkChartEmpty(chart : Triple<String, CombinedData?, Boolean>) {
        // For a set with entries [NaN, NaN, 3.2], the chart is posted on reaching 3.2. Sets that
        // are not DataSet, or have null entries, are skipped. If no y is a real number, the chart
        // is posted as null.
        chart.second?.run {
            val dataSets = dataSets ?: return@run
            for (set in dataSets) {
                if (set is DataSet<*>) {
                    val entries = set.entries ?: continue
                    for (entry in entries) {
                        if (!entry.y.isNaN()) {
                            chartData.postValue(chart)
                            return
                        }
                    }
                }
            }
        }
        chartData.postValue(null)
    }

    fun refreshChartCheck(){
        //预测不请求
        if (getReportType() != "FORECAST"){
            refreshChart(false)
        }
    }

    fun getSpecialTypeName() : Array<String>{
        val specialTypeName = when (specialType) {
            "Bank" -> "银行专项"
            "Secu" -> "券商专项"
            "Insu" -> "保险专项"
            "Debt" -> "负债能力"
            else -> ""
        }
        // Titles follow the order of getTabByPosition, so the title and type at position 3 both
        // come from specialType.
        return arrayOf("净利润", "营业收入", "盈利质量", specialTypeName, "现金流")
    }

    /**
     * Positions outside 0..4 give an empty tab, which startRequest still sends as the type.
     */
    fun getTabByPosition(pos: Int) : String {
        return when(pos){
            0 -> "NetIncome"
            1 -> "Income"
            2 -> "ProfitQuality"
            3 -> specialType
            4 -> "CashFlow"
            else -> ""
        }
    }

    /**
     * The corner radius is always a sixth of dp6, whatever the width and height; for example, 18px
     * gives 3px. Bounds are set to the minimum size so the drawable has a size when it is drawn.
     */
    fun getLegendBarDrawable(@ColorRes colorRes: Int, width: Int = dp6, height: Int = dp6): Drawable {
        val dw = ShapeUtils.createRectShape(
            ContextCompat.getColor(Utils.getContext(), colorRes),
            width,
            height
        )
        dw.setBounds(0, 0, dw.minimumWidth, dw.minimumHeight)
        if (dw is GradientDrawable) {
            dw.cornerRadius = (dp6 / 6).toFloat()
        }
        return dw
    }

    fun getLegendLineDrawable(@ColorRes colorRes: Int): Drawable {
        // A line legend is the bar shape at a third of the height.
        return getLegendBarDrawable(colorRes, width = dp6, height = dp6 / 3)
    }

    /**
     * This drawable and getSingleBarDrawable mirror each other: in multi-bar mode this one uses
     * the selected variant and the single-bar one the unselected one.
     */
    fun getMutableBarDrawable() : Drawable? {
        val bar = ContextCompat.getDrawable(
            Utils.getContext(),
            if (getMutableBar()) com.calnetor.iia.stockmarket.R.drawable.stockmarket_chart_legend_mul_bar_select else
                com.calnetor.iia.stockmarket.R.drawable.stockmarket_chart_legend_mul_bar_unselect
        )
        bar?.setBounds(0, 0, bar.minimumWidth, bar.minimumHeight)
        return bar
    }
    fun getSingleBarDrawable() : Drawable? {
        val bar = ContextCompat.getDrawable(
            Utils.getContext(),
            if (getMutableBar()) com.calnetor.iia.stockmarket.R.drawable.stockmarket_chart_legend_bar_unselect else
                com.calnetor.iia.stockmarket.R.drawable.stockmarket_chart_legend_bar_select
        )
        bar?.setBounds(0, 0, bar.minimumWidth, bar.minimumHeight)
        return bar
    }

    fun setReportType(type : String){
        chartHelper.reportType = type
    }

    fun getReportType() : String{
        return chartHelper.reportType
    }

    fun setIndexType(index : Int){
        // An out-of-range index sets both the type and the name to empty strings.
        chartHelper.indexType = indexFilterListValue.getOrNull(index)?:""
        chartHelper.indexName = indexFilterList.getOrNull(index)?:""
    }

    fun setMutableBar(isBar : Boolean){
        chartHelper.isMutableBar = isBar
    }

    fun getMutableBar() : Boolean{
        return chartHelper.isMutableBar
    }
}
