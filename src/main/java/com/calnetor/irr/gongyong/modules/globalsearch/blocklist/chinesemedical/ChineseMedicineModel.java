/*
 * Builds the medicine rows for the search-result box from the stored medicine proto, and records
 * which row is expanded. Each call to getInfoList makes new beans, so the expanded state exists
 * only as mShowAllPosition. The presenter sets that index on a click and then refreshes the list.
 * initService returns the model itself, so the model serves as its own business process.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapChineseMedicineInfoProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class ChineseMedicineModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<ChineseMedicineBean> {
    private KMapChineseMedicineInfoProto.KMapChineseMedicineInfo mKMapChineseMedicineInfo;

    /**
     * -1 means that no row is expanded.
     */
    private int mShowAllPosition = -1;

    public ChineseMedicineModel(Context context) {
        super(context);
    }


    public void setShowAllPosition(int mShowAllPosition) {
        this.mShowAllPosition = mShowAllPosition;
    }

    @Override
    public List<ChineseMedicineBean> getInfoList() {
        // A new list is returned on every call. It is empty while no proto is stored, or when the
        // proto holds no items.
        List<ChineseMedicineBean> list = new ArrayList<>();
        if (mKMapChineseMedicineInfo != null) {
            List<KMapChineseMedicineInfoProto.KMapChineseMedicineItem> MedicineList = mKMapChineseMedicineInfo.getMedicineListList();
            if (!GlobalUtil.checkListEmpty(MedicineList)) {
                // index counts the items in proto order, so the expanded flag matches the position
                // that the presenter recorded.
                int index = 0;
                ChineseMedicineBean item;
                for (KMapChineseMedicineInfoProto.KMapChineseMedicineItem currentdata : MedicineList) {
                    item = new ChineseMedicineBean();
                    if (index == mShowAllPosition) {
                        item.setShowAll(true);
                    }
                    item.setTicker(currentdata.getTicker());
                    item.setDrugName(currentdata.getDrugName());
                    item.setImportant(currentdata.getIsImportant());
                    item.setDrugSpec(currentdata.getDrugSpec());
                    item.setApprDate(currentdata.getApprDate());
                    item.setAgentType(currentdata.getAgentType());
                    item.setEntityID(currentdata.getEntityID());
                    list.add(item);
                    index++;
                }
            }
        }
        return list;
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
