/*
 * Fills a caller-supplied map with the route table of the "searchv2" group, keyed by path. Each
 * RouteMeta records the route kind, the class to open or instantiate, the path, the group name, an
 * optional map from parameter names to integer type codes, and two trailing integers. The table
 * holds twenty routes: seventeen screens, one fragment and two providers. The class keeps no
 * state, so calling loadInto again writes the same twenty entries again.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calnetor.iia.search.main.SearchMainActivity;
import com.calnetor.iia.search.main.typecast.blocklist.aviation.simple.detail.AviationSimpleDetailActivity;
import com.calnetor.iia.search.main.typecast.blocklist.car.detail.MainCarModelDetailActivity;
import com.calnetor.iia.search.main.typecast.blocklist.car.more.MainCarModelMoreActivity;
import com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.upper.detail.ChineseMedicinalUpperChartActivity;
import com.calnetor.iia.search.main.typecast.blocklist.commodity.detail.CommodityDetailActivity;
import com.calnetor.iia.search.main.typecast.blocklist.commodity.more.CommodityProductMoreActivity;
import com.calnetor.iia.search.main.typecast.blocklist.estate.land.more.EstateLandMoreActivity;
import com.calnetor.iia.search.main.typecast.blocklist.estate.project.detail.EstateProjectDetailActivity;
import com.calnetor.iia.search.main.typecast.blocklist.estate.project.more.EstateProjectMoreActivity;
import com.calnetor.iia.search.main.typecast.blocklist.industry.detail.IndustryMainPictureDetailsActivity;
import com.calnetor.iia.search.main.typecast.blocklist.media.works.detail.MediaWorksDetailActivity;
import com.calnetor.iia.search.main.typecast.blocklist.monthoperate.chart.filter.MonthOperateFilterActivity;
import com.calnetor.iia.search.main.typecast.blocklist.monthoperate.simple.more.MonthOperateMoreActivity;
import com.calnetor.iia.search.main.typecast.blocklist.none.reportdata.detail.ResearchDataPictureActivity;
import com.calnetor.iia.search.main.typecast.blocklist.pictureone.detail.PictureOneDetailActivity;
import com.calnetor.iia.search.v2.column.SearchColumnFeedActivity;
import com.calnetor.iia.search.v2.common.router.SearchHistoryServiceImpl;
import com.calnetor.iia.search.v2.common.router.SearchServiceImpl;
import com.calnetor.iia.search.v2.history.SearchHistoryFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Every path here starts with "/searchv2/" and every entry passes "searchv2" as its group, so the
 * path prefix, the group argument and the class name suffix all agree.
 */
