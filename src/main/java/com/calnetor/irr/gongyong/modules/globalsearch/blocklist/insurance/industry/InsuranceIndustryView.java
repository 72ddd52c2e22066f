/*
 * Displays the insurance-industry box as title-and-list cells with no header view. Each cell is
 * drawn by a BusniessInformationViewHolder, which turns its rows into charts.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.insurance.industry;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.comm.model.bean.BaseTitleListViewHoldBean;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness.BusniessInformationViewHolder;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseBoxCellTitleAndListView;

public class InsuranceIndustryView  extends BaseBoxCellTitleAndListView<BaseTitleListViewHoldBean.Info, BaseTitleListViewHoldBean> {

    public InsuranceIndustryView(Context context) {
        super(context);
    }

    @Override
    protected View createHeadView() {
        return null;
    }

    @Override
    protected BusniessInformationViewHolder createCellViewHold(int position, BaseTitleListViewHoldBean baseTitleListViewHoldBean) {
        return new BusniessInformationViewHolder(mContext);
    }


}
