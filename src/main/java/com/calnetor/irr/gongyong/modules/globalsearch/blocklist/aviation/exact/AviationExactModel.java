/*
 * Holds the state behind the aviation exact search block: the entity id, the chosen direction and
 * ontime values, the filter option map, and the filter and indicator info that the presenter and
 * the landscape activity read after each request. Both requests go through a
 * GlobalSearchRequestManager that is built on first use, and each request receives this model
 * along with the callback and the lifecycle provider.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.exact;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAviationInfoProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.IAviationContract;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;

import java.util.LinkedHashMap;
import java.util.List;

public class AviationExactModel extends BaseModel implements IBoxModelInterfaces.IBoxTitleModel, IAviationContract.IExactModel {

    private GlobalSearchRequestManager mRequestManager;
    private String mEntityId;
    private KMapAviationInfoProto.KMapAviationFilterInfo mFilterInfo;
    /**
     * Because the selections start as empty strings, the landscape filter label never shows the
     * text null before a selection exists, and requestIndic skips the request until both are set.
     */
    private String mSelectedDirection = "";
    private String mSelectedOntime = "";
    private LinkedHashMap<String, List<String>> mFilterMap;
    private KMapAviationInfoProto.KMapAviationOntimeIndicInfo mIndicInfo;

    @Override
    public boolean getMoreEnable() {
        // The block offers no more entry.
        return false;
    }

    public AviationExactModel(Context context) {
        super(context);
    }

    @Override
    public String getCellTitle() {
        // Uses the block item's input text as the title when it exists, and falls back to the base
        // title otherwise.
        if (getBlockItem() != null && getBlockItem().getInput() != null) {
            return getBlockItem().getInput();
        }
        return super.getCellTitle();
    }

    private GlobalSearchRequestManager getRequestManager() {
        // Created on first use and reused for every later request from this model.
        if (mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    @Override
    public void requestFilterInfos(NetCallBack back, String entityId) {
        // The presenter passes the id that setModel stored from a string resource.
        getRequestManager().getAviationIndexFilterInfos(back, this, entityId, getLifecycleProvider());
    }

    @Override
    public void setSelectedDirection(String selectedDirection) {
        mSelectedDirection = selectedDirection;
    }

    @Override
    public void setSelectedOntime(String selectedOntime) {
        mSelectedOntime = selectedOntime;
    }

    @Override
    public void setFilterMap(LinkedHashMap<String, List<String>> filterMap) {
        mFilterMap = filterMap;
    }

    @Override
    public String getSelectedDirection() {
        return mSelectedDirection;
    }

    @Override
    public String getSelectedOntime() {
        return mSelectedOntime;
    }

    @Override
    public void requestIndicData(NetCallBack back, String airCompId, String chartType,String ontime) {
        // The request gets the airline company id, the direction as chartType, and the ontime
        // value.
        getRequestManager().getAviationOntimeIndicInfos(back, this, airCompId, chartType, ontime, getLifecycleProvider());
    }

    @Override
    public LinkedHashMap<String, List<String>> getFilterMap() {
        return mFilterMap;
    }

    public KMapAviationInfoProto.KMapAviationFilterInfo getFilterInfo() {
        return mFilterInfo;
    }

    public void setEntityId(String id) {
        // Set by the presenter each time a model is assigned to it.
        mEntityId = id;
    }

    public String getEntityId() {
        return mEntityId;
    }

    public KMapAviationInfoProto.KMapAviationOntimeIndicInfo getIndicInfo(){
        return mIndicInfo;
    }
}
