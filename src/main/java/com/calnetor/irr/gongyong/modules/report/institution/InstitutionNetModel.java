/*
 * Builds the follow-related requests against InstitutionApiService and takes the sub-server prefix
 * from CommonConfig for each call. The add call wraps the name in a JSON object under "input",
 * while fetch and delete pass their arguments to the service directly.
 */
package com.calnetor.irr.gongyong.modules.report.institution;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetBean;
import com.calnetor.irr.gongyong.comm.mvp.BaseNetModel;
import com.calnetor.irr.gongyong.utils.ConstantUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class InstitutionNetModel extends BaseNetModel<InstitutionApiService> {
    public InstitutionNetModel(Class serviceClass) {
        super(serviceClass);
    }

    public Observable<FollowInstitutionNetBean> fetchFollowedList() {
        return getService().fetchFollowedInstitution(CommonConfig.INSTANCE.getAdventureSubUrl());
    }

    public Observable<BaseNetBean> addFollowInsititution(String insName){
        JSONObject jsonObject = new JSONObject();
        try {
            // With a null insName, org.json removes the key, so the body becomes {}.
            jsonObject.put("input", insName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text, for example {"input":"Some Org"}, sent with the JSON media
        // type from ConstantUtils.
        RequestBody requestBody = RequestBody.create(ConstantUtils.getJsonMediaType(), jsonObject.toString());

        return getService().sendAddFollow(CommonConfig.INSTANCE.getAdventureSubUrl(), requestBody);
    }

    public Observable<BaseNetBean> deleteFollowInstitution(String insName){
        return getService().sendDeleteFollow(CommonConfig.INSTANCE.getAdventureSubUrl(), insName);

    }
}
