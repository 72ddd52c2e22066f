/*
 * Registers eleven providers of the news module in ARouter's provider map. Each key is the fully
 * qualified name of the interface a caller passes as Interface.class. Each value records the
 * implementation class, its route path, group "news", priority -1 and extra Integer.MIN_VALUE, and
 * all entries here share those last three. Most interfaces live in rrp_api packages, but
 * IFeedAudioService is declared beside its implementation in the module itself.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calnetor.iia.news.clue.player.service.FeedServiceImpl;
import com.calnetor.iia.news.clue.player.service.FeedStockClueServiceImpl;
import com.calnetor.iia.news.clue.player.service.audio.FeedAudioServiceImpl;
import com.calnetor.iia.news.clue.player.service.collection.CollectionServiceImpl;
import com.calnetor.iia.news.clue.player.service.column.ColumnAttentionServiceImpl;
import com.calnetor.iia.news.common.ColumnServiceImpl;
import com.calnetor.iia.news.common.NewsServiceImpl;
import com.calnetor.iia.news.common.NewsServiceV2Impl;
import com.calnetor.iia.news.common.NewsSubscribeImpl;
import com.calnetor.iia.news.common.OuterNewsServiceImpl;
import com.calnetor.iia.news.trace.service.SmartTraceServiceImpl;

import java.util.Map;

/**
 * Provider table of module "news": each provider under the name of the provider interface it implements
 * (its own class name where it implements IProvider itself), as arouter-compiler writes it, so that
 * ARouter.navigation(Interface.class) finds it. Registered at start with the root tables.
 */
public class ARouter$$Providers$$news implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The entries follow path order: /news/column, then /news/feed/..., /news/home, /news/outer,
    // /news/service, /news/subscribe and /news/trace.
    providers.put("com.calnetor.irr.rrp_api.feed.column.ColumnService", RouteMeta.build(RouteType.PROVIDER, ColumnServiceImpl.class, "/news/column/service", "news", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.feed.column.IColumnAttentionService", RouteMeta.build(RouteType.PROVIDER, ColumnAttentionServiceImpl.class, "/news/feed/attention/service", "news", null, -1, -2147483648));
    // This key points into the news module's own clue.player package rather than rrp_api, so only
    // code that can see that package can name the interface.
    providers.put("com.calnetor.iia.news.clue.player.service.audio.IFeedAudioService", RouteMeta.build(RouteType.PROVIDER, FeedAudioServiceImpl.class, "/news/feed/audio/service", "news", null, -1, -2147483648));
    // The path of the feed card provider adds a "card" segment that appears in neither the key nor
    // the class name.
    providers.put("com.calnetor.irr.rrp_api.feed.IFeedService", RouteMeta.build(RouteType.PROVIDER, FeedServiceImpl.class, "/news/feed/card/service", "news", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.feed.IFeedStockClueService", RouteMeta.build(RouteType.PROVIDER, FeedStockClueServiceImpl.class, "/news/feed/stockclue/service", "news", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.collection.ICollectionService", RouteMeta.build(RouteType.PROVIDER, CollectionServiceImpl.class, "/news/home/collection/service", "news", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.news.OuterNewsService", RouteMeta.build(RouteType.PROVIDER, OuterNewsServiceImpl.class, "/news/outer/service", "news", null, -1, -2147483648));
    // INewsService and NewsServiceV2 are separate keys, so both implementations stay registered
    // side by side. "/news/service" sorts before "/news/service/v2" because it is a prefix of it.
    providers.put("com.calnetor.irr.rrp_api.news.INewsService", RouteMeta.build(RouteType.PROVIDER, NewsServiceImpl.class, "/news/service", "news", null, -1, -2147483648));
    providers.put("com.calnetor.irr.rrp_api.news.NewsServiceV2", RouteMeta.build(RouteType.PROVIDER, NewsServiceV2Impl.class, "/news/service/v2", "news", null, -1, -2147483648));
    // The key names INewsSubscribeService, while the class is NewsSubscribeImpl, and lookups go by
    // the key.
    providers.put("com.calnetor.irr.rrp_api.news.INewsSubscribeService", RouteMeta.build(RouteType.PROVIDER, NewsSubscribeImpl.class, "/news/subscribe", "news", null, -1, -2147483648));
    // This is the last entry, since "/news/trace" sorts after "/news/subscribe".
    providers.put("com.calnetor.irr.rrp_api.trace.ISmartTraceService", RouteMeta.build(RouteType.PROVIDER, SmartTraceServiceImpl.class, "/news/trace/service", "news", null, -1, -2147483648));
  }
}
