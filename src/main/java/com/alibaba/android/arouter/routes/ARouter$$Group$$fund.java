/*
 * Fills the caller's route map with nine routes for group "fund": seven activities and two
 * PROVIDER services. The providers sit at /fund/self/service and /fund/service, which are distinct
 * keys because a HashMap lookup does no prefix matching. Only the detail and open routes declare
 * parameters, each a single name with code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.fund.activity.FundActivityOpenActivity;
import com.calnetor.iia.fund.common.service.FundServiceImpl;
import com.calnetor.iia.fund.common.service.SelfFundServiceImpl;
import com.calnetor.iia.fund.detail.FundDetailActivity;
import com.calnetor.iia.fund.fundsearch.FundSearchActivity;
import com.calnetor.iia.fund.main.FundMainActivity;
import com.calnetor.iia.fund.main.FundSubscribeActivity;
import com.calnetor.iia.fund.selffund.SelfFundListActivity;
import com.calnetor.iia.fund.web.DaGuangTradeActivityV2;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$fund implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // fundCode, with code 8, is the only parameter of the detail route.
    atlas.put("/fund/info", RouteMeta.build(RouteType.ACTIVITY, FundDetailActivity.class, "/fund/info", "fund", new HashMap<String, Integer>() {{put("fundCode", 8); }}, -1, -2147483648));
    // The /fund/loading path leads to DaGuangTradeActivityV2; callers must know the path, not the
    // class name.
    atlas.put("/fund/loading", RouteMeta.build(RouteType.ACTIVITY, DaGuangTradeActivityV2.class, "/fund/loading", "fund", null, -1, -2147483648));
    atlas.put("/fund/main", RouteMeta.build(RouteType.ACTIVITY, FundMainActivity.class, "/fund/main", "fund", null, -1, -2147483648));
    // Declares url with code 8, matching url on /dycloud/privacy/collect_list and the framework
    // routes.
    atlas.put("/fund/rrpactivity/open", RouteMeta.build(RouteType.ACTIVITY, FundActivityOpenActivity.class, "/fund/rrpactivity/open", "fund", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    atlas.put("/fund/search", RouteMeta.build(RouteType.ACTIVITY, FundSearchActivity.class, "/fund/search", "fund", null, -1, -2147483648));
    atlas.put("/fund/self/list", RouteMeta.build(RouteType.ACTIVITY, SelfFundListActivity.class, "/fund/self/list", "fund", null, -1, -2147483648));
    atlas.put("/fund/self/service", RouteMeta.build(RouteType.PROVIDER, SelfFundServiceImpl.class, "/fund/self/service", "fund", null, -1, -2147483648));
    atlas.put("/fund/service", RouteMeta.build(RouteType.PROVIDER, FundServiceImpl.class, "/fund/service", "fund", null, -1, -2147483648));
    // For a HashMap-based atlas the order of these puts does not matter, but a later put under an
    // existing key replaces the earlier value.
    atlas.put("/fund/subscribe", RouteMeta.build(RouteType.ACTIVITY, FundSubscribeActivity.class, "/fund/subscribe", "fund", null, -1, -2147483648));
  }
}
