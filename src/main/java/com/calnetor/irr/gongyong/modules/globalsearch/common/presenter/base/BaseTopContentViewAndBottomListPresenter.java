/*
 * Extends the title-and-list box presenter so that a finished network request reveals the box view
 * and refreshes its title. The bottom list is refreshed after a request only once a subclass has
 * marked all view data loaded through setAllViewDataLoaded. Until then, responses update the top
 * content but leave the list untouched.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Description : 顶部可以添加内容的VIEW和底部接recycleview显示list的Presenter
 */
public abstract class BaseTopContentViewAndBottomListPresenter
        <INFO extends BaseTitleListViewHoldBean.Info,
                DATA extends IBoxModelInterfaces.IBoxCellTitleAndListBean,
                V extends IBoxViewInterfaces.IBoxCellTitleAndListView<DATA>,
                M extends IBoxModelInterfaces.IBoxCellTitleAndListModel<DATA>>
        extends BaseBoxCellTitleAndListPresenter<INFO, DATA, V, M> {

    /**
     * Starts false. networkFinished reads it after every request, so no response fills the list
     * until a subclass sets it true.
     */
    protected boolean mIsAllViewDataLoaded = false;

    public BaseTopContentViewAndBottomListPresenter(Context context, Class<? extends IRequestManager> requestManagerCls) {
        super(context, requestManagerCls);
    }

    @Override
    public void networkFinished(String requestNo, BaseBusinessProcess businessProcess, int code, String message) {
        super.networkFinished(requestNo, businessProcess, code, message);
        // A negative code skips showing the box and refreshing the title; the list check below
        // still runs for any code and even after destroy.
        if (code >= 0 && !isDestroyed()) {
            if (mView != null && mView.getBoxView() != null) {
                View contentView = mView.getBoxView();
                contentView.setVisibility(View.VISIBLE);
                // Passes the same view and visibility value to VdsAgent, mirroring the
                // setVisibility call above.
                VdsAgent.onSetViewVisibility(contentView, View.VISIBLE);
            }
            refreshTitleView();
        }
        if (mIsAllViewDataLoaded) {
            refreshListView();
        }
    }

    /**
     * Only stores the flag. It takes effect on the next networkFinished, not immediately.
     */
    protected void setAllViewDataLoaded(boolean allViewDataLoaded) {
        mIsAllViewDataLoaded = allViewDataLoaded;
    }

    @Override
    protected void refreshListView() {
        // Returns silently while either the view or the model is not attached.
        if (mView == null || mModel == null) return;
        // When checkListEmpty reports the model's list empty, setList is skipped, so the view
        // keeps whatever rows it showed before instead of being cleared.
        if (!GlobalUtil.checkListEmpty(mModel.getInfoList())) {
            mView.setList(mModel.getInfoList());
        }

    }
}
