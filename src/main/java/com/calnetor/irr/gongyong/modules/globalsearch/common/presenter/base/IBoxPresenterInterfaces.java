/*
 * Groups the contracts that search-result box presenters implement. These are a lifecycle core
 * that also receives network callbacks, a title "more" click, cell clicks over clickable beans,
 * tag clicks, and a title-and-list combination wired to the view holder's listeners.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base;

import android.view.View;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.model.network.NetCallBack;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.comm.view.TagsTextView;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.base.BaseTitleListViewHold;

public interface IBoxPresenterInterfaces {

    /**
     * V and M bound the view and model types that setView and setModel accept. Because it extends
     * NetCallBack, the presenter itself receives request results such as networkFinished.
     */
    public interface IBoxPresenter<V extends IBoxViewInterfaces.IBoxView, M extends IBoxModelInterfaces.IBoxModel>
            extends NetCallBack, NetCallBack.InitService {

        void setView(V view);

        void setModel(M model);

        void start(ITypeCastFragment fragment);

        void destroy();

        boolean isDestroyed();

        boolean isVisible();

        boolean isCompleted();

        void complete();

        void onVisible();
    }

    public interface IBoxTitlePresenter {
        void onMoreClicked(View view);
    }

    public interface IBoxClickListPresenter
            <DATA extends IBoxModelInterfaces.IBoxClickCellBean>
            extends OnItemClickListener<DATA> {

        /**
         * Carries the clicked view, its bean and its position, alongside the item-click callback
         * inherited from OnItemClickListener.
         */
        void onCellClicked(View view, DATA data, int position);
    }

    /**
     * Declares no methods of its own. It lets one presenter handle both cell clicks and
     * TagsTextView tag clicks.
     */
    public interface IBoxClickTagsListPresenter
            <DATA extends IBoxModelInterfaces.IBoxClickCellBean>
            extends IBoxClickListPresenter<DATA>, TagsTextView.OnTagClickListener {

    }

    /**
     * Declares no methods. One presenter serves as the cell-click handler and as
     * BaseTitleListViewHold's more and cell listeners.
     */
    public interface IBoxCellTitleAndListPresenter
            <DATA extends IBoxModelInterfaces.IBoxCellTitleAndListBean>
            extends IBoxClickListPresenter<DATA>, BaseTitleListViewHold.OnCellMoreClickLisenter, BaseTitleListViewHold.OnCellCellClickLisenter {
    }
}
