/*
 * Retrofit declarations for the favorite endpoints: checking whether an object is a favorite,
 * adding one, deleting one and listing them page by page. Every path starts with a subServer
 * segment bound with encoded = true, so slashes in that value stay unescaped and can span several
 * path levels.
 */
package com.calnetor.irr.gongyong.comm.network;

import com.calnetor.irr.gongyong.comm.beans.request.FavoriteRequestBean;
import com.calnetor.irr.gongyong.comm.beans.response.FavoriteBean;
import com.calnetor.irr.gongyong.comm.beans.response.FavoriteStatusBean;
import com.calnetor.irr.gongyong.comm.beans.response.ReportDataFavoriteListBean;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IService {

    /**
     * Type and object id are both placed in the path, and the response is decoded into
     * FavoriteStatusBean.
     */
    @GET("{subServer}/mobile/isFavorite/{type}/{id}")
    Observable<FavoriteStatusBean> fetchSaveStatusByType(
            @Path(value = "subServer", encoded = true) String serverName,
            @Path("type") int type,
            @Path("id") long objectID);

    /**
     * Type and id travel in a JSON request body here, unlike the check and delete calls, which put
     * them in the path.
     */
    @POST("{subServer}/mobile/favorite")
    Observable<FavoriteBean> postFavoriteStatus(
            @Path(value = "subServer", encoded = true) String serverName,
            @Body FavoriteRequestBean requestBean);

    @DELETE("{subServer}/mobile/favorite/{type}/{id}")
    Observable<BaseNetBean> deleteFavorite(
            @Path(value = "subServer", encoded = true) String serverName,
            @Path("type") int type,
            @Path("id") long objectID);

    /**
     * The Java parameter pageNar is sent as the pageNow query parameter.
     */
    @GET("{subServer}/mobile/favorite/resTable")
    Observable<ReportDataFavoriteListBean> fetchFavoriteList(
            @Path(value = "subServer", encoded = true) String serverName,
            @Query("pageNow") int pageNar,
            @Query("pageSize") int pageSize);

}
