/*
 * Hosts the finance card's body without a head view. Every cell, whatever its child view type, is
 * drawn by a new ComanyFinanceDetailViewHold built with this view's context.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseBoxCellTitleAndListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.base.IBaseCellViewHold;

public class CompanyFinanceInfoView extends BaseBoxCellTitleAndListView<BaseTitleListViewHoldBean.Info, BaseTitleListViewHoldBean> {
    public CompanyFinanceInfoView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        return null;
    }

    @Override
    protected IBaseCellViewHold<BaseTitleListViewHoldBean.Info[], BaseTitleListViewHoldBean> createCellViewHold(int childViewType, BaseTitleListViewHoldBean data) {
        return new ComanyFinanceDetailViewHold(mContext);
    }


}
