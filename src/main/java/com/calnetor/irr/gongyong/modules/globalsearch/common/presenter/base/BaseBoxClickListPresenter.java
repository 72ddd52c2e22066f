/*
 * Presenter base for boxes that show a title and a clickable list. On start it registers itself as
 * the cell click listener. When a request finishes successfully, it refreshes the list from the
 * model and then marks the box complete. showCard shows and fills the box straight from model
 * data, and an empty or missing list hides the whole box.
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

import java.util.List;

public abstract class BaseBoxClickListPresenter<DATA extends IBoxModelInterfaces.IBoxClickCellBean,V extends IBoxViewInterfaces.IBoxClickListView<DATA>,M extends IBoxModelInterfaces.IBoxListModel<DATA>> extends BaseBoxTitlePresenter<V, M> implements IBoxPresenterInterfaces.IBoxClickListPresenter<DATA> {

    public BaseBoxClickListPresenter(Context context, Class<? extends IRequestManager> managerClazz) {
        super(context, managerClazz);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        if (mView != null) {
            mView.setCellClickListener(this);
        }
    }

    @Override
    public void onItemClicked(View v, DATA data, int position) {
        // Null cells and cells whose clickEnable is false are ignored; only enabled cells reach
        // onCellClicked.
        if (data != null) {
            if (data.clickEnable()) {
                onCellClicked(v, data, position);
            }
        }
    }

    @Override
    public void networkFinished(String tag, BaseBusinessProcess process, int code, String msg) {
        // super runs first, so the base shows the box and the title base refreshes the title. The
        // list is filled next, and complete comes last, so the fragment is notified only after the
        // content is set.
        super.networkFinished(tag, process, code, msg);
        if (code >= 0 && !isDestroyed()) {
            refreshListView();
        }
        complete();
    }

    protected void refreshListView() {
        // With no view or no model there is nothing to fill, so the box is hidden when a box view
        // exists.
        if (mView == null || mModel == null) {
            if (mView != null && mView.getBoxView() != null) {
                View boxView = mView.getBoxView();
                boxView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(boxView, View.GONE);
            }
            return;
        }
        List<DATA> nodes = mModel.getInfoList();

        if (nodes != null) {
            // For example, a model list of three cells goes to the view, while an empty list hides
            // the box just as a null list does.
            if (!nodes.isEmpty()) {
                mView.setList(nodes);
            } else {
                if (mView != null && mView.getBoxView() != null) {
                    View boxView = mView.getBoxView();
                    boxView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(boxView, View.GONE);
                }
            }
        } else {
            if (mView != null && mView.getBoxView() != null) {
                View boxView = mView.getBoxView();
                boxView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(boxView, View.GONE);
            }
        }
    }


    public void showCard() {
        // A destroyed presenter still reports completion but touches no views.
        if (isDestroyed()) {
            complete();
            return;
        }
        if (mView != null && mView.getBoxView() != null) {
            View boxView = mView.getBoxView();
            boxView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(boxView, View.VISIBLE);
        }
        // The title is set, then the list, then complete is called, in the same order as
        // networkFinished.
        refreshTitleView();
        refreshListView();
        complete();
    }

    public void hideCard() {
        // Requires setView to have supplied a view whose box view is non-null.
        View boxView = mView.getBoxView();
        boxView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(boxView, View.GONE);
    }

}
