/*
 * Registers three activity routes under the strategy group, each declaring exactly one extra. The
 * detail and trade history pages both take id with code 8, while the goods list takes isIrr with
 * code 0.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.balance.goods.mygoods.MyGoodsListActivity;
import com.calnetor.irr.balance.mall.strategy.detail.MallStrategyDetailActivity;
import com.calnetor.irr.balance.mall.strategy.tradehistroy.MallStrategyTradeHistoryActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$strategy implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/strategy/detail", RouteMeta.build(RouteType.ACTIVITY, MallStrategyDetailActivity.class, "/strategy/detail", "strategy", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    // MyGoodsListActivity sits in a balance package, yet it is reached through the strategy group
    // because the group is the first path segment, not the class's package. Its isIrr code 0 is
    // the same code that isActiveDiff uses in the wallet group.
    atlas.put("/strategy/goods/list", RouteMeta.build(RouteType.ACTIVITY, MyGoodsListActivity.class, "/strategy/goods/list", "strategy", new HashMap<String, Integer>() {{put("isIrr", 0); }}, -1, -2147483648));
    atlas.put("/strategy/trade/history", RouteMeta.build(RouteType.ACTIVITY, MallStrategyTradeHistoryActivity.class, "/strategy/trade/history", "strategy", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
  }
}
