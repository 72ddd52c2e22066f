/*
 * Shows a live quote panel for one ticker: a tabbed list of recent trades with five- and ten-level
 * order books, and an intraday price chart paired with a volume bar chart. A timer calls
 * startRequest, which sends a trade-detail request and a timeline request. networkFinished routes
 * each reply by its URL, either into mMap and the list or into a chart rebuild. The quote snapshot
 * is pushed in from outside through setTickRTSnapshotList. mIsOnRequest blocks overlapping polls,
 * and mRequestTicker lets replies for a ticker that has since changed be dropped. Chart presses
 * and highlights pass a KLineDataBean up to the parent's ICallback.
 */
package com.calnetor.irr.gongyong.modules.stock.view.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.bdb.rrp.common.pb.bean.TickRTSnapshotProto;
import com.calnetor.bdb.rrp.common.pb.bean.TickerRTTradeDetailListProto;
import com.calnetor.bdb.rrp.common.pb.bean.TimeLineResultProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.SimpleStringBean;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.HeaderButtonListView;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.TimeSharingChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.TradingChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartClickListener;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.calnetor.irr.gongyong.modules.stock.model.bean.KLineDataBean;
import com.calnetor.irr.gongyong.modules.stock.view.charts.ICallback;
import com.calnetor.irr.gongyong.modules.stock.view.charts.floatview.EFloatViewType;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is the refresh-text click listener and the highlight and click listener of both
 * charts, and it passes itself three times into each request call.
 */
public class StockDetailMarketOneFragment extends StockDetailMarketBaseFragment implements View.OnClickListener, OnChartHighlightListener, OnChartClickListener {
    HeaderButtonListView mButtonList;

    LinearLayout mLineLoadingView;
    LinearLayout mBarLoadingView;
    TimeSharingChart mLineChart;
    TradingChart mBarChart;
    TextView mTvLoadFresh;
    LinearLayout mLvNodata;

    private ICallback mICallback;

    /**
     * Keyed by the tags of DETAIL_TYPE, FIVE_LEVEL_TYPE and TEN_LEVEL_TYPE. Every refresh
     * overwrites all three entries and hands this same map instance back to mButtonList.
     */
    private Map<String, List<SimpleStringBean>> mMap = new HashMap<>();  //盘口数据

