/*
 * Registers the box group's two ACTIVITY routes: /box/main, which declares a "tab" parameter with
 * type code 3, and /box/open, which declares none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.balance.blindbox.boxopen.BlindBoxOpenActivity;
import com.calnetor.irr.balance.blindbox.main.BlindBoxMainActivityV2;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$box implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "tab" uses code 3, as on /announce/event/category/main, and not the code 8 it has on
    // /balance/hongbao.
    atlas.put("/box/main", RouteMeta.build(RouteType.ACTIVITY, BlindBoxMainActivityV2.class, "/box/main", "box", new HashMap<String, Integer>() {{put("tab", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/box/open", RouteMeta.build(RouteType.ACTIVITY, BlindBoxOpenActivity.class, "/box/open", "box", null, -1, Integer.MIN_VALUE));
  }
}
