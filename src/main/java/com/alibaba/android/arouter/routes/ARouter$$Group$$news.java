/*
 * Registers every route of the "news" group into a path-keyed map: one call to loadInto adds
 * thirty-one entries. Each entry pairs a path with a route kind (screen, service implementation or
 * fragment), its target class, the group name and an optional table of parameter names to Integer
 * type codes. Every entry also carries a priority of -1 and an extra value of -2147483648. The
 * class keeps no state of its own, so everything it writes goes into the map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.news.clue.column.ColumnAudioFreeListActivity;
import com.calnetor.iia.news.clue.column.ColumnNumberMainV2Activity;
import com.calnetor.iia.news.clue.detail.FeedCardDetailActivity;
import com.calnetor.iia.news.clue.player.PlayerMainActivity;
import com.calnetor.iia.news.clue.player.service.FeedServiceImpl;
import com.calnetor.iia.news.clue.player.service.FeedStockClueServiceImpl;
import com.calnetor.iia.news.clue.player.service.audio.FeedAudioServiceImpl;
import com.calnetor.iia.news.clue.player.service.collection.CollectionServiceImpl;
import com.calnetor.iia.news.clue.player.service.column.ColumnAttentionServiceImpl;
import com.calnetor.iia.news.clue.traincamp.TrainCampActivity;
import com.calnetor.iia.news.common.ColumnServiceImpl;
import com.calnetor.iia.news.common.NewsServiceImpl;
import com.calnetor.iia.news.common.NewsServiceV2Impl;
import com.calnetor.iia.news.common.NewsSubscribeImpl;
import com.calnetor.iia.news.common.OuterNewsServiceImpl;
import com.calnetor.iia.news.custom.SubscribeCustomActivity;
import com.calnetor.iia.news.custom.splash.SplashSubscribeActivity;
import com.calnetor.iia.news.detail.NewsDetailActivity;
import com.calnetor.iia.news.detail.OuterNewsWebActivity;
import com.calnetor.iia.news.main_v2.flash.share.NewsShareActivity;
import com.calnetor.iia.news.search.NewsSubscribeSearchActivity;
import com.calnetor.iia.news.search.more.InformationMoreActivity;
import com.calnetor.iia.news.selfclue.SelfClueMainActivity;
import com.calnetor.iia.news.stockclue.child.StockClueFragment;
import com.calnetor.iia.news.stockclue.main.StockClueMainActivity;
import com.calnetor.iia.news.trace.detail.SmartTraceDetailActivity;
import com.calnetor.iia.news.trace.edit.SmartTraceEditActivity;
import com.calnetor.iia.news.trace.main.SmartTraceMainActivity;
import com.calnetor.iia.news.trace.self.SmartTraceSelfActivity;
import com.calnetor.iia.news.trace.service.SmartTraceServiceImpl;
import com.calnetor.iia.news.trace.subscribe.SmartTraceSubscribeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$news implements IRouteGroup {
  /**
   * Entries are added with Map.put, so an entry already stored under the same path is replaced.
   * Each key matches the path argument of its RouteMeta, and each group argument is "news", the
   * first path segment; keep all three in step when adding or renaming a route.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each parameter table is its own anonymous HashMap subclass, filled by an instance
    // initializer. The Integer next to a name is a type code for that parameter, not a default
    // value.
    atlas.put("/news/clue/column/audio/free/list", RouteMeta.build(RouteType.ACTIVITY, ColumnAudioFreeListActivity.class, "/news/clue/column/audio/free/list", "news", new HashMap<String, Integer>() {{put("id", 4); put("type", 8); }}, -1, -2147483648));
    // Codes belong to a route, not to a name. "reorder" and "serviceKey" carry the same codes here
    // as on /news/clue/traincamp, but "type" and "id" carry different codes on other routes, so
    // check the target route before passing an argument.
    atlas.put("/news/clue/column/home", RouteMeta.build(RouteType.ACTIVITY, ColumnNumberMainV2Activity.class, "/news/clue/column/home", "news", new HashMap<String, Integer>() {{put("columnId", 4); put("showPrices", 3); put("reorder", 3); put("serviceKey", 8); }}, -1, -2147483648));
    atlas.put("/news/clue/detail", RouteMeta.build(RouteType.ACTIVITY, FeedCardDetailActivity.class, "/news/clue/detail", "news", new HashMap<String, Integer>() {{put("count", 4); put("id", 4); }}, -1, -2147483648));
    atlas.put("/news/clue/traincamp", RouteMeta.build(RouteType.ACTIVITY, TrainCampActivity.class, "/news/clue/traincamp", "news", new HashMap<String, Integer>() {{put("reorder", 3); put("serviceKey", 8); put("trainCampId", 4); }}, -1, -2147483648));
    // Every provider entry in this group, eleven in all, registers a service implementation class
    // under its path and passes null for parameters.
    atlas.put("/news/column/service", RouteMeta.build(RouteType.PROVIDER, ColumnServiceImpl.class, "/news/column/service", "news", null, -1, -2147483648));
    atlas.put("/news/feed/attention/service", RouteMeta.build(RouteType.PROVIDER, ColumnAttentionServiceImpl.class, "/news/feed/attention/service", "news", null, -1, -2147483648));
    atlas.put("/news/feed/audio/service", RouteMeta.build(RouteType.PROVIDER, FeedAudioServiceImpl.class, "/news/feed/audio/service", "news", null, -1, -2147483648));
    atlas.put("/news/feed/card/service", RouteMeta.build(RouteType.PROVIDER, FeedServiceImpl.class, "/news/feed/card/service", "news", null, -1, -2147483648));
    atlas.put("/news/feed/stockclue/service", RouteMeta.build(RouteType.PROVIDER, FeedStockClueServiceImpl.class, "/news/feed/stockclue/service", "news", null, -1, -2147483648));
    atlas.put("/news/home/collection/service", RouteMeta.build(RouteType.PROVIDER, CollectionServiceImpl.class, "/news/home/collection/service", "news", null, -1, -2147483648));
    // Here "id" carries code 8, while /news/clue/column/audio/free/list and /news/clue/detail give
    // "id" code 4, so one id value passed the same way may not fit both kinds of route.
    atlas.put("/news/information/detail", RouteMeta.build(RouteType.ACTIVITY, NewsDetailActivity.class, "/news/information/detail", "news", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    // A null table marks a route with no declared parameters, rather than an empty map.
    atlas.put("/news/media/player/main", RouteMeta.build(RouteType.ACTIVITY, PlayerMainActivity.class, "/news/media/player/main", "news", null, -1, -2147483648));
    atlas.put("/news/more/information", RouteMeta.build(RouteType.ACTIVITY, InformationMoreActivity.class, "/news/more/information", "news", new HashMap<String, Integer>() {{put("input", 8); put("type", 8); }}, -1, -2147483648));
    atlas.put("/news/outer/service", RouteMeta.build(RouteType.PROVIDER, OuterNewsServiceImpl.class, "/news/outer/service", "news", null, -1, -2147483648));
    atlas.put("/news/outerlink", RouteMeta.build(RouteType.ACTIVITY, OuterNewsWebActivity.class, "/news/outerlink", "news", new HashMap<String, Integer>() {{put("dyUrl", 8); }}, -1, -2147483648));
    atlas.put("/news/selfstock/clue", RouteMeta.build(RouteType.ACTIVITY, SelfClueMainActivity.class, "/news/selfstock/clue", "news", null, -1, -2147483648));
    atlas.put("/news/service", RouteMeta.build(RouteType.PROVIDER, NewsServiceImpl.class, "/news/service", "news", null, -1, -2147483648));
    atlas.put("/news/service/v2", RouteMeta.build(RouteType.PROVIDER, NewsServiceV2Impl.class, "/news/service/v2", "news", null, -1, -2147483648));
    atlas.put("/news/share/quick", RouteMeta.build(RouteType.ACTIVITY, NewsShareActivity.class, "/news/share/quick", "news", new HashMap<String, Integer>() {{put("newsContent", 8); put("newsTime", 4); }}, -1, -2147483648));
    atlas.put("/news/stock/clue", RouteMeta.build(RouteType.ACTIVITY, StockClueMainActivity.class, "/news/stock/clue", "news", new HashMap<String, Integer>() {{put("ticker", 8); put("name", 8); put("time", 3); }}, -1, -2147483648));
    // This is the only fragment entry in the group. It declares "ticker" and "name" with the same
    // codes as /news/stock/clue but leaves out "time".
    atlas.put("/news/stock/clue/fragment", RouteMeta.build(RouteType.FRAGMENT, StockClueFragment.class, "/news/stock/clue/fragment", "news", new HashMap<String, Integer>() {{put("ticker", 8); put("name", 8); }}, -1, -2147483648));
    atlas.put("/news/subscribe", RouteMeta.build(RouteType.PROVIDER, NewsSubscribeImpl.class, "/news/subscribe", "news", null, -1, -2147483648));
    atlas.put("/news/subscribe/custom", RouteMeta.build(RouteType.ACTIVITY, SubscribeCustomActivity.class, "/news/subscribe/custom", "news", null, -1, -2147483648));
    atlas.put("/news/subscribe/search", RouteMeta.build(RouteType.ACTIVITY, NewsSubscribeSearchActivity.class, "/news/subscribe/search", "news", null, -1, -2147483648));
    atlas.put("/news/subscribe/splash", RouteMeta.build(RouteType.ACTIVITY, SplashSubscribeActivity.class, "/news/subscribe/splash", "news", new HashMap<String, Integer>() {{put("appMainActivity", 8); }}, -1, -2147483648));
    // Here "goodsId" carries code 8, while /news/trace/edit gives it code 3. "editModel" uses code
    // 0, which no other route in this group uses.
    atlas.put("/news/trace/choice", RouteMeta.build(RouteType.ACTIVITY, SmartTraceSubscribeActivity.class, "/news/trace/choice", "news", new HashMap<String, Integer>() {{put("editExceptTickers", 8); put("editPackageTickers", 8); put("goodsId", 8); put("editModel", 0); }}, -1, -2147483648));
    atlas.put("/news/trace/edit", RouteMeta.build(RouteType.ACTIVITY, SmartTraceEditActivity.class, "/news/trace/edit", "news", new HashMap<String, Integer>() {{put("goodsId", 3); put("goodsName", 8); put("tickers", 8); }}, -1, -2147483648));
    atlas.put("/news/trace/home", RouteMeta.build(RouteType.ACTIVITY, SmartTraceMainActivity.class, "/news/trace/home", "news", null, -1, -2147483648));
    atlas.put("/news/trace/self", RouteMeta.build(RouteType.ACTIVITY, SmartTraceSelfActivity.class, "/news/trace/self", "news", null, -1, -2147483648));
    atlas.put("/news/trace/service", RouteMeta.build(RouteType.PROVIDER, SmartTraceServiceImpl.class, "/news/trace/service", "news", null, -1, -2147483648));
    // The path segment "track" differs from the "trace" used by the routes above, so a lookup
    // under "/news/trace/detail" finds nothing here.
    atlas.put("/news/track/detail", RouteMeta.build(RouteType.ACTIVITY, SmartTraceDetailActivity.class, "/news/track/detail", "news", new HashMap<String, Integer>() {{put("rawUrl", 8); }}, -1, -2147483648));
  }
}
