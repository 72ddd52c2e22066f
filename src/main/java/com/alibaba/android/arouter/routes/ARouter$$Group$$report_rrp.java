/*
 * Fills the atlas with the four activity routes of the report_rrp group, each keyed by the same
 * string it stores as its path. Three of them attach a map from extra name to type code, built as
 * an anonymous HashMap subclass whose initializer block runs the puts.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.report.follow.main.FollowTabActivity;
import com.calnetor.irr.gongyong.modules.report.hot.HotResearchTabActivity;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.ResReportRankingFilterActivity;
import com.calnetor.irr.gongyong.modules.report.relative.RelationReportListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$report_rrp implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/report_rrp/analyst/filter", RouteMeta.build(RouteType.ACTIVITY, ResReportRankingFilterActivity.class, "/report_rrp/analyst/filter", "report_rrp", null, -1, Integer.MIN_VALUE));
    atlas.put("/report_rrp/follow/main/tab", RouteMeta.build(RouteType.ACTIVITY, FollowTabActivity.class, "/report_rrp/follow/main/tab", "report_rrp", new HashMap<String, Integer>() {{put("bundle_tab_index", 3); }}, -1, Integer.MIN_VALUE));
    // The two extras have different codes: tab uses 3 and bundle_page_type uses 8, so they are
    // declared as different kinds of value.
    atlas.put("/report_rrp/hot/research/tab", RouteMeta.build(RouteType.ACTIVITY, HotResearchTabActivity.class, "/report_rrp/hot/research/tab", "report_rrp", new HashMap<String, Integer>() {{put("tab", 3); put("bundle_page_type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/report_rrp/relation/list", RouteMeta.build(RouteType.ACTIVITY, RelationReportListActivity.class, "/report_rrp/relation/list", "report_rrp", new HashMap<String, Integer>() {{put("tickerCode", 8); put("bundleTitleName", 8); }}, -1, Integer.MIN_VALUE));
  }
}
