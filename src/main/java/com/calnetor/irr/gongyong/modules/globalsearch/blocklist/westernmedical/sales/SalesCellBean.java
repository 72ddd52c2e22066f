/*
 * Holds one sales row; each presenter fills just one of the three proto item fields and reads that
 * same field back when the row is tapped.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical.sales;

import com.calnetor.bdb.rrp.common.pb.bean.KMapWesternMedicineInfoProto;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;

class SalesCellBean extends CellBean {
    KMapWesternMedicineInfoProto.KMapWesternMedicineTopProductItem productItem;
    KMapWesternMedicineInfoProto.KMapWesternMedicineDrugItem drugItem;
    KMapWesternMedicineInfoProto.KMapWesternMedicineTopCompItem compItem;
}
