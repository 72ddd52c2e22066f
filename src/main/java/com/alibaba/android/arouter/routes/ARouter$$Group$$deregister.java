/*
 * Puts one activity route into ARouter's route map for group "deregister", keyed by its path, with
 * no parameter types, priority -1 and extra flags Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.rrp.cloud.user.deregister.DeregisterNoticeActivity;

import java.util.Map;

/** Route table for group "deregister": the notice that AccountSecurityActivity opens by default. */
public class ARouter$$Group$$deregister implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key repeats the path passed to build, and "deregister" matches the segment that follows
    // the leading slash.
    atlas.put("/deregister/notice", RouteMeta.build(RouteType.ACTIVITY, DeregisterNoticeActivity.class, "/deregister/notice", "deregister", null, -1, -2147483648));
  }
}
