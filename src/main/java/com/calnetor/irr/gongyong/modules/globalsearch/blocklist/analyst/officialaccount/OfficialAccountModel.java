/*
 * List model for the official-account box. OfficialAccountPresenter replaces mInfoList with each
 * response, and getInfoList exposes those rows to the box. getMoreEnable always reports true, so a
 * more action is offered.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.officialaccount;

import android.content.Context;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class OfficialAccountModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<OfficialAccountBean>{
    /**
     * Public so that the presenter can assign a fresh list. It is null until the first response.
     */
    public List<OfficialAccountBean> mInfoList;
    public OfficialAccountModel(Context context) {
        super(context);
    }

    @Override
    public List<OfficialAccountBean> getInfoList() {
        // Created on demand, so callers see an empty list rather than null before data arrives.
        if(mInfoList == null){
            mInfoList = new ArrayList<>();
        }
        return mInfoList;
    }

    @Override
    public boolean getMoreEnable() {
        return true;
    }

    @Override
    public BaseBusinessProcess initService() {
        return this;
    }

}
