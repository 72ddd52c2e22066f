package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical;

import android.content.Context;

import com.calnetor.bdb.rrp.common.pb.bean.KMapChineseMedicineInfoProto;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.chinesemedical.uppermedicinal.UpperMedicinalItem;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;
import com.calnetor.irr.gongyong.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 中药 主要最低价  model层
 */
public class ChineseMedicalMainPriceModel extends BaseModel implements IBoxModelInterfaces.IBoxListModel<ChineseMedicalMainPriceBean> {

    /**
     * Response read by getInfoList. While it is null or its herb list is empty, getInfoList
     * returns an empty list.
     */
    private KMapChineseMedicineInfoProto.KMapChineseMedicineSearchInfo mMedicineSearchInfo;

    public ChineseMedicalMainPriceModel(Context context) {
        super(context);
    }

    @Override
    public List<ChineseMedicalMainPriceBean> getInfoList() {
        // A new list on each call, and the caller owns it.
        List<ChineseMedicalMainPriceBean> list=new ArrayList<>();
        if (mMedicineSearchInfo!=null&&!GlobalUtil.checkListEmpty(mMedicineSearchInfo.getHerbIndicListList())) {
            List<KMapChineseMedicineInfoProto.KMapChineseMedicineHerbWithIndicItem> herbIndicListList = mMedicineSearchInfo.getHerbIndicListList();
            for (KMapChineseMedicineInfoProto.KMapChineseMedicineHerbWithIndicItem item:herbIndicListList){
                ChineseMedicalMainPriceBean chineseMedicalMainPriceBean = new ChineseMedicalMainPriceBean();
                chineseMedicalMainPriceBean.setHerbName(item.getHerbName());

                // Each herb gets its own list, so beans never share indicator lists.
                List<UpperMedicinalItem> indicDataList=new ArrayList<>();
                for (KMapChineseMedicineInfoProto.KMapChineseMedicineIndicItem subItem:item.getIndicItemList()){
                    UpperMedicinalItem medicinalItem = new UpperMedicinalItem();
                    // The numeric id is stored as its decimal text, so an id of 1024 becomes
                    // "1024".
                    medicinalItem.setIndicID(String.valueOf(subItem.getIndicID()));
                    medicinalItem.setIndicName(subItem.getIndicName());
                    medicinalItem.setSource(subItem.getSource());
                    medicinalItem.setUnit(subItem.getUnit());
                    // The four fields from here on come from the indicator's detail info rather
                    // than from the indicator itself.
                    medicinalItem.setFrequency(subItem.getDataDetailInfo().getFrequency());
                    medicinalItem.setCurrency(subItem.getDataDetailInfo().getCurrency());
                    medicinalItem.setUpdate(subItem.getDataDetailInfo().getIsUpdate());
                    medicinalItem.setPeriodDate(subItem.getDataDetailInfo().getPeriodDate());
                    indicDataList.add(medicinalItem);
                }
                chineseMedicalMainPriceBean.setIndicDataList(indicDataList);
                list.add(chineseMedicalMainPriceBean);
            }

        }
        return list;
    }

    @Override
    public boolean getMoreEnable() {
        return false;
    }
}
