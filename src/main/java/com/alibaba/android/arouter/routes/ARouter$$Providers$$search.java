package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.iia.search.v2.common.router.SearchHistoryServiceImpl;
import com.calnetor.iia.search.v2.common.router.SearchServiceImpl;

import java.util.Map;

/**
 * Provider table of module "search": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$search implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calnetor.irr.rrp_api.search.ISearchHistoryService", RouteMeta.build(RouteType.PROVIDER, SearchHistoryServiceImpl.class, "/searchv2/history/service", "searchv2", null, -1, -2147483648));
    providers.put("com.calnetor.iia.search.v2.common.router.ISearchService", RouteMeta.build(RouteType.PROVIDER, SearchServiceImpl.class, "/searchv2/service", "searchv2", null, -1, -2147483648));
  }
}
