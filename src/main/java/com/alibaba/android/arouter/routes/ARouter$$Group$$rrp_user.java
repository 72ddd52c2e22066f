/*
 * Registers the rrp_user group's one route, the stock remind setting activity, with no declared
 * extras; the group argument rrp_user is the same string as the path's first segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.remind.activity.stockremind.StockRemindSettingActivity;

import java.util.Map;

public class ARouter$$Group$$rrp_user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rrp_user/remind/setting/stock", RouteMeta.build(RouteType.ACTIVITY, StockRemindSettingActivity.class, "/rrp_user/remind/setting/stock", "rrp_user", null, -1, Integer.MIN_VALUE));
  }
}
