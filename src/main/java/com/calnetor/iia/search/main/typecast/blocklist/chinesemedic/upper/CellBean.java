package com.calnetor.iia.search.main.typecast.blocklist.chinesemedic.upper;

import com.calnetor.bdb.rrp.common.pb.bean.KMapChineseMedicineInfoProto;
import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;

/**
 * A row of the upstream medicinal materials box and list: the material it shows (its price chart
 * opens on a tap) and its column texts (name, latest price, change); the setters chain.
 */
class CellBean extends HolderStringBean {

    private final KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialItem mItem;

    CellBean(KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialItem item) {
        mItem = item;
    }

    KMapChineseMedicineInfoProto.KMapChineseMedicineMaterialItem getItem() {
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
