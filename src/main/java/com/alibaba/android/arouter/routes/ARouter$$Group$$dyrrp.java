/*
 * Registers the mini program activity in group "dyrrp" with one parameter, path, of type code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.module_common.program.MiniProgramActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$dyrrp implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is /dyrrp/open/miniProgram but the stored path is lower case; map lookups are
    // case-sensitive, so only the mixed-case key matches.
    atlas.put("/dyrrp/open/miniProgram", RouteMeta.build(RouteType.ACTIVITY, MiniProgramActivity.class, "/dyrrp/open/miniprogram", "dyrrp", new HashMap<String, Integer>() {{put("path", 8); }}, -1, -2147483648));
  }
}
