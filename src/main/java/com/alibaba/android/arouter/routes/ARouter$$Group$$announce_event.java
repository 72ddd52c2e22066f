/*
 * Fills the announce_event group's route table with five ACTIVITY entries, each keyed and built
 * with its own /announce_event/ path and the group name "announce_event". Four of them declare
 * named parameters with numeric type codes, and the top10 screen declares none, so it passes null.
 * Every entry passes the priority -1 and the extra value Integer.MIN_VALUE unchanged.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.announce.event.industry.detail.IndustryAnnounceEventActivity;
import com.calnetor.iia.announce.event.industry.stocklist.IndustryStockListActivity;
import com.calnetor.iia.announce.event.stock.history.CompanyPerformanceHistoryActivity;
import com.calnetor.iia.announce.event.stock.top10.StockSurpriseTop10Activity;
import com.calnetor.iia.announce.financialreport.detail.FinancialReportDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$announce_event implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "subType" is this group's only code-3 key besides "type"; "ticker" and "stockName" use 8,
    // matching the same keys in the announce group.
    atlas.put("/announce_event/category/performance/history", RouteMeta.build(RouteType.ACTIVITY, CompanyPerformanceHistoryActivity.class, "/announce_event/category/performance/history", "announce_event", new HashMap<String, Integer>() {{put("ticker", 8); put("stockName", 8); put("subType", 3); }}, -1, Integer.MIN_VALUE));
    // All four keys carry code 8, including "year", rather than the code 3 that "type" and
    // "subType" use elsewhere.
    atlas.put("/announce_event/financial/report/detail", RouteMeta.build(RouteType.ACTIVITY, FinancialReportDetailActivity.class, "/announce_event/financial/report/detail", "announce_event", new HashMap<String, Integer>() {{put("reportType", 8); put("ticker", 8); put("stockName", 8); put("year", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/announce_event/industry", RouteMeta.build(RouteType.ACTIVITY, IndustryAnnounceEventActivity.class, "/announce_event/industry", "announce_event", new HashMap<String, Integer>() {{put("name", 8); }}, -1, Integer.MIN_VALUE));
    // This route shares "name" with /announce_event/industry, where it also has code 8, and adds
    // "type" with code 3.
    atlas.put("/announce_event/industry/stock", RouteMeta.build(RouteType.ACTIVITY, IndustryStockListActivity.class, "/announce_event/industry/stock", "announce_event", new HashMap<String, Integer>() {{put("name", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/announce_event/stock/top10", RouteMeta.build(RouteType.ACTIVITY, StockSurpriseTop10Activity.class, "/announce_event/stock/top10", "announce_event", null, -1, Integer.MIN_VALUE));
  }
}
