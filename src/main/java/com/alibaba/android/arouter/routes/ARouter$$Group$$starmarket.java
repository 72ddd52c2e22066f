/*
 * Fills a caller-supplied map with the three screen routes of the "starmarket" group. Each route
 * is keyed by its path and points at the activity to open, together with any parameter names and
 * integer type codes it declares.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.announce.financialreport.kechuang.KeChuangFinancialCompanyListActivity;
import com.calnetor.iia.announce.financialreport.kechuang.KeChuangFinancialDetailActivity;
import com.calnetor.iia.announce.financialreport.kechuang.KeChuangFinancialHomeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$starmarket implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The company list declares one parameter, "status", with code 3.
    atlas.put("/starmarket/company/list", RouteMeta.build(RouteType.ACTIVITY, KeChuangFinancialCompanyListActivity.class, "/starmarket/company/list", "starmarket", new HashMap<String, Integer>() {{put("status", 3); }}, -1, Integer.MIN_VALUE));
    // Declares "ticker" and "stockName", both with code 8, while the home route below declares
    // none.
    atlas.put("/starmarket/company/report/diagram", RouteMeta.build(RouteType.ACTIVITY, KeChuangFinancialDetailActivity.class, "/starmarket/company/report/diagram", "starmarket", new HashMap<String, Integer>() {{put("ticker", 8); put("stockName", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/starmarket/home", RouteMeta.build(RouteType.ACTIVITY, KeChuangFinancialHomeActivity.class, "/starmarket/home", "starmarket", null, -1, Integer.MIN_VALUE));
  }
}
