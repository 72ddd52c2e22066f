/*
 * Fills the announce group's route table. loadInto puts ten entries into the map it is given, and
 * each entry is keyed by a path under /announce/. Each entry is built with that same path and the
 * group name "announce". Eight entries are ACTIVITY routes to screens, and two are PROVIDER routes
 * to service implementations reached by path. A screen that takes arguments gets a small map
 * naming each one with a numeric type code, and the last two build arguments are -1 and
 * Integer.MIN_VALUE for every entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.announce.common.AnnounceEventCategoryImpl;
import com.calnetor.iia.announce.common.AnnounceServiceImpl;
import com.calnetor.iia.announce.detail.AnnounceWebViewActivity;
import com.calnetor.iia.announce.event.category.AnnouncementCategoryActivity;
import com.calnetor.iia.announce.event.main.data.AnnounceDataActivity;
import com.calnetor.iia.announce.event.main.data.search.CommonAnnounceDataSearchResultActivity;
import com.calnetor.iia.announce.event.mainv2.AnnounceEventMainV2Activity;
import com.calnetor.iia.announce.event.stock.StockAnnounceEventActivity;
import com.calnetor.iia.announce.financialreport.main.FinancialReportMainActivity;
import com.calnetor.iia.announce.financialreport.search.StockSearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$announce implements IRouteGroup {
  /**
   * loadInto only adds to atlas and never reads or clears it, so entries that are already present
   * under other paths stay in place.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The parameter map is an anonymous HashMap subclass filled in its initializer block, and "id"
    // gets type code 8, the same code used for "ticker" and "stockName" below.
    atlas.put("/announce/detail", RouteMeta.build(RouteType.ACTIVITY, AnnounceWebViewActivity.class, "/announce/detail", "announce", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // "tab" carries code 3 here, while /balance/hongbao in the balance group declares "tab" with
    // code 8, so one key name can have different types on different routes.
    atlas.put("/announce/event/category/main", RouteMeta.build(RouteType.ACTIVITY, AnnouncementCategoryActivity.class, "/announce/event/category/main", "announce", new HashMap<String, Integer>() {{put("tab", 3); }}, -1, Integer.MIN_VALUE));
    // This PROVIDER entry has no parameter map, and callers reach AnnounceEventCategoryImpl
    // through this path rather than starting a screen.
    atlas.put("/announce/event/category/service", RouteMeta.build(RouteType.PROVIDER, AnnounceEventCategoryImpl.class, "/announce/event/category/service", "announce", null, -1, Integer.MIN_VALUE));
    atlas.put("/announce/event/category/stockdetail", RouteMeta.build(RouteType.ACTIVITY, StockAnnounceEventActivity.class, "/announce/event/category/stockdetail", "announce", new HashMap<String, Integer>() {{put("ticker", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/announce/event/data", RouteMeta.build(RouteType.ACTIVITY, AnnounceDataActivity.class, "/announce/event/data", "announce", new HashMap<String, Integer>() {{put("dataType", 3); }}, -1, Integer.MIN_VALUE));
    // There are three parameters: "ticker" and "stockName" share code 8, while "type" uses 3, so
    // each key is declared one by one with its own code.
    atlas.put("/announce/event/data/common/search", RouteMeta.build(RouteType.ACTIVITY, CommonAnnounceDataSearchResultActivity.class, "/announce/event/data/common/search", "announce", new HashMap<String, Integer>() {{put("ticker", 8); put("stockName", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/announce/event/financial/report/main", RouteMeta.build(RouteType.ACTIVITY, FinancialReportMainActivity.class, "/announce/event/financial/report/main", "announce", null, -1, Integer.MIN_VALUE));
    // "shouldClose" is the only key in these groups with code 0.
    atlas.put("/announce/event/financial/report/search", RouteMeta.build(RouteType.ACTIVITY, StockSearchActivity.class, "/announce/event/financial/report/search", "announce", new HashMap<String, Integer>() {{put("shouldClose", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/announce/event/main", RouteMeta.build(RouteType.ACTIVITY, AnnounceEventMainV2Activity.class, "/announce/event/main", "announce", null, -1, Integer.MIN_VALUE));
    // Because atlas is a plain Map, putting a path that is already present replaces the earlier
    // value, and the ten paths here are all distinct, so none of them overwrites another.
    atlas.put("/announce/service", RouteMeta.build(RouteType.PROVIDER, AnnounceServiceImpl.class, "/announce/service", "announce", null, -1, Integer.MIN_VALUE));
  }
}
