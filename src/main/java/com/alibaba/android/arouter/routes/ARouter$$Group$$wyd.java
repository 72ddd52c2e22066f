/*
 * Registers two providers, CrashServiceImpl and WydServiceImpl, under the wyd group, with no
 * declared parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.common.whoseyourdaddy.CrashServiceImpl;
import com.calnetor.common.whoseyourdaddy.WydServiceImpl;

import java.util.Map;

public class ARouter$$Group$$wyd implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both keys begin with /wyd/ to match the group argument. A key with another first segment
    // would belong to a different group's table.
    atlas.put("/wyd/crashservice", RouteMeta.build(RouteType.PROVIDER, CrashServiceImpl.class, "/wyd/crashservice", "wyd", null, -1, -2147483648));
    atlas.put("/wyd/service", RouteMeta.build(RouteType.PROVIDER, WydServiceImpl.class, "/wyd/service", "wyd", null, -1, -2147483648));
  }
}
