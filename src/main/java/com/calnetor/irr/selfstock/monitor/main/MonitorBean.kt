/*
 * Turns one parsed monitor entry into ready-made display models. Raw market data sits in the
 * public fields: fund flows, industry moves, reports, announcements, trades and predictions.
 * formatData() walks each present block and fills the matching card-info fields or the formatted
 * string fields on the nested items. It also resolves the card type and the clock text. Callers
 * must run formatData() once before reading any *CardInfo or *Str field, since these stay null or
 * empty until then.
 */
package com.calnetor.irr.selfstock.monitor.main

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.TimeUtils
import com.calnetor.iia.module_common.view.TagsTextView
import com.calnetor.irr.selfstock.R
import com.calnetor.irr.selfstock.common.bean.StockMonitorHeadBean
import com.calnetor.irr.selfstock.monitor.main.card.EMonitorCard
import com.calnetor.irr.selfstock.monitor.main.card.SimpleListCardInfo
import com.calnetor.irr.selfstock.monitor.main.card.announce.AnnounceEvenCardInfo
import com.calnetor.irr.selfstock.monitor.main.card.industry.IndustryGridCardInfo
import com.calnetor.irr.selfstock.monitor.main.card.marketfunds.MarketFundsCardInfo
import com.calnetor.irr.selfstock.monitor.main.card.marketfunds.MarketFundsItemInfo
import com.calnetor.irr.selfstock.monitor.main.card.report.IndustryReportCardInfo
import com.calnetor.irr.selfstock.monitor.main.card.stockchange.StockChangeCardInfo
import com.calnetor.irr.selfstock.utils.RichTextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlin.math.abs

class MonitorBean {
        var title: String? = ""
        var type: String? = ""
        /**
         * Defaults to -1 rather than null, so formatData() still formats a time from it unless the
         * field is explicitly set to null.
         */
        var timestamp: Long? = -1
        var date: String? = ""
        var morningMoneyFlow: MarketFundsFlow? = null//早盘三大资金流向
        var moneyFlow: MarketFundsFlow? = null//尾盘三大资金流向
        var callAuctionChg: List<StockPriceChange>? = null //集合竞价线索
        var industryMorning: IndustryUpDown? = null //早盘行业涨跌幅
        var industryEvening: IndustryUpDown? = null //尾盘行业涨跌幅
        var industryReport: List<IndustryReport>? = null
        var profitPreCardInfo: SimpleListCardInfo? = null // 其他个股盈利预测调整
        var finSec: FinanceBalance? = null//规模变化
        var forecastProfit: List<ProfitPrediction>? = null//盈利预测调整
        var forecastRise: TagText? = null//涨跌预测
        var smallAForecast: TagText? = null//小A预测
        var smallASummary: TagText? = null//小A总结
        var bigDeal: List<BigTradeData>? = null //交易异动(大宗交易)
        var rankList: List<LongHuRankData>? = null//龙虎榜data
        var watchMessage: List<WatchMsgData>? = null//新闻热点传播
        var scoreChange: List<ScoreChangeData>? = null
        var accomplish: String? = null
        var industryReportCardInfo: IndustryReportCardInfo? = null
        var callAuctionCardInfo: StockChangeCardInfo? = null
        var announceCardInfo: AnnounceEvenCardInfo? = null
        var annEventEven: List<AnnounceData>? = null // 晚盘公告线索
        var annEventNoon: List<AnnounceData>? = null // 午盘公告线索
        var bottomPreTrade: StockMonitorHeadBean? = null//次日交易提醒
        var eveningPaper: TagText? = null//晚盘
        var morningPaper: TagText? = null//早盘报纸摘要
        var priceChange: TagText? = null//异动
        var topHead: StockMonitorHeadBean? = null//顶部标题

        /**
         * Set by formatData() to the first EMonitorCard whose key equals type; it stays null when
         * no key matches or type is null.
         */
        var typeEnum: EMonitorCard? = null // 卡片类型

