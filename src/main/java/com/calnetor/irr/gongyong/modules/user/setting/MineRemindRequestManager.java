/*
 * Sends and fetches reminder switch settings over the AppService that ProtoRequestManager is built
 * with. Setting turns a list of RemindSwitchBean into a JSON array body and posts it; fetching
 * needs no body. Both calls pass the sub-URL from CommonConfig, a path string, the callbacks and
 * the lifecycle provider to the inherited start.
 */
package com.calnetor.irr.gongyong.modules.user.setting;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.model.network.AppService;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.model.network.ProtoRequestManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineRemindRequestManager extends ProtoRequestManager<AppService> {

    public MineRemindRequestManager() {
        super(AppService.class);
    }


    /**
     * A null list is ignored, and callBack is not called.
     */
    public void setSingleRemindInfo(List<RemindSwitchBean> infoList, NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider) {
        if (infoList != null) {
            setRemindSwtichInfo(infoList, callBack, initService, provider);
        }
    }

    private void setRemindSwtichInfo(List<RemindSwitchBean> remindSwitchBeans, NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider) {

        try {
            // An empty list also sends nothing, so callBack never hears about it either.
            if (remindSwitchBeans != null && !remindSwitchBeans.isEmpty()) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < remindSwitchBeans.size(); i++) {
                    RemindSwitchBean remindSwitchBean = remindSwitchBeans.get(i);
                    JSONObject json = new JSONObject();
                    // Each bean becomes one object. For one bean with active true and a null time
                    // list, the body is [{"type":...,"active":true}], because sendTime is added
                    // only when getTimeList is not null.
                    json.put("type", remindSwitchBean.getType());
                    json.put("active", remindSwitchBean.isActive());
                    if (null != remindSwitchBean.getTimeList()){
                        json.put("sendTime",remindSwitchBean.getTimeList());
                    }
                    array.put(json);

                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), array.toString());

                start("/reminders/swithConfigs/add", callBack, initService, getService().
                        sendRemindSwitchInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), body), provider);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the current switches; the results arrive through callBack.
     */
    public void getRemindSwitchInfo(NetCallBack callBack, NetCallBack.InitService initService, LifecycleProvider provider) {
        start("/reminders/swithConfigs/get", callBack, initService, getService().
                getRemindSwitchInfo(CommonConfig.INSTANCE.getAdventureSubUrl()) , provider);
    }
}