    //Tick数据源
    private List<TickerRTTradeDetailListProto.TradeDetailList.TradeDetail> mTradeDetailList;  //实时成交明细
    /**
     * Only element 0 is ever read; a null or empty list is shown as placeholders.
     */
    private TickRTSnapshotProto.TickRTSnapshotList mTickRTSnapshotList;  //实时截面

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getParentFragment() != null) {
            mICallback = (ICallback) getParentFragment();
        } else if(getParentView() != null) {
            mICallback = (ICallback) getParentView();
        }

        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stock_details_market_one;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        mLineChart = rootView.findViewById(R.id.line_chart);
        mBarChart = rootView.findViewById(R.id.bar_chart);
        mLineLoadingView = rootView.findViewById(R.id.ll_loading_line);
        mBarLoadingView = rootView.findViewById(R.id.ll_loading_bar);

        mButtonList = rootView.findViewById(R.id.hblv_list);
        mTvLoadFresh = rootView.findViewById(R.id.tv_load_fresh);
        mLvNodata = rootView.findViewById(R.id.lv_nodata);

        return rootView;
    }

    /**
     * At first start no snapshot has arrived yet, so the list is filled with placeholder rows and
     * the charts show their loading overlays.
     */
    private void init() {
        refershTradeDetailView();
        mTvLoadFresh.setOnClickListener(this);

        initChart();
    }

    @Override
    public void resetView(boolean isReSet) {
        mTradeDetailList = null;
        mTickRTSnapshotList = null;
        mIsOnRequest = false;
        refershTradeDetailView();
        mButtonList.reset();
        showLoadingView();

        if (mBarChart != null) {
            mBarChart.clear();
        }

        if (mLineChart != null) {
            mLineChart.clear();
        }

        stopHQTime();
        if (isReSet) {
            startHQTime();
        }
    }

    @Override
    void startHQTime() {
        super.startHQTime();

        mTimerInterval.start(new NextObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                startRequest();
            }
        });
    }

    private void startRequest() {
        // A request goes out only while the fragment is visible, has a manager and a ticker, and
        // has no trade-detail reply still pending.
        if(getUserVisibleHint() && mRequestManager != null && mTicker != null && !mIsOnRequest) {
            // networkFinished compares this copy with mTicker, so replies that arrive after a
            // ticker switch take the failure branch and clear the charts.
            mRequestTicker = mTicker;

            mRequestManager.tradeDetailListRequest(this, mTicker, this ,this);
            mRequestManager.timeLineResultRequest(this, mTicker, this, this);
            // Only the trade-detail response, a failed or stale reply and onErrorResponse clear
            // this flag. A timeline response alone does not.
            mIsOnRequest = true;
        }
    }

    /**
     * Stores the latest snapshot and rebuilds the list at once, combining it with whatever trade
     * details were last received.
     */
    public void setTickRTSnapshotList(TickRTSnapshotProto.TickRTSnapshotList tickRTSnapshotList) {
        mTickRTSnapshotList = tickRTSnapshotList;
        refershTradeDetailView();
    }

    //买卖盘口
    private void refershTradeDetailView() {
        // The placeholder path is taken for a missing or empty snapshot, or when the fragment is
        // not attached. The same path is taken below for a suspended ticker.
        if(mTickRTSnapshotList == null || mTickRTSnapshotList.getTickRTSnapshotCount() <= 0 || !isAdded()) {
            if (mButtonList != null) {
                mButtonList.setMidPrice(0);
                mButtonList.setDataMap(mMap);
            }
            handleNullData();
        } else {
            TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot tickRTSnapshot = mTickRTSnapshotList.getTickRTSnapshot(0);
            // A suspension value of 1 is treated as suspended; any other value shows live data.
            if (tickRTSnapshot.getSuspension() != 1) {  //不停牌，正常显示
                // The previous close becomes the list's mid price, against which its rows are
                // presumably coloured.
                mButtonList.setMidPrice(tickRTSnapshot.getPrevClosePrice());

                // mTradeDetailList is set only by the trade-detail reply; until it arrives, this
                // yields ten blank rows.
                List<SimpleStringBean> formatTradeDetailList = formatTradeDetailList(mTradeDetailList);
                mMap.put(HeaderButtonListView.EContentType.DETAIL_TYPE.getTag(), formatTradeDetailList);

                List<SimpleStringBean> formatBookList = formatBookList(tickRTSnapshot);
                mMap.put(HeaderButtonListView.EContentType.FIVE_LEVEL_TYPE.getTag(), formatBookList);

                List<SimpleStringBean> formatTenLevel = formatTenLevel(tickRTSnapshot);
                mMap.put(HeaderButtonListView.EContentType.TEN_LEVEL_TYPE.getTag(), formatTenLevel);

                mButtonList.setDataMap(mMap);

            } else {  //停牌显示
                if (mButtonList != null) {
                    mButtonList.setMidPrice(0);
                    mButtonList.setDataMap(mMap);
                }

                handleNullData();
            }
        }
    }

    /*
     *  格式化盘口五档数据
     */
    private List<SimpleStringBean> formatBookList(TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot tickRTSnapshot){
        // Always returns ten rows: sell levels 5 down to 1, then buy levels 1 to 5. For example,
        // asks [a1..a5] give rows sell5=a5 through sell1=a1, so the best ask sits next to the best
        // bid. Either side with other than exactly five levels gets labelled rows with no price or
        // volume.
        List<SimpleStringBean> bookList = new ArrayList<>();

        List<TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot.Book> aBookList = tickRTSnapshot.getAskBookList();
        List<TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot.Book> bBookList = tickRTSnapshot.getBidBookList();

        //卖盘盘口, 倒序
        if (aBookList != null && aBookList.size() == 5) {
            for (int i = aBookList.size(); i > 0; i--) {
                TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot.Book book = aBookList.get(i-1);

                SimpleStringBean bean = new SimpleStringBean();
                // The key is the localized sell label followed by the level number, so i=5 labels
                // the outermost ask.
                bean.setKey(Utils.getContext().getString(R.string.sell_text) + i);
                bean.setLeftValue(book.getPrice());
                bean.setRightValue(book.getVolume());
                bookList.add(bean);
            }
        } else {
            for (int i = 5; i > 0; i--) {
                SimpleStringBean bean = new SimpleStringBean();
                bean.setKey(Utils.getContext().getString(R.string.sell_text) + i);
                bookList.add(bean);
            }
        }

        //买盘盘口,正序
        if (bBookList != null && bBookList.size()== 5) {
            for (int i  = 0; i < bBookList.size() ; i++) {
                TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot.Book book = bBookList.get(i) ;

                SimpleStringBean bean = new SimpleStringBean();
                bean.setKey(Utils.getContext().getString(R.string.buy_text) + (i + 1));
                bean.setLeftValue(book.getPrice());
                bean.setRightValue(book.getVolume());
                bookList.add(bean);
            }
        } else {
            for (int i = 1; i <= 5; i++) {
                SimpleStringBean bean = new SimpleStringBean();
                bean.setKey(Utils.getContext().getString(R.string.buy_text) + i);
                bookList.add(bean);
            }
        }

        return bookList;
    }

    /*
     *  格式化盘口L2十档数据
     */
    private List<SimpleStringBean> formatTenLevel(TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot tickRTSnapshot){
        // The same layout as formatBookList, built from the L2 lists: 20 rows, sell10 down to
        // sell1, then buy1 to buy10. A side is filled only when it has exactly ten levels.
        List<SimpleStringBean> bookList = new ArrayList<>();

        List<TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot.Book> aBookList = tickRTSnapshot.getAskBookL2List();
        List<TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot.Book> bBookList = tickRTSnapshot.getBidBookL2List();

        //卖盘十档，倒序
        if (aBookList != null && aBookList.size() == 10) {
            for (int i = aBookList.size(); i > 0; i--) {
                TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot.Book book = aBookList.get(i-1);

                SimpleStringBean bean = new SimpleStringBean();
                bean.setKey(Utils.getContext().getString(R.string.sell_text) + i);
                bean.setLeftValue(book.getPrice());
                bean.setRightValue(book.getVolume());
                bookList.add(bean);
            }
        } else {
            for (int i = 10; i > 0; i--) {
                SimpleStringBean bean = new SimpleStringBean();
                bean.setKey(Utils.getContext().getString(R.string.sell_text) + i);
                bookList.add(bean);
            }
        }

        //买盘十档，正序
        if (bBookList != null &&bBookList.size()== 10) {
            for (int i  = 0; i < bBookList.size() ; i++) {
                TickRTSnapshotProto.TickRTSnapshotList.TickRTSnapshot.Book book = bBookList.get(i);

                SimpleStringBean bean = new SimpleStringBean();
                bean.setKey(Utils.getContext().getString(R.string.buy_text) + (i + 1));
                bean.setLeftValue(book.getPrice());
                bean.setRightValue(book.getVolume());
                bookList.add(bean);
            }
        } else {
            for (int i = 1; i <= 10; i++) {
                SimpleStringBean bean = new SimpleStringBean();
                bean.setKey(Utils.getContext().getString(R.string.buy_text) + i);
                bookList.add(bean);
            }
        }

        return bookList;
    }

    /*
     *  格式化成交明细十档数据
     */
    private List<SimpleStringBean> formatTradeDetailList(List<TickerRTTradeDetailListProto.TradeDetailList.TradeDetail> tradeDetailList) {
        // Accepts only exactly ten trades. Any other count, or null, yields ten blank rows so the
        // tab keeps its height.
        List<SimpleStringBean> formatTradeList = new ArrayList<>();
        if(tradeDetailList != null && tradeDetailList.size() == 10) {
            //反向遍历集合
            for (int i = tradeDetailList.size() - 1; i >= 0; i--) {
                TickerRTTradeDetailListProto.TradeDetailList.TradeDetail tradeDetail = tradeDetailList.get(i);
                SimpleStringBean bean = new SimpleStringBean();
                // Keeps the first five characters of the bar time. A bar time shorter than five
                // characters makes substring throw.
                bean.setKey(tradeDetail.getBarTime().substring(0, 5));
                bean.setLeftValue(tradeDetail.getLastPrice());
                bean.setRightValue(tradeDetail.getBarVolume());
                bean.setBarChange(tradeDetail.getBarChange());
                formatTradeList.add(bean);
            }
        } else {
            for (int i = 0; i < 10; i++) {
                SimpleStringBean bean = new SimpleStringBean();
                bean.setKey("");
                formatTradeList.add(bean);
            }
        }

        return formatTradeList;
    }

    //处理盘口数据为空时，填充空数据到盘口列表
    private void handleNullData() {
        List<SimpleStringBean> detailList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            SimpleStringBean detailBean = new SimpleStringBean();
            detailBean.setKey("");
            detailList.add(detailBean);
        }
        mMap.put(HeaderButtonListView.EContentType.DETAIL_TYPE.getTag(), detailList);

        List<SimpleStringBean> fiveList = new ArrayList<>();
        for (int i = 5; i > 0; i--) {
            SimpleStringBean bean = new SimpleStringBean();
            bean.setKey(Utils.getContext().getString(R.string.sell_text) + i);
            fiveList.add(bean);
        }

        for (int i = 1; i <= 5; i++) {
            SimpleStringBean bean = new SimpleStringBean();
            bean.setKey(Utils.getContext().getString(R.string.buy_text) + i);
            fiveList.add(bean);
        }
        mMap.put(HeaderButtonListView.EContentType.FIVE_LEVEL_TYPE.getTag(), fiveList);

        List<SimpleStringBean> tenList = new ArrayList<>();
        for (int i = 10; i > 0; i--) {
            SimpleStringBean bean = new SimpleStringBean();
            bean.setKey(Utils.getContext().getString(R.string.sell_text) + i);
            tenList.add(bean);
        }

        for (int i = 1; i <= 10; i++) {
            SimpleStringBean bean = new SimpleStringBean();
            bean.setKey(Utils.getContext().getString(R.string.buy_text) + i);
            tenList.add(bean);
        }

        mMap.put(HeaderButtonListView.EContentType.TEN_LEVEL_TYPE.getTag(), tenList);
    }

    // 分时 charts ,初始化
    private void initChart() {
        showLoadingView();
    }

    /**
     * The index is the chart point's x value. Points past the end of the data, which are the NaN
     * filler slots, are ignored, so no float view is opened for them.
     */
    private void setFloatView(int index) {
        List<TimeLineResultProto.TimeLineResult.LineData> lineDataList = mService.getLineData();
        if (lineDataList != null && lineDataList.size() > index) {
            KLineDataBean lineDataBean = change2KlineDataBean(lineDataList.get(index));

            if (null != mICallback) {
                mICallback.onChartPressedChanged(EFloatViewType.TIME_LINE_TYPE);
                mICallback.onChartLongPressed(lineDataBean);
            }
        }
    }

    private KLineDataBean change2KlineDataBean(TimeLineResultProto.TimeLineResult.LineData bar) {
        KLineDataBean kLineDataBean = new KLineDataBean();
        kLineDataBean.setBarTime(bar.getBarTime());
        kLineDataBean.setClosePrice(bar.getClosePrice());
        // The previous close comes from the service's mid price rather than from the bar itself.
        kLineDataBean.setPreClosePrice(mService.getMidPrice());
        kLineDataBean.setTurnoverVol(bar.getTotalVolume());

        return kLineDataBean;
    }

    /**
     * Always builds 241 slots. Slots without data get NaN values and the base colour, and
     * setCheckNaNPosition lets the charts handle them. The left axis is made symmetric about the
     * previous close so that it sits in the middle.
     */
    private void refreshFenShiChartView() {
        if (mService == null) return ;

        List<TimeLineResultProto.TimeLineResult.LineData> list = mService.getLineData();
        float leftMaxDiff = 0.0f, rightMaxVolume = 0.0f;

        ArrayList<Entry> closeValues = new ArrayList<>();
        ArrayList<Entry> avgValues = new ArrayList<>();
        ArrayList<BarEntry> volumeValues = new ArrayList<>();
        ArrayList<Integer> volumeColor = new ArrayList<>();
        float preClosePrice = (float) mService.getMidPrice();

        if (list != null && list.size() > 0 ) {
            // Scales the first bar's value/volume average into price units. For example, close
            // 10.00, value 1,000,000 and volume 1,000 give an average of 1000 and a ratio of 0.01.
            double ratio = list.get(0).getClosePrice() / (list.get(0).getTotalValue() / list.get(0).getTotalVolume());
            double totalAmountValue = 0;
            long totalVolumeValue = 0;
            // 分时图固定 241 个点位
            for (int i = 0; i < 241; i++) {
                if (i < list.size()) {
                    TimeLineResultProto.TimeLineResult.LineData bar = list.get(i);
                    closeValues.add(new Entry(i, (float) bar.getClosePrice(), list.get(i)));

                    //均价线
                    totalAmountValue += bar.getTotalValue();
                    totalVolumeValue += bar.getTotalVolume();
                    // Running volume-weighted average. For example, bars (value 100, volume 10)
                    // and (value 330, volume 30) give 430 / 40 = 10.75 at the second point.
                    double avgPrice = totalAmountValue / totalVolumeValue;
                    avgValues.add(new Entry(i, (float) (avgPrice), list.get(i)));

                    //交易量
                    volumeValues.add(new BarEntry(i, bar.getTotalVolume(), list.get(i)));
                    // A bar with close at or above open is coloured red, and a falling bar green.
                    if(bar.getOpenPrice() - bar.getClosePrice() <= 0) {
                        volumeColor.add(ChartConstant.COLOR_RED);
                    } else {
                        volumeColor.add(ChartConstant.COLOR_GREEN);
                    }
                    //左右计算坐标最大差
                    if (Math.abs((float) bar.getClosePrice() - preClosePrice) > leftMaxDiff) {
                        leftMaxDiff = Math.abs((float) bar.getClosePrice() - preClosePrice);
                    }
                    // An average on either side of the previous close widens the range here.
                    float adjustedAvgPrice = Math.abs((float) (avgPrice * ratio) - preClosePrice);
                    if (adjustedAvgPrice > leftMaxDiff) {
                        leftMaxDiff = adjustedAvgPrice;
                    }
                    // The bar chart's top is the largest single-bar volume.
                    if (bar.getTotalVolume() > rightMaxVolume) {
                        rightMaxVolume = bar.getTotalVolume();
                    }
                } else {
                    closeValues.add(new Entry(i, Float.NaN));
                    avgValues.add(new Entry(i, Float.NaN));
                    volumeValues.add(new BarEntry(i, Float.NaN));
                    volumeColor.add(ChartConstant.COLOR_BASE);
                }
            }
        } else {
            for (int i = 0; i < 241; i++) {
                closeValues.add(new Entry(i, Float.NaN));
                avgValues.add(new Entry(i, Float.NaN));
                volumeValues.add(new BarEntry(i, Float.NaN));
                volumeColor.add(ChartConstant.COLOR_BASE);
            }
        }

        ArrayList<MPLine> lines = new ArrayList<>();
        lines.add(new MPLine.Builder().setName("line")
                .setColor(ChartConstant.COLOR_BASE).setValues(closeValues)
                .setMode(LineDataSet.Mode.CUBIC_BEZIER).setFill(true)
                .setDrawHorizontalHighlightIndicator(true).build());
        lines.add(new MPLine.Builder().setName("line1")
                .setColor(ChartConstant.COLOR_MA5).setValues(avgValues)
                .build());

        ArrayList<MPBar> bars = new ArrayList<>();
        bars.add(new MPBar.Builder().setName("bar")
                .setColor(ChartConstant.COLOR_BAR).setValues(volumeValues)
                .build());

        // Continuing the example, the left axis runs from 9.6 to 10.4 with a base line at 10. A
        // negative previous close puts the base line at 0.
        mLineChart.setLeftAxisValue(0, preClosePrice + leftMaxDiff, preClosePrice - leftMaxDiff, preClosePrice < 0 ? 0 : preClosePrice);
        // The right axis is the same spread as a fraction of the previous close: ±0.04, meaning
        // ±4%.
        mLineChart.setRightAxisValue(0, leftMaxDiff / preClosePrice,
                -leftMaxDiff / preClosePrice, 0f);
        mLineChart.setLines(lines);
        mLineChart.setCheckNaNPosition(true);
        mLineChart.show();

        mBarChart.setLeftAxisValue(0, rightMaxVolume, 0, null);
        mBarChart.setBars(bars, volumeColor);
        mBarChart.setCheckNaNPosition(true);
        mBarChart.show();

        mLineChart.setOnChartHighlightListener(this);
        mBarChart.setOnChartHighlightListener(this);

        // In landscape only long-press highlighting stays active; single and double clicks are not
        // routed here.
        if (isLandscape()) {
            mLineChart.setOnChartClickListener(null);
            mBarChart.setOnChartClickListener(null);
        } else {
            mLineChart.setOnChartClickListener(this);
            mBarChart.setOnChartClickListener(this);
        }
    }

    @Override
    public void networkFinished(String url, BaseBusinessProcess response, int dataState, String text) {
        // Anything except a non-negative state for the ticker that was requested falls to the
        // clearing branch.
        if(dataState >= 0  && mRequestTicker.equals(mTicker)) {
            if (mLvNodata.getVisibility() == View.VISIBLE) {

                mLvNodata.setVisibility(View.GONE);
            }

            // Replies are routed by URL substring, and the URL must also contain the current
            // ticker.
            if (url.contains("/whitelist/ticker/trade/detail") && url.contains(mTicker)) {
                // The trade details are always cached, but the list is redrawn only while the
                // fragment is visible. An earlier snapshot is reused with them.
                mTradeDetailList = mService.getTradeDetailList();
                if(getUserVisibleHint()) {
                    refershTradeDetailView();
                }

                // Of the successful responses only this one clears the in-flight flag, so polling
                // resumes once the trade detail has arrived.
                mIsOnRequest = false;
            } else if (url.contains("/whitelist/ticker/timeline") && url.contains(mTicker)) {
                // A timeline reply redraws both charts and tells the parent that the chart has
                // finished loading.
                hideLoadingView();
                refreshFenShiChartView();

                if (mICallback != null) {
                    mICallback.onChartFinished();
                }
            }
        } else {
            //请求失败或股票已切换时，清空UI
            hideLoadingView();
            mIsOnRequest = false;
            if (mBarChart != null) {
                mBarChart.clear();
            }

            if (mLineChart != null) {
                mLineChart.clear();
            }
        }
    }

    @Override
    public void onErrorResponse(String url, String methodName, String errorResultCode, Throwable errorThrowable) {
        if (url.contains("/whitelist/ticker/trade/detail") && url.contains(mTicker)) {
            mLvNodata.setVisibility(View.VISIBLE);
        }

        super.onErrorResponse(url, methodName, errorResultCode, errorThrowable);
        hideLoadingView();

        mIsOnRequest = false;
    }

    /**
     * The charts' own no-data text is blanked so that it does not show through under the loading
     * overlays.
     */
    private void showLoadingView() {
        mLineLoadingView.setVisibility(View.VISIBLE);
        mBarLoadingView.setVisibility(View.VISIBLE);

        mLineChart.setNoDataText("");
        mBarChart.setNoDataText("");
        mLineChart.invalidate();
        mBarChart.invalidate();
    }

    private void hideLoadingView() {
        mLineLoadingView.setVisibility(View.GONE);
        mBarLoadingView.setVisibility(View.GONE);

        mLineChart.setNoDataText("");
        mBarChart.setNoDataText("");
        mLineChart.invalidate();
        mBarChart.invalidate();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_load_fresh)
            startRequest();
    }

    @Override
    public void onLongPressStart(Highlight[] highlights, int motionIndex) {
        mLineChart.highlightValues(highlights);
        mBarChart.highlightValues(highlights);
        setFloatView((int) highlights[0].getX());
    }

    @Override
    public void onLongPressEnd() {
        mLineChart.highlightValue(null);
        mBarChart.highlightValue(null);

        if (null != mICallback) {
            mICallback.onChartPressedChanged(EFloatViewType.NONE_TYPE);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight highlight, boolean fromUser, int type) {
        if (fromUser) {
            if (type == 1) {
                mLineChart.highlightValue(highlight);
            } else if (type == 0) {
                mBarChart.highlightValue(highlight);
            }
            setFloatView((int) highlight.getX());
        } else {
            mLineChart.highlightValue(null);
            mBarChart.highlightValue(null);
        }
    }

    @Override
    public void onSingleClick() {
    }

    @Override
    public void onDoubleClick() {

    }
}
