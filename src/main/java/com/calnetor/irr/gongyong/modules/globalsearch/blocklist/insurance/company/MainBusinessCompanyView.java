/*
 * Renders MainBusinessCompanyBean items as a clickable list with no header view, and gives each
 * cell a MainBusinessCompanyViewHolder.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.insurance.company;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness.MainBusinessCompanyBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness.MainBusinessCompanyViewHolder;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

public class MainBusinessCompanyView extends BaseClickListView<MainBusinessCompanyBean, MainBusinessCompanyViewHolder> {
    public MainBusinessCompanyView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        return null;
    }

    @Override
    protected MainBusinessCompanyViewHolder createCellViewHold(int position, MainBusinessCompanyBean o) {
        return new MainBusinessCompanyViewHolder(mContext);
    }

    @Override
    protected void afterCellViewHoldCreated(MainBusinessCompanyViewHolder holder) {
    }
}
