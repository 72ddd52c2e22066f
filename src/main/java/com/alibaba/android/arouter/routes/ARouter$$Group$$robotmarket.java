/*
 * Registers the robotmarket group: three activity routes and two service providers, each stored
 * under its own path with robotmarket as the group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.robotmarket.common.manager.RobotMarketStockImpl;
import com.calnetor.iia.robotmarket.common.manager.set.RobotMarketSetImpl;
import com.calnetor.iia.robotmarket.main.RobotMarketMainActivity;
import com.calnetor.iia.robotmarket.robotinfo.RobotInfoActivity;
import com.calnetor.iia.robotmarket.setting.priceremind.search.SearchActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$robotmarket implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The main screen declares selfStock with code 0 and tab with code 3. The route
    // /robotmarket/main/robot sits under the same prefix but is a separate key with no extras.
    atlas.put("/robotmarket/main", RouteMeta.build(RouteType.ACTIVITY, RobotMarketMainActivity.class, "/robotmarket/main", "robotmarket", new HashMap<String, Integer>() {{put("selfStock", 0); put("tab", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/robotmarket/main/robot", RouteMeta.build(RouteType.ACTIVITY, RobotInfoActivity.class, "/robotmarket/main/robot", "robotmarket", null, -1, Integer.MIN_VALUE));
    // The set and stock entries are providers, so they point at manager implementation classes and
    // carry no parameter map.
    atlas.put("/robotmarket/set", RouteMeta.build(RouteType.PROVIDER, RobotMarketSetImpl.class, "/robotmarket/set", "robotmarket", null, -1, Integer.MIN_VALUE));
    atlas.put("/robotmarket/setting/stock_search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/robotmarket/setting/stock_search", "robotmarket", null, -1, Integer.MIN_VALUE));
    atlas.put("/robotmarket/stock", RouteMeta.build(RouteType.PROVIDER, RobotMarketStockImpl.class, "/robotmarket/stock", "robotmarket", null, -1, Integer.MIN_VALUE));
  }
}
