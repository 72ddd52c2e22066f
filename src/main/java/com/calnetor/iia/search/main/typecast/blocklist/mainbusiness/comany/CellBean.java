package com.calnetor.iia.search.main.typecast.blocklist.mainbusiness.comany;

import com.calnetor.bdb.rrp.common.pb.bean.KMapInsuranceInfoProto;
import com.calnetor.iia.module_common.view.holder.string.HolderStringBean;

/**
 * A row of the insurance main business companies box and list: the company it shows (its report
 * opens on a tap) and its column texts.
 */
public class CellBean extends HolderStringBean {

    private final KMapInsuranceInfoProto.KMapInsuranceCompanyItem mItem;

    public CellBean(KMapInsuranceInfoProto.KMapInsuranceCompanyItem item) {
        mItem = item;
    }

    public KMapInsuranceInfoProto.KMapInsuranceCompanyItem getItem() {
        return mItem;
    }
}
