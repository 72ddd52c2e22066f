/*
 * A status card that shows one indicator: its title, latest value, two comparison figures, time,
 * source and frequency, plus a CombinedChart driven by IndicChartController. setIndic stores the
 * id, frequency and period and clears the cached bean. visible() then resets the chart and builds
 * a DataListRequest while no bean is held. refreshUi fills the text views from mBean and masks the
 * figures when the user lacks privilege. Tapping the card navigates to a route built from the
 * React web base URL and the indicator id.
 */
package com.calnetor.iia_indic.chart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia_indic.R;
import com.calnetor.iia_indic.SlotDataLoader;
import com.calnetor.iia_indic.bean.DataChartBean;
import com.calnetor.iia_indic.chart.controller.IndicChartController;
import com.calnetor.irr.rrp_api.indic.bean.DataListRequest;
import com.github.mikephil.charting.charts.CombinedChart;

public class IndicCard extends BaseStatusCardView {
    protected CombinedChart mChart;
    protected TextView mTitle, mTvFresh, mTvKey2, mTvKey3, mTvValue1, mTvValue2, mTvValue3, mTvTime, mTvSource, mTvFrequency;
    protected Drawable iconDataLock;
    protected SlotDataLoader mDataLoader = new SlotDataLoader();
    private String mIndicId;
    private String mFrequency;
    private String mPeriodDate;

    /**
     * Null means no data is held for the current id; setIndic resets it, and visible() treats null
     * as needing a load.
     */
    private DataChartBean mBean;
    private IndicChartController mChartController;

    public IndicCard(Context context) {
        super(context);
    }

