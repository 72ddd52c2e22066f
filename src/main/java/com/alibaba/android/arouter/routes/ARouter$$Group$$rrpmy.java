/*
 * Builds the rrpmy group's route table by putting one RouteMeta per path into the map the router
 * passes in. It mixes three route kinds: ACTIVITY entries that open screens, one FRAGMENT entry
 * that yields a dialog instance, and PROVIDER entries that name service implementation classes.
 * Only the notice/ai/paper route declares an injectable key. Every path starts with "/rrpmy/" and
 * every entry uses the group "rrpmy", a priority of -1 and an extra of Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.report.history.MyBrowseHistoryActivity;
import com.calnetor.irr.my.common.GrayFuncServiceImpl;
import com.calnetor.irr.my.common.WeChatServiceImpl;
import com.calnetor.irr.my.favorite.LocalPDFServiceImpl;
import com.calnetor.irr.my.favorite.brokerreport.CollectionBrokerReportActivity;
import com.calnetor.irr.my.favorite.clue.CollectionClueListActivity;
import com.calnetor.irr.my.favorite.main.FavoriteMainActivity;
import com.calnetor.irr.my.favorite.question.QuestionFavoriteActivity;
import com.calnetor.irr.my.history.dialog.BrowseHistoryDialog;
import com.calnetor.irr.my.history.impl.BrowseHistoryServiceImpl;
import com.calnetor.irr.my.notification.Industry.NotifyIndustryListActivity;
import com.calnetor.irr.my.notification.activity.NotifyActivityActivity;
import com.calnetor.irr.my.notification.aipaper.AiPaperNoticeListActivity;
import com.calnetor.irr.my.notification.calendar.NotifyCalendarListActivity;
import com.calnetor.irr.my.notification.data.NotifyDataListActivity;
import com.calnetor.irr.my.notification.feed.NotifyFeedListActivity;
import com.calnetor.irr.my.notification.finance.NotifyFinanceListActivity;
import com.calnetor.irr.my.notification.flashnews.NotifyFlashNewsActivity;
import com.calnetor.irr.my.notification.main.NotificationMainActivity;
import com.calnetor.irr.my.notification.morning.NotifyMorningListActivity;
import com.calnetor.irr.my.notification.robotmarket.NotifyRobotMarketListActivity;
import com.calnetor.irr.my.notification.selectedreport.NotifySelectedReportActivity;
import com.calnetor.irr.my.notification.settings.RemindSettingsActivity;
import com.calnetor.irr.my.notification.settings.SettingServiceImpl;
import com.calnetor.irr.my.notification.smarttrace.NotifySmartTraceListActivity;
import com.calnetor.irr.my.simplepage.AppAboutUsActivity;
import com.calnetor.irr.my.simplepage.SettingActivity;
import com.calnetor.irr.my.simplepage.hk.HKAccountOpenActivity;
import com.calnetor.irr.my.simplepage.hk.HkDeclarationDocActivity;
import com.calnetor.irr.my.udesk.FeedbackServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless table for the rrpmy group. Each call to its single method adds the same 30 entries to
 * whatever map it is given.
 */
