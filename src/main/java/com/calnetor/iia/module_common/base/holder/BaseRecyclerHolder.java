package com.calnetor.iia.module_common.base.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_view.holder.BaseHolder;

/**
 * A recycler row that carries the item holder (BaseHolder) which binds the row's bean.
 */
public class BaseRecyclerHolder<T> extends RecyclerView.ViewHolder {

    private BaseHolder<T> mHolder;

    public BaseRecyclerHolder(View itemView, BaseHolder<T> holder) {
        super(itemView);
        mHolder = holder;
    }

    public BaseHolder<T> getHolder() {
        return mHolder;
    }

    public void setHolder(BaseHolder<T> holder) {
        mHolder = holder;
    }
}
