/*
 * Presenter base for boxes whose list cells each have a title and an inner list of their own. On
 * start, after the list wiring, it registers itself as the cell "more" listener. It also registers
 * an inner-cell listener that forwards a click's position and info array to onCellCellClicked.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.presenter.base;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.modules.globalsearch.ITypeCastFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.IBoxViewInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.IRequestManager;

public abstract class BaseBoxCellTitleAndListPresenter<INFO extends BaseTitleListViewHoldBean.Info,DATA extends IBoxModelInterfaces.IBoxCellTitleAndListBean,V extends IBoxViewInterfaces.IBoxCellTitleAndListView<DATA>,M extends IBoxModelInterfaces.IBoxCellTitleAndListModel<DATA>> extends BaseBoxClickListPresenter<DATA,V,M>  implements IBoxPresenterInterfaces.IBoxCellTitleAndListPresenter<DATA> {


    /**
     * Built once per presenter. It turns the generic item-click callback into onCellCellClicked,
     * reordering the arguments to put the position first and the info array second.
     */
    private OnItemClickListener<INFO[]> onCellCellClickLisenter = new OnItemClickListener<INFO[]>() {
        @Override
        public void onItemClicked(View v, INFO[] info, int position) {
            onCellCellClicked(position,info);
        }
    };

    public BaseBoxCellTitleAndListPresenter(Context context, Class<? extends IRequestManager> managerClazz) {
        super(context, managerClazz);
    }

    @Override
    public void start(ITypeCastFragment fragment) {
        super.start(fragment);
        // Skipped when setView was not called before start, so no cell listeners are attached.
        if (mView != null) {
            mView.setCellMoreClickListener(this);
            mView.setCellCellMoreClickListener(onCellCellClickLisenter);
        }
    }

}
