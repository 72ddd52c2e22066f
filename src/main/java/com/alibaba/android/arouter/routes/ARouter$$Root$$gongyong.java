/*
 * Registers this module's route groups with ARouter. loadInto maps each group name, by default the
 * first segment of a path such as "/search/...", to the class holding that group's routes, and
 * ARouter loads that class only when a path in the group is first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of module "gongyong": maps each of its route groups to the group's table, as arouter-compiler
 * writes it for a module. The app registers it at start (com.calnetor.irr.router.RouteTables).
 */
public class ARouter$$Root$$gongyong implements IRouteRoot {
  /**
   * Entries go into the map shared by all modules, so a group name already put by another root is
   * replaced by the later one. "rrp_user" and "rrpuser" are distinct keys that name two separate
   * group tables.
   */
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("calendar", ARouter$$Group$$calendar.class);
    routes.put("car", ARouter$$Group$$car.class);
    routes.put("comment", ARouter$$Group$$comment.class);
    routes.put("contact", ARouter$$Group$$contact.class);
    routes.put("datacenter", ARouter$$Group$$datacenter.class);
    routes.put("framework", ARouter$$Group$$framework.class);
    routes.put("industry", ARouter$$Group$$industry.class);
    routes.put("information", ARouter$$Group$$information.class);
    routes.put("morning", ARouter$$Group$$morning.class);
    routes.put("react", ARouter$$Group$$react.class);
    routes.put("relationmap", ARouter$$Group$$relationmap.class);
    routes.put("remind", ARouter$$Group$$remind.class);
    routes.put("report_rrp", ARouter$$Group$$report_rrp.class);
    routes.put("research", ARouter$$Group$$research.class);
    routes.put("robot", ARouter$$Group$$robot.class);
    routes.put("rrp_user", ARouter$$Group$$rrp_user.class);
    routes.put("rrpannounce", ARouter$$Group$$rrpannounce.class);
    routes.put("rrphome", ARouter$$Group$$rrphome.class);
    routes.put("rrppaper", ARouter$$Group$$rrppaper.class);
    routes.put("rrpselfstock", ARouter$$Group$$rrpselfstock.class);
    routes.put("rrpservice", ARouter$$Group$$rrpservice.class);
    routes.put("rrpuser", ARouter$$Group$$rrpuser.class);
    routes.put("search", ARouter$$Group$$search.class);
  }
}
