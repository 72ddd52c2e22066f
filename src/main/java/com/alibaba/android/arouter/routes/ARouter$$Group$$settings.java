/*
 * Registers a single screen route, "/settings/system/hide", in the "settings" group of the
 * caller's map. It declares no parameters, and Map.put replaces any entry already stored under
 * that path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.setting.SystemSettingActivity;

import java.util.Map;

public class ARouter$$Group$$settings implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/settings/system/hide", RouteMeta.build(RouteType.ACTIVITY, SystemSettingActivity.class, "/settings/system/hide", "settings", null, -1, Integer.MIN_VALUE));
  }
}
