/*
 * Base of the box views: it stores the presenter handed to it and exposes the layout inflated
 * through BaseLayoutView as the box's view.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view.base;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.view.BaseLayoutView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base.IBoxPresenterInterfaces;

/**
 * MVP View的基础
 *
 */
public class BaseView extends BaseLayoutView implements IBoxViewInterfaces.IBoxView {

    public BaseView(Context context) {
        super(context);
    }


    /**
     * Set through setPresenter; it stays null until then.
     */
    private IBoxPresenterInterfaces.IBoxPresenter mPresenter;


    public void setPresenter(IBoxPresenterInterfaces.IBoxPresenter presenter) {
        mPresenter = presenter;
    }

    public IBoxPresenterInterfaces.IBoxPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public View getBoxView() {
        // Returns whatever layout setContentView installed, such as the one BaseSimpleTitleView
        // inflates.
        return getLayoutView();
    }
}
