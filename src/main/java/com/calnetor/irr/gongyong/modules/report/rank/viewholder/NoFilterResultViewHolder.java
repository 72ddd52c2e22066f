/*
 * Row shown exactly as its layout was inflated. setContent sets nothing, so every bean binds
 * identically.
 */
package com.calnetor.irr.gongyong.modules.report.rank.viewholder;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.modules.report.common.BaseCellBean;

public class NoFilterResultViewHolder extends BaseHolder<BaseCellBean> {

    public NoFilterResultViewHolder(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void setContent(Context context, BaseCellBean baseCellBean) {
    }
}
