/*
 * Registers every route in the rrphome group by putting path-to-RouteMeta entries into a map
 * supplied by ARouter, which asks for a group's table when a path in that group is first
 * requested. Each entry pairs a path string with the Activity or Fragment class to open, the group
 * name, an optional map of injectable extra keys, a priority and an extra value. The map key is
 * always the same string passed as the path argument, and every path starts with "/rrphome/",
 * which matches the group argument. Nothing here keeps state: all state lives in the caller's
 * atlas map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.CalendarActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.SearchMainActivity;
import com.calnetor.irr.gongyong.modules.news.announcement.search.SearchAnnounceActivity;
import com.calnetor.irr.gongyong.modules.news.personal.announce.AnnounceListActivity;
import com.calnetor.irr.gongyong.modules.selfstock.view.edit.StockPoolEditActivity;
import com.calnetor.irr.gongyong.modules.selfstock.view.group.StockGroupManageActivity;
import com.calnetor.irr.gongyong.modules.slot.data.DataDetailDialogActivity;
import com.calnetor.irr.gongyong.modules.slot.detail.SlotDetailDialogActivity;
import com.calnetor.irr.gongyong.modules.slot.detail.SlotDetailsLandActivity;
import com.calnetor.irr.gongyong.modules.slot.edit.DataMonitoringEditActivity;
import com.calnetor.irr.gongyong.modules.slot.edit.IndicatorCompareActivity;
import com.calnetor.irr.gongyong.modules.slot.group.DataMonitorGroupCreateActivity;
import com.calnetor.irr.gongyong.modules.slot.group.DataMonitorGroupEditActivity;
import com.calnetor.irr.gongyong.modules.slot.news.DataDetailRelateNewsActivity;
import com.calnetor.irr.gongyong.modules.slot.privilege.DataPrivilegeSourceDetailActivity;
import com.calnetor.irr.gongyong.modules.slot.privilege.DataPrivilegeSourceListActivity;
import com.calnetor.irr.gongyong.modules.slot.search.IndicatorSearchActivity;
import com.calnetor.irr.gongyong.modules.slot.search.MonitorIndicatorListActivity;
import com.calnetor.irr.gongyong.modules.slotv2.MySlotListFragment;
import com.calnetor.irr.gongyong.modules.smartreport.IntelligenceReportActivity;
import com.calnetor.irr.gongyong.modules.smartreport.IntelligenceReportEntranceActivity;
import com.calnetor.irr.gongyong.modules.smartreport.search.IntelligenceReportSearchActivity;
import com.calnetor.irr.gongyong.modules.vsaid.VSaidActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.CreateGroupActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.activity.MorningMeetListActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.research.activity.InnerReportListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the rrphome group. It has no fields and only one method, so one instance can
 * fill any number of maps and always adds the same 26 entries.
 */
