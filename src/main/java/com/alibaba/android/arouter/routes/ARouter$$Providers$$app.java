/*
 * Binds two interface names to their provider classes: the web intercept service and the router's
 * pretreatment hook.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.irr.router.ARouterPretreatmentService;
import com.calnetor.irr.web.WebInterceptServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group rrpapp is taken from the path's first segment, not from the app suffix in this
    // table's class name.
    providers.put("com.calnetor.irr.rrp_api.web.WebInterceptService", RouteMeta.build(RouteType.PROVIDER, WebInterceptServiceImpl.class, "/rrpapp/web/intercept/service", "rrpapp", null, -1, -2147483648));
    // The key is the router's own PretreatmentService interface, so ARouterPretreatmentService is
    // what a lookup by that type finds. Its path and group use a different first segment from the
    // entry above.
    providers.put("com.alibaba.android.arouter.facade.service.PretreatmentService", RouteMeta.build(RouteType.PROVIDER, ARouterPretreatmentService.class, "/datayesiiaapp/router/pretreatmentService", "datayesiiaapp", null, -1, -2147483648));
  }
}
