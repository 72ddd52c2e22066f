/*
 * Fills the atlas with the robotforecast group's eight routes: seven activities and one service
 * provider. The entries are put in path order, but the order has no effect on lookup, because each
 * one is stored under its own key and a second put with the same key would replace the first.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.forecast.common.service.ForecastServiceImpl;
import com.calnetor.iia.forecast.history.HistoryMainActivity;
import com.calnetor.iia.forecast.limitupclue.LimitUpClueMainActivity;
import com.calnetor.iia.forecast.limitupclue.cluedata.industry.more.IndustryMoreActivity;
import com.calnetor.iia.forecast.limitupclue.limitupstock.LimitUpStockActivity;
import com.calnetor.iia.forecast.main.v4.ForecastMainActivity;
import com.calnetor.iia.forecast.robotinfo.RobotInfoMainActivity;
import com.calnetor.iia.forecast.stock.StockListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$robotforecast implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/robotforecast/clue/industry/more", RouteMeta.build(RouteType.ACTIVITY, IndustryMoreActivity.class, "/robotforecast/clue/industry/more", "robotforecast", null, -1, Integer.MIN_VALUE));
    // The clue main and forecast main screens both take an extra named tab with code 3.
    atlas.put("/robotforecast/clue/main", RouteMeta.build(RouteType.ACTIVITY, LimitUpClueMainActivity.class, "/robotforecast/clue/main", "robotforecast", new HashMap<String, Integer>() {{put("tab", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/robotforecast/clue/stock/more", RouteMeta.build(RouteType.ACTIVITY, LimitUpStockActivity.class, "/robotforecast/clue/stock/more", "robotforecast", new HashMap<String, Integer>() {{put("limit_up_stock_type", 3); }}, -1, Integer.MIN_VALUE));
    // This is the only provider in the group: the forecast service implementation, which is
    // resolved by path rather than started as a screen.
    atlas.put("/robotforecast/forecast", RouteMeta.build(RouteType.PROVIDER, ForecastServiceImpl.class, "/robotforecast/forecast", "robotforecast", null, -1, Integer.MIN_VALUE));
    atlas.put("/robotforecast/history", RouteMeta.build(RouteType.ACTIVITY, HistoryMainActivity.class, "/robotforecast/history", "robotforecast", null, -1, Integer.MIN_VALUE));
    atlas.put("/robotforecast/main", RouteMeta.build(RouteType.ACTIVITY, ForecastMainActivity.class, "/robotforecast/main", "robotforecast", new HashMap<String, Integer>() {{put("tab", 3); }}, -1, Integer.MIN_VALUE));
    // robotInfo is the only extra in these groups with code 9, so the value passed for it is a
    // different kind from the extras coded 8.
    atlas.put("/robotforecast/robot/info", RouteMeta.build(RouteType.ACTIVITY, RobotInfoMainActivity.class, "/robotforecast/robot/info", "robotforecast", new HashMap<String, Integer>() {{put("robotInfo", 9); }}, -1, Integer.MIN_VALUE));
    // The zhangdie stock list takes no declared extras, so its parameter map is null.
    atlas.put("/robotforecast/zhangdie/stocklist", RouteMeta.build(RouteType.ACTIVITY, StockListActivity.class, "/robotforecast/zhangdie/stocklist", "robotforecast", null, -1, Integer.MIN_VALUE));
  }
}