    public IndicCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.indic_simple_card;
    }

    @Override
    protected void onViewCreated(View cardView) {
        mChart = cardView.findViewById(R.id.indic_chart);
        mTitle = cardView.findViewById(R.id.tv_itemTitle);
        mTvFresh = cardView.findViewById(R.id.tv_fresh);
        mTvKey2 = cardView.findViewById(R.id.tv_key2);
        mTvKey3 = cardView.findViewById(R.id.tv_key3);
        mTvValue1 = cardView.findViewById(R.id.tv_value1);
        mTvValue2 = cardView.findViewById(R.id.tv_value2);
        mTvValue3 = cardView.findViewById(R.id.tv_value3);
        mTvTime = cardView.findViewById(R.id.tv_time);
        mTvSource = cardView.findViewById(R.id.tv_source);
        mTvFrequency = cardView.findViewById(R.id.tv_frequency);
        // refreshUi reads the displayed value and time from this controller, so it must exist
        // before any refresh.
        mChartController = new IndicChartController(mChart);
        // mIndicId is read at click time, so the route follows the latest setIndic call. A click
        // before any id is set builds a path ending in "null".
        RxJavaUtils.viewClick(cardView, v -> {
                ARouter.getInstance().build(Uri.parse(CommonConfig.INSTANCE.getReactWebBaseUrl() + "/slotindic/" + mIndicId)).navigation();
        });
    }

    public void setIndic(String id, String frequency, String periodDate) {
        // Returns early only when a bean with the same id is already held, keeping its data.
        // Because mBean is nulled below, a repeated id triggers a reload until a bean is assigned
        // again.
        if (mBean != null && mBean.getID().equals(id)) {
            return;
        }
        mIndicId = id;
        mFrequency = frequency;
        mPeriodDate = periodDate;
        mBean = null;
        // Starts loading at once only if the card is showing; otherwise the next visible() call
        // picks it up.
        if (isVisible()) {
            visible();
        }
    }

    @Override
    public void visible() {
        super.visible();
        // Clears the previous indicator's chart and shows "Loading..." as the no-data text, so
        // stale lines are not displayed while data is pending.
        if (mBean == null && !TextUtils.isEmpty(mIndicId)) {
            mChart.clear();
            mChart.setNoDataText("Loading...");
            DataListRequest request = new DataListRequest();
            request.addIndic(mIndicId, mFrequency, mPeriodDate);
        }
    }

    protected void refreshUi() {
        if (mBean == null) {
            return;
        }
        mTitle.setText(mBean.getName());
        // The fresh label appears only when isUpdate() returns false.
        mTvFresh.setVisibility(mBean.isUpdate() ? View.GONE : View.VISIBLE);
        mTvValue1.setText(mChartController.getDataValue());
        mTvSource.setText("来源:" + (TextUtils.isEmpty(mBean.getDataSource()) ? "--" : mBean.getDataSource()));
        if (TextUtils.isEmpty(mBean.getDataFrequency())) {
            mTvFrequency.setVisibility(View.GONE);
        } else {
            mTvFrequency.setVisibility(View.VISIBLE);
            mTvFrequency.setText("频度:" + mBean.getDataFrequency());
        }
        // Resets both colors on every refresh, because the branches below set red or green only
        // for nonzero figures. Without this, a reused card would keep the last indicator's color.
        mTvValue2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H9));
        mTvValue3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H9));
        if (mBean.isHasPrivilege()) {
            mTvTime.setText(mChartController.getTime());
            mTitle.setCompoundDrawables(null, null, null, null);
            // Percentage indicators show the highest and lowest values for the data frequency,
            // with a % suffix in normal weight, instead of the two comparisons.
            if ("%".equals(mBean.getDataUnit())) {
                mTvKey2.setText("最高:");
                mTvKey3.setText("最低:");
                mTvValue2.getPaint().setFakeBoldText(false);
                mTvValue3.getPaint().setFakeBoldText(false);
                mTvValue2.setText(mBean.getDataMaxMin().getDefaultMax(mBean.getDataFrequency()) + "%");
                mTvValue3.setText(mBean.getDataMaxMin().getDefaultMin(mBean.getDataFrequency()) + "%");
            } else {
                mTvKey2.setText("同比:");
                mTvKey3.setText("环比:");
                mTvValue2.getPaint().setFakeBoldText(true);
                mTvValue3.getPaint().setFakeBoldText(true);
                // NaN shows "--". A positive value gets a "+" prefix and color R1, a negative
                // value gets G1, and zero keeps the neutral H9.
                if (Double.isNaN(mBean.getHuanBi())) {
                    mTvValue3.setText("--");
                } else {
                    String str = NumberFormatUtils.number2StringWithPercent(mBean.getHuanBi());
                    if (mBean.getHuanBi() > 0) {
                        mTvValue3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_R1));
                        str = "+" + str;
                    } else if (mBean.getHuanBi() < 0) {
                        mTvValue3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_G1));
                    }
                    mTvValue3.setText(str);
                }
                // Same rule as above, applied to the value under the "同比:" label.
                if (Double.isNaN(mBean.getTongBi())) {
                    mTvValue2.setText("--");
                } else {
                    String str = NumberFormatUtils.number2StringWithPercent(mBean.getTongBi());
                    if (mBean.getTongBi() > 0) {
                        mTvValue2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_R1));
                        str = "+" + str;
                    } else if (mBean.getTongBi() < 0) {
                        mTvValue2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_G1));
                    }
                    mTvValue2.setText(str);
                }
            }
        } else {
            // Without privilege, every figure shows "***" and a lock icon sits left of the title;
            // the privileged branch removes the icon by passing nulls.
            mTvTime.setText("--");
            mTitle.setCompoundDrawables(getIconDataLock(), null, null, null);
            mTvValue1.setText("***");
            mTvValue2.setText("***");
            mTvValue3.setText("***");
        }
    }

    /**
     * Loads the icon once and caches it. Bounds are set here because setCompoundDrawables uses the
     * drawable's existing bounds. If the resource returns null, the next call tries again.
     */
    private Drawable getIconDataLock() {
        if (iconDataLock == null) {
            iconDataLock = ContextCompat.getDrawable(getContext(), R.drawable.indic_ic_data_lock_dark);
            if (iconDataLock != null) {
                iconDataLock.setBounds(0, 0, iconDataLock.getMinimumWidth(), iconDataLock.getMinimumHeight());
            }
        }
        return iconDataLock;
    }

    @Override
    public void destroy() {
    }
}
