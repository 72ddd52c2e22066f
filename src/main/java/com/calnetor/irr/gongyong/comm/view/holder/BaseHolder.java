/*
 * Base for holders that keep one data bean: setBean stores it, then calls the subclass's
 * setContent with mContext so it can render it.
 */
package com.calnetor.irr.gongyong.comm.view.holder;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.view.BaseLayoutView;

@Deprecated
public abstract class BaseHolder<T> extends BaseLayoutView {

    private T mBean;

    public BaseHolder(Context context, View view){
        super(context, view);
    }

    public T getBean() {
        return mBean;
}

    public void setBean(T bean) {
        this.mBean = bean;
       setContent(mContext,bean);
    }

    protected abstract void setContent(Context context, T bean);

}
