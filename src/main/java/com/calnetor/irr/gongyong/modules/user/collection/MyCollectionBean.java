/*
 * List cell that holds the base StringBean texts plus an icon type string, which is only stored
 * and returned here.
 */
package com.calnetor.irr.gongyong.modules.user.collection;

import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;

public class MyCollectionBean extends CellBean<StringBean> {
    private String iconType;

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }
}
