/*
 * Extends the cell model with an edit flag that is false by default. Its setter returns void, so
 * it cannot be chained.
 */
package com.calnetor.irr.gongyong.comm.view.holder.bean;

@Deprecated
public class EditCellBean<DATA extends StringBean> extends CellBean<DATA>{
    private boolean mIsOnEdit;

    public boolean isOnEdit() {
        return mIsOnEdit;
    }

    public void setOnEdit(boolean onEdit) {
        mIsOnEdit = onEdit;
    }
}
