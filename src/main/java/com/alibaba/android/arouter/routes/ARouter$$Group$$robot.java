/*
 * Registers the robot group's single activity route in the atlas with no declared extras (null),
 * priority -1 and extra Integer.MIN_VALUE passed to RouteMeta.build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.zhuhu.robotwechart.RobotWechartActivity;

import java.util.Map;

public class ARouter$$Group$$robot implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/robot/wechart", RouteMeta.build(RouteType.ACTIVITY, RobotWechartActivity.class, "/robot/wechart", "robot", null, -1, Integer.MIN_VALUE));
  }
}
