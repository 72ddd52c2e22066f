/*
 * Holds the state that box presenters share: the view, the model, the context, the parent and a
 * Request instance, plus two flags. setView hides the box view at once, so a box stays hidden
 * until other code makes it visible, and isVisible reports that. destroy and complete only ever
 * set their flags to true, and nothing here sets them back. bindToLifecycle casts the context, so
 * the context must implement LifecycleProvider.
 */
package com.calnetor.iia.search.main.typecast.common.presenter;

import android.content.Context;
import android.view.View;

import com.calnetor.iia.search.common.net.Request;
import com.calnetor.iia.search.main.typecast.IParent;
import com.calnetor.iia.search.main.typecast.common.model.IBoxModelInterfaces;
import com.calnetor.iia.search.main.typecast.common.view.base.IBoxViewInterfaces;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

public abstract class BaseBoxPresenter<V extends IBoxViewInterfaces.IBoxView, M extends IBoxModelInterfaces.IBoxModel> implements IBoxPresenterInterfaces.IBoxPresenter<V, M> {
    protected V mView;
    protected M mModel;
    protected Context mContext;
    /**
     * Created along with each presenter and exposed through getRequestManager.
     */
    protected Request mRequestManager = new Request();
    protected IParent mFragment;
    private boolean isDestroyed = false; //结束标志
    private boolean isCompleted = false; //刷新完成标志

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    BaseBoxPresenter(Context context) {
        mContext = context;
    }

    @Override
    public boolean isDestroyed() {
        return isDestroyed;
    }

    @Override
    public void destroy() {
        isDestroyed = true;
    }

    public Request getRequestManager() {
        return mRequestManager;
    }

    @Override
    public void start(IParent parent) {
        mFragment = parent;
    }

    @Override
    public void setView(V v) {
        mView = v;
        if (mView != null && mView.getBoxView() != null) {
            View boxView = mView.getBoxView();
            boxView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(boxView, View.GONE);
        }
    }

    @Override
    public void setModel(M m) {
        mModel = m;
    }

    @Override
    public boolean isCompleted() {
        return isCompleted;
    }

    @Override
    public void complete() {
        // One-way: after the first call, later calls change nothing.
        if (!isCompleted) {
            isCompleted = true;
        }
    }

    @Override
    public boolean isVisible() {
        // False when the view or its box view is missing, and also when the box is INVISIBLE
        // rather than GONE.
        return mView != null && mView.getBoxView() != null && mView.getBoxView().getVisibility() == View.VISIBLE;
    }

    final protected <T> LifecycleTransformer<T> bindToLifecycle() {
        // Throws ClassCastException if the context does not implement LifecycleProvider.
        return ((LifecycleProvider) mContext).bindToLifecycle();
    }

}
