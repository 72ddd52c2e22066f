/*
 * Retrofit interface for the module's HTTP calls, each returning an RxJava Observable of the
 * parsed response. Callers pass the leading path segment as subPath or subServer, so one interface
 * serves whichever base URL the Retrofit instance was built with. The interface covers the gray
 * switch, coupons, browse history, orders, favorites, banners and webmail letters. Parameters
 * marked encoded = true are inserted verbatim, so a slash inside them stays a path separator.
 */
package com.calnetor.irr.my.common.network;

import com.calnetor.iia.module_common.base.bean.BaseRrpBean;
import com.calnetor.irr.my.common.bean.AddHistoryBean;
import com.calnetor.irr.my.common.bean.BannerNetBean;
import com.calnetor.irr.rrp_api.balance.beans.BasePay2Bean;
import com.calnetor.irr.my.common.bean.CouponBean;
import com.calnetor.irr.my.common.bean.FavoriteNetBean;
import com.calnetor.irr.my.common.bean.JPushAuthStatusBean;
import com.calnetor.irr.my.common.bean.OrderListNetBean;
import com.calnetor.irr.my.common.service.webmail.bean.WebmailLetterListBean;
import com.calnetor.irr.rrp_api.collection.bean.CollectionListNetBean;
import com.calnetor.irr.rrp_api.history.bean.BrowseHistoryListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IService {

    /**
     * The subPath is unencoded, so a multi-segment prefix such as "a/b" yields
     * ".../a/b/mobile/whitelist/grayFlag". The result's data carries only the switch boolean.
     */
    @GET("{subPath}/mobile/whitelist/grayFlag")
    Observable<BaseRrpBean<JPushAuthStatusBean>> fetchGrayFuncSwitch(@Path(value = "subPath", encoded = true)String subPath,
                                                                     @Query("funcId") int grayFuncId,
                                                                     @Query("version") String version,
                                                                     @Query("platform") String platform,
                                                                     @Query("channel") String channel,
                                                                     @Query("deviceId") String deviceId);

    @GET("{subServer}/coupon/available")
    Observable<CouponBean> fetchAvailableCoupon(@Path(value = "subServer", encoded = true)String subServer);

    @DELETE("{subPath}/mobile/user/browse/history")
    Observable<BaseRrpBean<String>> clearBrowseHistory(@Path("subPath")String subPath);

    /**
     * The AddHistoryBean is serialized as the PUT body by whatever converter the Retrofit instance
     * has.
     */
    @PUT("{subPath}/mobile/user/browse/history")
    Observable<BaseRrpBean<String>> addBrowseHistory(@Path("subPath")String subPath,
                                                     @Body AddHistoryBean addHistoryBean);

    @GET("{subPath}/mobile/user/browse/history")
    Observable<BaseRrpBean<BrowseHistoryListBean>> fetchBrowseHistoryList(@Path("subPath")String subPath,
                                                                          @Query("pageNow") int pageNow,
                                                                          @Query("pageSize") int pageSize);

    /**
     * Query values are appended in declaration order. Retrofit omits a query parameter whose value
     * is null, so status or type can be left out.
     */
    @GET("{subServer}/robostore/orders")
    Observable<BaseRrpBean<OrderListNetBean>> fetchOrderList(@Path(value = "subServer", encoded = true)String subServer,
                                                             @Query("sources") String sources,
                                                             @Query("pageNow") int pageNow,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("status") String status,
                                                             @Query("type") String type);

    /**
     * POST with no body: the order uuid travels only as a query parameter.
     */
    @POST("{subServer}/order/cancel")
    Observable<BasePay2Bean<String>> fetchCancelOrder(@Path(value = "subServer", encoded = true)String subServer,
                                                      @Query("uuid") String uuid);

    /**
     * Same URL template as getMyCollectionList, but paged with pageNow and parsed into
     * FavoriteNetBean.
     */
    @GET("{subServer}/mobile/favorites/{type}")
    Observable<FavoriteNetBean> fetchCollectionFavorites(@Path(value = "subServer", encoded = true)String subServer,
                                                         @Path(value = "type", encoded = true)int type,
                                                         @Query("pageNow") int pageNow,
                                                         @Query("pageSize") int pageSize);

    /**
     * The ids string is placed into the last path segment as given, with no encoding applied.
     */
    @DELETE("{subServer}/mobile/favorite/{type}/{ids}")
    Observable<BaseRrpBean<Object>> deleteCollectionFavorite(@Path(value = "subServer", encoded = true)String subServer,
                                                             @Path(value = "type", encoded = true)int type,
                                                             @Path(value = "ids", encoded = true)String favoriteIds);

    /**
     * Hits the same favorites endpoint as fetchCollectionFavorites, but pages with pageIndex
     * instead of pageNow and wraps the result in BaseRrpBean.
     */
    @GET("{subServer}/mobile/favorites/{type}")
    Observable<BaseRrpBean<CollectionListNetBean>> getMyCollectionList(@Path(value ="subServer",encoded = true)String baseConfig,
                                                                       @Path(value = "type") int type,
                                                                       @Query(value = "pageIndex") int pageIndex,
                                                                       @Query("pageSize") int pageSize);
    //横幅
    @GET("{subServer}/mobile/whitelist/ads")
    Observable<BannerNetBean> fetchBannerInfo(@Path(value = "subServer", encoded = true)String subServer,
                                              @Query("productId") String productId,
                                              @Query("mobileTypeId") String mobileTypeId,
                                              @Query("appChannelId") String appChannelId,
                                              @Query("position") String position,
                                              @Query("version") String version,
                                              @Query("width") int width,
                                              @Query("height") int height);

    /**
     * The leading slash makes Retrofit resolve this from the host root, dropping any path in the
     * base URL. All paging and filter values are sent as strings.
     */
    @GET("/webmail/subLetterList")
    Observable<WebmailLetterListBean> getWebmailLetterList(@Query("pageIndex") String pageIndex,
                                                           @Query("pageSize") String pageSize,
                                                           @Query("style") String style,
                                                           @Query("deviceId") String deviceId,
                                                           @Query("isAsc") String isAsc,
                                                           @Query("senderNames") String senderNames,
                                                           @Query("order") String order,
                                                           @Query("status") String status);

}
