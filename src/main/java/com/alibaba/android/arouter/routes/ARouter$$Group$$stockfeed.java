/*
 * Registers one screen route, "/stockfeed/list", in the "stockfeed" group of the caller's map. It
 * declares two parameters, "ticker" and "period", which share type code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.home.main.stockfeed.StockFeedListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$stockfeed implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/stockfeed/list", RouteMeta.build(RouteType.ACTIVITY, StockFeedListActivity.class, "/stockfeed/list", "stockfeed", new HashMap<String, Integer>() {{put("ticker", 8); put("period", 8); }}, -1, Integer.MIN_VALUE));
  }
}
