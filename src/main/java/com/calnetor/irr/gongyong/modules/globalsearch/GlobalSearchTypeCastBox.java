/*
 * Holds the presenter, view and model for one global-search box and connects them on start. start
 * does nothing until all three are set; then it gives the presenter its view and model and starts
 * it with the optional fragment callback. The other methods forward to the presenter or view. They
 * return false or null when that object is missing, and onVisible and destroy skip a presenter
 * that is already destroyed.
 */
package com.calnetor.irr.gongyong.modules.globalsearch;

import android.view.View;

import androidx.annotation.Nullable;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.IBoxPresenterInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;

public class GlobalSearchTypeCastBox {

    private IBoxPresenterInterfaces.IBoxPresenter mPresenter;
    private IBoxViewInterfaces.IBoxView mView;
    private IBoxModelInterfaces.IBoxModel mModel;

    public void setPresenter(IBoxPresenterInterfaces.IBoxPresenter presenter) {
        this.mPresenter = presenter;
    }

    public void setView(IBoxViewInterfaces.IBoxView view) {
        this.mView = view;
    }

    public void setModel(IBoxModelInterfaces.IBoxModel model) {
        this.mModel = model;
    }

    public void start(@Nullable ITypeCastFragment iTypeCastFragment) {
        // All three setters must be called before start, or the box never starts.
        if (mPresenter != null && mModel != null && mView != null) {
            mPresenter.setView(mView);
            mPresenter.setModel(mModel);
            mPresenter.start(iTypeCastFragment);
        }
    }

    public void onVisible() {
        if (mPresenter != null && !mPresenter.isDestroyed()) {
            mPresenter.onVisible();
        }
    }

    public void destroy() {
        if (mPresenter != null && !mPresenter.isDestroyed()) {
            mPresenter.destroy();
        }
    }

    /**
     * This is false both when no presenter is set and when the presenter has not completed.
     */
    public boolean isCompleted() {
        return mPresenter != null && mPresenter.isCompleted();
    }

    public boolean isVisible() {
        return mPresenter != null && mPresenter.isVisible();
    }

    public View getBoxView() {
        if (mView != null) {
            return mView.getBoxView();
        }
        return null;
    }
}
