/*
 * Presenter base for boxes with a title row. On start it wires the more button and the title
 * click, which folds the body down or up. After a successful network finish it copies the model's
 * cell title to the view, and an error only marks the box complete.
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

public abstract class BaseBoxTitlePresenter<V extends IBoxViewInterfaces.IBoxTitleView, M extends IBoxModelInterfaces.IBoxTitleModel> extends BaseBoxPresenter<V, M> implements IBoxPresenterInterfaces.IBoxTitlePresenter {

    private View.OnClickListener mMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            onMoreClicked(v);
        }
    };


    private View.OnClickListener mTitleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            mView.doBodyFoldDownOrUp();
        }
    };

    public BaseBoxTitlePresenter(Context context, Class<? extends IRequestManager> managerClazz) {
        super(context,managerClazz);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        // Both the view and the model must be set before start; otherwise no listeners are
        // attached.
        if (mView != null && mModel != null) {
            // The more listener is attached only when the model enables more, but setMoreEnable
            // receives the flag in either case.
            if (mModel.getMoreEnable()) {
                mView.setMoreClickListener(mMoreListener);
            }
            mView.setMoreEnable(mModel.getMoreEnable());
            mView.setTitleClickListener(mTitleListener);
        }
    }

    protected void refreshTitleView() {
        if (mView != null && mModel != null) {
            mView.setTitle(mModel.getCellTitle());
        }
    }

    @Override
    public void networkFinished(String tag, BaseBusinessProcess process, int code, String msg) {
        // super shows the box first. The title is then refreshed only for a non-negative code on a
        // presenter that is not destroyed.
        super.networkFinished(tag, process, code, msg);
        if (code >= 0 && !isDestroyed()) {
            refreshTitleView();
        }
    }

    @Override
    public void onErrorResponse(String tag, String info, String errorContent, Throwable throwable) {
        complete();

    }


}
