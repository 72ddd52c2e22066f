/*
 * Shows a commodity detail page with two line charts that compare the commodity with a stock's
 * closing price. The first chart plots the commodity price and the second its change rate, and
 * both share one stock line on the right axis. onCreate fills the header from intent extras,
 * builds one label per calendar day, and asks for the stock's K-line data first. The commodity
 * request is sent only after that stock request finishes or fails, and its response builds the
 * price and change lines and draws both charts. Each series is placed by matching its dates
 * against the shared xValues labels, so an entry's x is the index of its day.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.bdb.rrp.common.pb.bean.KLineListProto;
import com.calnetor.bdb.rrp.common.pb.bean.KMapBulkCommodityProto;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.comm.view.ExpandableTextView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.marker.MarkerInfoFormatter;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchRequestManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.GlobalSearchService;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.gongyong.utils.NumberFormatUtils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BulkCommodityTypeCastChartActivity extends BaseActivity {

    /**
     * Bound by findViewById in onCreate; mChart0 and mChart1 are taken from their containers
     * later, in initChart.
     */
    DYTitleBar mTitleBar;
    ExpandableTextView mPreValue;
    ExpandableTextView mPreTime;
    ExpandableTextView mNewValue;
    ExpandableTextView mNewTime;

    TextView mTitle0;
    LinearLayout mLegend0;
    SearchChart mChart0;
    SearchChartContainer mChartExt0;

    TextView mTitle1;
    LinearLayout mLegend1;
    SearchChart mChart1;
    SearchChartContainer mChartExt1;

    private String mTicker;
    private String mTickerName;
    private BulkCommodityProductBean mProductBean;
    private String mBeginDate;
    private String mEndDate;
    /**
     * One label per day, from mBeginDate up to but not including the end day, each the decimal
     * string of a millisecond time. Every chart entry uses a label's index as its x, and both
     * charts show this same list as axis labels.
     */
    private List<String> xValues;

    /**
     * Built in networkFinished and left unset when no date matches. stockLine is added to both
     * charts, priceLine only to the first and changeLine only to the second.
     */
    private MPLine changeLine, stockLine, priceLine;

    /**
     * mService is assigned only in initService and is read for response data in networkFinished.
     */
    private GlobalSearchService mService;
    private GlobalSearchRequestManager mRequestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_bulk_commodity_chart);
        mTitleBar = (DYTitleBar) findViewById(R.id.titleBar);
        mPreValue = (ExpandableTextView) findViewById(R.id.tv_pre_value);
        mPreTime = (ExpandableTextView) findViewById(R.id.tv_pre_time);
        mNewValue = (ExpandableTextView) findViewById(R.id.tv_new_value);
        mNewTime = (ExpandableTextView) findViewById(R.id.tv_new_time);
        mTitle0 = (TextView) findViewById(R.id.tv_title_0);
        mLegend0 = (LinearLayout) findViewById(R.id.legend_0);
        mChartExt0 = (SearchChartContainer) findViewById(R.id.chart_0);

        mTitle1 = (TextView) findViewById(R.id.tv_title_1);
        mLegend1 = (LinearLayout) findViewById(R.id.legend_1);
        mChartExt1 = (SearchChartContainer) findViewById(R.id.chart_1);


        mTitleBar.setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.lambdaOnClick(v);
                finish();
            }
        });


        // Order matters: initPageTopView reads the ticker code and product bean from the intent,
        // and initChart builds xValues. Only then is the stock request sent, since networkFinished
        // iterates xValues.
        initPageTopView();
        initChart();
        requestStockPrice();
    }

    private void initPageTopView() {
        // Each extra is read only when present, so a missing one leaves its field null.
        if (null != getIntent()) {
            if (getIntent().hasExtra("bundle_bulk_commodity_info")) {
                mProductBean = getIntent().getParcelableExtra("bundle_bulk_commodity_info");
            }
            if (getIntent().hasExtra("tickerCode")) {
                mTicker = getIntent().getStringExtra("tickerCode");
            }
            if (getIntent().hasExtra("bundle_ticker_name")) {
                mTickerName = getIntent().getStringExtra("bundle_ticker_name");
            }
        }

        // Header values and both chart titles are set only when the product bean was passed.
        // Prices are rounded by number2Round and put into the yuan string, and days are formatted
        // as yyyy-MM-dd.
        if (null != mProductBean) {
            mTitleBar.setTitleText(mProductBean.getName() + "详情");
            mPreValue.setValue(String.format(getString(R.string.yuan), NumberFormatUtils.number2Round(mProductBean.getPreviousPrice())));
            mNewValue.setValue(String.format(getString(R.string.yuan), NumberFormatUtils.number2Round(mProductBean.getLastPrice())));
            mPreTime.setValue(GlobalUtil.formatMillionSecond(mProductBean.getPreviousDay(), "yyyy-MM-dd"));
            mNewTime.setValue(GlobalUtil.formatMillionSecond(mProductBean.getLastDay(), "yyyy-MM-dd"));
            mTitle0.setText(mProductBean.getName() + "商品价格对比" + mTickerName + "股价");
            mTitle1.setText(mProductBean.getName() + "涨跌幅对比" + mTickerName + "股价");
        }
    }


    private void initChart() {
        mChart0 = mChartExt0.getChart();
        mChart1 = mChartExt1.getChart();

        setXValues();
    }


    /**
     * Does nothing when no ticker code was passed. Otherwise it asks for up to 365 stock records,
     * and the result arrives through networkFinished or onErrorResponse.
     */
    private void requestStockPrice() {
        String tickers = mTicker;
        if (!TextUtils.isEmpty(tickers)) {
            String adjr = "0";// 是否向前复权
            String subj = "0";// 科目, 0-收盘价, 1-成交量(股), 2-成交量(元)
            int limit = 365;
            getRequestManager().getStockPrice(this, this, tickers, adjr, subj, limit, this);
        }
    }

    /**
     * Requests the price and change-rate items for the product bean's entity ID over the range set
     * by setXValues. It is called only from the K-line branches of networkFinished and
     * onErrorResponse, so the stock line is settled before the charts are drawn.
     */
    private void requestChartData() {
        String entityId = String.valueOf(mProductBean.getEntityID());
        String beginDate = mBeginDate;
        String endDate = mEndDate;
        if (!TextUtils.isEmpty(entityId)) {
            getRequestManager().getBulkCommodityChartData(this, this, entityId, beginDate, endDate, this);
        }
    }

    /**
     * Also fixes the request range in mBeginDate and mEndDate, both in yyyyMMdd form.
     */
    private void setXValues() {
        mBeginDate = GlobalUtil.beforeDate();
        mEndDate = GlobalUtil.nowDate();

        xValues = new ArrayList<>();

        long beginTime = GlobalUtil.formatDateToMillionSecond(mBeginDate, "yyyyMMdd", Locale.CHINESE);
        long endTime = GlobalUtil.formatDateToMillionSecond(mEndDate, "yyyyMMdd", Locale.CHINESE);

        long nowTime = GlobalUtil.formatDateToMillionSecond(GlobalUtil.nowDate(), "yyyyMMdd", Locale.CHINESE);
        // Clamps the end to today.
        if (endTime > nowTime) {
            endTime = nowTime;
        }

        // diff counts whole days. A begin at midnight and an end three days later give diff 3 and
        // labels for the begin day and the next two days, with the end day left out. A negative
        // span gives no labels.
        int diff = (int) ((endTime - beginTime) / (1000 * 60 * 60 * 24));
        for (int i = 0; i < diff; i++) {
            // Each label is the day's parsed time plus eight hours, written as a plain number
            // string. A price item matches a label only when its currDate printed as a string is
            // exactly equal, so this offset must agree with the server's dates.
            xValues.add((beginTime + 1000 * 60 * 60 * 8 + 1000L * 60 * 60 * 24 * i) + "");
        }
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess process, int resultCode, String errorMsg) {
        // Failed results and a missing process are ignored here; request errors go to
        // onErrorResponse.
        if (resultCode <= 0 || process == null) {
            return;
        }

        if ("/whitelist/kmap/bulkCommodity/product/price".equals(url)) {
            KMapBulkCommodityProto.KMapBulkCommodityPriceInfo priceInfo = mService.getBulkCommodityPriceInfo();

            List<Entry> priceValues = new ArrayList<>();
            List<Entry> changeValues = new ArrayList<>();

            // The extremes start at 0 and only move outward, so the range always includes zero.
            // Prices 10 and 12 give min 0 and max 12, and rates -1.5 and 2.0 give min -1.5 and max
            // 2.0.
            float maxPrice = 0f, minPrice = 0f, maxRate = 0f, minRate = 0f;
            if (xValues.size() > 0) {
                // For each day label, scans every price item and every rate item and adds an entry
                // at x = label index for each item whose date equals the label. Items whose dates
                // match no label are dropped.
                for (int i = 0; i < xValues.size(); i++) {
                    float value, rate;
                    int priceLength = priceInfo.getPriceItemsCount();
                    if (priceLength > 0) {
                        for (int j = 0; j < priceLength; j++) {
                            value = (float) priceInfo.getPriceItems(j).getValue();
                            if (xValues.get(i).equals(priceInfo.getPriceItems(j).getCurrDate() + "")) {
                                priceValues.add(new Entry(i, value, "价格"));
                                if (maxPrice < value) {
                                    maxPrice = value;
                                }
                                if (minPrice > value) {
                                    minPrice = value;
                                }
                            }
                        }
                    }

                    int rateLength = priceInfo.getPriceChangeRateItemsCount();
                    if (rateLength > 0) {
                        for (int j = 0; j < rateLength; j++) {
                            rate = (float) priceInfo.getPriceChangeRateItems(j).getValue();
                            if (xValues.get(i).equals(priceInfo.getPriceChangeRateItems(j).getCurrDate() + "")) {
                                changeValues.add(new Entry(i, rate, "涨跌幅"));
                                if (maxRate < rate) {
                                    maxRate = rate;
                                }
                                if (minRate > rate) {
                                    minRate = rate;
                                }
                            }
                        }
                    }
                }
            }

            // A line is built only when at least one item matched; otherwise the field keeps its
            // earlier value and the chart draws without it.
            if (priceValues.size() > 0) {
                priceLine = new MPLine.Builder()
                        .setName("商品价格")
                        .setMax(maxPrice)
                        .setMin(minPrice)
                        .setMode(LineDataSet.Mode.LINEAR)
                        .setColor(ChartConstant.COLOR_BASE)
                        .setValues(priceValues)
                        .setTag("price")
                        .setUnit("元")
                        .setDependency(YAxis.AxisDependency.LEFT)
                        .build();
            }

            if (changeValues.size() > 0) {
                changeLine = new MPLine.Builder()
                        .setName("涨跌幅")
                        .setMax(maxRate)
                        .setMin(minRate)
                        .setMode(LineDataSet.Mode.LINEAR)
                        .setColor(ChartConstant.COLOR_BASE)
                        .setValues(changeValues)
                        .setTag("change")
                        .setUnit("%")
                        .setDependency(YAxis.AxisDependency.LEFT)
                        .build();
            }

            // Drawn here because this response comes after the stock response, so stockLine has
            // already been built if any close matched.
            setChartData();
        } else if ("/whitelist/ticker/KLine".equals(url)) {
            KLineListProto.KLineList kLineList = mService.getKLines();
            List<Entry> values = new ArrayList<>();

            float maxPrice = 0f, minPrice = 0f;
            if (xValues.size() > 0) {
                for (int i = 0; i < xValues.size(); i++) {

                    int kLength = kLineList.getKlineCount();
                    if (kLength > 0) {
                        // K-line trade dates are compared as yyyy-MM-dd strings, so the label's
                        // millis are formatted back to a date before the scan.
                        String date = GlobalUtil.formatMillionSecond(xValues.get(i), "yyyy-MM-dd");
                        for (int j = 0; j < kLength; j++) {
                            if (date.equals(kLineList.getKline(j).getTradeDate())) {
                                float value = (float) kLineList.getKline(j).getClosePrice();
                                values.add(new Entry(i, value, getResources().getString(R.string.tc_stock_price)));
                                if (maxPrice < value) {
                                    maxPrice = value;
                                }
                                if (minPrice > value) {
                                    minPrice = value;
                                }
                            }
                        }
                    }
                }

                // Padding fills the days before the first close and after the last one, so the
                // stock line spans the whole axis. Days in between with no close still get no
                // entry.
                completeStart(values);
                completeEnd(values);
            }

            if (values.size() > 0) {
                // Stock prices use the right axis and their own color so they can sit beside the
                // left-axis commodity series.
                stockLine = new MPLine.Builder()
                        .setName(getResources().getString(R.string.tc_stock_price))
                        .setMax(maxPrice)
                        .setMin(minPrice)
                        .setMode(LineDataSet.Mode.LINEAR)
                        .setColor(ChartConstant.COLOR_Y3)
                        .setValues(values)
                        .setTag("stock")
                        .setUnit("元")
                        .setDependency(YAxis.AxisDependency.RIGHT)
                        .build();
            }

            // Sent even when no close matched, so the commodity charts still load.
            requestChartData();
        }
    }

    private void setChartData() {
        setChart0();
        setChart1();
    }

    private void setChart0() {
        List<MPLine> lines = new ArrayList<>();
        if (priceLine != null) {
            lines.add(priceLine);
            // The left axis top is the price max rounded up by formatMax; the bottom is the raw
            // min.
            mChart0.setLeftAxisValue(0, formatMax(priceLine.getMax()), priceLine.getMin(), null);
        }

        if (stockLine != null) {
            lines.add(stockLine);
            mChart0.setRightAxisValue(0, formatMax(stockLine.getMax()), stockLine.getMin(), null);
        }

        // Labels are set and the loading view is hidden even when lines is empty.
        mChart0.setLabels(xValues);
        mChart0.setLines(lines);
        mChart0.setMarkerType(MarkerInfoFormatter.EMarkerViewType.MEDIA_TYPE);
        mChart0.show();

        setLegend(lines, mLegend0);
        mChartExt0.hideLoading();
    }

    /**
     * Mirrors setChart0, with the change-rate line on the left axis in place of the price line.
     */
    private void setChart1() {
        List<MPLine> lines = new ArrayList<>();
        if (changeLine != null) {
            lines.add(changeLine);
            mChart1.setLeftAxisValue(0, formatMax(changeLine.getMax()), changeLine.getMin(), null);
        }
        if (stockLine != null) {
            lines.add(stockLine);
            mChart1.setRightAxisValue(0, formatMax(stockLine.getMax()), stockLine.getMin(), null);
        }

        mChart1.setLabels(xValues);
        mChart1.setLines(lines);
        mChart1.setMarkerType(MarkerInfoFormatter.EMarkerViewType.MEDIA_TYPE);
        mChart1.show();

        setLegend(lines, mLegend1);
        mChartExt1.hideLoading();
    }

    private void setLegend(List<MPLine> lines, LinearLayout container) {
        // Old entries are removed first, so repeated calls do not stack legends.
        container.removeAllViews();

        for (int i = 0; i < lines.size(); i++) {
            TextView view = new TextView(this);

            // An 8dp square in the line's color. setBounds is needed because setCompoundDrawables
            // draws a drawable only within bounds already set on it.
            ShapeDrawable oval = new ShapeDrawable(new RectShape());
            oval.setBounds(0, 0, dip2px(8), dip2px(8));
            oval.getPaint().setColor(lines.get(i).getColor());

            view.setCompoundDrawables(oval, null, null, null);
            view.setCompoundDrawablePadding(dip2px(4));
            view.setMaxLines(1);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setText(lines.get(i).getName());
            view.setTextColor(ContextCompat.getColorStateList(this, R.color.color_H9));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

            // Each entry is 20dp tall with a 4dp left gap.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dip2px(20));
            lp.setMargins(dip2px(4), 0, 0, 0);
            container.addView(view, lp);
        }
    }

    /**
     * Rounds a positive value up to one significant digit: it divides by 10 while the quotient
     * stays above 1, then takes the ceiling and scales back. 1234 goes to 123.4, 12.34 and 1.234,
     * then 2 times 1000 gives 2000; 56 gives 60; 100 stops at 10 and stays 100. Values of 10 or
     * less skip the loop, so 0 stays 0 and -3.2 becomes -3.
     */
    private float formatMax(float target) {
        int count = 0;
        float result = target;
        while(result / 10 > 1) {
            result = result / 10;
            count++;
        }

        return (float) (Math.pow(10, count) * Math.ceil(result));
    }

    /**
     * 非交易日补充开始日期
     */
    private void completeStart(List<Entry> points) {
        if (GlobalUtil.checkListEmpty(points)) {
            return;
        }

        // x values are label indexes, so a minX above 0 means the first close falls after the
        // first label.
        float minX = points.get(0).getX();
        if (minX > 0) {
            float preValue = points.get(0).getY();
            // Copies the first close into x = 0 up to minX - 1. For example, minX 3 adds points at
            // x 0, 1 and 2. Each point is inserted at index j, so entries stay sorted by x.
            for (int j = 0; j < minX; j++) {
                points.add(j, new Entry(j, preValue, getResources().getString(R.string.tc_stock_price)));
            }
        }
    }

    /**
     * 非交易日补充截止日期
     */
    private void completeEnd(List<Entry> points) {
        if (GlobalUtil.checkListEmpty(points)) {
            return;
        }

        // Pads the tail with the last close. With maxX 5 and 10 labels, points are added for x 6,
        // 7, 8 and 9. The loop runs up to the final index, pointSize - 1.
        float maxX = points.get(points.size() - 1).getX();
        int pointSize = xValues.size();
        if (maxX < pointSize) {
            float lastValue = points.get(points.size() - 1).getY();
            // Starts at the last x, so nothing is added when maxX is already pointSize - 1.
            for (int j = (int) maxX; j + 1 < pointSize; j++) {
                points.add(new Entry(j + 1, lastValue, getResources().getString(R.string.tc_stock_price)));
            }
        }
    }

    @Override
    public void onErrorResponse(String requestTag, String errMsg, String errCode, Throwable exception) {
        // The base class handles the error before the request-specific steps below.
        super.onErrorResponse(requestTag, errMsg, errCode, exception);

        // A failed commodity request clears both chart containers, since neither chart gets its
        // left series.
        if ("/whitelist/kmap/bulkCommodity/product/price".equals(requestTag)) {
            mChartExt0.clear();
            mChartExt1.clear();
        } else if ("/whitelist/ticker/KLine".equals(requestTag)) {
            // A failed stock request still loads the commodity charts, which then draw without the
            // stock line.
            requestChartData();
        }
    }

    private GlobalSearchRequestManager getRequestManager() {
        // Created on first use and reused for every later request.
        return mRequestManager == null ? (mRequestManager = new GlobalSearchRequestManager()) : mRequestManager;
    }

    @Override
    public BaseBusinessProcess initService() {
        // Reuses an existing service, so the instance returned here is the one networkFinished
        // reads from.
        mService = mService == null ? new GlobalSearchService() : mService;
        return mService;
    }

    @Override
    public int dip2px(float dpValue) {
        // Adds 0.5 before truncating so the result rounds to the nearest pixel: 4dp at density
        // 2.625 is 10.5, and adding 0.5 gives 11.
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
