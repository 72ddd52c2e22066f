/*
 * Registers the rrpactivity group's single live activity route. Its extras are needShare and
 * hideNavBar with code 0 and url with code 8, built in an anonymous HashMap subclass.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.balance.live.LiveMapAndTxtActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$rrpactivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rrpactivity/live", RouteMeta.build(RouteType.ACTIVITY, LiveMapAndTxtActivity.class, "/rrpactivity/live", "rrpactivity", new HashMap<String, Integer>() {{put("needShare", 0); put("hideNavBar", 0); put("url", 8); }}, -1, Integer.MIN_VALUE));
  }
}
