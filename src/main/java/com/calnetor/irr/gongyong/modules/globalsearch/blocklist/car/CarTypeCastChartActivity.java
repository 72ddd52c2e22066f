/*
 * An Android screen that shows a car model's header facts and two charts: a stacked bar chart
 * comparing competing models, and a sales chart that pairs monthly sales bars with a second line
 * series. The car model arrives as a Parcelable intent extra, and each request is built from it.
 * Responses come back through networkFinished, which branches on the request URL, reads the parsed
 * protobuf from the shared GlobalSearchService, and builds MPBar/MPLine objects for the chart
 * setters. The two toggle buttons switch the sales chart's line between forum activity and the
 * Baidu index. The Baidu view reuses sales values cached by the forum-sales response, so it
 * depends on that response having arrived first.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.bdb.rrp.common.pb.bean.KMapAutomobileInfoProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapBasicInfoProto;
import com.calnetor.common_view.widget.AutoLineFeedLayout;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.AutoFontSizeTextView;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.MarkerInfoFormatter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CarTypeCastChartActivity extends BaseActivity {
    DYTitleBar mTitleBar;
    SearchChartContainer mProductsChartContainer;
    SearchChartContainer mSalesChartContainer;
    ExpandableTextView mTvMarketDate;
    ExpandableTextView mTvCarType;
    ExpandableTextView mTvTotalSaleNum;
    ExpandableTextView mTvCarPrice;
    AutoFontSizeTextView mTvChart2CarType;
    AutoFontSizeTextView mTvFatie;
    AutoFontSizeTextView mTvBaidu;
    ImageView mIvButton1;
    ImageView mIvButton2;
    LinearLayout mButtonContainer2;
    AutoLineFeedLayout mLegendContainer;
    LinearLayout mContainer1;

    /**
     * Chart instances taken from their containers in initChart. They must be assigned before any
     * response reaches setProductsChartData or setSalesChartData, and onCreate does this before
     * issuing the requests.
     */
    SearchChart mProductsChart;
    SearchChart mSalesChart;
    /**
     * Monthly sales keyed by the forum date string with "-01" appended, holding NaN where the
     * server sent -1. The forum-sales branch rebuilds it on each response, and the Baidu-index
     * branch reads it to place sales bars under matching index dates; it stays null until the
     * first forum-sales response.
     */
    private HashMap<String, Float> mSalesDataMap;

    private GlobalSearchRequestManager mRequestManager;
    /**
     * Created lazily by initService; networkFinished reads every parsed response from this single
     * instance.
     */
    private GlobalSearchService mService;
    private MainCarModelBean mCarModelBean;//传进来的车型对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_car_chart);
        mTitleBar = (DYTitleBar) findViewById(R.id.titleBar);
        mProductsChartContainer = (SearchChartContainer) findViewById(R.id.products_chart);
        mSalesChartContainer = (SearchChartContainer) findViewById(R.id.sales_chart);
        mTvMarketDate = (ExpandableTextView) findViewById(R.id.tv_value_time);
        mTvCarType = (ExpandableTextView) findViewById(R.id.tv_value_type);
        mTvTotalSaleNum = (ExpandableTextView) findViewById(R.id.tv_value_count);
        mTvCarPrice = (ExpandableTextView) findViewById(R.id.tv_value_price);
        mTvChart2CarType = (AutoFontSizeTextView) findViewById(R.id.tv_chart2_car_type);
        mTvFatie = (AutoFontSizeTextView) findViewById(R.id.tv_fatie);
        mTvBaidu = (AutoFontSizeTextView) findViewById(R.id.tv_baidu);
        mIvButton1 = (ImageView) findViewById(R.id.iv_button1_);
        mIvButton2 = (ImageView) findViewById(R.id.iv_button2_);
        mButtonContainer2 = (LinearLayout) findViewById(R.id.ll_button2_container);
        mLegendContainer = (AutoLineFeedLayout) findViewById(R.id.products_legend);
        mContainer1 = (LinearLayout) findViewById(R.id.ll_1);
        // Both button containers route to onClick, which tells them apart by view id.
        findViewById(R.id.ll_button1_container).setOnClickListener(this::onClick);
        mButtonContainer2.setOnClickListener(this::onClick);

        // Fills the header and selects the first tab, and selecting that tab already sends the
        // forum-sales request.
        initPageTopView();
        initChart();
        requestCompetitiveProducts();
        requestForumRatersWithSalesInfos();
    }

    private void initPageTopView() {
        // The model comes only from the "bundle_car_type_info" extra. If it is missing or null,
        // the header values, title and button-2 visibility are left as they are in the layout.
        if (getIntent() != null && getIntent().hasExtra("bundle_car_type_info")) {
            mCarModelBean = getIntent().getParcelableExtra("bundle_car_type_info");
            if (null != mCarModelBean) {
                //设置头部信息和标题的车类型名称
                mTvMarketDate.setValue(mCarModelBean.getReleaseTime());
                mTvCarType.setValue(mCarModelBean.getType());
                mTvTotalSaleNum.setValue(String.format(getString(R.string.num_of_car), mCarModelBean.getSalesNum()));
                mTvCarPrice.setValue(String.format(getString(R.string.million_yuan), NumberFormatUtils.number2Round(mCarModelBean.getGuidedPrice())));
            }

        }

        if (null != mCarModelBean) {
            mTitleBar.setTitleText(mCarModelBean.getName());
            mTvChart2CarType.setText(mCarModelBean.getName());
            // The second tab (Baidu index) is offered only for models flagged with a Baidu index.
            if (!mCarModelBean.isBaiduIndex()) {
                mButtonContainer2.setVisibility(View.GONE);
            } else {
                mButtonContainer2.setVisibility(View.VISIBLE);
            }
        }

        mTitleBar.setLeftButtonClickListener((View v) -> finish());
        mTvFatie.setAutoFitTextSize(true);
        mTvBaidu.setAutoFitTextSize(true);
        mTvChart2CarType.setAutoFitTextSize(true);
        // Tab 0 marks button 1 enabled, which networkFinished later checks before drawing
        // forum-sales data.
        checkButton(0);
    }

    private void initChart() {
        mProductsChart = mProductsChartContainer.getChart();
        mSalesChart = mSalesChartContainer.getChart();
    }

    private void requestCompetitiveProducts() {
        // With no model, an empty entity id is still sent, so the competing-products request is
        // always made.
        String entityID = mCarModelBean != null ? String.valueOf(mCarModelBean.getEntityID()) : "";
        getRequestManager().getCompetingSeries(this, this, entityID, this);
    }

    private void requestForumRatersWithSalesInfos() {
        if (mCarModelBean != null) {
            String carEntityId = String.valueOf(mCarModelBean.getEntityID());
            // Models with a Baidu index start from their Baidu begin date. Other models start from
            // the release time, parsed with the "yyyy年MM月" pattern and reformatted as "yyyyMMdd".
            // The end date is always today.
            String startDate = mCarModelBean.isBaiduIndex() ?
                    mCarModelBean.getBeginBaiduIndex() : GlobalUtil.formatMillionSecond(
                    GlobalUtil.formatDateToMillionSecond(mCarModelBean.getReleaseTime(), "yyyy年MM月", Locale.CHINESE), "yyyyMMdd");
            String endDate = GlobalUtil.nowDate();
            // The activity is passed as context and callback target; the result comes back in
            // networkFinished under the getForumSales URL.
            getRequestManager().getForumSales(this, this, carEntityId, startDate, endDate, this);
        }
    }

    private void requestBaiduIndex() {
        if (mCarModelBean != null) {
            // The model name is the search keyword; String.valueOf turns a null name into the text
            // "null" rather than throwing.
            String keyWord = String.valueOf(mCarModelBean.getName());
            String startDate = mCarModelBean.getBeginBaiduIndex();
            String endDate = GlobalUtil.nowDate();
            getRequestManager().getBaiduIndex(this, this, keyWord, startDate, endDate, this);
        }
    }

    private void setProductsChartData(List<String> labels, MPBar bar) {
        List<MPBar> barS = new ArrayList<>();
        barS.add(bar);
        // The axis top is the bar maximum rounded up by formatMax, and the minimum is passed
        // through unchanged.
        mProductsChart.setLeftAxisValue(0, formatMax(bar.getMax()), bar.getMin(), null);
        mProductsChart.setLabels(labels);
        mProductsChart.setBars(barS);
        mProductsChart.setForStocks(true);
        mProductsChart.setMarkerType(MarkerInfoFormatter.EMarkerViewType.CAR_TYPE);
        mProductsChart.show();
        // The legend is rebuilt after show() from the same stack labels that the bar carries.
        setProductsLegend(bar);
        mProductsChartContainer.hideLoading();
    }

    private boolean setProductsLegend(MPBar bar) {
        // Returns early when there are no stack labels, leaving any existing legend views in
        // place. This happens when the response had no rows, because legends stays null.
        if (null == bar.getStackLabels()) {
            return true;
        }

        // Old entries are cleared so that repeated responses do not stack up duplicate legend
        // items.
        int count = bar.getStackLabels().length;
        mLegendContainer.removeAllViews();
        TextView textView;
        for (int i = 0; i < count; i++) {
            textView = new TextView(this);
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            shapeDrawable.setBounds(0, 0, dip2px(8f), dip2px(8f));
            // Uses the same i % 8 palette index as the bar colors built in networkFinished, so
            // swatch i matches stack segment i.
            shapeDrawable.getPaint().setColor(ChartConstant.COLORS_SERIES_TYPE_CAST_CAR[i % 8]);
            textView.setCompoundDrawables(shapeDrawable, null, null, null);
            textView.setCompoundDrawablePadding(dip2px(4f));
            textView.setMinWidth(dip2px(80f));
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(bar.getStackLabels()[i]);
            textView.setTextColor(ContextCompat.getColorStateList(this, R.color.color_H9));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // The fixed 20dp height with WRAP_CONTENT width lets AutoLineFeedLayout wrap items
            // onto new lines; each item is at least 80dp wide because of setMinWidth.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dip2px(20f));
            mLegendContainer.addView(textView, params);
        }

        // The return value only distinguishes "no labels" (true) from "legend built" (false).
        return false;

    }

    private void setSalesChartData(List<String> labels, MPBar bar, MPLine line) {
        List<MPBar> barS = new ArrayList<>();
        List<MPLine> lines = new ArrayList<>();
        barS.add(bar);
        lines.add(line);

        // Bars use the left axis and the line uses the right axis, each scaled to its own rounded
        // maximum, because sales counts and forum/index values have different magnitudes.
        mSalesChart.setLeftAxisValue(0, formatMax(bar.getMax()), bar.getMin(), null);
        mSalesChart.setRightAxisValue(0, formatMax(line.getMax()), line.getMin(), null);
        mSalesChart.setLabels(labels);
        mSalesChart.setBars(barS);
        mSalesChart.setLines(lines);
        mSalesChart.setMarkerType(MarkerInfoFormatter.EMarkerViewType.MEDIA_TYPE);
        mSalesChart.show();
        // Ends the loading state that onClick started when the tab was switched.
        mSalesChartContainer.hideLoading();
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int code, String msg) {
        // Only positive codes with a process are handled; errors are cleared in onErrorResponse
        // instead.
        if (code > 0 && null != process) {
            if ("/whitelist/kmap/automobile/getCompetingSeries".equals(url)) {
                KMapAutomobileInfoProto.KMapAutomobileCompetitiveProductsInfo mProducts = mService.getCompetitiveProductsInfo();
                // The competitor section is hidden only when the response has neither columns nor
                // rows; if only one of them is present, the section stays visible.
                if (mProducts.getColsCount() == 0 && mProducts.getRowsCount() == 0) {
                    mContainer1.setVisibility(View.GONE);
                } else {
                    mContainer1.setVisibility(View.VISIBLE);
                }

                List<String> labels = new ArrayList<>();
                if (mProducts.getColsCount() > 0) {
                    for (int i = 0; i < mProducts.getColsCount(); i++) {
                        labels.add(mProducts.getCols(i));
                    }
                }
                // One legend entry and one color per row, with colors cycling every 8 rows (for
                // example, row 9 reuses row 1's color).
                String[] legends = null;
                int[] colors = null;
                if (mProducts.getRowsCount() > 0) {
                    legends = new String[mProducts.getRowsCount()];
                    colors = new int[mProducts.getRowsCount()];
                    for (int i = 0; i < mProducts.getRowsCount(); i++) {
                        legends[i] = mProducts.getRows(i);
                        colors[i] = ChartConstant.COLORS_SERIES_TYPE_CAST_CAR[i % 8];
                    }
                }

                List<BarEntry> entries = new ArrayList<>();

                // Indexed [column][row]: each column (x label) becomes one stacked bar, and each
                // row contributes one segment. For example, 3 columns and 2 rows give 3 BarEntry
                // objects with 2 stack values each.
                float[][] stackValuesS = new float[mProducts.getColsCount()][mProducts.getRowsCount()];
                float max = 0;
                float min = 0;
                for (int i = 0; i < mProducts.getRowsCount(); i++) {
                    for (int j = 0; j < mProducts.getColsCount(); j++) {
                        String v = mProducts.getSalesInfo(i).getSalesValue(j);
                        // The "-1" marker becomes a 0-height segment and is kept out of max/min.
                        // Any other non-numeric string would make Float.valueOf throw
                        // NumberFormatException.
                        if ("-1".equals(v)) {
                            stackValuesS[j][i] = 0;
                        } else {
                            stackValuesS[j][i] = Float.valueOf(v);
                            if (max < Float.valueOf(v)) {
                                max = Float.valueOf(v);
                            }
                            if (min > Float.valueOf(v)) {
                                min = Float.valueOf(v);
                            }
                        }
                    }
                }

                // The x position is the column index, which lines up with labels built from
                // getCols.
                for (int i = 0; i < stackValuesS.length; i++) {
                    entries.add(new BarEntry(i, stackValuesS[i]));
                }

                // Because max and min start at 0, the axis range always includes zero, even when
                // every value is positive.
                MPBar bar = new MPBar.Builder()
                        .setName("")
                        .setMax(max)
                        .setMin(min)
                        .setColors(colors)
                        .setValues(entries)
                        .setUnit("辆")
                        .setStackLabels(legends)
                        .setTag("compare")
                        .setDependency(YAxis.AxisDependency.LEFT)
                        .build();
                setProductsChartData(labels, bar);
            } else if ("/whitelist/kmap/automobile/getForumSales".equals(url)) {
                // The -1 marker becomes NaN here, unlike the 0 used in the competitor branch. NaN
                // fails every < and > comparison, so it never changes max or min.
                KMapAutomobileInfoProto.KMapAutomobileForumRatersWithSalesInfos mRateSales = mService.getForumRatersWithSalesInfo();
                // A new map replaces the old one, so the Baidu branch only sees sales from the
                // latest forum-sales response.
                mSalesDataMap = new HashMap<>();
                List<String> labels = new ArrayList<>();
                if (mRateSales.getDateStringCount() > 0) {
                    for (int i = 0; i < mRateSales.getDateStringCount(); i++) {
                        // Each date string is run through GlobalUtil.formatDateToMillionSecond
                        // with the "yyyy-MM" pattern, and the result is concatenated into a String
                        // label.
                        labels.add(GlobalUtil.formatDateToMillionSecond(mRateSales.getDateString(i), "yyyy-MM", Locale.CHINESE) + "");
                    }
                }

                // set sales bar chart data
                List<BarEntry> entries = new ArrayList<>();

                float max = 0;
                float min = 0;
                if (mRateSales.getSalesInfosValueCount() > 0) {
                    for (int i = 0; i < mRateSales.getSalesInfosValueCount(); i++) {
                        float v = mRateSales.getSalesInfosValue(i) != -1 ? mRateSales.getSalesInfosValue(i) : Float.NaN;
                        if (mRateSales.getDateStringCount() > 0) {
                            // The key is built from the same index i as the sales value, so the
                            // two lists are assumed to run in parallel.
                            mSalesDataMap.put(mRateSales.getDateString(i) + "-01", v);
                        }
                        if (max < v) {
                            max = v;
                        }
                        if (min > v) {
                            min = v;
                        }
                        // The entry's data object is the model name, which the marker can show
                        // next to the value.
                        entries.add(new BarEntry(i, v, mCarModelBean.getName()));
                    }
                }

                // set forum line data
                float lineMax = 0;
                float lineMin = 0;
                List<Entry> lineEntries = new ArrayList<>();
                if (mRateSales.getForumRatersValueCount() > 0) {
                    for (int i = 0; i < mRateSales.getForumRatersValueCount(); i++) {
                        // Forum values are handled like sales: -1 becomes NaN and is skipped by
                        // the max/min checks because NaN comparisons are false.
                        float v = mRateSales.getForumRatersValue(i) != -1 ? mRateSales.getForumRatersValue(i) : Float.NaN;
                        if (lineMax < v) {
                            lineMax = v;
                        }
                        if (lineMin > v) {
                            lineMin = v;
                        }
                        lineEntries.add(new Entry(i, v, getResources().getString(R.string.car_home_hot_num)));
                    }
                }

                MPBar bar = new MPBar.Builder()
                        .setName(mCarModelBean.getName())
                        .setMax(max)
                        .setMin(min)
                        .setColor(ChartConstant.COLOR_BASE)
                        .setValues(entries)
                        .setTag("sale")
                        .setUnit("辆")
                        .setDependency(YAxis.AxisDependency.LEFT)
                        .build();
                MPLine line = new MPLine.Builder()
                        .setName(getResources().getString(R.string.car_home_hot_num))
                        .setMax(lineMax)
                        .setMin(lineMin)
                        .setMode(LineDataSet.Mode.LINEAR)
                        .setColor(ChartConstant.COLOR_R1)
                        .setValues(lineEntries)
                        .setTag("forum")
                        .setUnit("篇")
                        .setDependency(YAxis.AxisDependency.RIGHT)
                        .build();
                // Draws only while tab 0 is selected. A forum response that arrives after the user
                // switched to the Baidu tab still refreshes mSalesDataMap but does not overwrite
                // the Baidu chart.
                if (mIvButton1.isEnabled()) {
                    setSalesChartData(labels, bar, line);
                }
            } else if ("/kmap/baidu/index".equals(url)) {
                // Every index point becomes a line entry and a label, and sales bars are added
                // only where a cached month matches.
                KMapBasicInfoProto.KMapBaiduIndexInfo mBaiduIndex = mService.getBaiduIndexInfo();
                // set label
                List<String> labels = new ArrayList<>();

                // set sales bar chart data
                List<BarEntry> entries = new ArrayList<>();

                float max = 0;
                float min = 0;
                // set baidu index line data
                float lineMax = 0;
                float lineMin = 0;
                List<Entry> lineEntries = new ArrayList<>();
                if (mBaiduIndex.getValuesCount() > 0) {
                    for (int i = 0; i < mBaiduIndex.getValuesCount(); i++) {
                        // Labels are the raw getCurrDate value turned into a string, not a
                        // formatted date.
                        labels.add(mBaiduIndex.getValues(i).getCurrDate() + "");
                        float v = (float) mBaiduIndex.getValues(i).getValue();
                        lineEntries.add(new Entry(i, v, getResources().getString(R.string.tc_baidu_index)));
                        if (lineMax < v) {
                            lineMax = v;
                        }
                        if (lineMin > v) {
                            lineMin = v;
                        }

                        // Starts as NaN, so a date with no cached sales adds no bar and, because
                        // NaN comparisons are false, leaves max and min unchanged.
                        float barV = Float.NaN;
                        String keyWord = GlobalUtil.formatMillionSecond(mBaiduIndex.getValues(i).getCurrDate(), "yyyy-MM-dd");
                        // A bar appears only when the "yyyy-MM-dd" form of the index date equals a
                        // cached key, that is, a forum month string followed by "-01". Bars
                        // therefore sit only at the matching x positions, and none appear if
                        // mSalesDataMap is still null.
                        if (null != mSalesDataMap && mSalesDataMap.containsKey(keyWord)) {
                            barV = mSalesDataMap.get(keyWord);
                            entries.add(new BarEntry(i, barV, mCarModelBean.getName()));
                        }
                        if (max < barV) {
                            max = barV;
                        }
                        if (min > barV) {
                            min = barV;
                        }
                    }
                }

                MPBar bar = new MPBar.Builder()
                        .setName(mCarModelBean.getName())
                        .setMax(max)
                        .setMin(min)
                        .setColor(ChartConstant.COLOR_BASE)
                        .setValues(entries)
                        .setTag("sale")
                        .setUnit("辆")
                        .setDependency(YAxis.AxisDependency.LEFT)
                        .build();
                MPLine line = new MPLine.Builder()
                        .setName(getResources().getString(R.string.tc_baidu_index))
                        .setMax(lineMax)
                        .setMin(lineMin)
                        .setMode(LineDataSet.Mode.LINEAR)
                        .setColor(ChartConstant.COLOR_Y3)
                        .setValues(lineEntries)
                        .setTag("baidu")
                        .setUnit("")
                        .setDependency(YAxis.AxisDependency.RIGHT)
                        .build();
                // Unlike the forum branch, this draws without checking which tab is selected.
                setSalesChartData(labels, bar, line);
            }
        }
    }

    /**
     * Rounds the value up to its leading digit, e.g. 234 becomes 300.
     */
    private float formatMax(float value) {
        // Counts how many times the value is divided by 10 before it drops to 10 or below.
        int i = 0;
        // The check is strict, so 10 itself is not divided and stays 10, while 15 becomes 1.5 with
        // i = 1, and 1.5 rounds up to 2 for a result of 20. Values up to 10, including 0 and
        // negatives, are only ceiled; for example, 7.2 becomes 8.
        while (value / 10 > 1) {
            value = value / 10;
            i++;
        }

        // Rounds the reduced value up and scales it back by 10^i.
        return (float) (Math.ceil(value) * Math.pow(10, i));
    }

    @Override
    public void onErrorResponse(String url, String errMsg, String errCode, Throwable throwable) {
        super.onErrorResponse(url, errMsg, errCode, throwable);
        // On failure, the chart belonging to the failed request is cleared. Both the forum and
        // Baidu requests feed the sales chart, so both clear that container.
        if ("/whitelist/kmap/automobile/getCompetingSeries".equals(url)) {
            mProductsChartContainer.clear();
        } else if ("/whitelist/kmap/automobile/getForumSales".equals(url)) {
            mSalesChartContainer.clear();
        } else if ("/kmap/baidu/index".equals(url)) {
            mSalesChartContainer.clear();
        }

    }

    private GlobalSearchRequestManager getRequestManager() {
        // Created on first use and reused for every request from this screen.
        if (mRequestManager == null) {
            mRequestManager = new GlobalSearchRequestManager();
        }

        return mRequestManager;
    }

    @Override
    public BaseBusinessProcess initService() {
        // Returns the same service instance each time, which is where networkFinished reads its
        // parsed results from.
        if (mService == null) {
            mService = new GlobalSearchService();
        }
        return mService;
    }

    public void onClick(View view) {
        // Shows loading before the request is sent; setSalesChartData hides it once data arrives,
        // and onErrorResponse clears the container on failure.
        mSalesChartContainer.showLoading();
        int i = view.getId();
        if (i == R.id.ll_button1_container) {
            checkButton(0);
        } else if (i == R.id.ll_button2_container) {
            checkButton(1);
        }
    }

    private void checkButton(int i) {
        // The enabled state of the two icons doubles as the record of the selected tab. Selecting
        // a tab always sends a new request, even if that tab is already selected.
        switch (i) {
            case 0:
                mIvButton1.setEnabled(true);
                mIvButton2.setEnabled(false);
                requestForumRatersWithSalesInfos();
                break;
            case 1:
                mIvButton1.setEnabled(false);
                mIvButton2.setEnabled(true);
                requestBaiduIndex();
                break;
            default:
                break;
        }
    }

    @Override
    public int dip2px(float dip) {
        // Converts dp to pixels using the display density and rounds to the nearest pixel. For
        // example, 4dp at density 2.625 gives 10.5 + 0.5 = 11.0, which is cast to 11.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }
}
