/*
 * Registers the three activity routes of the rotation group, two of which declare extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.stockmarket.industry.detail.IndustryDetailActivity;
import com.calnetor.iia.stockmarket.industry.forecast.IndustryFocusActivity;
import com.calnetor.iia.stockmarket.industry.history.IndustryHistoryActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$rotation implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The industry detail screen declares four extras, score, ticker, updateDate and industry, all
    // with type code 8.
    atlas.put("/rotation/industry/detail", RouteMeta.build(RouteType.ACTIVITY, IndustryDetailActivity.class, "/rotation/industry/detail", "rotation", new HashMap<String, Integer>() {{put("score", 8); put("ticker", 8); put("updateDate", 8); put("industry", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/rotation/industry/history", RouteMeta.build(RouteType.ACTIVITY, IndustryHistoryActivity.class, "/rotation/industry/history", "rotation", null, -1, Integer.MIN_VALUE));
    // Here tab is declared with code 8, whereas the tab extras in the robotforecast, robotmarket,
    // research and rrpforesight groups use code 3. The same extra name is therefore a different
    // kind of value on this route.
    atlas.put("/rotation/industry/main", RouteMeta.build(RouteType.ACTIVITY, IndustryFocusActivity.class, "/rotation/industry/main", "rotation", new HashMap<String, Integer>() {{put("tab", 8); }}, -1, Integer.MIN_VALUE));
  }
}
