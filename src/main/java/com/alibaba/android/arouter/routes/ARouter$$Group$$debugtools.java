package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.common.tracking.ui.tool.TrackDebugToolActivity;
import com.calnetor.common.whoseyourdaddy.debug.MainActivity;

import java.util.Map;

/**
 * Group "debugtools": the track debug tool and the debug launcher of whoseyourdaddy (whose button
 * opens the floating console), which no screen opens, get routes (made-up
 * paths) so that a deep link reaches them and the screens they open.
 */
public class ARouter$$Group$$debugtools implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/debugtools/track", RouteMeta.build(RouteType.ACTIVITY, TrackDebugToolActivity.class, "/debugtools/track", "debugtools", null, -1, -2147483648));
    atlas.put("/debugtools/wyd", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/debugtools/wyd", "debugtools", null, -1, -2147483648));
  }
}
