/*
 * A list view whose only kind of cell draws a combined bar and line chart, with two radio buttons
 * to pick the period type. mType is shared by the view and every Holder: refresh stores the type
 * and rebinds the list, and each Holder reads mType to check its starting button and to pick the
 * rate title. A button tap goes to onTypeChosen, which asks the presenter for beans only when the
 * type differs and the presenter is a WesternMedicalSaleTrendPresenter. The chart changes only
 * when refresh is called back.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.westernmedical;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.IBaseViewHold;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.modules.globalsearch.common.view.base.BaseClickListView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The western medicine sales trend box (销售趋势, EGlobalSearchTypeCast.app_westernMedicalSaleTrendInfo):
 * one chart of the sales (bars, ten thousand yuan) and their growth rate (line, %), by quarter
 * (type 1, against the month before) or by year (type 2, against the year before); the two
 * buttons under the chart ask the presenter for the other type's beans (getBeanList), which come
 * back through refresh.
 */
public class WesternMedicalChartView extends BaseClickListView<WesternMedicalSaleTrendPresenter.IView.Bean, WesternMedicalChartView.Holder>
        implements WesternMedicalSaleTrendPresenter.IView {

    /**
     * Starts at 1, so the quarterly button is checked and the month-on-month title shows until
     * refresh sets another type.
     */
    private int mType = 1;

    public WesternMedicalChartView(Context context) {
        super(context);
    }

    @Override
    public void refresh(int type, List<Bean> beans) {
        // The type is set before setList, so cells bound during setList read the new type.
        mType = type;
        setList(beans);
    }

    @Override
    protected Holder createCellViewHold(int index, Bean content) {
        // Each cell gets a fresh Holder; the index and content are not used.
        return new Holder(mContext);
    }

    @Override
    protected View createHeadView() {
        return null;
    }

    @Override
    protected void afterCellViewHoldCreated(Holder holder) {

    }

    /**
     * A tap on the type already shown sends no request.
     */
    private void onTypeChosen(int type) {
        if (type != mType && getPresenter() instanceof WesternMedicalSaleTrendPresenter) {
            ((WesternMedicalSaleTrendPresenter) getPresenter()).getBeanList(type);
        }
    }

    class Holder implements IBaseViewHold<Bean> {

        private final View mRootView;
        private final TextView mTvQuota0;
        private final TextView mTvQuota1;
        private final SearchChartContainer mProductsChart;
        private final View mVBottomLine;

        Holder(Context context) {
            mRootView = View.inflate(context, R.layout.item_global_search_media_chart, null);
            mTvQuota0 = mRootView.findViewById(R.id.tv_quota_0);
            mTvQuota1 = mRootView.findViewById(R.id.tv_quota_1);
            mProductsChart = mRootView.findViewById(R.id.products_chart);
            mVBottomLine = mRootView.findViewById(R.id.v_bottom_line);
            RadioGroup radioGroup = mRootView.findViewById(R.id.radio_group);
            radioGroup.setOrientation(RadioGroup.HORIZONTAL);
            // 1 and 2 are the type codes onTypeChosen passes to the presenter's getBeanList.
            addType(context, radioGroup, 1, "季度");
            addType(context, radioGroup, 2, "年度");
        }

        private void addType(Context context, RadioGroup group, int type, String text) {
            RadioButton button = new RadioButton(context);
            button.setText(text);
            // The checked state is taken from mType once, when the holder is built.
            button.setChecked(type == mType);
            button.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                onTypeChosen(type);
            });
            group.addView(button);
        }

        @Override
        public void setContent(int position, Bean bean) {
            if (bean == null) {
                return;
            }
            mTvQuota0.setText(mContext.getString(R.string.sales_info));
            // Type 1 gets the month-on-month title, and any other type gets the string resource.
            mTvQuota1.setText(mType == 1 ? "环比增长率" : mContext.getString(R.string.asc_percent));
            // A null list becomes an empty one, so the chart builders and max/min get an empty set
            // instead of null.
            List<BarEntry> bars = bean.getBarEntryValues() == null ? new ArrayList<>() : bean.getBarEntryValues();
            List<Entry> rates = bean.getEntryValues() == null ? new ArrayList<>() : bean.getEntryValues();

            List<MPLine> lines = new ArrayList<>();
            lines.add(new MPLine.Builder().setName("line_base").setColor(ChartConstant.COLOR_Y3)
                    .setValues(rates).setMode(LineDataSet.Mode.LINEAR).setTag("change").setUnit("%")
                    .setDependency(YAxis.AxisDependency.RIGHT).build());
            List<MPBar> barList = new ArrayList<>();
            barList.add(new MPBar.Builder().setName("bar_base").setColor(ChartConstant.COLOR_BASE)
                    .setValues(bars).setTag("wanYuan").setUnit("万元")
                    .setDependency(YAxis.AxisDependency.LEFT).build());

            SearchChart chart = mProductsChart.getChart();
            // The left (sales) axis starts at 0, and the right (rate) axis takes the rates'
            // rounded range: rates 12.4 and -3.1 give max 13 and min -4.
            chart.setLeftAxisValue(0, max(bars), 0, null);
            chart.setRightAxisValue(0, max(rates), min(rates), null);
            chart.setLabels(bean.getXValues() == null ? new ArrayList<>() : bean.getXValues());
            chart.setLines(lines);
            chart.setBars(barList);
            chart.show();
            mProductsChart.hideLoading();
        }

        /**
         * Starts at 0, so an empty list or all-negative values give 0; the result is rounded up,
         * so 99.2 gives 100.
         */
        private float max(List<? extends Entry> values) {
            float max = 0;
            for (Entry value : values) {
                max = Math.max(max, value.getY());
            }
            return (float) Math.ceil(max);
        }

        /**
         * Starts at 0 and rounds down, so all-positive values give 0 and -3.1 gives -4.
         */
        private float min(List<? extends Entry> values) {
            float min = 0;
            for (Entry value : values) {
                min = Math.min(min, value.getY());
            }
            return (float) Math.floor(min);
        }

        @Override
        public View getRootView() {
            return mRootView;
        }

        @Override
        public void setBottomLineVisible(int visible) {
            mVBottomLine.setVisibility(visible);
            VdsAgent.onSetViewVisibility(mVBottomLine, visible);
        }
    }
}
