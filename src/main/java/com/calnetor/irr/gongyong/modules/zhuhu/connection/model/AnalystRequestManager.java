/*
 * Sets up server calls for analyst data. Each method asks getService() for a call on AppService,
 * always passing CommonConfig.INSTANCE.getAdventureSubUrl() as the first argument. It then hands
 * that call to the inherited start, together with a path string, the caller's callback, the
 * InitService and the lifecycle provider. Only the follow call sends a request body, built as
 * JSON; the others pass ids or search values as plain arguments. The constructor binds the base
 * class to AppService, so getService() returns that interface.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.model;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  Analyst
 */

public class AnalystRequestManager extends ProtoRequestManager<AppService> {
    public AnalystRequestManager() {
        super(AppService.class);
    }

    /**
     * 获取 分析师详情
     * @param callBack
     * @param service
     * @param id
     * @param lifecycleProvider
     */
    public void getAnalystInfo(NetCallBack callBack, NetCallBack.InitService service, String id, LifecycleProvider lifecycleProvider) {
        // The analyst id is passed straight through with no check for null or empty.
        start("/whitelist/externalReport/author" ,callBack, service, getService().getAnalystInfo(
                CommonConfig.INSTANCE.getAdventureSubUrl(),
                id), lifecycleProvider);
    }

    /**
     *  分析师研报 statement
     */
    public void getAnalystResearchReportInfo(NetCallBack callBack, NetCallBack.InitService service, int page, int pageSize, String key, String timeStart, String timeEnd,
                                             String tag, String securityId, String authorID,String sortBy,String desc,String reportTypeFilter, LifecycleProvider lifecycleProvider) {
        // Apart from the caller's values, the service call always gets an empty string after key,
        // the fixed type "EXTERNAL_REPORT", two empty strings after authorID, and false as its
        // last argument. The order must match the AppService method exactly: most parameters are
        // Strings, so a swap would still compile.
        start("/whitelist/searchInfo" ,callBack, service, getService().getAnalystResearchReportInfo(
                CommonConfig.INSTANCE.getAdventureSubUrl(),
                key,
                "",
                "EXTERNAL_REPORT",
                page,
                pageSize,
                timeStart,
                timeEnd,
                tag,
                securityId,
                authorID,
                "",
                "",
                sortBy,
                desc,
                reportTypeFilter,
                false
        ), lifecycleProvider);
    }

    /**
     * 分析师配图配色，分析师筛选条件信息
     */
    public void getAnalystFilterInfo(NetCallBack callBack, NetCallBack.InitService service, String authorID, LifecycleProvider lifecycleProvider)
    {
        start("/whitelist/externalReport/author/reportDist" ,callBack, service, getService().getAnalystFilterInfo(
                CommonConfig.INSTANCE.getAdventureSubUrl(),
                authorID
        ), lifecycleProvider);

    }

    /**
     * 关注分析师
     * @param id
     * @param name
     * @param orgName
     */

    public void attentToAAnalyst(NetCallBack callBack, NetCallBack.InitService service, String id,String name,String orgName, LifecycleProvider lifecycleProvider){
        // If building the JSON fails, the exception is only printed and start is never called, so
        // the callback gets no response at all.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("orgName", orgName);
            // The body is sent as UTF-8 JSON with the keys id, name and orgName; null values are
            // passed to put as given.
            MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(jsonType, jsonObject.toString());
            start("/account/attentToAAnalyst" ,callBack, service, getService().attentToAAnalyst(
                    CommonConfig.INSTANCE.getAdventureSubUrl(),
                    body
            ), lifecycleProvider);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 取消关注分析师
     * @param analystID
     */
    public void unattentToAAnalyst(NetCallBack callBack, NetCallBack.InitService service, String analystID, LifecycleProvider lifecycleProvider){
        // Unlike the follow call, only the id is sent, as a plain argument rather than a JSON
        // body.
        start("/account/unattentToAAnalyst" ,callBack, service, getService().unattentToAAnalyst(
                CommonConfig.INSTANCE.getAdventureSubUrl(),
                analystID
        ), lifecycleProvider);
    }
    /**
     * 获取分析师最新观点
     * @param analystID
     */
    public void getThelatestIdeas(NetCallBack callBack, NetCallBack.InitService service, String analystID, LifecycleProvider lifecycleProvider){
        start("/whitelist/statement/getThelatestIdeas" ,callBack, service, getService().getThelatestIdeas(
                CommonConfig.INSTANCE.getAdventureSubUrl(),
                analystID
        ), lifecycleProvider);
    }


}
