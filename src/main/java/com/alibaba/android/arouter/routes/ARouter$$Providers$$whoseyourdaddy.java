package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.common.whoseyourdaddy.CrashServiceImpl;
import com.calnetor.common.whoseyourdaddy.WydServiceImpl;

import java.util.Map;

/**
 * Provider table of module "whoseyourdaddy": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$whoseyourdaddy implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calnetor.whoseyourdaddy_api.crash.ICrashService", RouteMeta.build(RouteType.PROVIDER, CrashServiceImpl.class, "/wyd/crashservice", "wyd", null, -1, -2147483648));
    providers.put("com.calnetor.whoseyourdaddy_api.WydService", RouteMeta.build(RouteType.PROVIDER, WydServiceImpl.class, "/wyd/service", "wyd", null, -1, -2147483648));
  }
}