public class ARouter$$Group$$rrpmy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key and the path argument are the same literal. A route added here must keep the two
    // equal and use the "rrpmy" group string, or the lookup and the metadata disagree.
    atlas.put("/rrpmy/about/us", RouteMeta.build(RouteType.ACTIVITY, AppAboutUsActivity.class, "/rrpmy/about/us", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/browse/history", RouteMeta.build(RouteType.ACTIVITY, MyBrowseHistoryActivity.class, "/rrpmy/browse/history", "rrpmy", null, -1, -2147483648));
    // Although BrowseHistoryDialog is a dialog, it is registered as a FRAGMENT. Navigation
    // therefore returns an instance to the caller instead of starting a screen.
    atlas.put("/rrpmy/browse/history/dialog", RouteMeta.build(RouteType.FRAGMENT, BrowseHistoryDialog.class, "/rrpmy/browse/history/dialog", "rrpmy", null, -1, -2147483648));
    // PROVIDER routes point at service implementations rather than pages. ARouter builds a
    // provider on first request, initializes it and caches it, so later requests for this path get
    // the same object. The five provider entries are the ones whose class names end in
    // ServiceImpl.
    atlas.put("/rrpmy/browse/history/service", RouteMeta.build(RouteType.PROVIDER, BrowseHistoryServiceImpl.class, "/rrpmy/browse/history/service", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/collection/brokerreport", RouteMeta.build(RouteType.ACTIVITY, CollectionBrokerReportActivity.class, "/rrpmy/collection/brokerreport", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/collection/clue", RouteMeta.build(RouteType.ACTIVITY, CollectionClueListActivity.class, "/rrpmy/collection/clue", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/favorite/main", RouteMeta.build(RouteType.ACTIVITY, FavoriteMainActivity.class, "/rrpmy/favorite/main", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/favorite/question", RouteMeta.build(RouteType.ACTIVITY, QuestionFavoriteActivity.class, "/rrpmy/favorite/question", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/feedback/service", RouteMeta.build(RouteType.PROVIDER, FeedbackServiceImpl.class, "/rrpmy/feedback/service", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/gray/service", RouteMeta.build(RouteType.PROVIDER, GrayFuncServiceImpl.class, "/rrpmy/gray/service", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/hk/account/open", RouteMeta.build(RouteType.ACTIVITY, HKAccountOpenActivity.class, "/rrpmy/hk/account/open", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/hk/declaration", RouteMeta.build(RouteType.ACTIVITY, HkDeclarationDocActivity.class, "/rrpmy/hk/declaration", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/local/pdf/service", RouteMeta.build(RouteType.PROVIDER, LocalPDFServiceImpl.class, "/rrpmy/local/pdf/service", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/notice/activity", RouteMeta.build(RouteType.ACTIVITY, NotifyActivityActivity.class, "/rrpmy/notice/activity", "rrpmy", null, -1, -2147483648));
    // This is the only route in the group with a key-to-type map. The single key "style" lets the
    // router inject that extra into AiPaperNoticeListActivity.
    atlas.put("/rrpmy/notice/ai/paper", RouteMeta.build(RouteType.ACTIVITY, AiPaperNoticeListActivity.class, "/rrpmy/notice/ai/paper", "rrpmy", new HashMap<String, Integer>() {{put("style", 8); }}, -1, -2147483648));
    atlas.put("/rrpmy/notice/calendar/remind", RouteMeta.build(RouteType.ACTIVITY, NotifyCalendarListActivity.class, "/rrpmy/notice/calendar/remind", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/notice/data/remind", RouteMeta.build(RouteType.ACTIVITY, NotifyDataListActivity.class, "/rrpmy/notice/data/remind", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/notice/finance/report", RouteMeta.build(RouteType.ACTIVITY, NotifyFinanceListActivity.class, "/rrpmy/notice/finance/report", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/notice/important/7x24", RouteMeta.build(RouteType.ACTIVITY, NotifyFlashNewsActivity.class, "/rrpmy/notice/important/7x24", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/notice/industry/rotate", RouteMeta.build(RouteType.ACTIVITY, NotifyIndustryListActivity.class, "/rrpmy/notice/industry/rotate", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/notice/invest/clue", RouteMeta.build(RouteType.ACTIVITY, NotifyFeedListActivity.class, "/rrpmy/notice/invest/clue", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/notice/selected/report", RouteMeta.build(RouteType.ACTIVITY, NotifySelectedReportActivity.class, "/rrpmy/notice/selected/report", "rrpmy", null, -1, -2147483648));
    // Paths and class names do not follow one scheme. "/rrpmy/notice/selfstock" opens
    // NotifyRobotMarketListActivity, and "/rrpmy/notice/selfstock/paper" opens
    // NotifyMorningListActivity. Callers depend on the path, so renaming a class here changes
    // nothing for them, while changing a path breaks every caller that uses it.
    atlas.put("/rrpmy/notice/selfstock", RouteMeta.build(RouteType.ACTIVITY, NotifyRobotMarketListActivity.class, "/rrpmy/notice/selfstock", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/notice/selfstock/paper", RouteMeta.build(RouteType.ACTIVITY, NotifyMorningListActivity.class, "/rrpmy/notice/selfstock/paper", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/notice/smarttrace", RouteMeta.build(RouteType.ACTIVITY, NotifySmartTraceListActivity.class, "/rrpmy/notice/smarttrace", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/notice/v2", RouteMeta.build(RouteType.ACTIVITY, NotificationMainActivity.class, "/rrpmy/notice/v2", "rrpmy", null, -1, -2147483648));
    // "/rrpmy/setting/service" is a PROVIDER and "/rrpmy/settings" is an Activity. The paths
    // differ only by one segment and an "s", so a mix-up gets a service object where a page was
    // expected, or the reverse.
    atlas.put("/rrpmy/setting/service", RouteMeta.build(RouteType.PROVIDER, SettingServiceImpl.class, "/rrpmy/setting/service", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/settings", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/rrpmy/settings", "rrpmy", null, -1, -2147483648));
    atlas.put("/rrpmy/settings/remind", RouteMeta.build(RouteType.ACTIVITY, RemindSettingsActivity.class, "/rrpmy/settings/remind", "rrpmy", null, -1, -2147483648));
    // The last provider in the table, set up like the others with no injectable keys.
    atlas.put("/rrpmy/wechat/service", RouteMeta.build(RouteType.PROVIDER, WeChatServiceImpl.class, "/rrpmy/wechat/service", "rrpmy", null, -1, -2147483648));
  }
}
