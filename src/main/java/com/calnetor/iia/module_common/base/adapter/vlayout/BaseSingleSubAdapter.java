/*
 * Shows one bean as a single card row. It fixes a single-row layout helper and a row count of 1 in
 * BaseSubAdapter, and hands the current bean to the row's item holder on each bind; setBean swaps
 * the bean and redraws.
 */
package com.calnetor.iia.module_common.base.adapter.vlayout;

import android.content.Context;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.base.holder.BaseRecyclerHolder;

/**
 * A block of one row (a card) showing one bean.
 */
public abstract class BaseSingleSubAdapter<T> extends BaseSubAdapter<T> {

    private T mBean;

    public BaseSingleSubAdapter(Context context, T bean) {
        super(context, new SingleLayoutHelper(), 1);
        mBean = bean;
    }

    public T getBean() {
        return mBean;
    }

    public void setBean(T bean) {
        mBean = bean;
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(BaseRecyclerHolder<T> holder, int position) {
        // When the row has no item holder, the bean is not bound.
        BaseHolder<T> itemHolder = holder.getHolder();
        if (itemHolder != null) {
            itemHolder.setBean(mBean);
        }
    }
}
