/*
 * Fills the router's table for the stockmarket group. loadInto puts one RouteMeta per path into
 * the map it is given, so a later lookup by that exact path string finds the activity to open or
 * the provider class to use. An activity entry may carry a map from extra name to an integer type
 * code that the router applies to that parameter. Provider entries and activities without extras
 * pass null instead. Every entry uses priority -1 and extras -2147483648 (Integer.MIN_VALUE), and
 * every group argument is stockmarket, matching each key's first path segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.stockmarket.common.f10service.F10ServiceImpl;
import com.calnetor.iia.stockmarket.common.plateservice.PlateMarketServiceImpl;
import com.calnetor.iia.stockmarket.foresight.search.StockDiagnoseSearchActivity;
import com.calnetor.iia.stockmarket.magictrend.MagicTrendActivity;
import com.calnetor.iia.stockmarket.marketv2.arearank.AreaRankActivity;
import com.calnetor.iia.stockmarket.marketv2.hsrank.HSRankingActivity;
import com.calnetor.iia.stockmarket.marketv3.settings.avg.AvgLineSettingsActivity;
import com.calnetor.iia.stockmarket.marketv3.settings.quota.KLineQuotaSettingsActivity;
import com.calnetor.iia.stockmarket.marketv3.settings.service.KLineSettingsServiceImpl;
import com.calnetor.iia.stockmarket.marketv3.stock.financedetail.FinanceDetailActivity;
import com.calnetor.iia.stockmarket.marketv3.stock.history.service.HistoryInterceptService;
import com.calnetor.iia.stockmarket.marketv3.stock.tradedetail.TradeDetailActivity;
import com.calnetor.iia.stockmarket.marketv3.superpose.TimeShareSuperposeServiceImpl;
import com.calnetor.iia.stockmarket.marketv3.superpose.search.TimeShareSuperposeSearchActivity;
import com.calnetor.iia.stockmarket.renownedorg.northfund.NorthFundAndOrgPositionActivity;
import com.calnetor.iia.stockmarket.signal.ClueFocusActivity;
import com.calnetor.iia.stockmarket.stockdiagnose.StockDiagnoseWebViewActivity;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.StockDiagnoseDetailV2Activity;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.main.StockDiagnoseEnterV2Activity;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.service.StockDiagnoseServiceImpl;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.baseplane.BasePlaneDetailActivity;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.shorttt.ShortTermTrendDetailActivity;
import com.calnetor.iia.stockmarket.stockselector.StockSelectorActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state: each call to loadInto writes the same 23 keys into whatever map it receives, so
 * a second call on one map only replaces those entries with equal ones.
 */
