/*
 * Binds two tracking interface names to the same classes, paths and group that
 * ARouter$$Group$$tracking registers by path. A provider is therefore reachable either way, and
 * the two tables must be changed together.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.common.tracking.service.TrackServiceImpl;
import com.calnetor.common.tracking.umeng.UmengApmTrackService;

import java.util.Map;

public class ARouter$$Providers$$commontracking implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The interface key comes from a whoseyourdaddy_api package, while the entry below uses an
    // rrp_api one, yet both entries sit in the tracking group.
    providers.put("com.calnetor.whoseyourdaddy_api.IApmTrackService", RouteMeta.build(RouteType.PROVIDER, UmengApmTrackService.class, "/tracking/apm/umeng/service", "tracking", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.track.ITrackService", RouteMeta.build(RouteType.PROVIDER, TrackServiceImpl.class, "/tracking/service", "tracking", null, -1, -2147483648));
  }
}