public class ARouter$$Group$$searchv2 implements IRouteGroup {
  /**
   * Adds one entry per put call to atlas; a null atlas makes the first put throw
   * NullPointerException before anything is added. Map.put replaces the value for an existing key,
   * so a path already in atlas is overwritten, and a repeated path inside this method would keep
   * only the later entry. Each call builds new parameter maps, so no map instance is shared
   * between calls.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map means this screen declares no named parameters; the last two arguments,
    // -1 and Integer.MIN_VALUE, are the same on every route in this group.
    atlas.put("/searchv2/aviation/simple/detail", RouteMeta.build(RouteType.ACTIVITY, AviationSimpleDetailActivity.class, "/searchv2/aviation/simple/detail", "searchv2", null, -1, Integer.MIN_VALUE));
    // The double-brace form creates an anonymous HashMap subclass and fills it in its instance
    // initializer, giving a one-entry map that pairs "carInfo" with type code 10.
    atlas.put("/searchv2/car/main/model/detail", RouteMeta.build(RouteType.ACTIVITY, MainCarModelDetailActivity.class, "/searchv2/car/main/model/detail", "searchv2", new HashMap<String, Integer>() {{put("carInfo", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/searchv2/car/main/model/more", RouteMeta.build(RouteType.ACTIVITY, MainCarModelMoreActivity.class, "/searchv2/car/main/model/more", "searchv2", new HashMap<String, Integer>() {{put("partyId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/searchv2/chineseMedicinal/upper/chart", RouteMeta.build(RouteType.ACTIVITY, ChineseMedicinalUpperChartActivity.class, "/searchv2/chinesemedicinal/upper/chart", "searchv2", null, -1, Integer.MIN_VALUE));
    // Type codes are set per route rather than per key name; this route declares "isTrump" with
    // code 0 and "columnId" with code 4.
    atlas.put("/searchv2/column/feeds", RouteMeta.build(RouteType.ACTIVITY, SearchColumnFeedActivity.class, "/searchv2/column/feeds", "searchv2", new HashMap<String, Integer>() {{put("isTrump", 0); put("columnId", 4); }}, -1, Integer.MIN_VALUE));
    // "dataInfo" has code 11 here but code 10 on the picture-one and research-picture routes, so a
    // change to one route's code does not carry over to another.
    atlas.put("/searchv2/commodity/detail", RouteMeta.build(RouteType.ACTIVITY, CommodityDetailActivity.class, "/searchv2/commodity/detail", "searchv2", new HashMap<String, Integer>() {{put("dataInfo", 11); }}, -1, Integer.MIN_VALUE));
    // "ticker", "tickerName" and "partyId" share code 8, while "type" uses code 3. A HashMap keeps
    // no insertion order, so the order of these put calls carries no meaning.
    atlas.put("/searchv2/commodity/more", RouteMeta.build(RouteType.ACTIVITY, CommodityProductMoreActivity.class, "/searchv2/commodity/more", "searchv2", new HashMap<String, Integer>() {{put("ticker", 8); put("tickerName", 8); put("partyId", 8); put("type", 3); }}, -1, Integer.MIN_VALUE));
    // This is the group's only FRAGMENT route, and it declares no parameters.
    atlas.put("/searchv2/common/history/fragment", RouteMeta.build(RouteType.FRAGMENT, SearchHistoryFragment.class, "/searchv2/common/history/fragment", "searchv2", null, -1, Integer.MIN_VALUE));
    atlas.put("/searchv2/estate/land/more", RouteMeta.build(RouteType.ACTIVITY, EstateLandMoreActivity.class, "/searchv2/estate/land/more", "searchv2", new HashMap<String, Integer>() {{put("ticker", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/searchv2/estate/project/detail", RouteMeta.build(RouteType.ACTIVITY, EstateProjectDetailActivity.class, "/searchv2/estate/project/detail", "searchv2", new HashMap<String, Integer>() {{put("estateInfo", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/searchv2/estate/project/more", RouteMeta.build(RouteType.ACTIVITY, EstateProjectMoreActivity.class, "/searchv2/estate/project/more", "searchv2", new HashMap<String, Integer>() {{put("ticker", 8); }}, -1, Integer.MIN_VALUE));
    // PROVIDER routes register a service implementation class instead of a screen. This entry and
    // "/searchv2/service" are the group's only providers, and neither declares parameters.
    atlas.put("/searchv2/history/service", RouteMeta.build(RouteType.PROVIDER, SearchHistoryServiceImpl.class, "/searchv2/history/service", "searchv2", null, -1, Integer.MIN_VALUE));
    atlas.put("/searchv2/industry/data/picture/detail", RouteMeta.build(RouteType.ACTIVITY, IndustryMainPictureDetailsActivity.class, "/searchv2/industry/data/picture/detail", "searchv2", new HashMap<String, Integer>() {{put("entityId", 8); put("id", 4); put("dimension", 8); }}, -1, Integer.MIN_VALUE));
    // "basicInfo" carries code 11 here and on the media-works route below.
    atlas.put("/searchv2/main", RouteMeta.build(RouteType.ACTIVITY, SearchMainActivity.class, "/searchv2/main", "searchv2", new HashMap<String, Integer>() {{put("keyword", 8); put("basicInfo", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/searchv2/media/works/detail", RouteMeta.build(RouteType.ACTIVITY, MediaWorksDetailActivity.class, "/searchv2/media/works/detail", "searchv2", new HashMap<String, Integer>() {{put("index", 3); put("title", 8); put("basicInfo", 11); }}, -1, Integer.MIN_VALUE));
    atlas.put("/searchv2/monthOperate/detail", RouteMeta.build(RouteType.ACTIVITY, MonthOperateMoreActivity.class, "/searchv2/monthoperate/detail", "searchv2", new HashMap<String, Integer>() {{put("ticker", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/searchv2/monthOperate/filter", RouteMeta.build(RouteType.ACTIVITY, MonthOperateFilterActivity.class, "/searchv2/monthoperate/filter", "searchv2", null, -1, Integer.MIN_VALUE));
    atlas.put("/searchv2/pictureone/detail", RouteMeta.build(RouteType.ACTIVITY, PictureOneDetailActivity.class, "/searchv2/pictureone/detail", "searchv2", new HashMap<String, Integer>() {{put("dataInfo", 10); put("index", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/searchv2/research/data/picture", RouteMeta.build(RouteType.ACTIVITY, ResearchDataPictureActivity.class, "/searchv2/research/data/picture", "searchv2", new HashMap<String, Integer>() {{put("dataInfo", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/searchv2/service", RouteMeta.build(RouteType.PROVIDER, SearchServiceImpl.class, "/searchv2/service", "searchv2", null, -1, Integer.MIN_VALUE));
  }
}
