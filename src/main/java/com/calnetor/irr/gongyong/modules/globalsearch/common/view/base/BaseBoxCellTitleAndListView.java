/*
 * Forms a box whose list rows are themselves title-and-list cells, and wires each cell holder's
 * callbacks back to this box. When BaseClickListView's adapter builds a holder,
 * afterCellViewHoldCreated gives it this box as its more-click target and an inner relay as its
 * inner item-click target. Both relays forward to whatever listener is stored at click time, so
 * listeners can be set before or after setList. The box's own IBaseViewHold content and
 * bottom-line calls do nothing.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view.base;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.base.BaseTitleListViewHold;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.base.IBaseCellViewHold;

/**
 * Box View：包括一个标题行 和 一组列表
 *
 */
public abstract class BaseBoxCellTitleAndListView<INFO extends BaseTitleListViewHoldBean.Info, DATA extends BaseTitleListViewHoldBean> extends BaseClickListView<DATA, IBaseCellViewHold<INFO[], DATA>> implements IBoxViewInterfaces.IBoxCellTitleAndListView<DATA> {

    /**
     * Receives the more clicks of individual cells; while this is null, those clicks are dropped.
     */
    private BaseTitleListViewHold.OnCellMoreClickLisenter mMoreClickLisenter;
    private OnItemClickListener<INFO[]> mCellCellClickLisenter;

    /**
     * Runs once for each row the adapter builds; null holders are skipped.
     */
    @Override
    protected void afterCellViewHoldCreated(IBaseCellViewHold<INFO[], DATA> holder) {
        if (holder != null) {
            holder.setOnMoreClickLisenter(this);
            holder.setOnCellCellClickLisenter(mOnItemClickListener);
        }
    }

    public BaseBoxCellTitleAndListView(Context context) {
        super(context);
    }

    @Override
    public void setContent(int position, DATA bean) {

    }

    @Override
    public void onCellMoreClicked(int cellPosition, BaseTitleListViewHoldBean bean) {
        if (mMoreClickLisenter != null) {
            mMoreClickLisenter.onCellMoreClicked(cellPosition, bean);
        }
    }

    @Override
    public View getRootView() {
        return getBoxView();
    }

    @Override
    public void setBottomLineVisible(int visibleType) {
    }

    @Override
    public void setCellMoreClickListener(BaseTitleListViewHold.OnCellMoreClickLisenter moreClick) {
        mMoreClickLisenter = moreClick;
    }

    /**
     * One fixed relay is given to every holder, so replacing mCellCellClickLisenter later still
     * reaches rows that were already built.
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener<INFO[]>() {
        @Override
        public void onItemClicked(View view, INFO[] infos, int dataPosition) {
            if(mCellCellClickLisenter != null){
                mCellCellClickLisenter.onItemClicked(view, infos, dataPosition);
            }
        }
    };

    @Override
    public void setCellCellMoreClickListener(OnItemClickListener cellCellClickLisenter) {
        mCellCellClickLisenter = cellCellClickLisenter;
    }
}
