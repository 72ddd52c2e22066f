/*
 * Registers the rrpvideo routes: four activity screens for full-screen, horizontal and live
 * playback, and one PROVIDER entry for a video service implementation. The activity entries carry
 * parameter maps that name the extras they accept with integer type codes, while the provider
 * passes null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.video.fullscreen.VideoFullScreenActivity;
import com.calnetor.iia.video.fullscreen.VideoHScreenActivity;
import com.calnetor.iia.video.live.PolyvLiveActivity;
import com.calnetor.iia.video.pages.live.LiveActivity;
import com.calnetor.iia.video.service.VideoServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$rrpvideo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rrpvideo/fullscreen/player", RouteMeta.build(RouteType.ACTIVITY, VideoFullScreenActivity.class, "/rrpvideo/fullscreen/player", "rrpvideo", new HashMap<String, Integer>() {{put("id", 8); }}, -1, Integer.MIN_VALUE));
    // The horizontal player accepts two extras, id and video, each with its own type code, and its
    // id uses the same code 8 as the full-screen route.
    atlas.put("/rrpvideo/horizontal/player", RouteMeta.build(RouteType.ACTIVITY, VideoHScreenActivity.class, "/rrpvideo/horizontal/player", "rrpvideo", new HashMap<String, Integer>() {{put("id", 8); put("video", 11); }}, -1, Integer.MIN_VALUE));
    // tabId here has code 4, while the other rrpvideo extras use 8 or 11.
    atlas.put("/rrpvideo/live/list", RouteMeta.build(RouteType.ACTIVITY, LiveActivity.class, "/rrpvideo/live/list", "rrpvideo", new HashMap<String, Integer>() {{put("tabId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/rrpvideo/live/page", RouteMeta.build(RouteType.ACTIVITY, PolyvLiveActivity.class, "/rrpvideo/live/page", "rrpvideo", new HashMap<String, Integer>() {{put("rawUrl", 8); }}, -1, Integer.MIN_VALUE));
    // The PROVIDER type marks this as a service lookup target rather than a screen to start, and
    // it declares no extras.
    atlas.put("/rrpvideo/service/impl", RouteMeta.build(RouteType.PROVIDER, VideoServiceImpl.class, "/rrpvideo/service/impl", "rrpvideo", null, -1, Integer.MIN_VALUE));
  }
}
