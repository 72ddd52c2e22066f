/*
 * Fills ARouter's route map for group "servicethirdparty" with two provider entries, each keyed by
 * its own path and sharing priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.servicethirdparty.share.ShareServiceImpl;
import com.calnetor.servicethirdparty.weixin.WxSubscribeImpl;

import java.util.Map;

/**
 * Route table for group "servicethirdparty": the share and WeChat subscription providers.
 */
public class ARouter$$Group$$servicethirdparty implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.PROVIDER marks a service obtained through navigation rather than a screen that
    // gets started.
    atlas.put("/servicethirdparty/share/service", RouteMeta.build(RouteType.PROVIDER, ShareServiceImpl.class, "/servicethirdparty/share/service", "servicethirdparty", null, -1, -2147483648));
    // Differs from the share entry only in path and class, and its key again equals its path.
    atlas.put("/servicethirdparty/wx/subscribe/service", RouteMeta.build(RouteType.PROVIDER, WxSubscribeImpl.class, "/servicethirdparty/wx/subscribe/service", "servicethirdparty", null, -1, -2147483648));
  }
}
