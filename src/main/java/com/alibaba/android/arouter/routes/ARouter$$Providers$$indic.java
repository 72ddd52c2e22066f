package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.iia_indic.common.service.SlotDataServiceImpl;

import java.util.Map;

/**
 * Provider table of module "indic": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$indic implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calnetor.irr.rrp_api.indic.ISlotService", RouteMeta.build(RouteType.PROVIDER, SlotDataServiceImpl.class, "/indic/data/service", "indic", null, -1, -2147483648));
  }
}
