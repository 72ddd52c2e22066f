/*
 * Supplies the list with a new MonthOperateFineViewHolder for every cell, no header view and no
 * extra setup after a holder is created.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

public class MonthOperateFineView extends BaseClickListView<MonthOperateFineBean, MonthOperateFineViewHolder> {

    public MonthOperateFineView(Context context) {
        super(context);
    }

    @Override
    protected MonthOperateFineViewHolder createCellViewHold(int dataSize, MonthOperateFineBean monthOperateFineBean) {
        return new MonthOperateFineViewHolder(mContext);
    }

    @Override
    protected void afterCellViewHoldCreated(MonthOperateFineViewHolder monthOperateFineViewHolder) {

    }

    @Override
    protected View createHeadView() {
        return null;
    }


}
