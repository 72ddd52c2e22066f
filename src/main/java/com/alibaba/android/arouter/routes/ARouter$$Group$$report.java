/*
 * Registers the six routes of the report group in the shared atlas map, keyed by path: three open
 * activities and three resolve service providers. Each entry repeats its key as the stored path
 * and passes report as its group, so the key, the first path segment and the group argument have
 * to be changed together.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.report.ai.search.AiPaperSearchActivity;
import com.calnetor.iia.report.common.service.AnalystFollowServiceImpl;
import com.calnetor.iia.report.common.service.ReportServiceImpl;
import com.calnetor.iia.report.common.service.reportcategory.ReportCategoryServiceImpl;
import com.calnetor.iia.report.dehydration.DehydrationMainActivity;
import com.calnetor.iia.report.main.ReportMainActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$report implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/report/ai/paper/search", RouteMeta.build(RouteType.ACTIVITY, AiPaperSearchActivity.class, "/report/ai/paper/search", "report", null, -1, Integer.MIN_VALUE));
    // A PROVIDER entry points at a service implementation class instead of an activity and, like
    // the other entries without extras, passes null for the parameter map.
    atlas.put("/report/analyst/service", RouteMeta.build(RouteType.PROVIDER, AnalystFollowServiceImpl.class, "/report/analyst/service", "report", null, -1, Integer.MIN_VALUE));
    atlas.put("/report/category/service", RouteMeta.build(RouteType.PROVIDER, ReportCategoryServiceImpl.class, "/report/category/service", "report", null, -1, Integer.MIN_VALUE));
    atlas.put("/report/main/feed", RouteMeta.build(RouteType.ACTIVITY, ReportMainActivity.class, "/report/main/feed", "report", null, -1, Integer.MIN_VALUE));
    atlas.put("/report/service", RouteMeta.build(RouteType.PROVIDER, ReportServiceImpl.class, "/report/service", "report", null, -1, Integer.MIN_VALUE));
    // This is the only route in the group that declares extras: symbol and domain, both with type
    // code 8.
    atlas.put("/report/trump/handle", RouteMeta.build(RouteType.ACTIVITY, DehydrationMainActivity.class, "/report/trump/handle", "report", new HashMap<String, Integer>() {{put("symbol", 8); put("domain", 8); }}, -1, Integer.MIN_VALUE));
  }
}
