/*
 * Sends the morning-meeting network calls: the list for a date, the sharer names for a set of
 * items, a report's detail, and publishing a report to the meeting. The list and sharer-name calls
 * go through the inherited start. The two report calls go through a separate JsonRequestManager
 * built on AppService. Each call passes a LifecycleProvider along with its callback and
 * InitService.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.model;

import com.calnetor.bdb.rrp.common.pb.bean.MoblieMorningListProto;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.JsonRequestManager;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.social.model.SocialShareManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MorningMeetRequestManager extends SocialShareManager {
    /**
     * Sent as the last query argument of the list request.
     */
    private static final String RESULT_TYPE = "0";
    private JsonRequestManager mJsonRequestManager = new JsonRequestManager(AppService.class);


    //晨会详情列表请求
    public void getMorningMeetListRequest(NetCallBack netCallBack, NetCallBack.InitService initService, String date, LifecycleProvider provider) {
        // The date string serves as both the first argument to start and the list request's date
        // parameter.
        start(date, netCallBack, initService, ((AppService) getService())
                .getMorningMeetList(CommonConfig.INSTANCE.getAdventureSubUrl(), date, "domain", RESULT_TYPE), provider);
    }

    /**
     * 获取备选列表第一行人名
     */
    public void getMorningMeetShareNamesRequest(NetCallBack netCallBack, NetCallBack.InitService initService, List<MoblieMorningListProto.MoblieMorningList.MoblieMorning> datas, LifecycleProvider provider) {
        try {
            // For a null or empty list, nothing is sent and the callback is never invoked.
            if (!GlobalUtil.checkListEmpty(datas)) {
                JSONArray postParams = new JSONArray();
                JSONObject postParam;
                for (MoblieMorningListProto.MoblieMorningList.MoblieMorning m : datas) {
                    postParam = new JSONObject();
                    postParam.put("objectId", m.getRid());
                    // Items of type 5 are posted as type 3; every other type is posted unchanged.
                    if (m.getType() == 5) {
                        postParam.put("type", 3);
                    } else {
                        postParam.put("type", m.getType());
                    }
                    postParams.put(postParam);
                }
                // The body is a JSON array with one {objectId, type} object per item, in list
                // order.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), postParams.toString());
                start("/shareusers", netCallBack, initService, ((AppService) getService()).getMorningMeetShareNames(CommonConfig.INSTANCE.getAdventureSubUrl(), body), provider);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getReportDetail(NetCallBack netCallBack, NetCallBack.InitService initService, String id, LifecycleProvider provider) {
        // Goes through mJsonRequestManager rather than the inherited start, tagged with the path
        // template.
        mJsonRequestManager.start(netCallBack, initService, ((AppService) getService()).getReportDetail(CommonConfig.INSTANCE.getAdventureSubUrl(), id), "/report/{id}", null, provider);
    }

    public void reportDetailShareToMeeting(NetCallBack netCallBack, NetCallBack.InitService initService, String id, String reportId, LifecycleProvider provider) {
        mJsonRequestManager.start("/report/{reportId}/publish", netCallBack, initService, ((AppService) getService()).sendReportShareToMorning(CommonConfig.INSTANCE.getAdventureSubUrl(), id, reportId), provider);
    }

}
