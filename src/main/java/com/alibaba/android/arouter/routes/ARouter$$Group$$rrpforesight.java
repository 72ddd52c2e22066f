/*
 * Registers the rrpforesight group: the main activity, which takes tab with code 3, and the score
 * activity, which takes no extras. Both are stored under their own paths with rrpforesight as the
 * group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.stockmarket.foresight.main.MagicLampActivity;
import com.calnetor.iia.stockmarket.foresight.score.IndexForesightScoreActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$rrpforesight implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rrpforesight/main", RouteMeta.build(RouteType.ACTIVITY, MagicLampActivity.class, "/rrpforesight/main", "rrpforesight", new HashMap<String, Integer>() {{put("tab", 3); }}, -1, Integer.MIN_VALUE));
    // With null extras the score route declares no parameters, unlike the main route above it.
    atlas.put("/rrpforesight/score", RouteMeta.build(RouteType.ACTIVITY, IndexForesightScoreActivity.class, "/rrpforesight/score", "rrpforesight", null, -1, Integer.MIN_VALUE));
  }
}
