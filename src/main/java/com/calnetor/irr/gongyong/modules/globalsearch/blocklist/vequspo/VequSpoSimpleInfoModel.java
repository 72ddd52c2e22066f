/*
 * Converts a KMapVequSpoInfo response, requested without a ticker, into beans for a compact list.
 * Unlike the per-stock model, it also copies the stock id and name. It marks missing values so the
 * view holder can show no_data for them: absent numbers become NaN and an absent announcement id
 * becomes an empty string. Update times are cut to characters 5 to 9 and kept only on the first
 * row that has that value.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.vequspo;

import android.content.Context;
import android.text.TextUtils;

import com.calnetor.bdb.rrp.common.pb.bean.EventsForStocksProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapVequSpoProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class VequSpoSimpleInfoModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<VequSpoInfoBean> {

    public VequSpoSimpleInfoModel(Context context) {
        super(context);
    }

    private KMapVequSpoProto.KMapVequSpoInfo mVequSpoInfo;

    @Override
    public List<VequSpoInfoBean> getInfoList() {
        List<VequSpoInfoBean> completedList = new ArrayList<>();
        //1.基础数据的判断
        if(mVequSpoInfo == null || mVequSpoInfo.getCount() <= 0){
            return completedList;
        }

        //2.获取列表
        List<String> dateList = new ArrayList<>();
        List<EventsForStocksProto.VequSpoItem> modelList = mVequSpoInfo.getVequSpoInfoList();
        if (GlobalUtil.checkListEmpty(modelList)) {
            return completedList;
        }

        VequSpoInfoBean bean;
        for (EventsForStocksProto.VequSpoItem model : modelList) {
            bean = new VequSpoInfoBean();
            bean.setAdvanceDate(model.getAdvanceDate());
            bean.setcSRCApprovalDate(model.getCSRCApprovalDate());
            bean.setEventProcedure(model.getEventProcedure());
            bean.setIssueObject(model.getIssueObject());
            bean.setsASACApprovalDate(model.getSASACApprovalDate());
            bean.setsMDeciPublDate(model.getSMDeciPublDate());
            bean.setsNIProceeds(model.getSNIProceeds());
            bean.setStockId(model.getStockId());
            bean.setStockName(model.getStockName());
            
            if(!TextUtils.isEmpty(model.getUpdateTime())){
                // substring(5,10) keeps characters 5 to 9. For a value shaped yyyy-MM-dd..., that
                // is the MM-dd part.
                String updateDate = model.getUpdateTime().substring(5,10);
                // The check covers all earlier rows, not only the previous one. A repeated date
                // gets an empty string even when other dates came in between.
                if(dateList.contains(updateDate)){
                    bean.setUpdateTime("");
                } else {
                    dateList.add(updateDate);
                    bean.setUpdateTime(updateDate);
                }
            } else {
                // null, unlike the empty string above, makes the view holder show no_data.
                bean.setUpdateTime(null);
            }

            // The has-checks keep an absent field apart from a real zero: absent becomes NaN,
            // while 0 is shown as a number.
            bean.setChangePercent(model.hasChangePercent()? model.getChangePercent() : Double.NaN);
            bean.setIssuePrice(model.hasIssuePrice()? model.getIssuePrice() : Double.NaN);
            bean.setIssueVol(model.hasIssueVol()? model.getIssueVol() : Double.NaN);
            bean.setAnnouncementId(model.hasAnnouncementId()? String.valueOf(model.getAnnouncementId()): "");

            completedList.add(bean);
        }
        return completedList;
    }

    /**
     * Returns true in every case; the presenter's onMoreClicked opens the full simple list.
     */
    @Override
    public boolean getMoreEnable() {
        return true;
    }
}
