/*
 * Registers the recharge page and its record list in the wallet group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.balance.account.recharge.RechargeActivity;
import com.calnetor.irr.balance.account.recharge.record.RechargeRecordActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$wallet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // money is the only extra in these tables with code 7, and isActiveDiff shares code 0 with
    // isIrr in the strategy group.
    atlas.put("/wallet/recharge", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/wallet/recharge", "wallet", new HashMap<String, Integer>() {{put("money", 7); put("isActiveDiff", 0); }}, -1, -2147483648));
    // The record page takes no declared extras, so its parameter map is null.
    atlas.put("/wallet/recharge/record", RouteMeta.build(RouteType.ACTIVITY, RechargeRecordActivity.class, "/wallet/recharge/record", "wallet", null, -1, -2147483648));
  }
}
