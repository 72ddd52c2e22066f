/*
 * Wraps the AnalystApiService calls that AnalystPresenter needs, and fills each call's subServer
 * segment with CommonConfig's adventure sub-URL. The service instance comes from getService() in
 * the BaseNetModel base, built from the class passed to the constructor.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.detail;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetModel;
import com.calnetor.irr.gongyong.utils.ConstantUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalystNetModel extends BaseNetModel<AnalystApiService> {


    public AnalystNetModel(Class<AnalystApiService> tClass) {
        super(tClass);
    }

    public Observable<AnalystNetBean> getAnalystInfo(String authorId) {
        return getService().getAnalystInfo(CommonConfig.INSTANCE.getAdventureSubUrl(), authorId);
    }

    /**
     * Builds a JSON body with the keys "id", "name" and "orgName". org.json's put with a null
     * value removes the key, so a null organization is left out of the body rather than sent as
     * null.
     */
    public Observable<BaseNetBean> sendAddAttention(String id, String name, String orgName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("orgName", orgName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(ConstantUtils.getJsonMediaType(), jsonObject.toString());
        return getService().sendAttentionAnalyst(CommonConfig.INSTANCE.getAdventureSubUrl(), body);
    }

    public Observable<BaseNetBean> sendDeleteAttention(String authorId) {
        return getService().sendDeleteAttention(CommonConfig.INSTANCE.getAdventureSubUrl(), authorId);
    }
}
