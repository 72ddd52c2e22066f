/*
 * Registers a single ACTIVITY route, /car/main, in the car group, opening MainCarTypeActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car.MainCarTypeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$car implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "kMapInfo" carries type code 11, the only key in these groups with that code; the other
    // codes that appear are 0, 3 and 8.
    atlas.put("/car/main", RouteMeta.build(RouteType.ACTIVITY, MainCarTypeActivity.class, "/car/main", "car", new HashMap<String, Integer>() {{put("kMapInfo", 11); }}, -1, Integer.MIN_VALUE));
  }
}
