package com.calnetor.common_view.holder;

import android.content.Context;
import android.view.View;

import com.calnetor.common_view.widget.base.BaseLayoutView;

/**
 * Binds one row's view to its data: keeps the bound bean and shows it through setContent each
 * time it is set.
 */
public abstract class BaseHolder<T> extends BaseLayoutView {

    private T mBean;

    public BaseHolder(Context context, View view) {
        super(context, view);
    }

    public T getBean() {
        return mBean;
    }

    /**
     * The bean is stored before setContent runs, so getBean inside setContent already returns the
     * new value.
     */
    public void setBean(T bean) {
        this.mBean = bean;
        setContent(mContext, bean);
    }

    protected abstract void setContent(Context context, T bean);

    /** Shows (VISIBLE) or hides (GONE) the row's view. */
    public void setVisibility(boolean visible) {
        if (getLayoutView() != null) {
            getLayoutView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
