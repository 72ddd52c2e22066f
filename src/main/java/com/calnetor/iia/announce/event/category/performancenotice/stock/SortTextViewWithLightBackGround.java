package com.calnetor.iia.announce.event.category.performancenotice.stock;

import android.content.Context;
import android.view.View;

import com.calnetor.iia.announce.R;
import com.calnetor.iia.module_common.view.SortTextView;

/**
 * A sort header of the stock list for a light background: the sort icons' light variants.
 */
class SortTextViewWithLightBackGround extends SortTextView {

    SortTextViewWithLightBackGround(Context context, View sortView, ESort defSort) {
        super(context, sortView, defSort);
    }

    @Override
    protected int normalSortIconId() {
        return R.drawable.common_ic_sort_normal_light;
    }

    @Override
    protected int downSortIconId() {
        return R.drawable.common_ic_sort_down_light;
    }

    @Override
    protected int upSortIconId() {
        return R.drawable.common_ic_sort_up_light;
    }
}
