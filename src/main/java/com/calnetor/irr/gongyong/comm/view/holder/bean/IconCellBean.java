/*
 * Cell model that also carries icon drawable resource ids given at construction. add and
 * setBottomLine are overridden to return this subclass, so chained calls keep its type.
 */
package com.calnetor.irr.gongyong.comm.view.holder.bean;

@Deprecated
public class IconCellBean<DATA extends StringBean> extends CellBean<DATA>{

    private int[] mIconDrawableResList;

    /**
     * With no arguments the varargs array is empty, not null.
     */
    public IconCellBean(int... iconDrawableResList){
        mIconDrawableResList = iconDrawableResList;
    }

    @Override
    public IconCellBean<DATA> add(DATA bean) {
        return (IconCellBean<DATA>) super.add(bean);
    }

    public int[] getIconRes(){
        return mIconDrawableResList;
    }


    @Override
    public IconCellBean setBottomLine(boolean bottomLine) {
        return (IconCellBean<DATA>)super.setBottomLine(bottomLine);
    }
}
