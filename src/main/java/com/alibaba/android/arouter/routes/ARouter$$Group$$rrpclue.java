/*
 * Registers the two activity routes of the rrpclue group, the all-column list and the clue home
 * screen, neither of which declares extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.balance.clue.AllClueColumnActivity;
import com.calnetor.irr.balance.clue.ClueExtractionActivity;

import java.util.Map;

/**
 * loadInto adds to whatever the atlas already holds; it never clears the map, so routes put there
 * by other groups stay in place.
 */
public class ARouter$$Group$$rrpclue implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rrpclue/allColumn", RouteMeta.build(RouteType.ACTIVITY, AllClueColumnActivity.class, "/rrpclue/allcolumn", "rrpclue", null, -1, Integer.MIN_VALUE));
    atlas.put("/rrpclue/home", RouteMeta.build(RouteType.ACTIVITY, ClueExtractionActivity.class, "/rrpclue/home", "rrpclue", null, -1, Integer.MIN_VALUE));
  }
}
