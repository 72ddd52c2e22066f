/*
 * ButterKnife binding for CommodityChartTopView. The constructor finds the content row and the
 * title, left and right labels in the source view and assigns them to the target's fields; unbind
 * sets them back to null. findRequiredViewAsType throws when an id is missing or the view has
 * another type, and names the field in its message.
 */
package com.calnetor.iia.search.main.common.chart.commodity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnetor.iia.search.R;

/**
 * Binds the content row and the three labels of CommodityChartTopView.
 */
public class CommodityChartTopView_ViewBinding implements Unbinder {
    private CommodityChartTopView target;

    public CommodityChartTopView_ViewBinding(CommodityChartTopView target, View source) {
        this.target = target;

        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        CommodityChartTopView target = this.target;
        // Unbinding works once. The first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlContent = null;
        target.mTvTitle = null;
        target.mTvLeft = null;
        target.mTvRight = null;
    }
}
