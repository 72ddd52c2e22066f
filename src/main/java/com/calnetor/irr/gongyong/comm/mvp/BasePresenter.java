/*
 * Base for presenters that hold a view, an optional RxLifecycle transformer and a
 * CompositeDisposable. Both constructors call the abstract subscribe from inside the superclass
 * constructor, so fields that the subclass initializes itself are not yet set when subscribe runs.
 * clear() calls unSubscribe first and then empties the composite.
 */
package com.calnetor.irr.gongyong.comm.mvp;

import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 基础的Presenter
 * 1、添加了LifecycleTransformer用来绑定生命周期
 * 2、添加了subscribe、unSubscribe方法，来管理生命周期
 */
@Deprecated
public abstract class BasePresenter<VIEW extends IBaseContract.IBaseView> implements
        IBaseContract.IBasePresenter {
    protected VIEW mView;
    private LifecycleTransformer mLifecycleTransformer;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BasePresenter(VIEW view) {
        mView = view;
        subscribe(view);
    }

    public BasePresenter(VIEW view, LifecycleTransformer lifecycleTransformer) {
        mView = view;
        mLifecycleTransformer = lifecycleTransformer;
        subscribe(view);
    }

    public abstract void subscribe(VIEW view);

    public abstract void unSubscribe();

    @Override
    public void clear() {
        unSubscribe();
        mCompositeDisposable.clear();
    }

    /**
     * 生命周期管理
     */
    protected <T> LifecycleTransformer<T> getLifecycleTransformer() {
        // Returns null when the presenter was built with the constructor that takes only the view.
        return mLifecycleTransformer;
    }
}
