/*
 * Wraps IService so callers get Observables without building URLs or JSON bodies themselves. The
 * constructor creates the Retrofit proxy once, from the shared OkHttp client and the gateway base
 * URL. Each method then picks a sub-path from CommonConfig and forwards the call. The POST helpers
 * put together a JSONObject, leave out null or empty optional fields, and send it as a UTF-8 JSON
 * body.
 */
package com.calnetor.irr.selfstock.common.net;

import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.iia.module_common.CommonClient;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.bean.BaseRrpBean;
import com.calnetor.irr.selfstock.common.bean.ClueUpdateBean;
import com.calnetor.irr.selfstock.common.bean.HotStockBean;
import com.calnetor.irr.selfstock.common.bean.InfoCountBean;
import com.calnetor.irr.selfstock.common.bean.MonitorUpdateBean;
import com.calnetor.irr.selfstock.common.bean.SelfStockAnnouncementNetBean;
import com.calnetor.irr.selfstock.common.bean.SelfStockNewsNetBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request {

    /**
     * Set only in the constructor and shared by every call, so all requests use the same client
     * and base URL.
     */
    private IService mService;

    public Request() {
        OkHttpClient client = CommonClient.INSTANCE.getClient().getClient();
        RetrofitHelper retrofitHelper = new RetrofitHelper(client, CommonConfig.INSTANCE.getGateWayBaseUrl());
        // The proxy is bound to the base URL at construction time, so later changes to the gateway
        // URL in CommonConfig do not reach an existing Request.
        mService  = retrofitHelper.build().create(IService.class);
    }

    /**
     * 拉取热点标的
     */
    public Observable<BaseRrpBean<List<HotStockBean>>> getHotStocks() {
        return mService.fetchHotStocks(CommonConfig.INSTANCE.getAdventureSubUrl());
    }

    /**
     * Both arguments are optional. For example, beginTime "t" and secIdList ["a","b"] give
     * {"beginTime":"t","secIdList":["a","b"]}. A null time with an empty list gives "{}".
     */
    public Observable<BaseRrpBean<InfoCountBean>> getInfoCount(String beginTime, List<String> secIdList) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (beginTime != null) {
                jsonObject.put("beginTime", beginTime);
            }
            if (!CollectionUtils.isEmpty(secIdList)) {
                JSONArray jsonArray = new JSONArray(secIdList);
                jsonObject.put("secIdList", jsonArray);
            }
        } catch (JSONException e) {
            // The exception is only printed, and the request still goes out with whatever keys
            // were added before it.
            e.printStackTrace();
        }

        // The JSON text is sent with an explicit UTF-8 charset, matching the body type the POST
        // endpoints take.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mService.fetchInfoCount(CommonConfig.INSTANCE.getAdventureSubUrl(), body);
    }


    public Observable<BaseRrpBean<MonitorUpdateBean>> getSelfMonitorCount(String date) {
        return mService.fetchMonitorCount(CommonConfig.INSTANCE.getAdventureSubUrl(), date);
    }


    /**
     * This call alone uses the info sub-path; the other calls here use the adventure sub-path.
     */
    public Observable<BaseRrpBean<ClueUpdateBean>> getSelfClueCount(String date) {
        return mService.fetchClueCount(CommonConfig.INSTANCE.getRrpInfoSubUrl(), date);
    }


    /**
     * 获取自选股新闻
     */
    public Observable<SelfStockNewsNetBean> fetchNewsByStockGroup(int pageNow, int pageSize, String ticker, Long groupId) {
        // groupId and ticker are optional, but paging is always sent. For example, page 1, size
        // 20, null ticker and group 5 give {"groupId":5,"pageNow":1,"pageSize":20}.
        JSONObject jsonObject = new JSONObject();
        try {
            if (groupId != null) {
                jsonObject.put("groupId", groupId);
            }
            if (ticker != null) {
                jsonObject.put("ticker", ticker);
            }
            jsonObject.put("pageNow", pageNow);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        return mService.getNewsByStocks(CommonConfig.INSTANCE.getAdventureSubUrl(), requestBody);
    }

    /**
     * 获取自选股公告
     */
    public Observable<SelfStockAnnouncementNetBean> fetchAnnouncementsByTicker(int pageNow, int pageSize, String ticker, Long groupId) {
        // Builds the same body shape as fetchNewsByStockGroup but posts it to the announcement
        // endpoint.
        JSONObject jsonObject = new JSONObject();
        try {
            if (groupId != null) {
                jsonObject.put("groupId", groupId);
            }
            if (ticker != null) {
                jsonObject.put("ticker", ticker);
            }
            jsonObject.put("pageNow", pageNow);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        return mService.getAnnouncementsByStocks(CommonConfig.INSTANCE.getAdventureSubUrl(), requestBody);
    }

}
