package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.viewpoint;

import android.content.Context;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the viewpoint rows for the box; ViewpointPresenter replaces mInfoList wholesale with each
 * response, and getInfoList hands it out.
 */
public class ViewpointModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<ViewpointBean> {
    /**
     * Written directly by ViewpointPresenter; null until the first getInfoList call or the first
     * response.
     */
    public List<ViewpointBean> mInfoList;

    public ViewpointModel(Context context) {
        super(context);
    }

    @Override
    public List<ViewpointBean> getInfoList() {
        // Lazily creates an empty list so callers never receive null.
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
