/*
 * Fills the atlas with the research group's four activity routes; each put uses the path both as
 * the key and as the stored path, with research as the group argument.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.report.institution.InstitutionDetailActivity;
import com.calnetor.irr.gongyong.modules.report.main.ResReportMainActivity;
import com.calnetor.irr.gongyong.modules.report.rank.newfortune.ResearchReportNewFortuneMainActivity;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.ResReportRankingMainActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$research implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The institution detail screen declares two extras, insName and url, which share type code 8.
    atlas.put("/research/institution/detail", RouteMeta.build(RouteType.ACTIVITY, InstitutionDetailActivity.class, "/research/institution/detail", "research", new HashMap<String, Integer>() {{put("insName", 8); put("url", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/research/report/main", RouteMeta.build(RouteType.ACTIVITY, ResReportMainActivity.class, "/research/report/main", "research", new HashMap<String, Integer>() {{put("tab", 3); }}, -1, Integer.MIN_VALUE));
    // The newfortune and ranking routes both declare bundle_tab_index with code 3, the same name
    // and code that report_rrp uses for its follow tab, while the report main route calls its
    // index tab instead.
    atlas.put("/research/report/newfortune/main", RouteMeta.build(RouteType.ACTIVITY, ResearchReportNewFortuneMainActivity.class, "/research/report/newfortune/main", "research", new HashMap<String, Integer>() {{put("bundle_tab_index", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/research/report/ranking/main", RouteMeta.build(RouteType.ACTIVITY, ResReportRankingMainActivity.class, "/research/report/ranking/main", "research", new HashMap<String, Integer>() {{put("bundle_tab_index", 3); }}, -1, Integer.MIN_VALUE));
  }
}
