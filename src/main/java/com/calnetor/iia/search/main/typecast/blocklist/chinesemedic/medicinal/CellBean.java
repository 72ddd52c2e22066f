package com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.medicinal;

import com.calnetor.bdb.rrp.common.pb.bean.KMapChineseMedicineInfoProto;
import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;

/**
 * A row of the Chinese medicine products box: the medicine it shows, its column texts (approval
 * date, name, spec, agent type; the setters chain) and whether it is one of the company's
 * important products.
 */
class CellBean extends HolderStringBean {

    private final KMapChineseMedicineInfoProto.KMapChineseMedicineItem mItem;
    private boolean mImportant;

    CellBean(KMapChineseMedicineInfoProto.KMapChineseMedicineItem item) {
        mItem = item;
    }

    KMapChineseMedicineInfoProto.KMapChineseMedicineItem getItem() {
        return mItem;
    }

    boolean isImportant() {
        return mImportant;
    }

    void setImportant(boolean important) {
        mImportant = important;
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

    CellBean setFourThStr(String fourthStr) {
        super.setFourThStr(fourthStr);
        return this;
    }
}
