package com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.person;

import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;

/**
 * One row of a person's details (label and value); a phone row also carries the number that a
 * tap on the row dials.
 */
public class PersonCellBean extends CellBean<StringTagsBean> {

    private String phoneNumber;

    public PersonCellBean setIsPhone(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
