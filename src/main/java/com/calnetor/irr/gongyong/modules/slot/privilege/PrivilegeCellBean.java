package com.calnetor.irr.gongyong.modules.slot.privilege;

import android.view.View;

import com.calnetor.bdb.rrp.common.pb.bean.PersonalDataCenterProto;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;

/**
 * One row of the privilege source list: its texts, the source it shows and what a tap on its
 * first text does.
 */
class PrivilegeCellBean extends CellBean<PrivilegeStringBean> {

    PersonalDataCenterProto.UserIndicatorSource data;
    private View.OnClickListener mCellClickLisenter;

    PrivilegeCellBean(PersonalDataCenterProto.UserIndicatorSource data, View.OnClickListener cellClickLisenter) {
        this.data = data;
        this.mCellClickLisenter = cellClickLisenter;
    }

    View.OnClickListener getCellClickLisenter() {
        return mCellClickLisenter;
    }
}
