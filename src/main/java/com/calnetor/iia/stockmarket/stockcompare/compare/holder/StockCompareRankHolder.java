/*
 * Fills one comparison-table row with the stock's industry rank strings. The constructor sets the
 * fixed row label and binds the container and scroll view the base row uses, and each bind
 * rebuilds the cells from the list.
 */
package com.calnetor.iia.stockmarket.stockcompare.compare.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calnetor.common_view.utils.SkinColorUtils;
import com.calnetor.iia.stockmarket.R;

import java.util.List;

/**
 * The stock's industry rank per shown column, one cell under each header.
 */
public class StockCompareRankHolder extends BaseStockCompareHolder<List<String>> {

    public StockCompareRankHolder(Context context, View view, int maxCol) {
        super(context, view, maxCol);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText("行业排名");
        mLlContainer = view.findViewById(R.id.ll_container);
        mScrollView = view.findViewById(R.id.sv_details_container);
    }

    @Override
    protected void setContent(Context context, List<String> bean) {
        // Every bind starts empty, so a reused row keeps no cells from the stock it showed before.
        mLlContainer.removeAllViews();
        int color = SkinColorUtils.getSkinColor(mContext, "tc_navigation_unselect");
        // Stops at the list's end or after mMaxCol cells: five ranks with mMaxCol 3 give three
        // cells, with -1 all five.
        for (int i = 0; i < bean.size() && (i < mMaxCol || mMaxCol < 0); i++) {
            mLlContainer.addView(getTextView(bean.get(i), false, color));
        }
    }
}
