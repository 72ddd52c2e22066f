/*
 * Turns plain Java arguments into IService calls for stock groups and market snapshots. The
 * constructor creates the service from Client's shared Retrofit. Each method builds a request
 * body, converting long ids to strings where the body bean expects them, and reads the sub-URL
 * from CommonConfig on every call. Most calls use the adventure sub-URL, while the snapshot uses
 * the market one. The returned Observables are not subscribed, so callers choose the threads and
 * start each request.
 */
package com.calnetor.irr.selfstock.common.manager.service;

import com.calnetor.common_utils.string.StringUtil;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.bean.BaseRrpBean;
import com.calnetor.irr.selfstock.common.manager.bean.SelfStockGroupNetBean;
import com.calnetor.irr.selfstock.common.manager.bean.SelfStockNetBean;
import com.calnetor.irr.selfstock.common.manager.bean.StockMarketSnapshotBean;
import com.calnetor.irr.selfstock.common.manager.bean.request.SelfStockAddRequestBody;
import com.calnetor.irr.selfstock.common.manager.bean.request.SelfStockDeleteRequestBody;
import com.calnetor.irr.selfstock.common.manager.bean.request.SelfStockEditRequestBody;
import com.calnetor.irr.selfstock.common.manager.bean.request.SelfStockMultipleEditRequestBody;
import com.calnetor.irr.selfstock.common.manager.bean.request.SelfStockSortRequestBody;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Request {
    private IService mService;

    public Request() {
        // create only produces a proxy. Nothing goes over the network until a returned Observable
        // is subscribed.
        mService = Client.INSTANCE.getRetrofit().create(IService.class);
    }

    public Observable<SelfStockNetBean> fetchAllSelfStocks(int version) {
        return mService.groupWithStocksTree(CommonConfig.INSTANCE.getAdventureSubUrl(), version);
    }

    /**
     * A single code is wrapped in a one-element list so it follows the same path as a batch add.
     */
    public Observable<SelfStockNetBean> addSelfStock(long groupId, String secId) {
        List<String> secIds = new ArrayList<>();
        secIds.add(secId);
        return addSelfStocks(groupId, secIds);
    }

    public Observable<SelfStockNetBean> addSelfStocks(long groupId, List<String> secIds) {
        SelfStockAddRequestBody requestBody = new SelfStockAddRequestBody();
        // The body bean carries groupId as a string, so a value of 42 is sent as "42".
        requestBody.setGroupId(String.valueOf(groupId));
        requestBody.setSecIds(secIds);
        return mService.addStocksIntoGroup(CommonConfig.INSTANCE.getAdventureSubUrl(), requestBody);
    }

    public Observable<SelfStockNetBean> editSelfStocks(long[] groupIds, String secId) {
        SelfStockEditRequestBody requestBody = new SelfStockEditRequestBody();
        List<String> stringGroupIds = new ArrayList<>();
        // Each id becomes its decimal string, so {3, 7} becomes ["3","7"]. A null array throws
        // NullPointerException here.
        for (long id : groupIds) {
            stringGroupIds.add(String.valueOf(id));
        }
        requestBody.setGroupIds(stringGroupIds);
        requestBody.setSecId(secId);
        return mService.editGroupsOfStock(CommonConfig.INSTANCE.getAdventureSubUrl(), requestBody);
    }

    public Observable<SelfStockNetBean> deleteSelfStocks(long groudId, List<String> secIds) {
        SelfStockDeleteRequestBody requestBody = new SelfStockDeleteRequestBody();
        // groudId is converted the same way as in addSelfStocks before the delete body is built.
        requestBody.setGroupId(String.valueOf(groudId));
        requestBody.setSecIds(secIds);
        return mService.deleteStocksFromGroup(CommonConfig.INSTANCE.getAdventureSubUrl(), requestBody);
    }

    public Observable<SelfStockNetBean> commitMoveOperations(long groupId, int version, List<SelfStockSortRequestBody.OperationsBean> operations) {
        SelfStockSortRequestBody requestBody = new SelfStockSortRequestBody();
        requestBody.setGroupId(String.valueOf(groupId));
        // version is passed through as given, next to the ordered move operations for that single
        // group.
        requestBody.setVersion(version);
        requestBody.setOperations(operations);
        return mService.commitMoveOperations(CommonConfig.INSTANCE.getAdventureSubUrl(), requestBody);
    }

    public Observable<SelfStockNetBean> addStocksIntoGroups(long[] groupIds, List<String> secIds) {
        SelfStockMultipleEditRequestBody requestBody = new SelfStockMultipleEditRequestBody();
        List<String> stringGroupIds = new ArrayList<>();
        // The id conversion matches editSelfStocks, but this body takes many codes instead of one.
        for(long id : groupIds){
            stringGroupIds.add(String.valueOf(id));
        }
        requestBody.setGroupIds(stringGroupIds);
        requestBody.setSecIds(secIds);
        return mService.addStocksIntoGroups(CommonConfig.INSTANCE.getAdventureSubUrl(),requestBody);
    }


    public Observable<SelfStockGroupNetBean> createGroup(String groupName) {
        JsonObject js = new JsonObject();
        // The JSON body is {"groupName":"<name>"}. A null name makes Gson add a JSON null value.
        js.addProperty("groupName", groupName);
        MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, js.toString());
        return mService.creatStockGroup(CommonConfig.INSTANCE.getAdventureSubUrl(), body);
    }

    public Observable<SelfStockGroupNetBean> modifyGroup(long id, String groupName) {
        JsonObject js = new JsonObject();
        // Here groupId is added as a JSON number. The typed request bodies above send it as a
        // string.
        js.addProperty("groupId", id);
        js.addProperty("groupName", groupName);
        MediaType JSON = MediaType.parse("application/json; charset=UTF-8");
        RequestBody body = RequestBody.create(JSON, js.toString());
        return mService.modifyStockGroup(CommonConfig.INSTANCE.getAdventureSubUrl(), body);
    }

    public Observable<SelfStockGroupNetBean> removeGroup(List<String> ids) {
        // The list and a comma separator go to StringUtil to produce the single ids query value
        // that the DELETE expects.
        return mService.deleteStockGroup(CommonConfig.INSTANCE.getAdventureSubUrl(), StringUtil.convertStringListToString(ids, ","));
    }

    public Observable<SelfStockGroupNetBean> moveGroup(List<String> ids) {
        // The same joined string becomes a path segment instead of a query parameter.
        return mService.moveStockGroup(CommonConfig.INSTANCE.getAdventureSubUrl(), StringUtil.convertStringListToString(ids, ","));
    }


    /**
     * 获取股票的行情信息
     *
     * @param secIds 股票代码
     *
     * @return 行情信息
     */
    public Observable<BaseRrpBean<StockMarketSnapshotBean>> getTickerSnapShot(List<String> secIds) {
        JsonObject jo = new JsonObject();
        // A null list sends "{}" with no secIdList key, while an empty list sends
        // {"secIdList":[]}.
        if (secIds != null) {
            JsonArray ja = new JsonArray();
            for (String id : secIds) {
                ja.add(id);
            }
            jo.add("secIdList", ja);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jo.toString());
        // This is the only call that uses the market sub-URL rather than the adventure one.
        return mService.getTickerSnapShot(CommonConfig.INSTANCE.getMarketAdvSubUrl(), body);
    }
}
