/*
 * Inflates a chart header layout into this LinearLayout and binds its title, left and right text
 * views, which callers then fill through setLabel. Every constructor ends in the three-argument
 * one, so inflation and binding happen once per instance, before any label can be set.
 */
package com.calnetor.iia.search.main.common.chart.commodity;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;

public class CommodityChartTopView extends LinearLayout {
    @BindView(R2.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_left)
    TextView mTvLeft;
    @BindView(R2.id.tv_right)
    TextView mTvRight;

    public CommodityChartTopView(Context context) {
        this(context, null);
    }

    public CommodityChartTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommodityChartTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this with attachToRoot true adds the inflated views as children of this layout,
        // so ButterKnife finds the bound ids under the returned view.
        View view = inflater.inflate(R.layout.global_search_view_commodity_chart_top, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * A label is replaced only when its argument is non-empty, so setLabel("Price", null, "")
     * changes just the title and keeps the other two texts from the layout or an earlier call.
     */
    public void setLabel(String title, String left, String right) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(left)) {
            mTvLeft.setText(left);
        }

        if (!TextUtils.isEmpty(right)) {
            mTvRight.setText(right);
        }
    }
}