    /**
     * Runs every formatter in a fixed order inside one try block. If any step throws, the
     * exception is only printed and every later step is skipped, including typeEnum and date. The
     * card-info fields written before the failure keep their values.
     */
    fun formatData(){
        try {
            bigDeal?.forEach {
                it.formatData()
            }
            rankList?.forEach {
                it.formatData()
            }
            watchMessage?.forEach {
                it.formatData()
            }
            scoreChange?.forEach {
                it.formatData()
            }
            industryMorning?.formatData()
            // The evening blocks pass false so they get the review-style button, icon or label
            // instead of the morning one.
            industryEvening?.formatData(false)
            formatIndustryReportData()
            forecastProfit?.let {
                formatData(it)
            }
            finSec?.formatData()
            formatCallAuctionData()
            // Both announcement lists write the same announceCardInfo field. When the evening list
            // is non-empty it replaces the noon result; when it is null or empty the early return
            // leaves the noon card in place.
            formatAnnounceEvenData(annEventNoon)
            formatAnnounceEvenData(annEventEven)
            morningMoneyFlow?.formatData()
            moneyFlow?.formatData(false)

            // The timestamp is rendered as hours and minutes only, so entries from different days
            // with the same time get the same date text.
            typeEnum = EMonitorCard.values().firstOrNull { it.key == type }
            timestamp?.let {
                date = TimeUtils.formatMillionSecond(it, "HH:mm")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Flattens the announcements into a single list for a multi-type adapter: each stock
     * contributes a header item followed by one report item per announcement.
     */
    private fun formatAnnounceEvenData(announceList: List<AnnounceData>?) {
        if (announceList.isNullOrEmpty()) return
        val resultList = ArrayList<MultiItemEntity>()
        // The index test uses positions in the original list, so blank tickers still use up slots.
        // For example, if 12 entries have a blank ticker at index 3, nine headers are produced.
        // The filter also makes the later !! safe.
        announceList.filterIndexed { index, data -> index < 10 && !data.ticker.isNullOrBlank() }.forEach {
            val ticker = it.ticker!!
            val name = it.secShortName ?: "--"
            resultList.add(AnnounceEvenCardInfo.StockHeaderItem(ticker, name))
            // A stock with a null dataList still keeps its header and simply adds no report rows.
            val data = it.dataList ?: return@forEach
            data.forEach { report ->
                resultList.add(AnnounceEvenCardInfo.ReportItem(report.title, report.annoId))
            }
        }
        announceCardInfo = AnnounceEvenCardInfo(resultList)
    }


    /**
     * Returns only on a null list; an empty list still yields a card with no items. At most the
     * first ten reports are kept, with "--", level 1 or an empty org filling missing values.
     */
    private fun formatIndustryReportData(){
        val data = industryReport ?: return
        val cardItems = data.take(10).map {
            val name = it.industryName ?: "--"
            val symbol = it.indexSymbol ?: "--"
            val level = it.level ?: 1
            val org = it.ratingOrg ?: ""
            val title = it.reportTitle ?: "--"
            val id = it.id
            // Pairs are ordered (name, ticker); a null stockList stays null rather than becoming
            // empty.
            val stockList = it.stockList?.map { stock -> Pair(stock.secShortName, stock.ticker) }
            IndustryReportCardInfo.ReportInfo(name, symbol, level, org, title, id, stockList)
        }
        industryReportCardInfo = IndustryReportCardInfo(cardItems)
    }

    /**
     * This overload is chosen by its list argument, not the public no-arg formatData(). It builds
     * the profit-forecast card from the first ten predictions.
     */
    private fun formatData(predictions: List<ProfitPrediction>) {
        val content = predictions.take(10).map {
            // Each row is link text whose label is the stock name and whose target is the app's
            // stock detail URL for that ticker, followed by the summary. The pair's second element
            // is left empty.
            val message = "[${it.secShortName}](${CommonConfig.INSTANCE.appBaseUrl}/stock/detail?ticker=${it.ticker}) ${it.summary}"
            Pair(message, "")
        }
        val pair = Pair("其他个股盈利预测调整", "${CommonConfig.INSTANCE.appBaseUrl}/feed/column/list?keyword=上调盈利预测")
        profitPreCardInfo = SimpleListCardInfo(R.drawable.selfstock_ic_stock_anlysis, content, null, null, pair)
    }

    /**
     * Every call-auction row uses the same fixed orange colour and a single rich-text line made
     * from its tag message; at most ten rows are built.
     */
    private fun formatCallAuctionData() {
        val dataInfo = callAuctionChg ?: return
        val callAuctionList = dataInfo.take(10).map {
            StockChangeCardInfo.ItemInfo(it.category, Color.parseColor("#FF950A"),
                    listOf(RichTextUtils.formatContent(it.tagMessage)), null)
        }
        val callAuctionUrl = "${CommonConfig.INSTANCE.appBaseUrl}/feed/column/list?keyword=集合竞价异动"
        callAuctionCardInfo = StockChangeCardInfo(R.drawable.selfstock_ic_stock_change, callAuctionList,
                Pair("集合竞价异动线索", callAuctionUrl))
    }


    data class LongHuRankData(
            val netBuyMoney: Double = 0.0,
            val secShortName: String?,
            val sideB: Int? = 0,
            val sideS: Int? = 0,
            val ticker: String?,
            var netBuyMoneyStr: String? = ""
    ) {
        /**
         * Replaces netBuyMoneyStr with a unit-suffixed form of netBuyMoney; the default 0.0 is
         * formatted like any other value.
         */
        fun formatData(){
            netBuyMoneyStr = NumberFormatUtils.anyNumber2StringWithUnit(netBuyMoney)
        }
    }

    data class BigTradeData(
            val secShortName: String?,
            val ticker: String?,
            val tradeNum: Int? = 0,
            val tradePrice: Double? = 0.0,
            val tradeVol: Double? = 0.0,
            var tradeVolStr: String? = "",
            var tradePriceStr: String? = "",
    ) {
        /**
         * The price is rounded to two decimals; a null volume is formatted as 0.0.
         */
        fun formatData(){
            tradePriceStr = NumberFormatUtils.number2RoundCheckNull(tradePrice, 2)
            tradeVolStr = NumberFormatUtils.number2ValueString(tradeVol ?: 0.0, false)
        }
    }

    data class WatchMsgData(
            val dateTime: Long? = 0,
            val message: String? = "",
            val secShortName: String? = "",
            val ticker: String? = "",
            var date: String? = ""
    ) {
        /**
         * A null dateTime falls back to 0, so the text is the HH:mm of the epoch start in the
         * device's formatting rules.
         */
        fun formatData() {
            date = TimeUtils.formatMillionSecond(dateTime ?: 0L, "HH:mm")
        }
    }

    /**
     * One stock with its announcements; each Data carries the id and title used for a report row.
     */
    data class AnnounceData(
        val dataList: List<Data>?,
        val secShortName: String? = "",
        val ticker: String? = ""
    ){
        data class Data(
            val annoId: Long? = -1L,
            val title: String? = ""
        )
    }

    data class ScoreChangeData(
            val bullish: String? = "",
            val goodEvet: String? = "",
            val score: Double? = 0.0,
            val stockName: String? = "",
            val ticker: String? = "",
            val upflag: Boolean = false,
            var scoreStr: String? = ""
    ) {
        /**
         * A null score is shown as the rounded form of 0.0.
         */
        fun formatData() {
            scoreStr = NumberFormatUtils.number2Round(score ?: 0.0)
        }
    }

    /**
     * Message text plus the targets that RichTextUtils.formatContent uses when building the rich
     * content for cards.
     */
    data class TagText(
            val message: String?,
            var tags: List<TagTarget>? = null
    ) {
        data class TagTarget(
            val targetId: String?,
            val targetName: String?,
            val type: String
        )
    }

    data class IndustryUpDown(
            val tagMessage: TagText,
            val upTop3List: List<ItemUpDown>?, // 市场行业涨幅
            val userTop3List: List<ItemUpDown>? // 你的自选股所属行业涨幅
    ) {
        /**
         * Null until formatData() runs on this instance.
         */
        var cardInfo: IndustryGridCardInfo? = null

        /**
         * isAm picks both the button and the icon; morning uses the default true and evening
         * passes false. Up to two grid rows are produced, market first, then the user's own
         * industries. Each list contributes no row when null or empty.
         */
        fun formatData(isAm: Boolean = true) {
            val btn = if (isAm) Pair("机器预测最新看好行业", "${CommonConfig.INSTANCE.appBaseUrl}/rotation/industry/main?tab=predict") else
                Pair("行业表现复盘", "${CommonConfig.INSTANCE.appBaseUrl}/rotation/industry/main")
            val icon = if (isAm) R.drawable.selfstock_ic_industry_top3 else R.drawable.selfstock_ic_industry_hot
            val content = RichTextUtils.formatContent(tagMessage)

            val list = ArrayList<IndustryGridCardInfo.ItemTop3>()
            upTop3List?.takeIf { it.isNotEmpty() }?.let {
                // Only the first three entries are read; getOrNull leaves a slot null when the
                // list is shorter. A two-item list gives item3 = null.
                val industry1 = it.getOrNull(0)
                val industry2 = it.getOrNull(1)
                val industry3 = it.getOrNull(2)
                val item1 = industry1?.run {
                    IndustryGridCardInfo.ItemTop3.ItemIndustry(this.secShortName, this.ticker, NumberFormatUtils.anyNumber2StringWithPercent(this.chgPct, true))
                }
                val item2 = industry2?.run {
                    IndustryGridCardInfo.ItemTop3.ItemIndustry(this.secShortName, this.ticker, NumberFormatUtils.anyNumber2StringWithPercent(this.chgPct, true))
                }
                val item3 = industry3?.run {
                    IndustryGridCardInfo.ItemTop3.ItemIndustry(this.secShortName, this.ticker, NumberFormatUtils.anyNumber2StringWithPercent(this.chgPct, true))
                }
                list.add(IndustryGridCardInfo.ItemTop3("市场行业涨幅Top3", item1, item2, item3))
            }
            userTop3List?.takeIf { it.isNotEmpty() }?.let {
                val industry1 = it.getOrNull(0)
                val industry2 = it.getOrNull(1)
                val industry3 = it.getOrNull(2)
                val item1 = industry1?.run {
                    IndustryGridCardInfo.ItemTop3.ItemIndustry(this.secShortName, this.ticker, NumberFormatUtils.anyNumber2StringWithPercent(this.chgPct, true))
                }
                val item2 = industry2?.run {
                    IndustryGridCardInfo.ItemTop3.ItemIndustry(this.secShortName, this.ticker, NumberFormatUtils.anyNumber2StringWithPercent(this.chgPct, true))
                }
                val item3 = industry3?.run {
                    IndustryGridCardInfo.ItemTop3.ItemIndustry(this.secShortName, this.ticker, NumberFormatUtils.anyNumber2StringWithPercent(this.chgPct, true))
                }
                list.add(IndustryGridCardInfo.ItemTop3("你的自选股所属行业涨幅Top3", item1, item2, item3))
            }

            // The card is built even when both lists are empty, with content from tagMessage and
            // an empty grid.
            cardInfo = IndustryGridCardInfo(icon, content, list, btn)
        }

        data class ItemUpDown(
                val chgPct: Double,
                val secShortName: String,
                val ticker: String
        )
    }

    data class IndustryReport(
            val id: Long?,
            val indexSymbol: String?,
            val industryName: String?,
            val level: Int?,
            val ratingOrg: String?,
            val reportTitle: String?,
            val stockList: List<StockItem>?
    ) {
        data class StockItem(
                val secShortName: String,
                val ticker: String
        )
    }

    data class ProfitPrediction(
            val secShortName: String,
            val ticker: String,
            val summary: String
    )

    data class FinanceBalance(
            val up: List<ChangeItem>?,
            val down: List<ChangeItem>?
    ) {
        var cardInfo: StockChangeCardInfo? = null
        /**
         * Builds an increase section and a decrease section, each from at most ten items. A side
         * with a null or empty list adds no section, and the card itself is always created.
         */
        fun formatData() {
            val list = ArrayList<StockChangeCardInfo.ItemInfo>()
            if (!up.isNullOrEmpty()) {
                // The colour resource is resolved through the application context, so Utils must
                // already hold a context when this runs.
                val color = ContextCompat.getColor(Utils.getContext(), R.color.color_R7)
                list.add(StockChangeCardInfo.ItemInfo("融资余额环比增长", color, null, up.take(10).map {
                    val text = "${it.stockName}  融资余额环比增长 ${NumberFormatUtils.anyNumber2StringWithPercent(it.rate, true)}"
                    // The stock name in each line is a bold tag; tapping it opens the stock detail
                    // route with that item's ticker.
                    val tag = TagsTextView.TagBinder(it.stockName) { _ ->
                        ARouter.getInstance().build("/stock/detail").withString("ticker", it.ticker).navigation()
                    }.apply { setBold(true) }
                    Pair(text, listOf(tag))
                }))
            }
            if (!down.isNullOrEmpty()) {
                val color = ContextCompat.getColor(Utils.getContext(), R.color.color_G3)
                list.add(StockChangeCardInfo.ItemInfo("融资余额环比减少", color, null, down.take(10).map {
                    val text = "${it.stockName}  融资余额环比增长 ${NumberFormatUtils.anyNumber2StringWithPercent(it.rate, true)}"
                    val tag = TagsTextView.TagBinder(it.stockName) { _ ->
                        ARouter.getInstance().build("/stock/detail").withString("ticker", it.ticker).navigation()
                    }.apply { setBold(true) }
                    Pair(text, listOf(tag))
                }))
            }
            cardInfo = StockChangeCardInfo(R.drawable.selfstock_ic_finance_balance, list, Pair("融资最多个股", "${CommonConfig.INSTANCE.appBaseUrl}/feed/column/list?keyword=融资余额变化"))
        }

        data class ChangeItem(
                val stockName: String,
                val ticker: String,
                val rate: Double
        )
    }

    data class StockPriceChange(
            val category: String,
            val tagMessage: TagText
    )

    data class MarketFundsFlow(
            val smallInFlow: List<ItemFundsFlow>?,
            val smallOutFlow: List<ItemFundsFlow>?,
            val bigInFlow: List<ItemFundsFlow>?,
            val bigOutFlow: List<ItemFundsFlow>?,
            val mainInFlow: List<ItemFundsFlow>?,
            val mainOutFlow: List<ItemFundsFlow>?
    ) {
        /**
         * Null until formatData() runs; it holds three sections: retail, extra-large orders and
         * main funds.
         */
        var cardInfo: MarketFundsCardInfo? = null

        /**
         * isAm only changes the morning/closing word in the three section titles. Null lists are
         * treated as empty.
         */
        fun formatData(isAm: Boolean = true) {
            val inOut = if (isAm) "早盘" else "尾盘"
            cardInfo = MarketFundsCardInfo(R.drawable.selfstock_ic_market_funds_flow,
                    "全市场${inOut}散户资金", transData(smallInFlow ?: emptyList(), smallOutFlow ?: emptyList()),
                    "全市场${inOut}特大单资金", transData(bigInFlow ?: emptyList(), bigOutFlow ?: emptyList()),
                    "全市场${inOut}主力资金", transData(mainInFlow ?: emptyList(), mainOutFlow ?: emptyList()))
        }

        // 以流入流出中绝对值最大的资金流为基准计算各项占比
        private fun transData(inList: List<ItemFundsFlow>, outList: List<ItemFundsFlow>): MutableList<MarketFundsItemInfo> {
            // The entry with the largest absolute flow across both lists sets the scale; its sign
            // is kept, which is why the ratios below are wrapped in abs.
            val maxFlow = (inList + outList).maxByOrNull { abs(it.mainFlow) }
            // Both lists empty gives no maximum, so the section has no rows.
            if (maxFlow == null) {
                return ArrayList()
            } else {
                // Flows are divided by 100,000,000 for display, and the bar ratio is |flow / max|.
                // For example, inflows of 3e8 and an outflow of -6e8 give max -6e8 and show "3"
                // with ratio 0.5 and "-6" with ratio 1.0. If every flow is zero, the ratio is
                // 0.0/0.0, which is NaN.
                val inItems = inList.map {
                    MarketFundsItemInfo(it.stockName, it.ticker, "(昨:${NumberFormatUtils.number2Round(it.preMainFlow / 1_0000_0000)})",
                            "${NumberFormatUtils.number2Round(it.mainFlow / 1_0000_0000)}",
                            abs(it.mainFlow / maxFlow.mainFlow))
                }
                // Outflows are added in reverse order and tagged with the extra argument 1, while
                // inflow items use the constructor's default for it.
                val outItems = outList.reversed().map {
                    MarketFundsItemInfo(it.stockName, it.ticker, "(昨:${NumberFormatUtils.number2Round(it.preMainFlow / 1_0000_0000)})",
                            "${NumberFormatUtils.number2Round(it.mainFlow / 1_0000_0000)}",
                            abs(it.mainFlow / maxFlow.mainFlow), 1)
                }
                // Inflow rows always come first, then the reversed outflow rows, in one list.
                return ArrayList<MarketFundsItemInfo>().also { it.addAll(inItems) }.also { it.addAll(outItems) }
            }
        }

        data class ItemFundsFlow(
                val mainFlow: Double,
                val preMainFlow: Double,
                val stockName: String,
                val ticker: String
        )
    }

}
