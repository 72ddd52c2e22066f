/*
 * Wraps a text label with a privilege source record and a click listener for one list cell. The
 * selected flag copies the record's privilege flag, and stays true when no record is given.
 */
package com.calnetor.irr.gongyong.modules.slot.privilege;

import android.view.View;

import com.calnetor.bdb.rrp.common.pb.bean.PersonalDataCenterProto;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;

/**
 * 特权的bean
 */
class PrivilegeStringBean extends StringBean {
    private boolean mIsSelect = true;
    private PersonalDataCenterProto.UserIndicatorSource data;
    private View.OnClickListener mClickListener;

    PrivilegeStringBean(CharSequence content, PersonalDataCenterProto.UserIndicatorSource data, View.OnClickListener listener) {
        super(content);
        // With a null record the listener is not stored either, so isSelect stays true and
        // getClickListener returns null.
        if (data == null) return;
        this.data = data;
        this.mIsSelect = data.getHasPrivilege();

        this.mClickListener = listener;
    }

    boolean isSelect() {
        return mIsSelect;
    }

    View.OnClickListener getClickListener() {
        return mClickListener;
    }

    PersonalDataCenterProto.UserIndicatorSource getData() {
        return data;
    }
}
