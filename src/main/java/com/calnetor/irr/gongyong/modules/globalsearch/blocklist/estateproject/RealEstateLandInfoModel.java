/*
 * Turns a land-info reply into RealEstateLandBean rows for a search box list and supplies the
 * ticker used to request it. getInfoList builds a fresh list on each call and replaces absent
 * optional fields with markers that RealEstateLandViewHolder checks. getTicker falls back to an
 * empty string when no ticker is available.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.estateproject;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapEstateProto;
import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class RealEstateLandInfoModel extends BaseModel
        implements IBoxModelInterfaces.IBoxListModel<RealEstateLandBean> {

    /**
     * The land-info reply this model converts; getInfoList treats null as no data.
     */
    private KMapEstateProto.KMapEstateLandInfo mLandInfo;

    public KMapEstateProto.KMapEstateLandInfo getLandInfo() {
        return mLandInfo;
    }

    public RealEstateLandInfoModel(Context context) {
        super(context);
    }

    @Override
    public List<RealEstateLandBean> getInfoList() {
        List<RealEstateLandBean> beanList = new ArrayList<>();
        // A missing or non-positive count gives an empty list even if items exist, as does an
        // unset mLandInfo.
        if (mLandInfo == null || !mLandInfo.hasCount() || mLandInfo.getCount() <= 0) {
            return beanList;
        }
        // Once the count is positive, every item in the list is converted; the count does not cap
        // the loop, so a count of 3 with 5 items still yields 5 beans.
        List<KMapEstateProto.KMapEstateLandInfo.KMapEstateItem> items = mLandInfo.getEstateItemsList();
        for (int i = 0; i < items.size(); i++) {
            KMapEstateProto.KMapEstateLandInfo.KMapEstateItem estateItem = items.get(i);
            RealEstateLandBean landBean = new RealEstateLandBean();
            landBean.setEntityID(estateItem.getEntityID());
            landBean.setCity(estateItem.getCity());
            landBean.setName(estateItem.getName());
            // An absent string becomes the no_data text, an absent land area becomes NaN and an
            // absent purchase cost becomes -1; the view holder leaves the area and cost values
            // unset for NaN and -1.
            landBean.setPublishDate(estateItem.hasPublishDate() ? estateItem.getPublishDate() : mContext.getString(R.string.no_data));
            landBean.setOwnershipPeriod(estateItem.hasOwnershipPeriod() ? estateItem.getOwnershipPeriod() : mContext.getString(R.string.no_data));
            landBean.setLandArea(estateItem.hasLandArea() ? estateItem.getLandArea() : Double.NaN);
            landBean.setLandAreaUnit(estateItem.getLandAreaUnit());
            landBean.setLandLocation(estateItem.hasLandLocation() ? estateItem.getLandLocation() : mContext.getString(R.string.no_data));
            landBean.setPurchaseCost(estateItem.hasPurchaseCost() ? estateItem.getPurchaseCost() : -1);
            landBean.setPurchaseCostUnit(estateItem.getPurchaseCostUnit());
            beanList.add(landBean);
        }

        return beanList;
    }

    /**
     * Returns the basic info's ticker, or an empty string when the basic info or its ticker is
     * null; the presenter sends this as the request's ticker.
     */
    public String getTicker(){
        ComplexSearchBean.KMapBasicInfo basicInfo = getKMapBasicInfo();
        if (basicInfo != null && basicInfo.getTicker() != null ){
            return basicInfo.getTicker();
        }
        return "";
    }

    /**
     * 显示更多按钮
     * @return  显示更多
     */
    @Override
    public boolean getMoreEnable() {
        return true;
    }
}
