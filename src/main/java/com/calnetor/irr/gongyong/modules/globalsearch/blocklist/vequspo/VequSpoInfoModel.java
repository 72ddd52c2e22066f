/*
 * Holds one KMapVequSpoInfo response for a per-stock box on the search page and turns its items
 * into VequSpoInfoBean rows for the box's list. getInfoList gives an empty list until mVequSpoInfo
 * holds a response with a positive count. getCellTitle builds the box heading from the basic stock
 * info that the base model provides.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.EventsForStocksProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapVequSpoProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class VequSpoInfoModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<VequSpoInfoBean> {
    public VequSpoInfoModel(final Context context) {
        super(context);
    }

    /**
     * Response for this box. While it is null or its count is zero or less, getInfoList returns an
     * empty list.
     */
    private KMapVequSpoProto.KMapVequSpoInfo mVequSpoInfo;

    /**
     * Builds a new list on each call, with one bean per item in response order. Each item's fields
     * are copied across unchanged.
     */
    @Override
    public List<VequSpoInfoBean> getInfoList() {
        List<VequSpoInfoBean> completedList = new ArrayList<VequSpoInfoBean>();
        //1.基础数据的判断
        if(mVequSpoInfo == null || mVequSpoInfo.getCount() <= 0){
            return completedList;
        }

        //2.获取列表
        List<EventsForStocksProto.VequSpoItem> modelList = mVequSpoInfo.getVequSpoInfoList();
        if (GlobalUtil.checkListEmpty(modelList)) {
            return completedList;
        }

        VequSpoInfoBean bean;
        for (EventsForStocksProto.VequSpoItem model : modelList) {
            bean = new VequSpoInfoBean();
            bean.setAdvanceDate(model.getAdvanceDate());
            bean.setChangePercent(model.getChangePercent());
            bean.setEventProcedure(model.getEventProcedure());
            bean.setIssueObject(model.getIssueObject());
            bean.setsASACApprovalDate(model.getSASACApprovalDate());
            bean.setIssuePrice(model.getIssuePrice());
            bean.setIssueVol(model.getIssueVol());
            bean.setsASACApprovalDate(model.getSASACApprovalDate());
            bean.setsMDeciPublDate(model.getSMDeciPublDate());
            bean.setsNIProceeds(model.getSNIProceeds());
            bean.setcSRCApprovalDate(model.getCSRCApprovalDate());
            // The announcement id is copied only when the item has one. A bean for an item without
            // it keeps the bean's default value. The number is stored as a String because the bean
            // holds it that way.
            if (model.hasAnnouncementId()) {
                bean.setAnnouncementId(String.valueOf(model.getAnnouncementId()));
            }
            completedList.add(bean);
        }
        return completedList;
    }

    /**
     * Returns true in every case, so the box offers a more action.
     * VequSpoInfoPresenter.onMoreClicked answers that action.
     */
    @Override
    public boolean getMoreEnable() {
        return true;
    }

    /**
     * Fills the stock_deliver_detail format string with the security's short name. The string
     * comes from the context held by Utils, not from the context passed to the constructor.
     */
    @Override
    public String getCellTitle() {
        return String.format(Utils.getContext().getString(R.string.stock_deliver_detail)
                , getKMapBasicInfo().getSecShortName());
    }
}
