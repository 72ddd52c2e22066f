/*
 * Registers the slot detail activity under group "datacenter" in the caller's route map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.slot.detail.SlotDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$datacenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares three parameters, each with its own type code: indicId 8, bundle_slot_is_user 0 and
    // bundle_slot_id 4.
    atlas.put("/datacenter/mine/slot", RouteMeta.build(RouteType.ACTIVITY, SlotDetailsActivity.class, "/datacenter/mine/slot", "datacenter", new HashMap<String, Integer>() {{put("indicId", 8); put("bundle_slot_is_user", 0); put("bundle_slot_id", 4); }}, -1, -2147483648));
  }
}
