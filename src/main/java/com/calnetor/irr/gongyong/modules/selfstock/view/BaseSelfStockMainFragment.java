/*
 * Abstract list-fragment base that turns visibility changes into a subclass-defined view reset.
 * The wait dialog is dismissed whenever the fragment becomes visible. The inherited factory hooks
 * for presenter, holder view, holder and business service all return null, and network callbacks
 * are ignored, so subclasses override whichever of these they actually use.
 */
package com.calnetor.irr.gongyong.modules.selfstock.view;

import android.view.View;

import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.comm.fragment.BaseStringBeanListFragment;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.holder.StringListHolder;
import com.calnetor.irr.gongyong.comm.view.holder.bean.CellBean;

public abstract class BaseSelfStockMainFragment<T extends CellBean, M extends StringListHolder> extends
        BaseStringBeanListFragment<T, M> {

    /**
     * Hides the wait dialog only on a forced refresh, then always delegates to resetFragmentView
     * with the same flag, so becoming hidden still triggers a non-forced reset.
     */
    private void refreshUIView(boolean force) {
        if (force) {
            hideWaitDialog();
        }
        resetFragmentView(force);
    }

    @Override
    protected void onVisible(boolean visible) {
        super.onVisible(visible);
        refreshUIView(visible);
    }

    /**
     * Subclasses rebuild their content here; force is true exactly when onVisible reported the
     * fragment as visible.
     */
    protected abstract void resetFragmentView(boolean force);

    @Override
    public void networkFinished(String actionName, BaseBusinessProcess action, int resultCode,  String errorMsg) {
    }

    @Override
    protected IPageContract.IPagePresenter<T> createPagePresenter() {
        return null;
    }

    @Override
    protected View createHolderView() {
        return null;
    }

    @Override
    protected M createHolder(View holderView) {
        return null;
    }

    @Override
    public BaseBusinessProcess initService() {
        return null;
    }

}
