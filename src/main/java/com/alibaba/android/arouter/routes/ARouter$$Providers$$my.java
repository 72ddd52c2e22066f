/*
 * Registers nine providers of the my module in ARouter's provider map, each keyed by the interface
 * that callers look it up by. Paths and groups do not follow the module name: the entries use
 * groups "cloud", "my" and "rrpmy", and each entry's group is the first segment of its path. The
 * table runs in path order, so the cloud entry comes before the my and rrpmy entries. No key
 * repeats here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.irr.my.common.GrayFuncServiceImpl;
import com.calnetor.irr.my.common.WeChatServiceImpl;
import com.calnetor.irr.my.common.service.webmail.WebMailService;
import com.calnetor.irr.my.favorite.LocalPDFServiceImpl;
import com.calnetor.irr.my.history.impl.BrowseHistoryServiceImpl;
import com.calnetor.irr.my.main.SalesServiceImpl;
import com.calnetor.irr.my.notification.settings.SettingServiceImpl;
import com.calnetor.irr.my.rookie.RookieServiceImpl;
import com.calnetor.irr.my.udesk.FeedbackServiceImpl;

import java.util.Map;

/**
 * Provider table of module "my": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$my implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calnetor.irr.my.common.service.webmail.IWebMailService", RouteMeta.build(RouteType.PROVIDER, WebMailService.class, "/cloud/webmail/service", "cloud", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.sales.ISalesService", RouteMeta.build(RouteType.PROVIDER, SalesServiceImpl.class, "/my/sales/service", "my", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.rookie.IRookieService", RouteMeta.build(RouteType.PROVIDER, RookieServiceImpl.class, "/my/service/rookie", "my", null, -1, -2147483648));
    // This is the first rrpmy entry, and from here to the end all six entries share group "rrpmy".
    providers.put("com.calnetor.irr.rrp_api.history.BrowseHistoryService", RouteMeta.build(RouteType.PROVIDER, BrowseHistoryServiceImpl.class, "/rrpmy/browse/history/service", "rrpmy", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.feedback.IFeedBackService", RouteMeta.build(RouteType.PROVIDER, FeedbackServiceImpl.class, "/rrpmy/feedback/service", "rrpmy", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.gray.IGrayFuncService", RouteMeta.build(RouteType.PROVIDER, GrayFuncServiceImpl.class, "/rrpmy/gray/service", "rrpmy", null, -1, -2147483648));
    // The LocalPDFService interface lives in rrp_api.report, while its implementation sits in the
    // my module's favorite package.
    providers.put("com.calnetor.irr.rrp_api.report.LocalPDFService", RouteMeta.build(RouteType.PROVIDER, LocalPDFServiceImpl.class, "/rrpmy/local/pdf/service", "rrpmy", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.settings.ISettingService", RouteMeta.build(RouteType.PROVIDER, SettingServiceImpl.class, "/rrpmy/setting/service", "rrpmy", null, -1, -2147483648));
    // The key is spelled IWeChartService while the class is WeChatServiceImpl, and a lookup must
    // use the interface name exactly as written in the key.
    providers.put("com.calnetor.irr.rrp_api.wechart.IWeChartService", RouteMeta.build(RouteType.PROVIDER, WeChatServiceImpl.class, "/rrpmy/wechat/service", "rrpmy", null, -1, -2147483648));
  }
}
