/*
 * Holds the aviation index block's state: the filter options under each key, the latest indicator
 * info, and the current route type and frequency selections. Both request methods pass the model
 * itself, together with the caller's callback and the lifecycle provider, to one lazily created
 * GlobalSearchRequestManager. As a title model it uses the block item's indicator name and falls
 * back to BaseModel's title otherwise.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.index;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAviationInfoProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.aviation.IAviationContract;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;

import java.util.LinkedHashMap;
import java.util.List;

public class AviationIndexModel extends BaseModel implements IBoxModelInterfaces.IBoxTitleModel, IAviationContract.IAviationModel{

    private LinkedHashMap<String, List<String>> mFilterMap = new LinkedHashMap<>();
    private KMapAviationInfoProto.KMapAviationFilterInfo mFilterInfo;
    private KMapAviationInfoProto.KMapAviationIndicInfo mIndicInfo;

    private GlobalSearchRequestManager mRequestManager;

    /**
     * Both selections start as empty strings, not null, so a caller joining them gets just the
     * separator until values are set.
     */
    private String mSelectedLocation = "";
    private String mSelectedFrequency = "";
    private boolean mMoreEnable = true;
    public AviationIndexModel(Context context) {
        super(context);
    }

    public String getSelectedLocation() {
        return mSelectedLocation;
    }

    public String getSelectedFrequency() {
        return mSelectedFrequency;
    }

    @Override
    public boolean getMoreEnable() {
        return mMoreEnable;
    }

    public void setMoreEnable(boolean enable){
        mMoreEnable = enable;
    }

    @Override
    public String getCellTitle() {
        // Uses the indicator name only when the block item, its properties and the name are all
        // non-null.
        if (getBlockItem()!=null&&getBlockItem().getProperties()!=null&&getBlockItem().getProperties().getIndicName()!=null){
            return getBlockItem().getProperties().getIndicName();
        }
        return super.getCellTitle();
    }

    @Override
    public void requestFilterInfos(NetCallBack netCallBack,String iiaEntityId) {
        // The model itself goes in as the second argument, next to the caller's callback.
        getRequestManager().getAviationIndexFilterInfos(netCallBack,this,iiaEntityId,getLifecycleProvider());
    }

    @Override
    public void requestIndicInfo(NetCallBack netCallBack, String iiaEntityId, String locaiton, String frequency) {
        getRequestManager().getAviationIndexIndicInfos(netCallBack,this,iiaEntityId,locaiton,frequency,getLifecycleProvider());
    }

    @Override
    public void setSelectedLocation(String location) {
        mSelectedLocation = location;
    }

    @Override
    public void setSelectedFrequency(String freq) {
        mSelectedFrequency = freq;
    }

    /**
     * Created on first use and then shared by both request methods.
     */
    private GlobalSearchRequestManager getRequestManager() {
        if(mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }
        return mRequestManager;
    }

    KMapAviationInfoProto.KMapAviationFilterInfo getFilterInfo() {
        return mFilterInfo;
    }

    /**
     * Stores the given map reference as is; passing null makes getFilterMap return null, which the
     * landscape activity treats as an empty map.
     */
    public void setFilterMap(LinkedHashMap<String, List<String>> mFilterMap) {
        this.mFilterMap = mFilterMap;
    }

    /**
     * Returns the live map, so callers that modify it change the model's state.
     */
    public LinkedHashMap<String, List<String>> getFilterMap() {
        return mFilterMap;
    }

    /**
     * 获取图表信息
     */
    public KMapAviationInfoProto.KMapAviationIndicInfo getIndicInfo() {
        return mIndicInfo;
    }
}
