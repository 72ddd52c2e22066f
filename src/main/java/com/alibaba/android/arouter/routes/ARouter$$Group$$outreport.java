/*
 * Registers the seven routes of the "outreport" group, all screens, into the caller's map under
 * their paths. Each entry has an optional parameter table and the shared priority of -1 and extra
 * value of -2147483648.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.report.ai.cluedetail.AiReportClueDetailActivity;
import com.calnetor.iia.report.ai.main.AiReportMainActivity;
import com.calnetor.iia.report.ai.stockdetail.AiReportStockDetailActivity;
import com.calnetor.iia.report.ai.stocklist.AiReportStockListActivity;
import com.calnetor.iia.report.detailv2.ReportDetailActivity;
import com.calnetor.iia.report.detailv2.graph.preview.ReportGraphPreviewActivity;
import com.calnetor.iia.report.search.ReportSearchMainActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$outreport implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "isOuter" carries code 8, the same code as "symbol" and "domain", while "id" uses code 4.
    atlas.put("/outreport/ai/cluedetail", RouteMeta.build(RouteType.ACTIVITY, AiReportClueDetailActivity.class, "/outreport/ai/cluedetail", "outreport", new HashMap<String, Integer>() {{put("symbol", 8); put("domain", 8); put("isOuter", 8); put("id", 4); }}, -1, -2147483648));
    atlas.put("/outreport/ai/main", RouteMeta.build(RouteType.ACTIVITY, AiReportMainActivity.class, "/outreport/ai/main", "outreport", null, -1, -2147483648));
    // This route and its neighbours /outreport/ai/main and /outreport/ai/stocklist declare no
    // parameters, so their tables are null.
    atlas.put("/outreport/ai/stockdetail", RouteMeta.build(RouteType.ACTIVITY, AiReportStockDetailActivity.class, "/outreport/ai/stockdetail", "outreport", null, -1, -2147483648));
    atlas.put("/outreport/ai/stocklist", RouteMeta.build(RouteType.ACTIVITY, AiReportStockListActivity.class, "/outreport/ai/stocklist", "outreport", null, -1, -2147483648));
    atlas.put("/outreport/detail", RouteMeta.build(RouteType.ACTIVITY, ReportDetailActivity.class, "/outreport/detail", "outreport", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    // "reportInfo" and "authInfo" use code 11, which no other route in these groups uses, and
    // "index" uses code 3.
    atlas.put("/outreport/graph/preview", RouteMeta.build(RouteType.ACTIVITY, ReportGraphPreviewActivity.class, "/outreport/graph/preview", "outreport", new HashMap<String, Integer>() {{put("index", 3); put("reportInfo", 11); put("authInfo", 11); }}, -1, -2147483648));
    // "showResult" uses code 0, the same code "editModel" has in the news group.
    atlas.put("/outreport/searchpage", RouteMeta.build(RouteType.ACTIVITY, ReportSearchMainActivity.class, "/outreport/searchpage", "outreport", new HashMap<String, Integer>() {{put("showResult", 0); }}, -1, -2147483648));
  }
}
