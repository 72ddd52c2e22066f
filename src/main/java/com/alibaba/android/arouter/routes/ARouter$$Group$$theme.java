/*
 * Adds the theme group's three routes: a provider at /theme/news and two activities for the news
 * list and news detail.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.theme.detail.ThemeNewsDetailActivity;
import com.calnetor.iia.theme.main.ThemeNewsTabActivity;
import com.calnetor.iia.theme.network.ThemeServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$theme implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys are matched whole, so /theme/news does not cover /theme/news/detail or /theme/newslist,
    // and each needs its own entry.
    atlas.put("/theme/news", RouteMeta.build(RouteType.PROVIDER, ThemeServiceImpl.class, "/theme/news", "theme", null, -1, -2147483648));
    // interval and id both use code 8, so both are declared with the same type code for the detail
    // page.
    atlas.put("/theme/news/detail", RouteMeta.build(RouteType.ACTIVITY, ThemeNewsDetailActivity.class, "/theme/news/detail", "theme", new HashMap<String, Integer>() {{put("interval", 8); put("id", 8); }}, -1, -2147483648));
    atlas.put("/theme/newslist", RouteMeta.build(RouteType.ACTIVITY, ThemeNewsTabActivity.class, "/theme/newslist", "theme", null, -1, -2147483648));
  }
}
