/*
 * Registers the rrpforesigth group's diagnose activity, whose two extras, ticker and name, both
 * use code 8. The group string rrpforesigth is a different string from rrpforesight, so these are
 * two separate groups with separate path prefixes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.stockmarket.foresight.diagnose.ForesightDiagnoseActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$rrpforesigth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rrpforesigth/diagnose", RouteMeta.build(RouteType.ACTIVITY, ForesightDiagnoseActivity.class, "/rrpforesigth/diagnose", "rrpforesigth", new HashMap<String, Integer>() {{put("ticker", 8); put("name", 8); }}, -1, Integer.MIN_VALUE));
  }
}
