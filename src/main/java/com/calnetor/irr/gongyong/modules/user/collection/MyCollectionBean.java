package com.calnetor.irr.gongyong.modules.user.collection;

import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;

public class MyCollectionBean extends CellBean {
    private String iconType;

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }
}
