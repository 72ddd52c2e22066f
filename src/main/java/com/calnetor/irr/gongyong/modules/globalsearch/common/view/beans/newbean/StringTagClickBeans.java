/*
 * Wraps a StringTagsBean as a CellBean and, unlike MultiStringCellBean, always reports itself
 * clickable; it adds no fields of its own.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.newbean;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;
import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;

public class StringTagClickBeans extends CellBean<StringTagsBean> implements IBoxModelInterfaces.IBoxClickCellBean{


    @Override
    public boolean clickEnable() {
        return true;
    }
}