public class ARouter$$Group$$stockmarket implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are compared as exact strings, so a new route whose key is already present replaces the
    // earlier entry through put instead of adding a second one.
    atlas.put("/stockmarket/avg/line/settings", RouteMeta.build(RouteType.ACTIVITY, AvgLineSettingsActivity.class, "/stockmarket/avg/line/settings", "stockmarket", null, -1, -2147483648));
    atlas.put("/stockmarket/clue/focus", RouteMeta.build(RouteType.ACTIVITY, ClueFocusActivity.class, "/stockmarket/clue/focus", "stockmarket", null, -1, -2147483648));
    // Three extras are declared. market and ticker share code 8, and tab uses 3, as tab does in
    // every route of this group that declares it.
    atlas.put("/stockmarket/detail/finance/detail", RouteMeta.build(RouteType.ACTIVITY, FinanceDetailActivity.class, "/stockmarket/detail/finance/detail", "stockmarket", new HashMap<String, Integer>() {{put("market", 8); put("ticker", 8); put("tab", 3); }}, -1, -2147483648));
    // The only declared extra is secId with code 8, so any other query value for this page gets no
    // type code from this entry.
    atlas.put("/stockmarket/detail/orderdetail", RouteMeta.build(RouteType.ACTIVITY, TradeDetailActivity.class, "/stockmarket/detail/orderdetail", "stockmarket", new HashMap<String, Integer>() {{put("secId", 8); }}, -1, -2147483648));
    // Provider entries register an implementation class rather than a screen, and none in this
    // group declares extras.
    atlas.put("/stockmarket/diagnose/service", RouteMeta.build(RouteType.PROVIDER, StockDiagnoseServiceImpl.class, "/stockmarket/diagnose/service", "stockmarket", null, -1, -2147483648));
    atlas.put("/stockmarket/f10", RouteMeta.build(RouteType.PROVIDER, F10ServiceImpl.class, "/stockmarket/f10", "stockmarket", null, -1, -2147483648));
    atlas.put("/stockmarket/index/magictrend", RouteMeta.build(RouteType.ACTIVITY, MagicTrendActivity.class, "/stockmarket/index/magictrend", "stockmarket", new HashMap<String, Integer>() {{put("tab", 3); }}, -1, -2147483648));
    // Here type has code 8, while the hsranking route declares a key of the same name with 9.
    // Codes are set per route and cannot be inferred from the extra's name.
    atlas.put("/stockmarket/kline/settings", RouteMeta.build(RouteType.ACTIVITY, KLineQuotaSettingsActivity.class, "/stockmarket/kline/settings", "stockmarket", new HashMap<String, Integer>() {{put("type", 8); }}, -1, -2147483648));
    atlas.put("/stockmarket/kline/settings/service", RouteMeta.build(RouteType.PROVIDER, KLineSettingsServiceImpl.class, "/stockmarket/kline/settings/service", "stockmarket", null, -1, -2147483648));
    atlas.put("/stockmarket/market/arearanking", RouteMeta.build(RouteType.ACTIVITY, AreaRankActivity.class, "/stockmarket/market/arearanking", "stockmarket", null, -1, -2147483648));
    // sortKey and sortType share code 8, but type uses 9, the only extra in these tables with that
    // code.
    atlas.put("/stockmarket/market/hsranking", RouteMeta.build(RouteType.ACTIVITY, HSRankingActivity.class, "/stockmarket/market/hsranking", "stockmarket", new HashMap<String, Integer>() {{put("sortKey", 8); put("sortType", 8); put("type", 9); }}, -1, -2147483648));
    atlas.put("/stockmarket/position/hold", RouteMeta.build(RouteType.ACTIVITY, NorthFundAndOrgPositionActivity.class, "/stockmarket/position/hold", "stockmarket", new HashMap<String, Integer>() {{put("tab", 3); }}, -1, -2147483648));
    atlas.put("/stockmarket/segment", RouteMeta.build(RouteType.PROVIDER, PlateMarketServiceImpl.class, "/stockmarket/segment", "stockmarket", null, -1, -2147483648));
    atlas.put("/stockmarket/stock/diagnosis/enter", RouteMeta.build(RouteType.ACTIVITY, StockDiagnoseEnterV2Activity.class, "/stockmarket/stock/diagnosis/enter", "stockmarket", null, -1, -2147483648));
    // id uses code 4 here, unlike the id extras in the strategy and theme groups, which use 8.
    atlas.put("/stockmarket/stock/filter", RouteMeta.build(RouteType.ACTIVITY, StockSelectorActivity.class, "/stockmarket/stock/filter", "stockmarket", new HashMap<String, Integer>() {{put("id", 4); put("cstmKeys", 8); put("tickers", 8); }}, -1, -2147483648));
    atlas.put("/stockmarket/stock/history/service", RouteMeta.build(RouteType.PROVIDER, HistoryInterceptService.class, "/stockmarket/stock/history/service", "stockmarket", null, -1, -2147483648));
    atlas.put("/stockmarket/stock/search", RouteMeta.build(RouteType.ACTIVITY, StockDiagnoseSearchActivity.class, "/stockmarket/stock/search", "stockmarket", null, -1, -2147483648));
    // The key spells stockDiagnose with a capital D, while the path stored in the meta is all
    // lower case. The two strings are not equal, and HashMap lookups by key are case-sensitive.
    atlas.put("/stockmarket/stock/stockDiagnose", RouteMeta.build(RouteType.ACTIVITY, StockDiagnoseWebViewActivity.class, "/stockmarket/stock/stockdiagnose", "stockmarket", null, -1, -2147483648));
    // The same case difference between key and stored path holds here and on the two sub-routes
    // below it. ticker, stockName and url all use code 8.
    atlas.put("/stockmarket/stock/stockDiagnose/v2", RouteMeta.build(RouteType.ACTIVITY, StockDiagnoseDetailV2Activity.class, "/stockmarket/stock/stockdiagnose/v2", "stockmarket", new HashMap<String, Integer>() {{put("ticker", 8); put("stockName", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/stockmarket/stock/stockDiagnose/v2/baseplane/detail", RouteMeta.build(RouteType.ACTIVITY, BasePlaneDetailActivity.class, "/stockmarket/stock/stockdiagnose/v2/baseplane/detail", "stockmarket", new HashMap<String, Integer>() {{put("ticker", 8); put("tab", 3); }}, -1, -2147483648));
    atlas.put("/stockmarket/stock/stockDiagnose/v2/shorttermtrend/detail", RouteMeta.build(RouteType.ACTIVITY, ShortTermTrendDetailActivity.class, "/stockmarket/stock/stockdiagnose/v2/shorttermtrend/detail", "stockmarket", new HashMap<String, Integer>() {{put("ticker", 8); put("tab", 3); }}, -1, -2147483648));
    // code and type both use 8 here, matching the type code of the kline settings route but not
    // that of hsranking.
    atlas.put("/stockmarket/timeshare/superpose/search", RouteMeta.build(RouteType.ACTIVITY, TimeShareSuperposeSearchActivity.class, "/stockmarket/timeshare/superpose/search", "stockmarket", new HashMap<String, Integer>() {{put("code", 8); put("type", 8); }}, -1, -2147483648));
    // Provider for the superpose feature, reachable by this path alone in this table.
    atlas.put("/stockmarket/timeshare/superpose/service", RouteMeta.build(RouteType.PROVIDER, TimeShareSuperposeServiceImpl.class, "/stockmarket/timeshare/superpose/service", "stockmarket", null, -1, -2147483648));
  }
}
