/*
 * Declares the Retrofit HTTP endpoints for news feeds, search, favorites, banners and subscription
 * rules, each returned as an RxJava Observable that sends its request when subscribed. Every
 * method except getQuickNewsInfo starts its path with a {subServer} segment bound with encoded =
 * true, so Retrofit inserts the value as given and any slashes in it stay path separators. All
 * paths are relative and resolve against the base URL of the Retrofit instance that builds this
 * interface. Paged queries share the pageNow and pageSize parameters.
 */
package com.calnetor.iia.news.common.net;

import com.calnetor.iia.module_common.base.bean.BaseIiaBean;
import com.calnetor.irr.my.common.bean.BannerNetBean;
import com.calnetor.iia.news.common.bean.NewsFlashBean;
import com.calnetor.iia.news.common.bean.NewsInfoNetBean;
import com.calnetor.iia.news.common.bean.NewsRecommonBean;
import com.calnetor.iia.news.common.bean.NewsRelativeDataBean;
import com.calnetor.iia.news.common.bean.PopularityNewsNetBean;
import com.calnetor.iia.news.common.bean.SimpleNetBean;
import com.calnetor.iia.news.common.bean.SubscribeAddBean;
import com.calnetor.iia.news.common.bean.SubscribeAddResponse;
import com.calnetor.iia.news.common.bean.SubscribeListBean;
import com.calnetor.iia.news.common.bean.SubscribeSearchBean;
import com.calnetor.iia.news.common.bean.TechNewsBean;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.news.bean.CustomNewsTabBean;
import com.calnetor.irr.rrp_api.news.bean.NewsResponseBean;
import com.calnetor.irr.rrp_api.news.bean.SearchNewsBean;
import com.calnetor.irr.rrp_api.news.bean.StockNewsBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface IService {

    /**
     * Has no subServer segment, so the fixed path resolves directly against the base URL.
     */
    @GET("intelligentinfo/flash/getFlash")
    Observable<BaseIiaBean<NewsResponseBean>> getQuickNewsInfo();

    /**
     * Takes a raw RequestBody, so the caller supplies the serialized content and media type and no
     * converter runs.
     */
    @POST("{subServer}/mobile/whitelist/news/recommend")
    Observable<NewsInfoNetBean> getRecommendNewsRequest(@Path(value = "subServer", encoded = true) String subServer,
                                                        @Body RequestBody body);

    @GET("{subServer}/mobile/whitelist/news")
    Observable<NewsInfoNetBean> fetchNewsListById(@Path(value = "subServer", encoded = true) String subServer,
                                                  @Query("type") String type,
                                                  @Query("newsSubscribeId") long newsSubscribeId,
                                                  @Query("pageNow") int pageNow,
                                                  @Query("pageSize") int pageSize);

    @GET("{subServer}/mobile/whitelist/news/hkstock")
    Observable<NewsInfoNetBean> fetchHkStockNews(@Path(value = "subServer", encoded = true) String subServer,
                                                 @Query("columnId") long columnId,
                                                 @Query("pageNow") int pageNow,
                                                 @Query("pageSize") int pageSize);

    /**
     * Same raw-body pattern as the recommend call.
     */
    @POST("{subServer}/mobile/whitelist/news/subscribe")
    Observable<NewsInfoNetBean> fetchSubscribeNewsRequest(@Path(value = "subServer", encoded = true) String subServer,
                                                          @Body RequestBody body);

    /**
     * Retrofit leaves out a query parameter whose String value is null, so infoType or ticker can
     * be dropped that way.
     */
    @GET("{subServer}/mobile/whitelist/stock/article")
    Observable<StockNewsBean> stockArticleRequest(@Path(value = "subServer", encoded = true) String subServer,
                                                  @Query("infoType") String infoType,
                                                  @Query("ticker") String ticker,
                                                  @Query("pageNow") int pageNow,
                                                  @Query("pageSize") int pageSize);

    /**
     * The Java parameter count is sent under the query name "size".
     */
    @GET("{subServer}/mobile/whitelist/popularity/news/v2")
    Observable<BaseRoboBean<PopularityNewsNetBean>> fetchPopularityNewsInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                                            @Query("size") int count,
                                                                            @Query("deviceId") String deviceId);

    /**
     * Booleans go out as the text "true" or "false"; timeStamp and newsIds are plain strings, so
     * the caller formats them.
     */
    @GET("{subServer}/mobile/whitelist/news/weekly")
    Observable<BaseRoboBean<NewsFlashBean>> fetchFlashNews(@Path(value = "subServer", encoded = true) String subServer,
                                                           @Query("timeStamp") String timeStamp,
                                                           @Query("newsIds") String newsIds,
                                                           @Query("rollUp") boolean rollUp,
                                                           @Query("size") int size,
                                                           @Query("onlyHot") boolean onlyHot);

    @POST("{subServer}/mobile/news/shareAndComment")
    Observable<SimpleNetBean> shareToMeeting(@Path(value = "subServer", encoded = true) String subServer,
                                             @Body RequestBody body);

    /**
     * vsaId is a boxed Integer, so passing null omits bigVSaid from the query entirely.
     */
    @GET("{subServer}/mobile/whitelist/searchInfo")
    Observable<SearchNewsBean> fetchSearchNewsInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                   @Query("query") String query,
                                                   @Query("type") String type,
                                                   @Query("pageNow") int pageNow,
                                                   @Query("pageSize") int pageSize,
                                                   @Query("bigVSaid") Integer vsaId);

    @GET("{subServer}/mobile/whitelist/customized/columns")
    Observable<BaseRoboBean<CustomNewsTabBean>> fetchCustomNewsTabList(@Path(value = "subServer", encoded = true) String subServer,
                                                                       @Query("parentId") long parentId);

    /**
     * max-age=86400 lets an HTTP cache reuse the response for 86400 seconds (24 hours); infoType
     * and infoId are inserted into the path unencoded.
     */
    @GET("{subServer}/mobile/whitelist/mobileInfo/{infoType}/{infoId}")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<NewsRelativeDataBean> fetchRelativeDataInfo(@Path(value = "subServer", encoded = true) String subServer,
                                                           @Path(value = "infoType", encoded = true) int infoType,
                                                           @Path(value = "infoId", encoded = true) String infoId,
                                                           @Query("highlightType") int highlightType,
                                                           @Query("returnType") int returnType);

    @POST("{subServer}/mobile/whitelist/recommend/news")
    Observable<BaseRoboBean<NewsRecommonBean>> fetchRecommonNews(@Path(value = "subServer", encoded = true) String subServer,
                                                                 @Body RequestBody body);

    /**
     * max-stale=900 accepts a cached response up to 900 seconds (15 minutes) past its freshness
     * lifetime.
     */
    @GET("{subServer}/mobile/whitelist/ads")
    @Headers("Cache-Control: public, max-stale=900")
    Observable<BannerNetBean> fetchBannerInfo(@Path(value = "subServer", encoded = true) String subServer,
                                              @Query("productId") String productId,
                                              @Query("mobileTypeId") String mobileTypeId,
                                              @Query("appChannelId") String appChannelId,
                                              @Query("position") String position,
                                              @Query("version") String version,
                                              @Query("width") int width,
                                              @Query("height") int height);

    @POST("{subServer}/mobile/favorite")
    Observable<SimpleNetBean> addCollectionFavorite(@Path(value = "subServer", encoded = true) String subServer,
                                                    @Body RequestBody body);

    /**
     * ids is inserted unencoded, so the caller joins and encodes several ids into one path
     * segment.
     */
    @DELETE("{subServer}/mobile/favorite/{type}/{ids}")
    Observable<SimpleNetBean> deleteCollectionFavorite(@Path(value = "subServer", encoded = true) String subServer,
                                                       @Path(value = "type", encoded = true) int type,
                                                       @Path(value = "ids", encoded = true) String ids);

    /**
     * type and id lack encoded = true, so Retrofit percent-encodes them, turning a "/" in id into
     * %2F.
     */
    @GET("{subServer}/mobile/isFavorite/{type}/{id}")
    Observable<SimpleNetBean> isCollectionFavorite(@Path(value = "subServer", encoded = true) String subServer,
                                                   @Path("type") int type,
                                                   @Path("id") String id);

    /**
     * The SubscribeAddBean body is serialized by the converter registered on the Retrofit
     * instance.
     */
    @POST("{subServer}/mobile/newsSubscribeRule")
    Observable<SubscribeAddResponse> createNewMonitor(@Path(value = "subServer", encoded = true) String subServer,
                                                    @Body SubscribeAddBean body);

    @DELETE("{subServer}/mobile/newsSubscribeRule/{id}")
    Observable<BaseRoboBean<Object>> deleteSubscription(@Path(value = "subServer", encoded = true) String subServer,
                                                        @Path("id") long id);

    /**
     * The new order travels as one unencoded path segment, so separators between ids are sent
     * literally.
     */
    @PUT("{subServer}/mobile/newsSubscribeRule/move/{ids}")
    Observable<BaseRoboBean<Object>> moveSubscription(@Path(value = "subServer", encoded = true) String subServer,
                                                      @Path(value = "ids", encoded = true) String ids);

    @GET("{subServer}/mobile/newsSubscribeRule/list")
    Observable<SubscribeListBean> newsSubscriptionList(@Path(value = "subServer", encoded = true) String subServer);

    /**
     * Takes a prebuilt body; the reply has the same SubscribeListBean shape as the list endpoint
     * above.
     */
    @POST("{subServer}/mobile/newsSubscribeRules")
    Observable<SubscribeListBean> uploadLoaclRules(@Path(value = "subServer", encoded = true) String subServer,
                                                   @Body RequestBody body);

    /**
     * A CharSequence query value is sent through its toString.
     */
    @GET("{subServer}/mobile/whitelist/channel/selfDefined")
    Observable<SubscribeSearchBean> searchDefineRuleRequest(@Path(value = "subServer", encoded = true) String subServer,
                                                            @Query("input") CharSequence input,
                                                            @Query("pageNow") int pageNow,
                                                            @Query("pageSize") int pageSize);

    /**
     * Each map entry becomes one query parameter; Retrofit rejects a null key or value in a
     * QueryMap.
     */
    @GET("{subServer}/mobile/whitelist/customized/column/{mColumnId}/news")
    Observable<TechNewsBean> getTechNewsFree(@Path(value = "subServer", encoded = true) String subServer,
                                             @Path(value = "mColumnId", encoded = true) long mColumnId, @QueryMap Map<String,String> mPageId);
}
