/*
 * Registers two web-view activity routes for group "framework". Each declares several parameters,
 * all with type code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.gongyong.modules.zhuhu.framework.ResearchFrameworkWebViewActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.industry.StockIndustryWebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$framework implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares five parameters; title and url also appear on the industry route, where they keep
    // code 8.
    atlas.put("/framework/research/framework/webview", RouteMeta.build(RouteType.ACTIVITY, ResearchFrameworkWebViewActivity.class, "/framework/research/framework/webview", "framework", new HashMap<String, Integer>() {{put("framework_sub_name", 8); put("framework_sub_uid", 8); put("framework_uid", 8); put("title", 8); put("url", 8); }}, -1, -2147483648));
    // Declares id, title and url; id uses code 8 here, as it does on /feed/column/list.
    atlas.put("/framework/stock/industry/webview", RouteMeta.build(RouteType.ACTIVITY, StockIndustryWebViewActivity.class, "/framework/stock/industry/webview", "framework", new HashMap<String, Integer>() {{put("id", 8); put("title", 8); put("url", 8); }}, -1, -2147483648));
  }
}
