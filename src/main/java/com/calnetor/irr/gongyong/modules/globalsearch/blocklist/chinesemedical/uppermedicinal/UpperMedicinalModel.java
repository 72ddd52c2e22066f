/*
 * Backs the short list block on the search results page: it holds the parsed material response and
 * turns it into UpperMedicinalBean rows on request. UpperMedicinalPresenter passes this model to
 * the request manager, and initService returns the model itself as the business process.
 * getInfoList maps each response item and its indicators the same way
 * UpperMedicinalActivity.networkFinished does, so a change to the mapping must be made in both
 * places.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapChineseMedicineInfoProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

public class UpperMedicinalModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<UpperMedicinalBean> {
    /**
     * Parsed response; while it is null, getInfoList yields an empty list.
     */
    private KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialInfo mMedicineMaterialInfo;

    public UpperMedicinalModel(Context context) {
        super(context);
    }

    @Override
    public List<UpperMedicinalBean> getInfoList() {
        // A new list is built on every call, so repeated calls return fresh beans rather than a
        // shared list.
        List<UpperMedicinalBean> dataList = new ArrayList<>();
        if(mMedicineMaterialInfo != null){
            List<KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialItem> medList= mMedicineMaterialInfo.getMaterialListList();
            if(!GlobalUtil.checkListEmpty(medList)){
                for (KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialItem item:medList){
                    UpperMedicinalBean bean = new UpperMedicinalBean();

                    bean.setName(item.getName());
                    bean.setType(item.getType());
                    bean.setSearchType(item.getSearchType());
                    bean.setPreviousDay(item.getPreviousDay());
                    bean.setPreviousPrice(GlobalUtil.dF(item.getPreviousPrice()));
                    bean.setLastDay(item.getLastDay());
                    bean.setLastPrice(GlobalUtil.dF(item.getLastPrice()));
                    // Stored with a trailing percent sign so the view holder can show it
                    // unchanged.
                    bean.setPriceChangeRate(GlobalUtil.dF(item.getPriceChangeRate())+ "%");
                    bean.setFirstBindName(item.getFirstBindName());
                    bean.setUnit(item.getUnit());
                    List<UpperMedicinalItem> indicList = new ArrayList<>();
                    List<KMapChineseMedicineInfoProto.KMapChineseMedicineIndicItem> indics =  item.getIndicListList();
                    // Only id, name, source and unit are copied from each indicator; the other
                    // UpperMedicinalItem fields keep their defaults.
                    for (KMapChineseMedicineInfoProto.KMapChineseMedicineIndicItem indic : indics){
                        UpperMedicinalItem indicBean = new UpperMedicinalItem();
                        indicBean.setIndicID(String.valueOf(indic.getIndicID()));
                        indicBean.setIndicName(indic.getIndicName());
                        indicBean.setSource(indic.getSource());
                        indicBean.setUnit(indic.getUnit());
                        indicList.add(indicBean);
                    }
                    bean.setIndicDataList(indicList);
                    dataList.add(bean);
                }
            }
        }
        return dataList;
    }

    @Override
    public boolean getMoreEnable() {
        return true;
    }

    @Override
    public BaseBusinessProcess initService() {
        // The model itself is the process that receives and holds the response.
        return this;
    }
}
