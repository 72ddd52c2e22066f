/*
 * Registers two settings activities under the user group, even though their classes sit in a
 * robotmarket package, because the group comes from the first path segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.robotmarket.setting.main.MainSettingActivity;
import com.calnetor.iia.robotmarket.setting.priceremind.PriceRemindActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // market and ticker both use code 8, the same pair and codes that the finance detail route in
    // the stockmarket group declares.
    atlas.put("/user/robotmarket/setting/price_remind", RouteMeta.build(RouteType.ACTIVITY, PriceRemindActivity.class, "/user/robotmarket/setting/price_remind", "user", new HashMap<String, Integer>() {{put("market", 8); put("ticker", 8); }}, -1, -2147483648));
    // The stock stare settings page declares no extras, so null is passed for its parameter map.
    atlas.put("/user/robotmarket/setting/stock_stare_setting", RouteMeta.build(RouteType.ACTIVITY, MainSettingActivity.class, "/user/robotmarket/setting/stock_stare_setting", "user", null, -1, -2147483648));
  }
}
