/*
 * Supplies the cell view for part-event search results: every cell gets a new PartEventViewHolder
 * whatever its type or data, and createHeadView returns null instead of building a header view.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.executive.partevent;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseBoxCellTitleAndListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.base.IBaseCellViewHold;

public class PartEventView extends BaseBoxCellTitleAndListView<BaseTitleListViewHoldBean.Info, BaseTitleListViewHoldBean> {

    PartEventView(Context context) {
        super(context);
    }

    @Override
    protected IBaseCellViewHold<BaseTitleListViewHoldBean.Info[], BaseTitleListViewHoldBean> createCellViewHold(int cellType, BaseTitleListViewHoldBean jsonObject) {
        return new PartEventViewHolder(mContext);
    }

    @Override
    protected View createHeadView() {
        return null;
    }


}
