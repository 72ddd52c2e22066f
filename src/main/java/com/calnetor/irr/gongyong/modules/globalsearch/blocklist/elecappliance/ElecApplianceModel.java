/*
 * Holds the latest household-appliance search response and turns it into request filters and
 * display strings for the appliance search block. requestDataDetail forwards to
 * GlobalSearchRequestManager, passing either five empty filters or the hit item name from each of
 * five filter lists. setAppliancesInfos replaces the stored response. getChooseString,
 * getTitleString, getFrequency and getIndicItem read that response and fall back to the no-data
 * string, an empty string or null while it is missing. getCurrentHotStr is the shared helper that
 * picks the selected item of a filter list.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.elecappliance;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapHouseholdAppliancesInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.List;

public class ElecApplianceModel extends BaseModel implements IBoxModelInterfaces.IBoxTitleModel,Icontract.IApplianceModel {

    /**
     * Starts as null; every reader below checks for null before using it.
     */
    KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesInfos mAppliancesInfos;
    private GlobalSearchRequestManager mRequestManager = new GlobalSearchRequestManager();

    ElecApplianceModel(Context context) {
        super(context);
    }

    @Override
    public void requestDataDetail(NetCallBack callBack, String entityId) {
        // With no stored response all five filters go out empty; afterwards each is the hit name
        // from its list, so a repeat request keeps the current selections in the order type,
        // brand, export, frequency, status type.
        if(mAppliancesInfos == null){
            mRequestManager.getHouseHoldApplianceSearchData(callBack, this,
                    entityId, "","","","","",getLifecycleProvider());
        }else{
            mRequestManager.getHouseHoldApplianceSearchData(callBack, this,
                    entityId, getCurrentHotStr(mAppliancesInfos.getIndicTypeFilterList())
                    , getCurrentHotStr(mAppliancesInfos.getBrandFilterList())
                    , getCurrentHotStr(mAppliancesInfos.getExportFilterList())
                    , getCurrentHotStr(mAppliancesInfos.getIndicFreqFilterList())
                    , getCurrentHotStr(mAppliancesInfos.getStatTypeFilterList())
            ,getLifecycleProvider());
        }

    }

    /**
     * Passes the given filter values straight through in the order indicator type, brand, export,
     * frequency, status.
     */
    public void requestDataDetail(NetCallBack callBack, String entityId, String indicType, String brandName, String export, String indicFreq, String status) {
        mRequestManager.getHouseHoldApplianceSearchData(callBack, this,
                entityId, indicType, brandName,export, indicFreq,status ,getLifecycleProvider());
    }

    /**
     * Joins hit names as type, brand, status type, export, frequency, each followed by ";" with
     * empties dropped; "不限" is stripped from brand, export and frequency only, so hits "A", "不限",
     * "B", "不限", "M" give "A;B;M;".
     */
    String getChooseString() {
        if(mAppliancesInfos != null) {
            return addPartion(getCurrentHotStr(mAppliancesInfos.getIndicTypeFilterList()))  +
                    addPartion(getCurrentHotStr(mAppliancesInfos.getBrandFilterList()).replace("不限","")) +
                    addPartion(getCurrentHotStr(mAppliancesInfos.getStatTypeFilterList())) +
                    addPartion(getCurrentHotStr(mAppliancesInfos.getExportFilterList()).replace("不限","")) +
                    addPartion(getCurrentHotStr(mAppliancesInfos.getIndicFreqFilterList()).replace("不限",""));
        }else{
            return Utils.getContext().getString(R.string.no_data);
        }
    }


    /**
     * Falls back to the no-data string when either the response or its indicator is missing.
     */
    String getTitleString() {
        if(mAppliancesInfos != null && mAppliancesInfos.getIndic() != null){
            return  mAppliancesInfos.getIndic().getEntityName();
        }else{
            return Utils.getContext().getString(R.string.no_data);
        }
    }

    public  String getFrequency(){
        if(mAppliancesInfos != null){
            return getCurrentHotStr(mAppliancesInfos.getIndicFreqFilterList());
        }else{
            return "";
        }
    }

    @Override
    public boolean getMoreEnable() {
        return false;
    }


    @Override
    public String getCellTitle() {
        // Uses the block's own name when block, properties and a non-empty name all exist,
        // otherwise the base class title.
        if(getBlockItem() != null && getBlockItem().getProperties() != null
                && !GlobalUtil.checkStringEmpty(getBlockItem().getProperties().getName())){
            return getBlockItem().getProperties().getName();
        }else{
            return super.getCellTitle();
        }
    }

    KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesInfos getAppliancesInfos() {
        return mAppliancesInfos;
    }

    void setAppliancesInfos(KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesInfos mAppliancesInfos) {
        this.mAppliancesInfos = mAppliancesInfos;
    }

    KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesIndicItem getIndicItem(){
        if(mAppliancesInfos != null){
            return mAppliancesInfos.getIndic();
        }else{
            return null;
        }
    }

    /**
     * Empty input yields an empty string, so getChooseString adds no stray separator for an
     * unselected filter.
     */
    private String addPartion(String content) {
        if(!GlobalUtil.checkStringEmpty(content)){
            return content +";";
        }else{
            return "";
        }
    }

    /**
     * Returns the name of the first item flagged as hit and stops there; the result is empty when
     * no response is stored, the list is empty, nothing is hit, or the hit item's name is null.
     */
    String getCurrentHotStr( List<KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesFilterItem> data){
        String result = "";
        if(mAppliancesInfos != null && !GlobalUtil.checkListEmpty(data)){
            for (KMapHouseholdAppliancesInfoProto.KMapHouseholdAppliancesFilterItem typeFilterItem: data) {
                if(typeFilterItem.getIsHit()){
                    if(typeFilterItem.getName() != null) {
                        result = typeFilterItem.getName();
                    }
                    break;
                }
            }
        }
        return result;
    }

}
