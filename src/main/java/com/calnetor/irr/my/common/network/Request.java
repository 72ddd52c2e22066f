/*
 * Request wraps two IService instances that share the common OkHttp client. One is bound in the
 * constructor to the pay2 gateway, the other to the cloud gateway. Each public method fills in the
 * sub-path from CommonConfig or My plus fixed arguments, and some map the response into a simpler
 * result. The callers subscribe to the returned Observable.
 */
package com.calnetor.irr.my.common.network;

import android.content.pm.PackageManager;

import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.common_cloud.Cloud;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.VersionUtil;
import com.calnetor.iia.module_common.CommonClient;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.bean.BaseRrpBean;
import com.calnetor.irr.my.My;
import com.calnetor.irr.my.common.bean.BannerNetBean;
import com.calnetor.irr.rrp_api.balance.beans.BasePay2Bean;
import com.calnetor.irr.my.common.bean.CouponBean;
import com.calnetor.irr.my.common.bean.FavoriteNetBean;
import com.calnetor.irr.my.common.bean.OrderListNetBean;
import com.calnetor.irr.rrp_api.collection.bean.CollectionListNetBean;
import com.calnetor.irr.rrp_api.gray.GrayFuncEnum;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

public class Request {

    /**
     * Built once in the constructor, so the pay2 base URL follows the environment current at
     * construction, not at call time.
     */
    private final IService mPayService;
    private IService mRrpService;

    public Request() {
        OkHttpClient client = CommonClient.INSTANCE.getClient().getClient();
        mPayService = new RetrofitHelper(client, My.INSTANCE.getPay2BaseUrl()).build().create(IService.class);
    }

    public IService getRrpService() {
        // The cloud-gateway service is built on first use and reused afterwards. Its base URL is
        // read from Cloud only on that first call.
        if (mRrpService == null) {
            OkHttpClient client = CommonClient.INSTANCE.getClient().getClient();
            mRrpService = new RetrofitHelper(client, Cloud.INSTANCE.getGateWayBaseUrl()).build().create(IService.class);
        }
        return mRrpService;
    }

    public Observable<List<BannerNetBean.DataBean.FrameAdListBean>>fetchBannerList() throws PackageManager.NameNotFoundException {

        // Banner request with position "11", the app's version name and a fixed 1080 by 360 size.
        return getRrpService().fetchBannerInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),
            Cloud.INSTANCE.getProductId(),
            Cloud.INSTANCE.getMobileType(),
                Cloud.INSTANCE.getChannelId(),
                "11",
                VersionUtil.getVersionName(Utils.getContext()),
                1080,
                360).map(bean -> {

                List<BannerNetBean.DataBean.FrameAdListBean> frameAdListBeanList = new ArrayList<>();
            // Any negative code or missing data gives an empty list rather than an error, so
            // subscribers can tell no failure apart from no banners only by the size.
            if (bean.getCode() >= 0 && bean.getData() != null) {
                List<BannerNetBean.DataBean.FrameAdListBean> frameAdList = bean.getData().getFrameAdList();
                // Sorts the response's own list in place, ascending by frameIndex, then copies it.
                // For example, indices 3, 1, 2 come out as 1, 2, 3.
                Collections.sort(frameAdList, (o1, o2) -> (o1.getFrameIndex() - o2.getFrameIndex()));
                frameAdListBeanList.addAll(frameAdList);
            }
            return frameAdListBeanList;
        });
    }


    public Observable<BaseRrpBean<OrderListNetBean>> requestOrderList(int pageNow, int pageSize, String sources,String status,String type) {
        // Reorders the arguments to the interface's order: sources comes first, then the paging
        // values.
        return getRrpService().fetchOrderList(CommonConfig.INSTANCE.getRrpMammonSubUrl(),
                sources, pageNow, pageSize,status,type);
    }

    public Observable<BasePay2Bean<String>> requestCancelOrder(String uuid) {
        // Uses the pay2 service with getPay2Subpath, which is "pay2" in every environment.
        return mPayService.fetchCancelOrder(My.INSTANCE.getPay2Subpath(), uuid);
    }

    public Observable<FavoriteNetBean> requestCollectionFavorites(int type) {
        // Always asks for page 1 with 100 items, so favorites beyond the first hundred are not
        // returned.
        return getRrpService().fetchCollectionFavorites(CommonConfig.INSTANCE.getAdventureSubUrl(), type, 1, 100);
    }

    public Observable<BaseRrpBean<Object>> removeCollectionFavorites(int type, String favoriteIds) {
        return getRrpService().deleteCollectionFavorite(CommonConfig.INSTANCE.getAdventureSubUrl(), type, favoriteIds);
    }

    public Observable<CouponBean> requestAvailableCoupon() {
        // Shares the pay2 service and sub-path with order cancelling.
        return  mPayService.fetchAvailableCoupon(My.INSTANCE.getPay2Subpath());
    }

    public Observable<Boolean> requestGrayFuncEnable(GrayFuncEnum funcEnum, String channel) {
        return getRrpService().fetchGrayFuncSwitch(CommonConfig.INSTANCE.getAdventureSubUrl(),
                        funcEnum.getFuncId(),
                        CommonConfig.INSTANCE.getBaseVersion(),
                        "android",
                        channel,
                        CommonConfig.INSTANCE.getDeviceId())
                .map(bean -> bean.getCode() == 1 && bean.getData() != null && bean.getData().isSwitchStatus());
    }

    public Observable<BaseRrpBean<CollectionListNetBean>> getMyCollectionList(int type,int index ,int sizeTotal) {
        // The index argument is sent as pageIndex and sizeTotal as pageSize.
        return getRrpService().getMyCollectionList(CommonConfig.INSTANCE.getAdventureSubUrl(),type,index,sizeTotal);
    }
}
