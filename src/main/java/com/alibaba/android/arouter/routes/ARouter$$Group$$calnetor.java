/*
 * Adds one activity route to the map the caller passes in, under group "calnetor", keyed by the
 * same path string that the metadata stores as its own path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.balance.goods.PayProtocolActivity;

import java.util.Map;

/**
 * Route table for group "calnetor". It registers only the protocol activity.
 */
public class ARouter$$Group$$calnetor implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The null argument means this route declares no parameter types; -1 is the priority and
    // Integer.MIN_VALUE the extra value.
    atlas.put("/calnetor/user/protocol", RouteMeta.build(RouteType.ACTIVITY, PayProtocolActivity.class, "/calnetor/user/protocol", "calnetor", null, -1, -2147483648));
  }
}
