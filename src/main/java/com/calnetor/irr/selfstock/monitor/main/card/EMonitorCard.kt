/*
 * Maps each monitor card kind to a string key and the BaseMonitorCard subclass that renders it. A
 * card compares the key with MonitorBean.type to decide whether a bean is meant for it, as
 * SimpleListCard does with PROFIT_FORECAST. Several kinds share one card class, so such a class
 * has to tell the kinds apart by the bean's type itself.
 */
package com.calnetor.irr.selfstock.monitor.main.card

import com.calnetor.irr.selfstock.monitor.main.card.announce.AnnounceEvenCard
import com.calnetor.irr.selfstock.monitor.main.card.bigtrade.BigTradeCard
import com.calnetor.irr.selfstock.monitor.main.card.dayend.DayEndCard
import com.calnetor.irr.selfstock.monitor.main.card.dayend.PreTradeDayCard
import com.calnetor.irr.selfstock.monitor.main.card.forcast.ForecastRiseCard
import com.calnetor.irr.selfstock.monitor.main.card.forcast.PreForecastCard
import com.calnetor.irr.selfstock.monitor.main.card.forcast.SummaryForecastCard
import com.calnetor.irr.selfstock.monitor.main.card.industry.IndustryGridCard
import com.calnetor.irr.selfstock.monitor.main.card.longhurank.LongHuRankCard
import com.calnetor.irr.selfstock.monitor.main.card.marketfunds.MarketFundsCard
import com.calnetor.irr.selfstock.monitor.main.card.paper.EveningPaperCard
import com.calnetor.irr.selfstock.monitor.main.card.paper.MorningPaperCard
import com.calnetor.irr.selfstock.monitor.main.card.report.IndustryReportCard
import com.calnetor.irr.selfstock.monitor.main.card.score.StockScoreCard
import com.calnetor.irr.selfstock.monitor.main.card.stock.StockPriceBigChangeCard
import com.calnetor.irr.selfstock.monitor.main.card.stock.StockWatchMsgCard
import com.calnetor.irr.selfstock.monitor.main.card.stockchange.StockChangeCard
import com.calnetor.irr.selfstock.monitor.main.card.strongsignal.StrongSignalCard

/**
 * All keys here are distinct, so a type string names at most one entry; card holds a class, not an
 * instance.
 */
enum class EMonitorCard(val key: String, val card: Class<out BaseMonitorCard>) {
    /**
     * The key differs from the constant name; matching goes by the key string "topHead", not by
     * the name.
     */
    STRONG_SIGNAL("topHead", StrongSignalCard::class.java),
    BOTTOM_PRE_TRADE("bottomPreTrade", PreTradeDayCard::class.java),
    FORECAST_RISE("forecastRise", ForecastRiseCard::class.java),
    MORNING_PAPER("morningPaper", MorningPaperCard::class.java),
    EVENING_PAPER("eveningPaper", EveningPaperCard::class.java),
    PRE_FORECAST("smallAForecast", PreForecastCard::class.java),
    FORECAST_SUMMARY("smallASummary", SummaryForecastCard::class.java),
    BIT_TRADE("bigDeal", BigTradeCard::class.java),
    LONG_HU_RANK("rankList", LongHuRankCard::class.java),
    INDUSTRY_REPORT("industryReport", IndustryReportCard::class.java),
    /**
     * Reuses the generic list card, whose onDataChanged renders only beans whose type equals this
     * key, reading profitPreCardInfo.
     */
    PROFIT_FORECAST("forecastProfit", SimpleListCard::class.java),
    /**
     * Same card class as STOCK_PRICE_CHANGE; MarketFundsCard, IndustryGridCard and
     * AnnounceEvenCard are likewise shared by AM/PM or noon/evening pairs.
     */
    FINANCE_BALANCE_CHANGE("finSec", StockChangeCard::class.java),
    STOCK_PRICE_BIG_CHANGE("priceChange", StockPriceBigChangeCard::class.java),
    STOCK_PRICE_CHANGE("callAuctionChg", StockChangeCard::class.java),
    FUNDS_FLOW_AM("morningMoneyFlow", MarketFundsCard::class.java),
    FUNDS_FLOW_PM("moneyFlow", MarketFundsCard::class.java),
    STOCK_WATCH_MSG("watchMessage", StockWatchMsgCard::class.java),
    INDUSTRY_AM("industryMorning", IndustryGridCard::class.java),
    INDUSTRY_PM("industryEvening", IndustryGridCard::class.java),
    ANNOUNCE_NOON("annEventNoon", AnnounceEvenCard::class.java),
    ANNOUNCE_EVEN("annEventEven", AnnounceEvenCard::class.java),
    SCROE_CHANGED("scoreChange", StockScoreCard::class.java),
    DAY_END("accomplish", DayEndCard::class.java),
}
