/*
 * Holds a bid-info response and turns it into ChineseMedicalBidBean rows for the list screens.
 * getInfoList copies seven fields from each bid item into a new bean, passing the price through
 * GlobalUtil.dF on the way. getDataTotalCount gives the server's total count, which the activity
 * uses to decide when paging ends. getMoreEnable is fixed to true.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapChineseMedicineInfoProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 中药 投标信息  model
 */
public class ChineseMedicalBidModel extends BaseModel
        implements IBoxModelInterfaces.IBoxListModel<ChineseMedicalBidBean> {

    /**
     * Response read by getInfoList and getDataTotalCount. While it is null, getInfoList returns an
     * empty list.
     */
    private KMapChineseMedicineInfoProto.KMapChineseMedicineBidInfo mChineseMedicineBidInfo;

    public ChineseMedicalBidModel(Context context) {
        super(context);
    }

    @Override
    public List<ChineseMedicalBidBean> getInfoList() {
        // A new list on each call, so the activity can append it to its own list without sharing
        // state with the model.
        List<ChineseMedicalBidBean> list=new ArrayList<>();
        if (mChineseMedicineBidInfo!=null) {
            List<KMapChineseMedicineInfoProto.KMapChineseMedicineBidItem> bidListList = mChineseMedicineBidInfo.getBidListList();
            if (!GlobalUtil.checkListEmpty(bidListList)) {
                for (KMapChineseMedicineInfoProto.KMapChineseMedicineBidItem item : bidListList) {
                    ChineseMedicalBidBean bean = new ChineseMedicalBidBean();
                    bean.setPublishDate(item.getPublishDate());
                    // Unlike the other fields, the price is formatted by GlobalUtil.dF before it
                    // is stored as text.
                    bean.setBidPrice(GlobalUtil.dF(item.getBidPrice()));
                    bean.setProvince(item.getProvince());
                    bean.setBidComp(item.getBidComp());
                    bean.setBidCompTicker(item.getBidCompTicker());
                    bean.setDrugSpec(item.getDrugSpec());
                    bean.setDrugType(item.getDrugType());
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * Requires a response to be held, because the field is read here without the null check that
     * getInfoList makes.
     */
    public int getDataTotalCount() {
        return mChineseMedicineBidInfo.getCount();
    }

    @Override
    public boolean getMoreEnable() {
        return true;
    }
}
