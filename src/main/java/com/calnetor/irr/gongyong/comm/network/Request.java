/*
 * Builds a Retrofit from the shared CommonClient OkHttp client and the gateway base URL through
 * RetrofitHelper, then creates IService from it. Each method fills the subServer path segment with
 * CommonConfig's adventure sub-URL before calling the matching endpoint. Constructing a Request
 * builds a new Retrofit and service proxy each time.
 */
package com.calnetor.irr.gongyong.comm.network;

import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.iia.module_common.CommonClient;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.beans.request.FavoriteRequestBean;
import com.calnetor.irr.gongyong.comm.beans.response.FavoriteBean;
import com.calnetor.irr.gongyong.comm.beans.response.FavoriteStatusBean;
import com.calnetor.irr.gongyong.comm.beans.response.ReportDataFavoriteListBean;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;

import io.reactivex.Observable;

import retrofit2.Retrofit;

public class Request {
    private IService mApiService;

    public Request() {
        Retrofit retrofit = new RetrofitHelper(
                CommonClient.INSTANCE.getClient().getClient(),
                CommonConfig.INSTANCE.getGateWayBaseUrl()
        ).build();
        mApiService = retrofit.create(IService.class);
    }

    public Observable<FavoriteStatusBean> getSaveStatusByType(int type, long objectID) {
        // The sub-URL is read on every call, so a change in CommonConfig applies to the next
        // request without rebuilding Request.
        return mApiService.fetchSaveStatusByType(CommonConfig.INSTANCE.getAdventureSubUrl(), type, objectID);
    }

    public Observable<FavoriteBean> postFavoriteRequest(int type, long objectID) {
        // Type and object id are copied into a new FavoriteRequestBean, which IService sends as
        // the POST body.
        FavoriteRequestBean requestBean = new FavoriteRequestBean();
        requestBean.setType(type);
        requestBean.setObjectId(objectID);
        return mApiService.postFavoriteStatus(CommonConfig.INSTANCE.getAdventureSubUrl(), requestBean);
    }

    public Observable<BaseNetBean> deleteFavoriteRequest(int type, long objectID) {
        return mApiService.deleteFavorite(CommonConfig.INSTANCE.getAdventureSubUrl(), type, objectID);
    }

    public Observable<ReportDataFavoriteListBean> fetchFavoriteList(int pageNum, int pageSize) {
        return mApiService.fetchFavoriteList(CommonConfig.INSTANCE.getAdventureSubUrl(), pageNum, pageSize);
    }
}
