/*
 * Registers one screen route, "/remind/setting/slot", for the "remind" group, with no declared
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.remind.activity.slotremind.SlotRemindSettingActivity;

import java.util.Map;

public class ARouter$$Group$$remind implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only Map is imported, because this single entry passes null for its parameter table and no
    // HashMap is built.
    atlas.put("/remind/setting/slot", RouteMeta.build(RouteType.ACTIVITY, SlotRemindSettingActivity.class, "/remind/setting/slot", "remind", null, -1, -2147483648));
  }
}
