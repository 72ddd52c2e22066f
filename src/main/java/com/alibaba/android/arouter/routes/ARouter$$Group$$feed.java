/*
 * Registers five activity routes for group "feed" in the caller's map. Four of them declare
 * parameter-type maps, each built as a new anonymous HashMap on every call.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.home.follow.FollowMainActivity;
import com.calnetor.irr.home.homev2.column.ColumnNumberMainActivity;
import com.calnetor.irr.home.homev2.person.PersonHomeActivity;
import com.calnetor.irr.home.main.selfstock.SelfStockFeedListActivity;
import com.calnetor.irr.home.myfeed.MyFeedActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$feed implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route and /feed/purchased/list both declare tab with the same code, 3.
    atlas.put("/feed/column/attention/my", RouteMeta.build(RouteType.ACTIVITY, FollowMainActivity.class, "/feed/column/attention/my", "feed", new HashMap<String, Integer>() {{put("tab", 3); }}, -1, -2147483648));
    // Declares one parameter, author, with code 8.
    atlas.put("/feed/column/author", RouteMeta.build(RouteType.ACTIVITY, PersonHomeActivity.class, "/feed/column/author", "feed", new HashMap<String, Integer>() {{put("author", 8); }}, -1, -2147483648));
    // Declares three parameters, name, id and keyword, all with code 8; HashMap keeps no insertion
    // order, so the order in which they are declared carries no meaning.
    atlas.put("/feed/column/list", RouteMeta.build(RouteType.ACTIVITY, ColumnNumberMainActivity.class, "/feed/column/list", "feed", new HashMap<String, Integer>() {{put("name", 8); put("id", 8); put("keyword", 8); }}, -1, -2147483648));
    // The only route in this group with null parameter types.
    atlas.put("/feed/list/selfstock", RouteMeta.build(RouteType.ACTIVITY, SelfStockFeedListActivity.class, "/feed/list/selfstock", "feed", null, -1, -2147483648));
    atlas.put("/feed/purchased/list", RouteMeta.build(RouteType.ACTIVITY, MyFeedActivity.class, "/feed/purchased/list", "feed", new HashMap<String, Integer>() {{put("tab", 3); }}, -1, -2147483648));
  }
}
