package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.irr.home.common.service.ConfigServiceImpl;
import com.calnetor.irr.home.common.service.ConformanceServiceImpl;
import com.calnetor.irr.home.common.service.FeedTagServicerImpl;
import com.calnetor.irr.home.common.service.HomeRecordServiceImpl;

import java.util.Map;

/**
 * Provider table of module "home": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$home implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calnetor.irr.rrp_api.config.ConfigService", RouteMeta.build(RouteType.PROVIDER, ConfigServiceImpl.class, "/home/config/service", "home", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.feed.IFeedTagService", RouteMeta.build(RouteType.PROVIDER, FeedTagServicerImpl.class, "/home/feedtag/service", "home", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.home.enter.IHomeRecordService", RouteMeta.build(RouteType.PROVIDER, HomeRecordServiceImpl.class, "/home/record/service", "home", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.conformance.IConformanceService", RouteMeta.build(RouteType.PROVIDER, ConformanceServiceImpl.class, "/home/service/conformance", "home", null, -1, -2147483648));
  }
}
