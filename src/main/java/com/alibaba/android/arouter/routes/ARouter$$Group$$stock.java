/*
 * Fills a caller-supplied map with the twelve screen routes of the "stock" group, each keyed by
 * its path. Each entry records the activity class, path and group, plus a map from parameter names
 * to integer type codes, or null where none is declared. Portrait and landscape detail screens,
 * for both stocks and indexes, sit under separate paths ending in "/detail" and "/detail/land". No
 * provider or fragment routes are registered here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.stockmarket.marketv3.index.IndexDetailV3Activity;
import com.calnetor.iia.stockmarket.marketv3.index.IndexDetailV3LandActivity;
import com.calnetor.iia.stockmarket.marketv3.stock.StockDetailV3LandActivity;
import com.calnetor.iia.stockmarket.marketv3.stock.funds.StockFundsBigTradeDetailActivity;
import com.calnetor.iia.stockmarket.marketv3.stock.funds.StockFundsTopRankDetailActivity;
import com.calnetor.iia.stockmarket.marketv3.stock.funds.flow.StockFundsFlowActivity;
import com.calnetor.iia.stockmarket.marketv3.stock.funds.hk.StockFundsHkDetailActivity;
import com.calnetor.iia.stockmarket.marketv3.stock.funds.margintrade.StockMarginTradingActivity;
import com.calnetor.iia.stockmarket.marketv4.StockDetailV4Activity;
import com.calnetor.iia.stockmarket.similarkline.IndexSimilarKLineActivity;
import com.calnetor.iia.stockmarket.similarkline.SimilarKlineSearchActivity;
import com.calnetor.iia.stockmarket.similarkline.SimilarklineActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Every entry passes "stock" as its group, uses a path starting with "/stock/", and repeats the
 * trailing -1 and Integer.MIN_VALUE.
 */
public class ARouter$$Group$$stock implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "id" has code 8 here and on the landscape route below, while the industry picture route in
    // the searchv2 group gives "id" code 4.
    atlas.put("/stock/detail", RouteMeta.build(RouteType.ACTIVITY, StockDetailV4Activity.class, "/stock/detail", "stock", new HashMap<String, Integer>() {{put("ticker", 8); put("id", 8); put("tickers", 8); }}, -1, Integer.MIN_VALUE));
    // The landscape route adds "tab" with code 3 to the "ticker" and "id" of the portrait route,
    // but does not declare "tickers".
    atlas.put("/stock/detail/land", RouteMeta.build(RouteType.ACTIVITY, StockDetailV3LandActivity.class, "/stock/detail/land", "stock", new HashMap<String, Integer>() {{put("ticker", 8); put("tab", 3); put("id", 8); }}, -1, Integer.MIN_VALUE));
    // The big-trade and top-rank detail routes declare the same pair, "ticker" and "name", both
    // with code 8.
    atlas.put("/stock/funds/bigtrade/detail", RouteMeta.build(RouteType.ACTIVITY, StockFundsBigTradeDetailActivity.class, "/stock/funds/bigtrade/detail", "stock", new HashMap<String, Integer>() {{put("ticker", 8); put("name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/stock/funds/flow", RouteMeta.build(RouteType.ACTIVITY, StockFundsFlowActivity.class, "/stock/funds/flow", "stock", new HashMap<String, Integer>() {{put("ticker", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/stock/funds/hk/detail", RouteMeta.build(RouteType.ACTIVITY, StockFundsHkDetailActivity.class, "/stock/funds/hk/detail", "stock", new HashMap<String, Integer>() {{put("ticker", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/stock/funds/margin/trading", RouteMeta.build(RouteType.ACTIVITY, StockMarginTradingActivity.class, "/stock/funds/margin/trading", "stock", new HashMap<String, Integer>() {{put("ticker", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/stock/funds/toprank/detail", RouteMeta.build(RouteType.ACTIVITY, StockFundsTopRankDetailActivity.class, "/stock/funds/toprank/detail", "stock", new HashMap<String, Integer>() {{put("ticker", 8); put("name", 8); }}, -1, Integer.MIN_VALUE));
    // Index routes take "secId" with code 8 in place of "ticker", and the landscape index route
    // adds "tab" with code 3.
    atlas.put("/stock/index/detail", RouteMeta.build(RouteType.ACTIVITY, IndexDetailV3Activity.class, "/stock/index/detail", "stock", new HashMap<String, Integer>() {{put("secId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/stock/index/detail/land", RouteMeta.build(RouteType.ACTIVITY, IndexDetailV3LandActivity.class, "/stock/index/detail/land", "stock", new HashMap<String, Integer>() {{put("tab", 3); put("secId", 8); }}, -1, Integer.MIN_VALUE));
    // This route and "/stock/similarkline/search" declare no parameters. The
    // "/stock/similarkline/detail" route between them takes "securityName" and "securityId", both
    // with code 8.
    atlas.put("/stock/indexsimilarkline/detail", RouteMeta.build(RouteType.ACTIVITY, IndexSimilarKLineActivity.class, "/stock/indexsimilarkline/detail", "stock", null, -1, Integer.MIN_VALUE));
    atlas.put("/stock/similarkline/detail", RouteMeta.build(RouteType.ACTIVITY, SimilarklineActivity.class, "/stock/similarkline/detail", "stock", new HashMap<String, Integer>() {{put("securityName", 8); put("securityId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/stock/similarkline/search", RouteMeta.build(RouteType.ACTIVITY, SimilarKlineSearchActivity.class, "/stock/similarkline/search", "stock", null, -1, Integer.MIN_VALUE));
  }
}
