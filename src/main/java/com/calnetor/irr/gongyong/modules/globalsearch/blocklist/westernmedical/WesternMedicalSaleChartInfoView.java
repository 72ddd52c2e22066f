/*
 * Shows the sales-chart block as a headerless list. Each cell is a new sales-chart view holder
 * built from the view's context, and the model yields at most one bean, so at most one chart is
 * shown.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.content.Context;
import android.view.View;

import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;

public class WesternMedicalSaleChartInfoView extends BaseClickListView<WesternMedicalSaleChartBean, WesternMedicalSaleChartInfoViewHolder>{
    public WesternMedicalSaleChartInfoView(Context context) {
        super(context);
    }

    @Override
    protected WesternMedicalSaleChartInfoViewHolder  createCellViewHold(int index, WesternMedicalSaleChartBean content) {
        return new WesternMedicalSaleChartInfoViewHolder(mContext);
    }

    @Override
    protected View createHeadView() {
        return null;
    }

    @Override
    protected void afterCellViewHoldCreated(WesternMedicalSaleChartInfoViewHolder holder) {
    }
}
