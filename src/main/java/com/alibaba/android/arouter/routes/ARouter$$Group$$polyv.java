/*
 * Registers the single "/polyv/watch" screen route of the "polyv" group, with one declared
 * parameter, "roomId", under code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.balance.live.LiveMainActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$polyv implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key, the path argument and the group name "polyv" agree, since the group is the path's
    // first segment.
    atlas.put("/polyv/watch", RouteMeta.build(RouteType.ACTIVITY, LiveMainActivity.class, "/polyv/watch", "polyv", new HashMap<String, Integer>() {{put("roomId", 8); }}, -1, -2147483648));
  }
}
