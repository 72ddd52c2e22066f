/*
 * Registers one PROVIDER route, /cloud/webmail/service, in the cloud group, so WebMailService is
 * reached by path as a service rather than opened as a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.my.common.service.webmail.WebMailService;

import java.util.Map;

public class ARouter$$Group$$cloud implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // There are no parameters, as with each PROVIDER entry in these groups.
    atlas.put("/cloud/webmail/service", RouteMeta.build(RouteType.PROVIDER, WebMailService.class, "/cloud/webmail/service", "cloud", null, -1, Integer.MIN_VALUE));
  }
}
