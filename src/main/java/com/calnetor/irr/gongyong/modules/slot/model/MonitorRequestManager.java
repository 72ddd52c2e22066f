/*
 * Issues the personal data center network calls. Each public method builds a call from
 * getService(), aims it at the sub-server prefix from CommonConfig, and passes it to the inherited
 * start with a path string and the caller's NetCallBack, InitService and LifecycleProvider. Write
 * operations first serialize their arguments into an org.json object and wrap it as a UTF-8 JSON
 * RequestBody. Reads pass their arguments straight into the service method. Nothing is returned
 * and no state is kept here, so results reach the caller only through the callback it supplied.
 */
package com.calnetor.irr.gongyong.modules.slot.model;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataDetailBean;
import com.calnetor.irr.gongyong.modules.slot.model.bean.DataSlotBean;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonitorRequestManager extends ProtoRequestManager<AppService>  {

    /**
     * Hands AppService.class to the base class; every request below then reads its service through
     * getService().
     */
    public MonitorRequestManager(){
        super(AppService.class);
    }

    // 获取我的数据列表
    public void sendGetMonitorListRequest(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider,
                                          String groupId) {
        // The group ID is passed through unchanged next to the fixed arguments 1 and 1000.
        start("/personalDataCenter/data", callBack, initService,
                getService().monitorList(CommonConfig.INSTANCE.getAdventureSubUrl(), groupId, 1, 1000), provider);
    }

    // 新增数据
    public void sendAddNewMonitor(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider, DataSlotBean dataSlotBean, long mCurrentVersion) {
        // Body: supervisorId as a string, title, version, and an indics array with one object per
        // indicator. A JSONException is only printed, and the request is still sent with whatever
        // was added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("supervisorId", String.valueOf(dataSlotBean.getSupervisorId()));
            jsonObject.put("title", dataSlotBean.getTitle());
            jsonObject.put("version", mCurrentVersion);

            JSONArray jsonArray = new JSONArray();
            List<DataDetailBean> indics = dataSlotBean.getIndics();
            // A null or empty indicator list still gives an empty indics array, so the key is
            // present whenever building gets this far.
            if (indics != null && !indics.isEmpty()) {
                for (DataDetailBean dataDetailBean : indics) {
                    JSONObject objChild = new JSONObject();
                    objChild.put("indicId", dataDetailBean.getIndicID());
                    // Only indicId and showCurve come from the bean. Color, curveType 1, timeSlot
                    // 3650, alias and coordinate "left" are the same for every new indicator.
                    objChild.put("color","");
                    objChild.put("curveType",1);
                    objChild.put("timeSlot",3650);
                    objChild.put("showCurve",dataDetailBean.isShowCurve());
                    objChild.put("alias","");
                    objChild.put("coordinate","left");
                    jsonArray.put(objChild);
                }
            }
            jsonObject.put("indics", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Built outside the try, so it runs even after a JSONException.
        RequestBody req = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
        start("/personalDataCenter/slot", callBack, initService,
                getService().addNewMonitor(CommonConfig.INSTANCE.getAdventureSubUrl(), req), provider);
    }

    // 移动数据位置
    public void sendMoveMonitor(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider, String slotId, String nextSlotId, String version) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null neighbour is sent as an empty leftId rather than being left out. slotId
            // travels in the URL, not in the body.
            if (nextSlotId == null) {
                nextSlotId = "";
            }
            jsonObject.put("leftId", nextSlotId);
            jsonObject.put("version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody req = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
        start("/personalDataCenter/slot", callBack, initService,
                getService().moveNewMonitor(CommonConfig.INSTANCE.getAdventureSubUrl(), slotId, req), provider);
    }

    /**
     * 对数据重命名
     */
    public void sendSetSlotInfo(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider, DataSlotBean dataSlotBean) {
        // With a null bean nothing is sent and callBack is not invoked.
        if (dataSlotBean != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("slotId", dataSlotBean.getSlotId());
                jsonObject.put("title", dataSlotBean.getTitle());
                // Unlike sendAddNewMonitor, supervisorId goes in as a number, and slotId appears
                // in the body as well as in the URL.
                jsonObject.put("supervisorId", dataSlotBean.getSupervisorId());

                JSONArray jsonArray = new JSONArray();
                jsonObject.put("indics", jsonArray);
                // getIndics never returns null, so no check is needed here. curveType is the
                // bean's chart type instead of a fixed 1.
                for (DataDetailBean dataDetailBean : dataSlotBean.getIndics()) {
                    JSONObject objChild = new JSONObject();
                    objChild.put("indicId", dataDetailBean.getIndicID());
                    objChild.put("color","");
                    objChild.put("curveType",dataDetailBean.getChartType());
                    objChild.put("timeSlot",3650);
                    objChild.put("alias","");
                    objChild.put("coordinate","left");
                    objChild.put("showCurve",dataDetailBean.isShowCurve());
                    jsonArray.put(objChild);
                }
                // Created and started inside the try, so a JSONException means no request is made
                // at all.
                RequestBody req = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
                start("/personalDataCenter/slot", callBack, initService,
                        getService().sendSetSlotInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), dataSlotBean.getSlotId() + "", req), provider);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 获取详情
    public void sendGetSlotInfoRequest(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider, long dataId) {
        // dataId is converted with String.valueOf for the service call.
        start("/indicsInfoInSlot", callBack, initService,
                getService().getIndicsInfoInSlot(CommonConfig.INSTANCE.getAdventureSubUrl(), String.valueOf(dataId)), provider);
    }

    // 获取我的分组
    public void sendGetGroupListRequest(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider) {
        start("/personalDataCenter/tree", callBack, initService,
                 getService().monitorGroupList(CommonConfig.INSTANCE.getAdventureSubUrl()), provider);
    }

    /**
     * A null name becomes "". Unlike sendAddNewMonitor, the request goes out only if the body was
     * built without a JSONException.
     */
    public void createDataCenterNodeRequest(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider, String name, long version) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (name == null) {
                name = "";
            }
            jsonObject.put("name", name);
            jsonObject.put("version", version);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
            start("/personalDataCenter/nodeCREATE", callBack, initService,
                getService().createPersonalNode(CommonConfig.INSTANCE.getAdventureSubUrl(),requestBody), provider);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as createDataCenterNodeRequest, but nodeId picks the node in the URL and the call
     * goes through resetPersonalNode.
     */
    public void resetPersonalDataCenterRequest(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider, String nodeId, String name, long version) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (name == null) {
                name = "";
            }
            jsonObject.put("name", name);
            jsonObject.put("version", version);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
            start("/personalDataCenter/nodePUT", callBack, initService,
                getService().resetPersonalNode(CommonConfig.INSTANCE.getAdventureSubUrl(), nodeId, requestBody), provider);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no body: nodeId and version go directly to deletePersonalNode.
     */
    public void deletePersonalDataCenterRequest(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider, String nodeId, long version) {
        start("/personalDataCenter/nodeDELETE", callBack, initService, getService().deletePersonalNode(CommonConfig.INSTANCE.getAdventureSubUrl(), nodeId, version), provider);
    }

    public void movePersonalDataCenterRequest(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider, String nodeId, String leftId, long version) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null nodeId becomes "" before it reaches the service, and a null leftId is sent as
            // "".
            if (nodeId == null) {
                nodeId = "";
            }
            jsonObject.put("leftId", leftId == null ? "" : leftId);
            jsonObject.put("version", version);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonObject.toString());
            start("/personalDataCenter/nodePOST", callBack, initService,
                getService().movePersonalNode(CommonConfig.INSTANCE.getAdventureSubUrl(), nodeId, requestBody), provider);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendGetDataSlotVersionRequest(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider) {
        // Takes no arguments beyond the sub-server prefix.
        start("/personalDataCenter/version", callBack, initService,
                 getService().sendGetDataSlotVersionRequest(CommonConfig.INSTANCE.getAdventureSubUrl()), provider);
    }

    public void getIndicatorSource(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider){
        start("/indicatorSource", callBack, initService,
                getService().getIndicatorSource(CommonConfig.INSTANCE.getAdventureSubUrl()), provider);
    }

    public void getIndicDetail(String indicId, NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider, String from, String to){
        // indicId, from and to are passed through as given, with no formatting or checking here.
        start("/whitelist/data", callBack, initService,
                getService().dataDetailRequest(CommonConfig.INSTANCE.getAdventureSubUrl(), indicId, from, to), provider);
    }
}
