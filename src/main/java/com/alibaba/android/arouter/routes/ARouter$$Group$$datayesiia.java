/*
 * Registers seven routes for group "datayesiia" in the caller's map. Three are of type PROVIDER
 * and point at service implementation classes. The other four are ACTIVITY routes for web views
 * and a scan screen. Provider and activity entries share one map and are told apart only by their
 * RouteType. Only the scan route declares a parameter.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5DarkWebViewActivity;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5RTCWebViewActivity;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity;
import com.calnetor.iia.module_common.router.DegradeServiceImpl;
import com.calnetor.iia.module_common.router.JsonServiceImpl;
import com.calnetor.iia.module_common.router.PathReplaceServiceImpl;
import com.calnetor.iia.module_common.scan.ScanKitActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$datayesiia implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This provider route, like the other two in this group, passes null parameter types.
    atlas.put("/datayesiia/degrade", RouteMeta.build(RouteType.PROVIDER, DegradeServiceImpl.class, "/datayesiia/degrade", "datayesiia", null, -1, -2147483648));
    atlas.put("/datayesiia/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/datayesiia/json", "datayesiia", null, -1, -2147483648));
    // Declares one parameter, from, with type code 8.
    atlas.put("/datayesiia/kit/scan", RouteMeta.build(RouteType.ACTIVITY, ScanKitActivity.class, "/datayesiia/kit/scan", "datayesiia", new HashMap<String, Integer>() {{put("from", 8); }}, -1, -2147483648));
    atlas.put("/datayesiia/pathreplace", RouteMeta.build(RouteType.PROVIDER, PathReplaceServiceImpl.class, "/datayesiia/pathreplace", "datayesiia", null, -1, -2147483648));
    atlas.put("/datayesiia/rtcwebview", RouteMeta.build(RouteType.ACTIVITY, DefaultX5RTCWebViewActivity.class, "/datayesiia/rtcwebview", "datayesiia", null, -1, -2147483648));
    atlas.put("/datayesiia/webview", RouteMeta.build(RouteType.ACTIVITY, DefaultX5WebViewActivity.class, "/datayesiia/webview", "datayesiia", null, -1, -2147483648));
    // This path extends /datayesiia/webview with /dark but is a separate key; HashMap keys match
    // whole strings, so neither route shadows the other.
    atlas.put("/datayesiia/webview/dark", RouteMeta.build(RouteType.ACTIVITY, DefaultX5DarkWebViewActivity.class, "/datayesiia/webview/dark", "datayesiia", null, -1, -2147483648));
  }
}