public class ARouter$$Group$$rrphome implements IRouteGroup {
  /**
   * Fills the atlas passed in by the router and returns nothing. Each put replaces any entry
   * already stored under that path, so calling this twice leaves the same map contents. No entry
   * is read or removed.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments to RouteMeta.build, in order: route type, destination class, path, group,
    // key-to-type map for injected extras (null when the page declares none), priority and extra.
    // Every entry in this group passes -1 as priority and Integer.MIN_VALUE as extra. The path
    // argument must match the map key, or a lookup by key would return metadata that names a
    // different path.
    atlas.put("/rrphome/announce/list", RouteMeta.build(RouteType.ACTIVITY, AnnounceListActivity.class, "/rrphome/announce/list", "rrphome", null, -1, -2147483648));
    atlas.put("/rrphome/data/group/create", RouteMeta.build(RouteType.ACTIVITY, DataMonitorGroupCreateActivity.class, "/rrphome/data/group/create", "rrphome", null, -1, -2147483648));
    atlas.put("/rrphome/data/group/edit", RouteMeta.build(RouteType.ACTIVITY, DataMonitorGroupEditActivity.class, "/rrphome/data/group/edit", "rrphome", null, -1, -2147483648));
    atlas.put("/rrphome/data/indicator/search", RouteMeta.build(RouteType.ACTIVITY, IndicatorSearchActivity.class, "/rrphome/data/indicator/search", "rrphome", null, -1, -2147483648));
    atlas.put("/rrphome/data/monitor/edit", RouteMeta.build(RouteType.ACTIVITY, DataMonitoringEditActivity.class, "/rrphome/data/monitor/edit", "rrphome", null, -1, -2147483648));
    // The anonymous HashMap subclass fills itself in its instance initializer, so one expression
    // yields a map already holding the "bundle_indicator_bean" key. The router uses such maps to
    // learn which extras it may inject into the destination and how each one is typed.
    atlas.put("/rrphome/data/monitor/indicator/list", RouteMeta.build(RouteType.ACTIVITY, MonitorIndicatorListActivity.class, "/rrphome/data/monitor/indicator/list", "rrphome", new HashMap<String, Integer>() {{put("bundle_indicator_bean", 11); }}, -1, -2147483648));
    // A FRAGMENT route is not started like an Activity. Navigating to it hands the caller a new
    // MySlotListFragment instance, and the caller must attach it to a container.
    atlas.put("/rrphome/data/my/slot/fragment", RouteMeta.build(RouteType.FRAGMENT, MySlotListFragment.class, "/rrphome/data/my/slot/fragment", "rrphome", null, -1, -2147483648));
    atlas.put("/rrphome/data/privilege/source/detail", RouteMeta.build(RouteType.ACTIVITY, DataPrivilegeSourceDetailActivity.class, "/rrphome/data/privilege/source/detail", "rrphome", null, -1, -2147483648));
    atlas.put("/rrphome/data/privilege/source/list", RouteMeta.build(RouteType.ACTIVITY, DataPrivilegeSourceListActivity.class, "/rrphome/data/privilege/source/list", "rrphome", null, -1, -2147483648));
    atlas.put("/rrphome/data/slot/detail/land", RouteMeta.build(RouteType.ACTIVITY, SlotDetailsLandActivity.class, "/rrphome/data/slot/detail/land", "rrphome", null, -1, -2147483648));
    atlas.put("/rrphome/data/slot/indicator/compare", RouteMeta.build(RouteType.ACTIVITY, IndicatorCompareActivity.class, "/rrphome/data/slot/indicator/compare", "rrphome", new HashMap<String, Integer>() {{put("bundle_page_type", 3); }}, -1, -2147483648));
    // Two injectable keys are declared for this dialog Activity. "bundle_page_type" has the same
    // type code here as on the indicator compare route above, so a caller can pass that value to
    // either page in the same way.
    atlas.put("/rrphome/data/slot/indicator_card", RouteMeta.build(RouteType.ACTIVITY, DataDetailDialogActivity.class, "/rrphome/data/slot/indicator_card", "rrphome", new HashMap<String, Integer>() {{put("needRequest", 0); put("bundle_page_type", 3); }}, -1, -2147483648));
    atlas.put("/rrphome/data/slot/indicator_list_dialog", RouteMeta.build(RouteType.ACTIVITY, SlotDetailDialogActivity.class, "/rrphome/data/slot/indicator_list_dialog", "rrphome", null, -1, -2147483648));
    atlas.put("/rrphome/data/slot/relative/news", RouteMeta.build(RouteType.ACTIVITY, DataDetailRelateNewsActivity.class, "/rrphome/data/slot/relative/news", "rrphome", null, -1, -2147483648));
    // The type codes are per destination, not per key name. "searchType" is declared with code 0
    // here but with code 8 for the global search route below, so a caller passing searchType must
    // match the type the target page expects.
    atlas.put("/rrphome/information/search/announcement", RouteMeta.build(RouteType.ACTIVITY, SearchAnnounceActivity.class, "/rrphome/information/search/announcement", "rrphome", new HashMap<String, Integer>() {{put("searchType", 0); put("searchKeyword", 8); }}, -1, -2147483648));
    atlas.put("/rrphome/search/function_calendar", RouteMeta.build(RouteType.ACTIVITY, CalendarActivity.class, "/rrphome/search/function_calendar", "rrphome", new HashMap<String, Integer>() {{put("eventCategories", 8); }}, -1, -2147483648));
    atlas.put("/rrphome/search/function_intel_report", RouteMeta.build(RouteType.ACTIVITY, IntelligenceReportActivity.class, "/rrphome/search/function_intel_report", "rrphome", new HashMap<String, Integer>() {{put("tickerCode", 8); put("url", 8); }}, -1, -2147483648));
    // Lookups are by exact string, so "/rrphome/search/function_intel_report/entrance" is a
    // separate route from "/rrphome/search/function_intel_report" and not a child of it. Each
    // resolves to its own Activity.
    atlas.put("/rrphome/search/function_intel_report/entrance", RouteMeta.build(RouteType.ACTIVITY, IntelligenceReportEntranceActivity.class, "/rrphome/search/function_intel_report/entrance", "rrphome", null, -1, -2147483648));
    atlas.put("/rrphome/search/function_intel_report/search", RouteMeta.build(RouteType.ACTIVITY, IntelligenceReportSearchActivity.class, "/rrphome/search/function_intel_report/search", "rrphome", null, -1, -2147483648));
    // The global search page declares four injectable keys, the most of any route here.
    // "searchkey" and the "searchKeyword" key on the announcement search route differ in spelling
    // and case, so they are not interchangeable.
    atlas.put("/rrphome/search/global_search", RouteMeta.build(RouteType.ACTIVITY, SearchMainActivity.class, "/rrphome/search/global_search", "rrphome", new HashMap<String, Integer>() {{put("searchType", 8); put("searchByLink", 0); put("searchkey", 8); put("kMapInfo", 11); }}, -1, -2147483648));
    atlas.put("/rrphome/search/inner_research_report", RouteMeta.build(RouteType.ACTIVITY, InnerReportListActivity.class, "/rrphome/search/inner_research_report", "rrphome", null, -1, -2147483648));
    atlas.put("/rrphome/search/morning_meeting", RouteMeta.build(RouteType.ACTIVITY, MorningMeetListActivity.class, "/rrphome/search/morning_meeting", "rrphome", null, -1, -2147483648));
    atlas.put("/rrphome/stock/group/create", RouteMeta.build(RouteType.ACTIVITY, CreateGroupActivity.class, "/rrphome/stock/group/create", "rrphome", null, -1, -2147483648));
    atlas.put("/rrphome/stock/group/manage", RouteMeta.build(RouteType.ACTIVITY, StockGroupManageActivity.class, "/rrphome/stock/group/manage", "rrphome", null, -1, -2147483648));
    atlas.put("/rrphome/stock/stock_pool_edit", RouteMeta.build(RouteType.ACTIVITY, StockPoolEditActivity.class, "/rrphome/stock/stock_pool_edit", "rrphome", null, -1, -2147483648));
    // The last entry follows the same pattern as the rest: no injectable keys, default priority
    // and extra.
    atlas.put("/rrphome/v/said", RouteMeta.build(RouteType.ACTIVITY, VSaidActivity.class, "/rrphome/v/said", "rrphome", null, -1, -2147483648));
  }
}
