/*
 * Lists chart cells with no header view, building a new BaiduChartViewHolder from the context for
 * each cell and doing nothing more once it exists.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media.baidu;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans.ChartBean;

public class BaiduChartView extends BaseClickListView<ChartBean, BaiduChartViewHolder> {

    public BaiduChartView(Context context) {
        super(context);
    }

    @Override
    protected BaiduChartViewHolder createCellViewHold(int position, ChartBean holderBean) {
        return new BaiduChartViewHolder(mContext);
    }

    @Override
    protected View createHeadView() {
        return null;
    }

    @Override
    protected void afterCellViewHoldCreated(BaiduChartViewHolder viewHold) {

    }
}
