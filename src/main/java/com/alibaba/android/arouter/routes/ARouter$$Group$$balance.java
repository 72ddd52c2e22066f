/*
 * Fills the balance group's route table: loadInto puts twenty-four entries, each keyed and built
 * with a /balance/ path and the group name "balance". Sixteen are ACTIVITY routes to screens, and
 * eight are PROVIDER routes to service implementations reached by path. Screens that take
 * arguments declare each one by name with a numeric type code, and every other entry passes null.
 * The puts follow the paths in string order, which has no effect on lookups because each path is a
 * distinct key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.irr.balance.account.AccountBalanceActivity;
import com.calnetor.irr.balance.account.bonus.BonusMainActivity;
import com.calnetor.irr.balance.activity.DefaultActivityWebViewActivity;
import com.calnetor.irr.balance.common.BalanceServiceImpl;
import com.calnetor.irr.balance.common.clipboard.ClipboardServiceImpl;
import com.calnetor.irr.balance.coupon.history.CouponHistoryActivity;
import com.calnetor.irr.balance.coupon.intro.CouponReadMeActivity;
import com.calnetor.irr.balance.coupon.main.CouponMainActivity;
import com.calnetor.irr.balance.coupon.receive.CouponCenterActivity;
import com.calnetor.irr.balance.coupon.receive.detail.CouponReceiveDetailActivity;
import com.calnetor.irr.balance.cowfeeding.CowFeedingServiceImpl;
import com.calnetor.irr.balance.dfgs.CommonWebStaticActivity;
import com.calnetor.irr.balance.dfgs.DGRedirectActivity;
import com.calnetor.irr.balance.export.ExportProgressActivity;
import com.calnetor.irr.balance.goods.ShgsecOrderPayActivity;
import com.calnetor.irr.balance.goods.service.GoodsServiceImpl;
import com.calnetor.irr.balance.main.BalanceMainActivity;
import com.calnetor.irr.balance.order.realgoods.RealGoodsOderListActivity;
import com.calnetor.irr.balance.points.service.PointsServiceImpl;
import com.calnetor.irr.balance.prewarning.page.main.EarlyWarnActivity;
import com.calnetor.irr.balance.prewarning.page.stock.StockPreWarningActivity;
import com.calnetor.irr.balance.securities.service.SecuritiesServiceImpl;
import com.calnetor.irr.balance.thirdpaird.sunkong.SunKongServiceImpl;
import com.calnetor.irr.balance.vip.service.RrpVipServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$balance implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "url" is the only parameter here, with code 8.
    atlas.put("/balance/activity/default", RouteMeta.build(RouteType.ACTIVITY, DefaultActivityWebViewActivity.class, "/balance/activity/default", "balance", new HashMap<String, Integer>() {{put("url", 8); }}, -1, Integer.MIN_VALUE));
    // A PROVIDER route yields a service object for its path instead of opening a screen, and it
    // takes no parameters, like the cowfeeding entry on the next line.
    atlas.put("/balance/clipboard", RouteMeta.build(RouteType.PROVIDER, ClipboardServiceImpl.class, "/balance/clipboard", "balance", null, -1, Integer.MIN_VALUE));
    atlas.put("/balance/cowfeeding", RouteMeta.build(RouteType.PROVIDER, CowFeedingServiceImpl.class, "/balance/cowfeeding", "balance", null, -1, Integer.MIN_VALUE));
    // "rawUrl" with code 8 is declared on three screens: this one, /balance/pay/coupon/receive and
    // /balance/shgsec/pay/page.
    atlas.put("/balance/dfgs/intro", RouteMeta.build(RouteType.ACTIVITY, CommonWebStaticActivity.class, "/balance/dfgs/intro", "balance", new HashMap<String, Integer>() {{put("rawUrl", 8); }}, -1, Integer.MIN_VALUE));
    // All three parameters carry code 8, including "type", unlike "type" in the announce groups,
    // which uses 3.
    atlas.put("/balance/dfgs/loading/page", RouteMeta.build(RouteType.ACTIVITY, DGRedirectActivity.class, "/balance/dfgs/loading/page", "balance", new HashMap<String, Integer>() {{put("domain", 8); put("type", 8); put("targetUrl", 8); }}, -1, Integer.MIN_VALUE));
    // "tab" has code 8 here but code 3 on /announce/event/category/main and /box/main, so each
    // route declares its own type for the same key name.
    atlas.put("/balance/hongbao", RouteMeta.build(RouteType.ACTIVITY, BalanceMainActivity.class, "/balance/hongbao", "balance", new HashMap<String, Integer>() {{put("tab", 8); }}, -1, Integer.MIN_VALUE));
    // There are two coupon center paths: /balance/mall/coupon/center opens CouponCenterActivity,
    // while /balance/pay/coupon/center further down opens CouponMainActivity.
    atlas.put("/balance/mall/coupon/center", RouteMeta.build(RouteType.ACTIVITY, CouponCenterActivity.class, "/balance/mall/coupon/center", "balance", null, -1, Integer.MIN_VALUE));
    atlas.put("/balance/order/real/goods", RouteMeta.build(RouteType.ACTIVITY, RealGoodsOderListActivity.class, "/balance/order/real/goods", "balance", null, -1, Integer.MIN_VALUE));
    // Several pay screens follow with null parameter maps, so they declare no named arguments.
    atlas.put("/balance/pay/account", RouteMeta.build(RouteType.ACTIVITY, AccountBalanceActivity.class, "/balance/pay/account", "balance", null, -1, Integer.MIN_VALUE));
    atlas.put("/balance/pay/bonus/main", RouteMeta.build(RouteType.ACTIVITY, BonusMainActivity.class, "/balance/pay/bonus/main", "balance", null, -1, Integer.MIN_VALUE));
    atlas.put("/balance/pay/coupon/center", RouteMeta.build(RouteType.ACTIVITY, CouponMainActivity.class, "/balance/pay/coupon/center", "balance", null, -1, Integer.MIN_VALUE));
    atlas.put("/balance/pay/coupon/history", RouteMeta.build(RouteType.ACTIVITY, CouponHistoryActivity.class, "/balance/pay/coupon/history", "balance", null, -1, Integer.MIN_VALUE));
    atlas.put("/balance/pay/coupon/intro", RouteMeta.build(RouteType.ACTIVITY, CouponReadMeActivity.class, "/balance/pay/coupon/intro", "balance", null, -1, Integer.MIN_VALUE));
    // The receive page takes "rawUrl", while the history and intro pages above take nothing.
    atlas.put("/balance/pay/coupon/receive", RouteMeta.build(RouteType.ACTIVITY, CouponReceiveDetailActivity.class, "/balance/pay/coupon/receive", "balance", new HashMap<String, Integer>() {{put("rawUrl", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/balance/prewarning/main", RouteMeta.build(RouteType.ACTIVITY, EarlyWarnActivity.class, "/balance/prewarning/main", "balance", null, -1, Integer.MIN_VALUE));
    // "ticker" and "stockName" both have code 8, matching the keys used by the announce stock
    // screens.
    atlas.put("/balance/prewarning/stock", RouteMeta.build(RouteType.ACTIVITY, StockPreWarningActivity.class, "/balance/prewarning/stock", "balance", new HashMap<String, Integer>() {{put("ticker", 8); put("stockName", 8); }}, -1, Integer.MIN_VALUE));
    // "balance" is declared with code 3 next to "name" with code 8; the key matches the group name
    // but is only a parameter name.
    atlas.put("/balance/progress", RouteMeta.build(RouteType.ACTIVITY, ExportProgressActivity.class, "/balance/progress", "balance", new HashMap<String, Integer>() {{put("balance", 3); put("name", 8); }}, -1, Integer.MIN_VALUE));
    // From here to /balance/sunkong/service, every entry is a PROVIDER except
    // /balance/shgsec/pay/page.
    atlas.put("/balance/rrpvip/service", RouteMeta.build(RouteType.PROVIDER, RrpVipServiceImpl.class, "/balance/rrpvip/service", "balance", null, -1, Integer.MIN_VALUE));
    atlas.put("/balance/service/goods", RouteMeta.build(RouteType.PROVIDER, GoodsServiceImpl.class, "/balance/service/goods", "balance", null, -1, Integer.MIN_VALUE));
    atlas.put("/balance/service/points", RouteMeta.build(RouteType.PROVIDER, PointsServiceImpl.class, "/balance/service/points", "balance", null, -1, Integer.MIN_VALUE));
    atlas.put("/balance/service/securities", RouteMeta.build(RouteType.PROVIDER, SecuritiesServiceImpl.class, "/balance/service/securities", "balance", null, -1, Integer.MIN_VALUE));
    // BalanceServiceImpl sits at /balance/serviceimpl, a path outside the /balance/service/ prefix
    // that the three entries above share.
    atlas.put("/balance/serviceimpl", RouteMeta.build(RouteType.PROVIDER, BalanceServiceImpl.class, "/balance/serviceimpl", "balance", null, -1, Integer.MIN_VALUE));
    // This is the third screen in this group that takes "rawUrl" with code 8.
    atlas.put("/balance/shgsec/pay/page", RouteMeta.build(RouteType.ACTIVITY, ShgsecOrderPayActivity.class, "/balance/shgsec/pay/page", "balance", new HashMap<String, Integer>() {{put("rawUrl", 8); }}, -1, Integer.MIN_VALUE));
    // The last entry is another PROVIDER with a null parameter map, like each PROVIDER route in
    // these groups.
    atlas.put("/balance/sunkong/service", RouteMeta.build(RouteType.PROVIDER, SunKongServiceImpl.class, "/balance/sunkong/service", "balance", null, -1, Integer.MIN_VALUE));
  }
}
