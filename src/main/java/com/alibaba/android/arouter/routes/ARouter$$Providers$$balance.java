/*
 * Adds eight provider entries of the balance module to ARouter's provider map, each keyed by a
 * fully qualified type name and carrying the route path and group of the same class. Every entry
 * uses group "balance", priority -1 and extra Integer.MIN_VALUE. The entries run in path order.
 * Within this table no key repeats, so no put replaces another. A table loaded later with the same
 * key would replace the entry, as Map.put does.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.irr.balance.common.BalanceServiceImpl;
import com.calnetor.irr.balance.common.clipboard.ClipboardServiceImpl;
import com.calnetor.irr.balance.cowfeeding.CowFeedingServiceImpl;
import com.calnetor.irr.balance.goods.service.GoodsServiceImpl;
import com.calnetor.irr.balance.points.service.PointsServiceImpl;
import com.calnetor.irr.balance.securities.service.SecuritiesServiceImpl;
import com.calnetor.irr.balance.thirdpaird.sunkong.SunKongServiceImpl;
import com.calnetor.irr.balance.vip.service.RrpVipServiceImpl;

import java.util.Map;

/**
 * Provider table of module "balance": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$balance implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Because the key is the implementation's own class name, a lookup must pass
    // ClipboardServiceImpl itself rather than an interface.
    providers.put("com.calnetor.irr.balance.common.clipboard.ClipboardServiceImpl", RouteMeta.build(RouteType.PROVIDER, ClipboardServiceImpl.class, "/balance/clipboard", "balance", null, -1, -2147483648));
    // This interface sits in the module's own cowfeeding package, while the remaining keys below
    // point into rrp_api packages.
    providers.put("com.calnetor.irr.balance.cowfeeding.CowFeedingService", RouteMeta.build(RouteType.PROVIDER, CowFeedingServiceImpl.class, "/balance/cowfeeding", "balance", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.rrpvip.RrpVipService", RouteMeta.build(RouteType.PROVIDER, RrpVipServiceImpl.class, "/balance/rrpvip/service", "balance", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.goods.service.IGoodsService", RouteMeta.build(RouteType.PROVIDER, GoodsServiceImpl.class, "/balance/service/goods", "balance", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.points.IPointsService", RouteMeta.build(RouteType.PROVIDER, PointsServiceImpl.class, "/balance/service/points", "balance", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.securities.service.ISecuritiesService", RouteMeta.build(RouteType.PROVIDER, SecuritiesServiceImpl.class, "/balance/service/securities", "balance", null, -1, -2147483648));
    // "/balance/serviceimpl" sorts after "/balance/service/securities" because '/' comes before
    // 'i' in string order, so this entry comes late.
    providers.put("com.calnetor.irr.rrp_api.balance.IBalanceService", RouteMeta.build(RouteType.PROVIDER, BalanceServiceImpl.class, "/balance/serviceimpl", "balance", null, -1, -2147483648));
    // The sunkong path is the last in sort order under /balance/, so this entry closes the table.
    providers.put("com.calnetor.irr.rrp_api.thirdparty.ISunKongService", RouteMeta.build(RouteType.PROVIDER, SunKongServiceImpl.class, "/balance/sunkong/service", "balance", null, -1, -2147483648));
  }
}
