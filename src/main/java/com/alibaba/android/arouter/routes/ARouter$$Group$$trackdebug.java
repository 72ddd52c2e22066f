package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.common.tracking.ui.tool.TrackDebugToolActivity;

import java.util.Map;

/**
 * Group "trackdebug" of module "commontracking": the track debug tool, which no screen of the first
 * commit opens, gets a route (made-up path) so that a deep link reaches it; it opens the track list
 * and upload screens from its menu.
 */
public class ARouter$$Group$$trackdebug implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/trackdebug/tool", RouteMeta.build(RouteType.ACTIVITY, TrackDebugToolActivity.class, "/trackdebug/tool", "trackdebug", null, -1, -2147483648));
  }
}
