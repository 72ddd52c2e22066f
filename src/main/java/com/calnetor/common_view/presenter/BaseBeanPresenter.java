package com.calnetor.common_view.presenter;

import android.content.Context;

import com.calnetor.common_view.inter.contract.IBeanContract;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Drives a view that shows one bean: subclasses load it, bound to the view's lifecycle, and hand
 * it to mBeanView (or its states: loading, failure).
 */
public abstract class BaseBeanPresenter<BEAN> {

    public Context mContext;
    protected IBeanContract.IBeanView<BEAN> mBeanView;
    private final LifecycleTransformer mLifecycleTransformer;

    public BaseBeanPresenter(Context context, IBeanContract.IBeanView<BEAN> beanView, LifecycleTransformer lifecycleTransformer) {
        mContext = context;
        mBeanView = beanView;
        mLifecycleTransformer = lifecycleTransformer;
    }

    public Context getContext() {
        return mContext;
    }

    @SuppressWarnings("unchecked")
    protected <T> LifecycleTransformer<T> getLifecycleTransformer() {
        return mLifecycleTransformer;
    }
}
