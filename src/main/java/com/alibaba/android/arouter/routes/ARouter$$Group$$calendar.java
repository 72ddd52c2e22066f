/*
 * Registers the calendar group's two ACTIVITY routes, /calendar/economic/detail and
 * /calendar/ipo/detail, both with a null parameter map and the same trailing -1 and
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.data.EconomicDataDetailActivity;
import com.calnetor.irr.gongyong.modules.calendar.newcalendar2.ipo.IPOCalendarActivity;

import java.util.Map;

public class ARouter$$Group$$calendar implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Neither calendar screen declares named parameters, so any data these screens read is not
    // described in this table.
    atlas.put("/calendar/economic/detail", RouteMeta.build(RouteType.ACTIVITY, EconomicDataDetailActivity.class, "/calendar/economic/detail", "calendar", null, -1, Integer.MIN_VALUE));
    atlas.put("/calendar/ipo/detail", RouteMeta.build(RouteType.ACTIVITY, IPOCalendarActivity.class, "/calendar/ipo/detail", "calendar", null, -1, Integer.MIN_VALUE));
  }
}
