package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.servicethirdparty.share.ShareServiceImpl;
import com.calnetor.servicethirdparty.weixin.WxSubscribeImpl;

import java.util.Map;

/**
 * Provider table of module "servicethirdparty": each provider under the name of the provider
 * interface it implements, so that ARouter.navigation(Interface.class) finds it.
 */
public class ARouter$$Providers$$servicethirdparty implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calnetor.irr.rrp_api.share.IShareService", RouteMeta.build(RouteType.PROVIDER, ShareServiceImpl.class, "/servicethirdparty/share/service", "servicethirdparty", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.login.IWxSubscribeService", RouteMeta.build(RouteType.PROVIDER, WxSubscribeImpl.class, "/servicethirdparty/wx/subscribe/service", "servicethirdparty", null, -1, -2147483648));
  }
}
