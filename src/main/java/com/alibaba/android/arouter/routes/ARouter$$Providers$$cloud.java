/*
 * Binds the login and privacy service interfaces to their provider classes. Both paths and the
 * group use dycloud, which differs from the cloud suffix in the class name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.rrp.cloud.common.LoginServiceImpl;
import com.calnetor.rrp.cloud.user.privacy.service.PrivacyServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$cloud implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Lookups by the ILoginService interface name reach LoginServiceImpl through this key. The
    // path /dycloud/login/service is stored alongside it for path-based use.
    providers.put("com.calnetor.irr.rrp_api.login.ILoginService", RouteMeta.build(RouteType.PROVIDER, LoginServiceImpl.class, "/dycloud/login/service", "dycloud", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.privacy.PrivacyService", RouteMeta.build(RouteType.PROVIDER, PrivacyServiceImpl.class, "/dycloud/privacy/service", "dycloud", null, -1, -2147483648));
  }
}
