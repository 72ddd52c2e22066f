/*
 * Registers one provider route in group "datayesiiaapp" that points at ARouterPretreatmentService.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.router.ARouterPretreatmentService;

import java.util.Map;

public class ARouter$$Group$$datayesiiaapp implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the capital S in pretreatmentService while the stored path is all lower
    // case, so an exact-key lookup needs the mixed-case form.
    atlas.put("/datayesiiaapp/router/pretreatmentService", RouteMeta.build(RouteType.PROVIDER, ARouterPretreatmentService.class, "/datayesiiaapp/router/pretreatmentservice", "datayesiiaapp", null, -1, -2147483648));
  }
}
