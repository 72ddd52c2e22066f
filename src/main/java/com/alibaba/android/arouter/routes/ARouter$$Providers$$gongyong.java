package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.irr.gongyong.comm.router.DegradeServiceImpl;
import com.calnetor.irr.gongyong.modules.selfstock.OuterAppServiceImpl;
import com.calnetor.irr.gongyong.modules.selfstock.PaperJumpOutServiceImpl;

import java.util.Map;

/**
 * Provider table of module "gongyong": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$gongyong implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calnetor.irr.rrp_api.announce.IOuterAppService", RouteMeta.build(RouteType.PROVIDER, OuterAppServiceImpl.class, "/rrpannounce/outer/jump/service", "rrpannounce", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.paper.IPaperJumpOutService", RouteMeta.build(RouteType.PROVIDER, PaperJumpOutServiceImpl.class, "/rrppaper/morning/out/service", "rrppaper", null, -1, -2147483648));
    providers.put("com.alibaba.android.arouter.facade.service.DegradeService", RouteMeta.build(RouteType.PROVIDER, DegradeServiceImpl.class, "/rrpservice/lost", "rrpservice", null, -1, -2147483648));
  }
}
