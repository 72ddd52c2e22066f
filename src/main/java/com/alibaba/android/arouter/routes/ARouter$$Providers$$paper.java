package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.iia.paper.main.morning.v2.MorningPaperV2ServiceImpl;

import java.util.Map;

/**
 * Provider table of module "paper": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$paper implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calnetor.irr.rrp_api.paper.morning.v2.IMorningPaperV2Service", RouteMeta.build(RouteType.PROVIDER, MorningPaperV2ServiceImpl.class, "/paper/morning/v2/service", "paper", null, -1, -2147483648));
  }
}
