/*
 * Registers one activity route, /data/slot/main, in group "data" in the caller's map, with no
 * declared parameters, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia_indic.data.DataMainActivity;

import java.util.Map;

public class ARouter$$Group$$data implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/data/slot/main", RouteMeta.build(RouteType.ACTIVITY, DataMainActivity.class, "/data/slot/main", "data", null, -1, -2147483648));
  }
}
