/*
 * Wraps the Retrofit interface IService in one method per news backend call, each returning
 * IService's RxJava Observable for the caller to subscribe to. Every method but getQuickNewsInfo
 * passes CommonConfig's adventure sub-URL as the first argument, ahead of the call's own values.
 * Methods that send a body build it with org.json's JSONObject/JSONArray or Gson's JsonObject,
 * turn it into a string and wrap it as a JSON RequestBody; the others pass query values straight
 * through. The only state is the service proxy made in the constructor, which all calls share.
 */
package com.calnetor.iia.news.common.net;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.common_cloud.Cloud;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.VersionUtil;
import com.calnetor.iia.module_common.CommonClient;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.bean.BaseIiaBean;
import com.calnetor.iia.module_common.utils.TimeUtils;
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
import com.calnetor.irr.rrp_api.news.bean.NewsSubscriptionBean;
import com.calnetor.irr.rrp_api.news.bean.SearchNewsBean;
import com.calnetor.irr.rrp_api.news.bean.StockNewsBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request {
    /**
     * Proxy that every request method delegates to; it is assigned only in the constructor.
     */
    private IService mService;

    /**
     * Builds the IService proxy once, so one Request can be reused for any number of calls.
     */
    public Request() {
        OkHttpClient client = CommonClient.INSTANCE.getClient().getClient();
        mService = new RetrofitHelper(client, Cloud.INSTANCE.getGateWayBaseUrl())
                .build()
                .create(IService.class);
        mService = CommonClient.INSTANCE.getClient().getRetrofit().create(IService.class);
    }

    /**
     * Posts {"pageNow":…, "pageSize":…}; for example (1, 20) sends {"pageNow":1,"pageSize":20}.
     */
    public Observable<NewsInfoNetBean> getRecommendNewsRequest(int pageNow, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNow", pageNow);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            // JSONObject.put only throws for a null key or a non-finite number, which these
            // arguments can't be; if it did, the trace is printed and the partly filled object is
            // still sent.
            e.printStackTrace();
        }
        // RequestBody.create encodes the string with the charset named in the media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mService.getRecommendNewsRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), body);
    }


    /**
     * The payload comes wrapped in BaseIiaBean, unlike the other calls.
     */
    public Observable<BaseIiaBean<NewsResponseBean>> getQuickNewsInfo(){
        return mService.getQuickNewsInfo();
    }

    /**
     * The literal "0" goes ahead of ticker in the call; keep the argument order aligned with
     * IService.
     */
    public Observable<StockNewsBean> stockArticleRequest(String ticker, int pageNo, int pageSize) {
        return mService.stockArticleRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), "0", ticker, pageNo, pageSize);
    }

    /**
     * Sends input, pageNow and pageSize, and adds secIdList only when stockBeanList is non-null: a
     * null list leaves the key out, an empty list sends "secIdList":[], and two stocks send their
     * two codes in list order.
     */
    public Observable<NewsInfoNetBean> getSubscribeNewsList(String newsType, int pageNow, int pageSize, List<StockBean> stockBeanList) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("input", newsType);
            jsonObject.put("pageNow", pageNow);
            jsonObject.put("pageSize", pageSize);

            if (stockBeanList != null){
                JSONArray jsonArray = new JSONArray();
                for (StockBean stockBean: stockBeanList){
                    jsonArray.put(stockBean.getCode());
                }
                jsonObject.put("secIdList", jsonArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
        return mService.fetchSubscribeNewsRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), body);
    }

    public Observable<SubscribeSearchBean> searchSubscribeRequest(CharSequence s, int pageNow, int pageSize) {
        return  mService.searchDefineRuleRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), s, pageNow, pageSize);
    }

    /**
     * The type argument is always the literal "NEWS"; bigVSaid is passed through as given,
     * including null.
     */
    public Observable<SearchNewsBean> searchNewsInfoRequest(String query, int pageNo, int pageSize, Integer bigVSaid){
        return mService.fetchSearchNewsInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),query,"NEWS",pageNo,pageSize,bigVSaid);
    }

    public Observable<SubscribeListBean> newsSubscriptionList(){
        return mService.newsSubscriptionList(CommonConfig.INSTANCE.getAdventureSubUrl());
    }

    public Observable<SubscribeAddResponse> createNewMonitor(SubscribeAddBean subscribeAddBean) {
        return mService.createNewMonitor(CommonConfig.INSTANCE.getAdventureSubUrl(), subscribeAddBean);
    }

    public Observable<BaseRoboBean<Object>> deleteSubscription(long id) {
        return mService.deleteSubscription(CommonConfig.INSTANCE.getAdventureSubUrl(), id);
    }

    /**
     * Negative ids are left out, so an empty list, or one whose ids are all negative, sends an
     * empty string.
     */
    public Observable<BaseRoboBean<Object>> moveSubscription(List<NewsSubscriptionBean> allLocalRuleList) {
        StringBuilder result = new StringBuilder();
        for(int i = 0; i < allLocalRuleList.size(); i++) {
            NewsSubscriptionBean subscriptionBean = allLocalRuleList.get(i);
            if (subscriptionBean.getId() < 0) {
                continue;
            }
            // A comma goes before every kept id except the first, e.g. ids 3, 5, -1 give "3,5".
            if(result.length() > 0) {
                result.append(",");
            }
            result.append(subscriptionBean.getId());
        }
        return mService.moveSubscription(CommonConfig.INSTANCE.getAdventureSubUrl(), result.toString());
    }

    /**
     * The body is a bare JSON array of each rule's keywords in list order, not an object.
     */
    public Observable<SubscribeListBean> uploadLoaclRules(List<NewsSubscriptionBean> allLocalRuleList) {
        JSONArray jsonArray = new JSONArray();
        for (NewsSubscriptionBean newsSubscriptionBean: allLocalRuleList){
            jsonArray.put(newsSubscriptionBean.getKeyWords());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonArray.toString());
        return mService.uploadLoaclRules(CommonConfig.INSTANCE.getAdventureSubUrl(),body);
    }

    /**
     * Shares its name with the search method above but, taking (int, String), calls
     * fetchPopularityNewsInfo with a count and device id instead.
     */
    public Observable<BaseRoboBean<PopularityNewsNetBean>> searchNewsInfoRequest(int count, String deviceId) {
        return mService.fetchPopularityNewsInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),count,deviceId);
    }

    /**
     * Sends deviceId from CommonConfig and size, plus secIdList when the list is non-null.
     */
    public Observable<BaseRoboBean<NewsRecommonBean>> fetchRecommonNews(int pageSize,List<String> secIdList) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId", CommonConfig.INSTANCE.getDeviceId());
            jsonObject.put("size", pageSize);
            if (secIdList != null) {
                JSONArray jsonArray = new JSONArray();
                // The array is attached before it is filled; JSONObject keeps the array itself, so
                // ids added afterwards still appear in the serialized body.
                jsonObject.put("secIdList", jsonArray);
                for (String stockBean: secIdList) {
                    jsonArray.put(stockBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
        return mService.fetchRecommonNews(CommonConfig.INSTANCE.getAdventureSubUrl(), body);
    }

    public Observable<BaseRoboBean<NewsFlashBean>> requestFlashNews(long time, String newsIds, boolean isBackward, boolean onlyHot) {
        // A time above zero is sent formatted as yyyyMMddHHmmss, while zero or a negative time
        // sends an empty string; the fixed 20 is passed in every call.
        return mService.fetchFlashNews(CommonConfig.INSTANCE.getAdventureSubUrl(),time>0
                ? TimeUtils.formatMillionSecond(time, "yyyyMMddHHmmss"):"",newsIds,isBackward,20,onlyHot);

    }

    public Observable<NewsInfoNetBean> requestNewsListById(long id, int pageNow, int pageSize) {
        // The literal "subscribe" is passed ahead of the id on every call.
        return mService.fetchNewsListById(CommonConfig.INSTANCE.getAdventureSubUrl(), "subscribe", id, pageNow, pageSize);
    }

    /**
     * Posts objectId with type 2 and editable false; isCollection and deleteCollection pass the
     * same type 2, so change all three together.
     */
    public Observable<SimpleNetBean> addCollectionFavorite(String newsId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("objectId", newsId);
            jsonObject.put("type", 2);
            jsonObject.put("editable", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return mService.addCollectionFavorite(CommonConfig.INSTANCE.getAdventureSubUrl(), body);
    }

    public Observable<SimpleNetBean> isCollection(String newsId) {
        return mService.isCollectionFavorite(CommonConfig.INSTANCE.getAdventureSubUrl(), 2, newsId);
    }

    public Observable<SimpleNetBean> deleteCollection(String newsId) {
        return mService.deleteCollectionFavorite(CommonConfig.INSTANCE.getAdventureSubUrl(), 2, newsId);
    }

    public Observable<NewsRelativeDataBean> getRelativeData(String newsId) {
        // Passes 0 before newsId and 1, 1 after it.
        return mService.fetchRelativeDataInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), 0, newsId,1,1);
    }

    public Observable<SimpleNetBean> shareToMeeting(String newsId) {
        // Gson's JsonObject throws no checked exception, so unlike the org.json bodies no try
        // block is needed.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("newsId", newsId);
        jsonObject.addProperty("ops", 1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
        return mService.shareToMeeting(CommonConfig.INSTANCE.getAdventureSubUrl(), body);
    }

    /**
     * Passes product, mobile type and channel from Cloud, the literal "12", the app's version name
     * and the numbers 1080 and 400; NameNotFoundException is declared so the caller must handle
     * it.
     */
    public Observable<BannerNetBean> fetchBannerData() throws PackageManager.NameNotFoundException {
        return mService.fetchBannerInfo(CommonConfig.INSTANCE.getAdventureSubUrl(),
                Cloud.INSTANCE.getProductId(),
                Cloud.INSTANCE.getMobileType(),
                Cloud.INSTANCE.getChannelId(),
                "12",
                VersionUtil.getVersionName(Utils.getContext()),
                1080, 400);
    }

    public Observable<BaseRoboBean<CustomNewsTabBean>> getCustomNewsTab(long columnId){
        return mService.fetchCustomNewsTabList(CommonConfig.INSTANCE.getAdventureSubUrl(), columnId);
    }

    /**
     * Query parameters go in a string map: pagesize and rollUp are always set, timestamp (taken
     * from newsId) only when newsId is above zero, filterIds only when label is non-empty. For
     * example (1, 10, 0, "", true) sends only pagesize=10 and rollUp=true, with pageNow passed
     * separately.
     */
    public Observable<TechNewsBean> getTechNews(long pageNow,int pageSize,long newsId,String label,boolean isBackWard){
        Map<String,String> params = new HashMap<>();
        params.put("pagesize",String.valueOf(pageSize));
        params.put("rollUp",String.valueOf(isBackWard));
        if (newsId > 0){
            params.put("timestamp",String.valueOf(newsId));
        }
        if (!TextUtils.isEmpty(label)){
            params.put("filterIds", label);
        }
        return mService.getTechNewsFree(CommonConfig.INSTANCE.getAdventureSubUrl(),pageNow,params);
    }

}
