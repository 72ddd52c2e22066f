/*
 * Registers /cattle/battle/home in the cattle group as an ACTIVITY route to CowFeedingActivity,
 * with no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.balance.cowfeeding.CowFeedingActivity;

import java.util.Map;

public class ARouter$$Group$$cattle implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The same cowfeeding package also backs the /balance/cowfeeding PROVIDER, so the screen and
    // the service are split across two groups.
    atlas.put("/cattle/battle/home", RouteMeta.build(RouteType.ACTIVITY, CowFeedingActivity.class, "/cattle/battle/home", "cattle", null, -1, Integer.MIN_VALUE));
  }
}
