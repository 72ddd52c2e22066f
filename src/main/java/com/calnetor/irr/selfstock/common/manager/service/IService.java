/*
 * Declares the Retrofit endpoints for stock-group management and market snapshots. Request is the
 * only user shown, and it obtains an instance through Client's Retrofit. Every method takes a
 * subServer prefix as its first path segment. That segment is marked encoded, so slashes in the
 * prefix reach the URL unescaped rather than as %2F. Each call returns an RxJava Observable, and
 * the HTTP request is sent only when the Observable is subscribed.
 */
package com.calnetor.irr.selfstock.common.manager.service;

import com.calnetor.iia.module_common.base.bean.BaseRrpBean;
import com.calnetor.irr.selfstock.common.manager.bean.SelfStockGroupNetBean;
import com.calnetor.irr.selfstock.common.manager.bean.SelfStockNetBean;
import com.calnetor.irr.selfstock.common.manager.bean.StockMarketSnapshotBean;
import com.calnetor.irr.selfstock.common.manager.bean.request.SelfStockAddRequestBody;
import com.calnetor.irr.selfstock.common.manager.bean.request.SelfStockDeleteRequestBody;
import com.calnetor.irr.selfstock.common.manager.bean.request.SelfStockEditRequestBody;
import com.calnetor.irr.selfstock.common.manager.bean.request.SelfStockMultipleEditRequestBody;
import com.calnetor.irr.selfstock.common.manager.bean.request.SelfStockSortRequestBody;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface IService {
    /**
     * The version query is sent as an int. Its meaning comes from the server, because this code
     * does not interpret it.
     */
    @GET("{subServer}/mobile/personal/groupWithStocksTree")
    @Headers({"Accept:application/json"})
    Observable<SelfStockNetBean> groupWithStocksTree(@Path(value = "subServer", encoded = true) String subServer, @Query("version") int version);

    /**
     * Unlike the other endpoints here, this one sends no Accept header.
     */
    @POST("{subServer}/mobile/personal/stockgroup/addStocksIntoGroup")
    Observable<SelfStockNetBean> addStocksIntoGroup(@Path(value = "subServer", encoded = true) String subServer,
                                                    @Body SelfStockAddRequestBody body);

    @POST("{subServer}/mobile/personal/stockgroup/addStocksIntoGroups")
    @Headers({"Accept:application/json"})
    Observable<SelfStockNetBean> addStocksIntoGroups(@Path(value = "subServer", encoded = true) String subServer,
                                                     @Body SelfStockMultipleEditRequestBody body);

    @POST("{subServer}/mobile/personal/stockgroup/editGroupsOfStock")
    @Headers({"Accept:application/json"})
    Observable<SelfStockNetBean> editGroupsOfStock(@Path(value = "subServer", encoded = true) String subServer,
                                                   @Body SelfStockEditRequestBody body);

    @POST("{subServer}/mobile/personal/stockgroup/deleteStocksFromGroup")
    @Headers({"Accept:application/json"})
    Observable<SelfStockNetBean> deleteStocksFromGroup(@Path(value = "subServer", encoded = true) String subServer,
                                                       @Body SelfStockDeleteRequestBody body);

    /**
     * Takes a raw RequestBody, so the caller builds the JSON text itself. Request.createGroup
     * sends {"groupName":...}.
     */
    @POST("{subServer}/mobile/personal/stockgroup")
    @Headers({"Accept:application/json"})
    Observable<SelfStockGroupNetBean> creatStockGroup(@Path(value = "subServer", encoded = true) String subServer,
                                                      @Body RequestBody body);

    @POST("{subServer}/mobile/personal/stockgroup/commitMoveOperations")
    @Headers({"Accept:application/json"})
    Observable<SelfStockNetBean> commitMoveOperations(@Path(value = "subServer", encoded = true) String subServer,
                                                      @Body SelfStockSortRequestBody body);

    /**
     * Shares the path of creatStockGroup and differs only in the HTTP verb, PUT instead of POST.
     */
    @PUT("{subServer}/mobile/personal/stockgroup")
    @Headers({"Accept:application/json"})
    Observable<SelfStockGroupNetBean> modifyStockGroup(@Path(value = "subServer", encoded = true) String subServer,
                                                       @Body RequestBody body);

    /**
     * The ids query carries every group id in one string that Request.removeGroup joins with
     * commas.
     */
    @DELETE("{subServer}/mobile/personal/stockgroup")
    @Headers({"Accept:application/json"})
    Observable<SelfStockGroupNetBean> deleteStockGroup(@Path(value = "subServer", encoded = true) String subServer,
                                                       @Query("ids") String ids);

    /**
     * idsStr is inserted as a path segment and is encoded too, so the commas in the joined ids
     * stay literal.
     */
    @PUT("{subServer}/mobile/personal/stockGroup/move/{idsStr}")
    @Headers({"Accept:application/json"})
    Observable<SelfStockGroupNetBean> moveStockGroup(@Path(value = "subServer", encoded = true) String subServer,
                                                     @Path(value = "idsStr", encoded = true) String idsStr);


    /**
     * Unlike the group endpoints, the reply comes wrapped in BaseRrpBean, and callers pass the
     * market sub-URL as subServer.
     */
    @POST("{subServer}/mobile/whitelist/market/ticker/snapshot")
    @Headers({"Accept:application/json"})
    Observable<BaseRrpBean<StockMarketSnapshotBean>> getTickerSnapShot(@Path(value = "subServer", encoded = true) String subServer,
                                                             @Body RequestBody body);
}
