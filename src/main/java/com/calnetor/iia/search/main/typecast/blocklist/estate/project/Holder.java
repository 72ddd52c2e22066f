/*
 * Fills one row of the project block from an EstateProjectBean. The title pairs the city area with
 * the project name. The two-by-two grid shows the opening date, then project and area average
 * prices, with its fourth cell hidden.
 */
package com.calnetor.iia.search.main.typecast.blocklist.estate.project;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R2;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class Holder extends BaseHolder<EstateProjectBean> {

    @BindView(R2.id.tv_title)
    ExpandableTextView mTitle;
    @BindView(R2.id.tv_content_0_0)
    ExpandableTextView mContent00;
    @BindView(R2.id.tv_content_0_1)
    ExpandableTextView mContent01;
    @BindView(R2.id.tv_content_1_0)
    ExpandableTextView mContent10;
    @BindView(R2.id.tv_content_1_1)
    ExpandableTextView mContent11;
    @BindView(R2.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R2.id.view_bottom_line)
    View mBottomLine;

    /**
     * Injected by ButterKnife.bind in the constructor and shown when a price holds the -1
     * sentinel.
     */
    @BindString(R2.string.no_data)
    String mNoData;

    public Holder(Context context, View itemView) {
        super(context, itemView);
        // Must run before setContent, which writes to every bound view.
        ButterKnife.bind(this, itemView);
    }

    @Override
    protected void setContent(Context context, EstateProjectBean model) {
        // A null model leaves the row's views unchanged.
        if (model != null) {
            // INVISIBLE rather than GONE keeps the arrow's space, so rows line up whether or not
            // they are clickable.
            if (model.clickEnable()) {
                mIvArrow.setVisibility(View.VISIBLE);
            } else {
                mIvArrow.setVisibility(View.INVISIBLE);
            }
            mTitle.setKeyBold(true);
            mTitle.setCustomChar("  |  ");
            mTitle.setKey(model.getCityArea());
            mTitle.setValue(model.getName());

            mContent00.setKey("开盘时间");
            mContent00.setValue(model.getNewOpenDate());

            // The cell is hidden with INVISIBLE so the grid keeps its slot, and VdsAgent is told
            // of the same visibility change.
            mContent01.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(mContent01, View.INVISIBLE);

            mContent10.setKey("楼盘均价");
            // The value is plain string concatenation of number and unit, with no grouping or
            // rounding applied here.
            if (model.getAvgPrice() != -1) {
                mContent10.setValue(model.getAvgPrice() + model.getAvgPriceUnit());
            } else {
                mContent10.setValue(mNoData);
            }

            mContent11.setKey("区域均价");
            // The area average reuses avgPriceUnit, because the bean holds no separate unit for
            // it.
            if (model.getAvgPriceArea() != -1) {
                mContent11.setValue(model.getAvgPriceArea() + model.getAvgPriceUnit());
            } else {
                mContent11.setValue(mNoData);
            }
        }
    }
}
