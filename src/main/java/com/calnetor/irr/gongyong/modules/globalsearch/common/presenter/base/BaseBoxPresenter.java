/*
 * Common base for search result boxes in a model-view-presenter setup. It holds the context, view,
 * model, fragment and an optional request manager created by reflection, and tracks two one-way
 * flags, destroyed and completed. A view starts hidden when attached and becomes visible after a
 * successful network finish. Each box tells its fragment through complete that it is done.
 * Subclasses add title, list and bean handling on top of start and networkFinished.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleProvider;

public abstract class BaseBoxPresenter<V extends IBoxViewInterfaces.IBoxView, M extends IBoxModelInterfaces.IBoxModel> implements IBoxPresenterInterfaces.IBoxPresenter<V, M> {


    protected Context mContext;
    protected M mModel;
    protected V mView;
    protected ITypeCastFragment mFragment;
    private LifecycleProvider mLifecycleProvider;
    private boolean isDestroyed = false;
    private boolean isCompleted = false;
    protected IRequestManager mRequestManager;

    /**
     * The constructor is package-private, so only classes in this package can extend this class
     * directly.
     */
    BaseBoxPresenter(Context context,
                     Class<? extends IRequestManager> managerClazz) {
        mContext = context;
        // The lifecycle provider is kept only when the context itself implements it; otherwise
        // getLifecycleProvider returns null.
        if (context instanceof LifecycleProvider) {
            mLifecycleProvider = (LifecycleProvider) context;
        }
        if (managerClazz != null) {
            try {
                // newInstance needs an accessible no-argument constructor; if it fails, the trace
                // is printed and mRequestManager stays null.
                mRequestManager = managerClazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isDestroyed() {
        return isDestroyed;
    }

    @Override
    public void destroy() {
        // This is one-way, since nothing here resets it. Network callbacks check it before
        // touching views.
        isDestroyed = true;
    }

    public IRequestManager getRequestManager() {
        return mRequestManager;
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void setView(V view) {
        mView = view;
        // Hiding the box on attach keeps it invisible until networkFinished or showCard shows it.
        if (mView != null && mView.getBoxView() != null) {
            View boxView = mView.getBoxView();
            boxView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(boxView, View.GONE);
        }
    }

    @Override
    public void setModel(M model) {
        mModel = model;
    }


    @Override
    public boolean isCompleted() {
        return isCompleted;
    }

    @Override
    public void complete() {
        // Only the first call acts, and later calls do nothing. If complete runs before start sets
        // the fragment, the flag is set but no one is notified.
        if (!isCompleted) {
            isCompleted = true;
            if (mFragment != null) {
                mFragment.onTypeCastBoxCompleted(this);
            }
        }
    }

    @Override
    public boolean isVisible() {
        return mView != null && mView.getBoxView() != null && mView.getBoxView().getVisibility() == View.VISIBLE;
    }

    @Override
    public void networkFinished(String tag, BaseBusinessProcess process, int code, String msg) {
        // A negative code leaves the box hidden.
        if (code >= 0 && !isDestroyed() && mView != null && mView.getBoxView() != null) {
            View boxView = mView.getBoxView();
            boxView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(boxView, View.VISIBLE);
        }
    }


    @Override
    public BaseBusinessProcess initService() {
        // Returns null until a model is set.
        return mModel != null ? mModel.initService() : null;
    }


    public LifecycleProvider getLifecycleProvider() {
        return mLifecycleProvider;
    }


}
