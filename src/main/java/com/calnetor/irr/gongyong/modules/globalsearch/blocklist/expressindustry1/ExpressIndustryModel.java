/*
 * Holds the state behind the express-industry screen: the indicator info set by the presenter, the
 * detail list the presenter reads after a response, and the request helpers. Each request passes
 * the caller's callback, the model itself and its lifecycle provider to GlobalSearchRequestManager
 * or DataDetailManager. Getters derive the title, frequency and choose text from the info.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.expressindustry1;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.DataDetailNewProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapExpressInfoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.slot.model.DataDetailManager;
import com.calnetor.irr.gongyong.utils.ConstantUtils;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

public class ExpressIndustryModel extends BaseModel implements IBoxModelInterfaces.IBoxTitleModel, Icontract.IndustryModel{


    /**
     * Null until the presenter sets it from the Intent. getTitleString needs it to be set, while
     * getChooseString and getFrequency handle null.
     */
    private KMapExpressInfoProto.KMapExpressIndicDataInfo mExpressIndicDataInfo;
    private GlobalSearchRequestManager mRequestManager = new GlobalSearchRequestManager();
    private DataDetailManager mDataDetailManager;
    /**
     * The presenter reads this after a detail response arrives.
     */
    private DataDetailNewProto.DataDetailNewList mDataDetailNewList;

    KMapExpressInfoProto.KMapExpressIndicDataInfo getExpressIndicDataInfo() {
        return mExpressIndicDataInfo;
    }

    void setExpressIndicDataInfo(KMapExpressInfoProto.KMapExpressIndicDataInfo expressIndicDataInfo) {
        mExpressIndicDataInfo = expressIndicDataInfo;
    }

    DataDetailNewProto.DataDetailNewList getDataDetailNewList(){
        return mDataDetailNewList;
    }

    ExpressIndustryModel(Context context){
        super(context);
    }

    @Override
    public boolean getMoreEnable() {
        return false;
    }

    String getChooseString() {
        KMapExpressInfoProto.KMapExpressIndicDataInfo expressIndicDataInfo = getExpressIndicDataInfo();
        if(expressIndicDataInfo != null){
            // When both the indic type and the market are empty, the default pair
            // BusinessIncome；BusinessLocal is used. If only one is empty, it is still joined, so
            // an empty indic type gives "；" followed by the market.
            if(GlobalUtil.checkStringEmpty(expressIndicDataInfo.getIndicType()) && GlobalUtil.checkStringEmpty(expressIndicDataInfo.getMarket())){

                return ConstantUtils.EExpressIndicType.BusinessIncome.getContent() + "；" + ConstantUtils.EExpressMarketType.BusinessLocal.getContent();
            }
            return expressIndicDataInfo.getIndicType() + "；" + expressIndicDataInfo.getMarket();
        }
        // Falls back to the no_data string resource when no info is set.
        return Utils.getContext().getString(R.string.no_data);
    }


    String getTitleString() {
        return getExpressIndicDataInfo().getEntityName();
    }

    public String getFrequency(){
        // Returns an empty string instead of null, which lets the presenter apply its "月" default.
        if(mExpressIndicDataInfo != null && mExpressIndicDataInfo.getIndicFreq() != null){
            return mExpressIndicDataInfo.getIndicFreq();
        }else{
            return "";
        }
    }

    @Override
    public void requestExpressInfo(NetCallBack callBack, String indicType, String market, String statType) {
        // Null arguments become empty strings before the request is sent.
        if (indicType == null) indicType = "";
        if (market == null) market = "";
        if (statType == null) statType = "";
        mRequestManager.getExpressInfo(callBack ,this, indicType, market, statType, getLifecycleProvider());
    }

    //请求明细数据接口
    @Override
    public void requestDataDetail(NetCallBack callBack, String indicID, String entityJSON, String freq, boolean bAppSimple, String request, ConstantUtils.EMonthType dateView) {
        // The month type is forwarded unchanged, along with this model and its lifecycle provider.
        getDataDetailManager().dataDetailRequest(callBack, indicID, entityJSON, freq, bAppSimple, request, this, getLifecycleProvider(), dateView);
    }

    /**
     * Created on the first detail request and reused after that.
     */
    private DataDetailManager getDataDetailManager() {
        if (mDataDetailManager == null) {
            mDataDetailManager = new DataDetailManager();
        }
        return mDataDetailManager;
    }

}
