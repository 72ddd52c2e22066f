/*
 * Turns the estate project info held by this model into display beans for the search result box,
 * and gives the ticker that RealEstateProjectInfoPresenter sends when it requests that info.
 * Optional fields that are absent get fixed fallbacks: the localized no_data string for the
 * opening date and ownership period, and -1 for both prices. RealEstateProjectViewHolder checks
 * for -1 before it shows a price.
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

public class RealEstateProjectInfoModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<RealEstateProjectBean>{
    private KMapEstateProto.KMapEstateProjectInfo mProjectInfo;

    public RealEstateProjectInfoModel(Context context) {
        super(context);
    }

    @Override
    public List<RealEstateProjectBean> getInfoList() {
        List<RealEstateProjectBean> list = new ArrayList<>();
        // Builds beans only when the response carries a positive count; otherwise the list is
        // empty, as it is when the response had no project info (mProjectInfo unset).
        if (mProjectInfo != null && mProjectInfo.hasCount() && mProjectInfo.getCount() > 0) {
            List<KMapEstateProto.KMapEstateProjectInfo.KMapEstateProjectItem> projectItemsList
                    = mProjectInfo.getProjectItemsList();

            // Items are copied in response order, one bean per item, so cell positions match the
            // response's item order.
            for (int i = 0; i < projectItemsList.size(); i++) {
                KMapEstateProto.KMapEstateProjectInfo.KMapEstateProjectItem item = projectItemsList.get(i);

                RealEstateProjectBean bean = new RealEstateProjectBean();

                bean.setName(item.getName());
                bean.setType(item.getType());
                bean.setEntityID(item.getEntityID());
                bean.setCityArea(item.getCityArea());
                bean.setCity(item.getCity());
                bean.setArea(item.getArea());
                bean.setFloorArea(item.getFloorArea());
                bean.setBuildingArea(item.getBuildingArea());
                bean.setGreeningRate(item.getGreeningRate());
                bean.setPlotRatio(item.getPlotRatio());
                // Text fields fall back to no_data so the opening date cell always has something
                // to show, even when the server left the field out.
                bean.setNewOpenDate(item.hasNewOpenDate() ? item.getNewOpenDate()
                        : mContext.getString(R.string.no_data));
                bean.setOwnershipPeriod(item.hasOwnershipPeriod() ? item.getOwnershipPeriod()
                        : mContext.getString(R.string.no_data));
                // -1 marks a missing price. The unit is copied either way, and the view holder
                // leaves the price text unset when it sees -1.
                bean.setAvgPrice(item.hasAvgPrice() ? item.getAvgPrice() : -1L);
                bean.setAvgPriceUnit(item.getAvgPriceUnit());
                bean.setAvgPriceArea(item.hasAvgPriceArea() ? item.getAvgPriceArea() : -1L);
                bean.setPeripheralMatching(item.getPeripheralMatching());
                bean.setAreaUnit(item.getAreaUnit());

                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Gives an empty string when the basic info or its ticker is null, so the request never
     * receives a null ticker.
     */
    public String getTicker() {
        ComplexSearchBean.KMapBasicInfo kMapBasicInfo = getKMapBasicInfo();
        if (kMapBasicInfo != null && kMapBasicInfo.getTicker() != null) {
            return kMapBasicInfo.getTicker();
        } else {
            return "";
        }
    }

    /**
     * Always true. RealEstateProjectInfoPresenter.onMoreClicked handles the resulting action by
     * opening the full project list.
     */
    @Override
    public boolean getMoreEnable() {
        return true;
    }
}
