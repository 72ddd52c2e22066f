package com.calnetor.iia.search.main.typecast.blocklist.westmedical.product;

import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;

/**
 * A row of the western medicine products box: the product it shows (drug name, year sales, share)
 * and the texts of its columns; the setters chain.
 */
class CellBean extends HolderStringBean {

    private final KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem mItem;

    CellBean(KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem item) {
        mItem = item;
    }

    KMapWesternMedicineInfoProto.KMapWesternMedicineProductionItem getItem() {
        return mItem;
    }

    CellBean setFirstStr(String firstStr) {
        super.setFirstStr(firstStr);
        return this;
    }

    CellBean setSecondStr(String secondStr) {
        super.setSecondStr(secondStr);
        return this;
    }

    CellBean setThirdStr(String thirdStr) {
        super.setThirdStr(thirdStr);
        return this;
    }
}
