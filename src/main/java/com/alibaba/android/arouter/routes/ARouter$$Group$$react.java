/*
 * Registers the single "/react/web/view" screen route of the "react" group, whose one declared
 * parameter is "url" under code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.comm.activity.ReactWebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$react implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The priority -1 and the extra value -2147483648, which equals Integer.MIN_VALUE, are the
    // same on every route in these groups.
    atlas.put("/react/web/view", RouteMeta.build(RouteType.ACTIVITY, ReactWebViewActivity.class, "/react/web/view", "react", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
  }
}
