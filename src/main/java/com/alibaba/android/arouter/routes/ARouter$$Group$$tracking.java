/*
 * Registers the two tracking providers by path. ARouter$$Providers$$commontracking maps the same
 * two classes, with the same paths and group, under interface names, so a change here must be
 * mirrored there.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.common.tracking.service.TrackServiceImpl;
import com.calnetor.common.tracking.umeng.UmengApmTrackService;

import java.util.Map;

public class ARouter$$Group$$tracking implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // UmengApmTrackService is the only class in these tables keyed from both a path and an
    // interface in a whoseyourdaddy_api package.
    atlas.put("/tracking/apm/umeng/service", RouteMeta.build(RouteType.PROVIDER, UmengApmTrackService.class, "/tracking/apm/umeng/service", "tracking", null, -1, -2147483648));
    atlas.put("/tracking/service", RouteMeta.build(RouteType.PROVIDER, TrackServiceImpl.class, "/tracking/service", "tracking", null, -1, -2147483648));
  }
}
