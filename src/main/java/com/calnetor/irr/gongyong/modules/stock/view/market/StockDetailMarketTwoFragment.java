/*
 * Shows a stock's candlestick chart with MA5, MA10 and MA20 lines above a volume bar chart, plus a
 * spinner that picks one of three adjustment modes kept in shared preferences. A repeating timer
 * from the base fragment fires kLineListRequest while the page is visible and no request is in
 * flight. mIsOnRequest is that in-flight flag: it is set on send and cleared by the response
 * handlers or by resetView. A response for the current ticker reaches networkFinished, which reads
 * the list from mService and rebuilds both charts in refreshKLineView. Long presses and selections
 * on one chart are mirrored onto the other, update the MA labels and pass the touched item to the
 * ICallback host as a float view.
 */
package com.calnetor.irr.gongyong.modules.stock.view.market;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calnetor.bdb.rrp.common.pb.bean.KLineListProto;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.BaseBusinessProcess;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartConstant;
import com.calnetor.irr.gongyong.comm.view.mpcharts.ChartTool;
import com.calnetor.irr.gongyong.comm.view.mpcharts.DataChartUtils;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPBar;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPCandle;
import com.calnetor.irr.gongyong.comm.view.mpcharts.data.MPLine;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.KLineChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.TradingChart;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartClickListener;
import com.calnetor.irr.gongyong.comm.view.mpcharts.listener.OnChartHighlightListener;
import com.calnetor.irr.gongyong.modules.stock.model.bean.KLineDataBean;
import com.calnetor.irr.gongyong.modules.stock.view.charts.ICallback;
import com.calnetor.irr.gongyong.modules.stock.view.charts.floatview.EFloatViewType;
import com.calnetor.irr.gongyong.utils.GlobalUtil;
import com.calnetor.irr.my.utils.SPUtils;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @阐述 股票详情-行情-K线图
 */
public class StockDetailMarketTwoFragment extends StockDetailMarketBaseFragment
        implements AdapterView.OnItemSelectedListener, OnChartHighlightListener, OnChartClickListener {

    /**
     * Loading overlays stay over each chart until data or a no-data result arrives; mLineChart
     * draws the candles and MA lines, mBarChart the volume bars.
     */
    LinearLayout  mLineLoadingView;
    KLineChart mLineChart;
    LinearLayout  mBarLoadingView;
    TradingChart mBarChart;


    /**
     * Spinner choosing the adjustment mode; its position, 0 to 2, becomes mAdjustType.
     */
    Spinner mSpinnerAnswerAuthority;

    TextView mTvAnswerAuthorityTxt;
    TextView mTvMa5;
    TextView mTvMa10;
    TextView mTvMa20;


    /**
     * K-line type sent with every request; nothing in this class changes it from "0".
     */
    String mKineType = "0";
    /**
     * Host that receives float view updates; it is set in onActivityCreated and may stay null, so
     * every use checks it.
     */
    private ICallback mICallback;

    /**
     * Shared preferences key that stores the chosen spinner position as a string, so the mode is
     * reapplied on later visits.
     */
    private static final String CHAR_ADJUST_TYPE_KEY = "CHAR_ADJUST_TYPE_KEY";
    /**
     * Latest list from the service; every item feeds the moving averages, not only the items that
     * are drawn.
     */
    private List<KLineListProto.KLineList.KLine> mKlineList;
    /**
     * Three spinner labels, added in init in the order that matches positions 0, 1 and 2.
     */
    private List<String> mAdjustList = new ArrayList<>();
    /**
     * Spinner position held as a string; it is parsed with Integer.valueOf before each
     * setSelection, so it must stay a number from 0 to 2.
     */
    private String mAdjustType = "0";


    /**
     * Averages from DataChartUtils over the whole list, read only by getMA20MA10MA5 for the
     * labels; the drawn MA lines are computed separately inside refreshKLineView.
     */
    private List<Float> mMA5 = new ArrayList<>();
    private List<Float> mMA10 = new ArrayList<>();
    private List<Float> mMA20 = new ArrayList<>();


    /**
     * Created once and reused when init runs again.
     */
    private AnswerAuthoritySelectAdapter mSelectAdatper;
    /**
     * Holds only the drawn items, so chart x index k maps to element k here; setFloatView relies
     * on this.
     */
    private List<KLineListProto.KLineList.KLine> mFixedKlineList;


    /**
     * The casts are unchecked, so the parent fragment, or the parent view when there is no parent
     * fragment, must implement ICallback. init runs here because it needs the views already bound
     * in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getParentFragment() != null) {
            mICallback = (ICallback) getParentFragment();
        } else if (getParentView() != null) {
            mICallback = (ICallback) getParentView();
        }
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stock_pool_details_market_fragment_two;
    }

    /**
     * Reapplies the saved mode to the spinner before restarting the timer, so the next request
     * uses the stored mode.
     */
    @Override
    protected void onVisible(boolean isVisibleToUser) {
        if (SPUtils.contains(mContext, CHAR_ADJUST_TYPE_KEY)) {
            mAdjustType = (String) SPUtils.get(mContext, CHAR_ADJUST_TYPE_KEY, "0");
        }
        mSpinnerAnswerAuthority.setSelection(Integer.valueOf(mAdjustType));

        startHQTime();
        super.onVisible(isVisibleToUser);
    }

    /**
     * Returns the page to its loading state: MA labels show "--" and both charts are emptied.
     * mIsOnRequest is cleared so the next tick sends a request even if an earlier one never
     * answered. Polling restarts only when the page is visible.
     */
    @Override
    public void resetView(boolean isVisibleToUser) {
        if (mTvMa5 != null) {
            mTvMa5.setText("MA5:--");
        }
        if (mTvMa10 != null) {
            mTvMa10.setText("MA10:--");
        }
        if (mTvMa20 != null) {
            mTvMa20.setText("MA20:--");
        }

        if (mLineChart != null) {
            mLineChart.clear();
        }
        if (mBarChart != null) {
            mBarChart.clear();
        }

        if (SPUtils.contains(mContext, CHAR_ADJUST_TYPE_KEY)) {
            mAdjustType = (String) SPUtils.get(mContext, CHAR_ADJUST_TYPE_KEY, "0");
        }

        showLoadingView();

        mIsOnRequest = false;
        mSpinnerAnswerAuthority.setSelection(Integer.valueOf(mAdjustType));


        if (isVisibleToUser) {
            startHQTime();
        }
    }

    /**
     * Binds views after the base class inflates getLayoutId(); this must happen before
     * onActivityCreated calls init, which uses the spinner and the loading views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mTvMa5 = (TextView) view.findViewById(R.id.ma5);
        mTvMa10 = (TextView) view.findViewById(R.id.ma10);
        mTvMa20 = (TextView) view.findViewById(R.id.ma20);

        mTvAnswerAuthorityTxt = (TextView) view.findViewById(R.id.answer_authority_txt);
        mSpinnerAnswerAuthority = (Spinner) view.findViewById(R.id.answer_authority);


        mLineChart = (KLineChart) view.findViewById(R.id.line_chart);
        mBarChart = (TradingChart) view.findViewById(R.id.bar_chart);
        mLineLoadingView = (LinearLayout) view.findViewById(R.id.ll_loading_line);
        mBarLoadingView = (LinearLayout) view.findViewById(R.id.ll_loading_bar);
        return view;
    }

    void init() {
        // The labels are added only when the list is empty, so a second init call does not append
        // duplicates.
        if (mAdjustList.isEmpty()) {
            mAdjustList.add(Utils.getContext().getString(R.string.before_right_to));
            mAdjustList.add(Utils.getContext().getString(R.string.no_right_to));
            mAdjustList.add(Utils.getContext().getString(R.string.after_right_to));
        }
        mSpinnerAnswerAuthority.setOnItemSelectedListener(this);
        // The adapter gets the parent fragment's activity when nested, otherwise this fragment's
        // own activity.
        if (mSelectAdatper == null) {
            if (getParentFragment() == null) {
                mSelectAdatper = new AnswerAuthoritySelectAdapter(getActivity(), mAdjustList);
            } else {
                mSelectAdatper = new AnswerAuthoritySelectAdapter(getParentFragment().getActivity(), mAdjustList);
            }
        }
        mSpinnerAnswerAuthority.setAdapter(mSelectAdatper);
        mSpinnerAnswerAuthority.setSelection(Integer.valueOf(mAdjustType));
        mTvAnswerAuthorityTxt.setEnabled(false);
        showLoadingView();
    }


    /**
     * Each selection updates the label and stores the position as the new mode, both in memory and
     * in preferences. It then restarts polling so later ticks ask for data in that mode. A request
     * already in flight still blocks new ones until it is answered.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemSelected(this, parent, view, position, id);
        mTvAnswerAuthorityTxt.setText(mAdjustList.get(position));
        mAdjustType = position + "";
        SPUtils.put(mContext, CHAR_ADJUST_TYPE_KEY, position + "");
        startHQTime();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The base call runs first. Each tick then checks visibility, a request manager, a ticker and
     * the in-flight flag. Example: while a request is pending, ticks are skipped until
     * networkFinished or onErrorResponse clears mIsOnRequest.
     */
    @Override
    void startHQTime() {
        super.startHQTime();
        mTimerInterval.start(new NextObserver<Long>() {
            @Override
            public void onNext(Long value) {
                if (getUserVisibleHint() && mRequestManager != null && mTicker != null) {
                    if (!mIsOnRequest) {
                        // Remembers which ticker the request was for, so networkFinished can drop
                        // replies that arrive after mTicker has changed.
                        mRequestTicker = mTicker;
                        mRequestManager.kLineListRequest(StockDetailMarketTwoFragment.this, mTicker, mAdjustType, mKineType, StockDetailMarketTwoFragment.this, StockDetailMarketTwoFragment.this);
                        mIsOnRequest = true;
                    }
                }

            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void networkFinished(String url, BaseBusinessProcess request, int errorCode, String msg) {
        // These guards clear mIsOnRequest and return. Negative codes, stale tickers and a
        // detached fragment all exit here.
        if (errorCode < 0) {
            mIsOnRequest = false;
            return;
        }
        if (!mRequestTicker.equals(mTicker)) {
            mIsOnRequest = false;
            return;
        }
        if (!isAdded()) {
            mIsOnRequest = false;
            return;
        }
        // Only K-line URLs containing the current ticker are handled; queryOk marks that case, and
        // only then is the flag cleared. Any other URL leaves mIsOnRequest unchanged.
        boolean queryOk = false;
        if (url.contains("/whitelist/ticker/KLine")) {
            if (url.contains(mTicker)) {
                queryOk = true;
                mKlineList = mService.getKlLineList();
                if (!mKlineList.isEmpty()) {
                    hideLoadingView();
                    // Charts and labels are redrawn only while visible; when hidden, the list is
                    // stored and the overlays are removed.
                    if (getUserVisibleHint()) {
                        refreshKLineView();
                        // -1 asks for the latest value of each average.
                        String[] mas = getMA20MA10MA5(-1);
                        mTvMa5.setText("MA5:" + mas[0]);
                        mTvMa10.setText("MA10:" + mas[1]);
                        mTvMa20.setText("MA20:" + mas[2]);
                    }

                } else {
                    // An empty list shows the no-data text on both charts and resets the MA labels
                    // to "--".
                    noDataView();
                    mTvMa5.setText("MA5:--");
                    mTvMa10.setText("MA10:--");
                    mTvMa20.setText("MA20:--");
                }
            }
        }
        if (queryOk) {
            mIsOnRequest = false;
        }
    }

    @Override
    public void onErrorResponse(String url, String tag, String errorMsg, Throwable exception) {
        // Unlike networkFinished, this branch matches the K-line path exactly and shows the
        // no-data state; other URLs go to the base handler. Both branches clear the flag so the
        // next tick can retry.
        if ("/whitelist/ticker/KLine".equals(url)) {
            noDataView();
            mIsOnRequest = false;
        } else {
            super.onErrorResponse(url, tag, errorMsg, exception);
            mIsOnRequest = false;
        }
    }

    /**
     * Blanks the charts' empty-data message so it does not show beneath the loading overlays; each
     * visibility change is also reported to VdsAgent.
     */
    private void showLoadingView() {
        mLineLoadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mLineLoadingView, View.VISIBLE);
        mBarLoadingView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mBarLoadingView, View.VISIBLE);
        mLineChart.setNoDataText("");
        mBarChart.setNoDataText("");
        mLineChart.invalidate();
        mBarChart.invalidate();
    }


    /**
     * Does nothing once the fragment is detached; otherwise removes the overlays and keeps the
     * empty message blank.
     */
    private void hideLoadingView() {
        if (isAdded()) {
            mLineChart.setNoDataText("");
            mBarChart.setNoDataText("");
            mLineLoadingView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLineLoadingView, View.GONE);
            mBarLoadingView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBarLoadingView, View.GONE);
            mLineChart.invalidate();
            mBarChart.invalidate();
        }
    }

    /**
     * Same steps as hideLoadingView, except both charts get the default_no_data string as their
     * empty message.
     */
    private void noDataView() {
        if (isAdded()) {
            mLineChart.setNoDataText(Utils.getContext().getString(R.string.default_no_data));
            mBarChart.setNoDataText(Utils.getContext().getString(R.string.default_no_data));
            mLineLoadingView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mLineLoadingView, View.GONE);
            mBarLoadingView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mBarLoadingView, View.GONE);
            mLineChart.invalidate();
            mBarChart.invalidate();
        }
    }


    /**
     * Returns {MA5, MA10, MA20} in that order, despite the name, each formatted by GlobalUtil.dF.
     * pos -1 takes the last element; pos 0 or above indexes the lists directly and needs size >
     * pos. A list that is too short yields the no_data string. Example: with 30 MA5 values, pos 35
     * gives no_data and pos -1 gives element 29.
     */
    private String[] getMA20MA10MA5(int pos) {
        String ma5;
        String ma10;
        String ma20;
        if ((!GlobalUtil.checkListEmpty(mMA5) && mMA5.size() > pos && mMA5.size() > 0) || (pos == -1 && mMA5.size() > 0)) {
            if (pos < 0) {
                ma5 = GlobalUtil.dF(mMA5.get(mMA5.size() - 1));
            } else {
                ma5 = GlobalUtil.dF(mMA5.get(pos));
            }

        } else {
            ma5 = Utils.getContext().getString(R.string.no_data);
        }

        if ((!GlobalUtil.checkListEmpty(mMA10) && mMA10.size() > pos && mMA10.size() > 0) || (pos == -1 && mMA10.size() > 0)) {
            if (pos < 0) {
                ma10 = GlobalUtil.dF(mMA10.get(mMA10.size() - 1));
            } else {
                ma10 = GlobalUtil.dF(mMA10.get(pos));
            }
        } else {
            ma10 = Utils.getContext().getString(R.string.no_data);
        }

        if ((!GlobalUtil.checkListEmpty(mMA20) && mMA20.size() > pos && mMA20.size() > 0) || (pos == -1 && mMA20.size() > 0)) {
            if (pos < 0) {
                ma20 = GlobalUtil.dF(mMA20.get(mMA20.size() - 1));
            } else {
                ma20 = GlobalUtil.dF(mMA20.get(pos));
            }
        } else {
            ma20 = Utils.getContext().getString(R.string.no_data);
        }
        return new String[]{getINFINITYStr(ma5), getINFINITYStr(ma10), getINFINITYStr(ma20)};
    }

    /**
     * A value that formats as "-Infinity" is shown as the no_data string instead.
     */
    private String getINFINITYStr(String str) {
        if (str.equals("-Infinity")) {
            return Utils.getContext().getString(R.string.no_data);
        } else {
            return str;
        }
    }


    @Override
    public void onSingleClick() {
    }

    @Override
    public void onDoubleClick() {
    }

    public int getType() {
        return 1;
    }


    /**
     * index is a chart x value; an index past the drawn list is ignored. Otherwise the host is
     * told to switch to the K-line float view and then receives that item's data.
     */
    private void setFloatView(int index) {
        if (mFixedKlineList.size() > index) {
            KLineDataBean data = change2KlineDataBean(mFixedKlineList.get(index));
            if (mICallback != null) {
                mICallback.onChartPressedChanged(EFloatViewType.K_LINE_TYPE);
                mICallback.onChartLongPressed(data);
            }
        }
    }

    /**
     * Copies the prices and volume; the trade date is reformatted from yyyy-MM-dd to MM-dd using
     * the China locale.
     */
    private KLineDataBean change2KlineDataBean(KLineListProto.KLineList.KLine kLine) {
        KLineDataBean bean = new KLineDataBean();
        bean.setBarTime(GlobalUtil.formatDateToOtherFormatType(kLine.getTradeDate(), "yyyy-MM-dd", "MM-dd", Locale.CHINA));
        bean.setOpenPrice(kLine.getOpenPrice());
        bean.setClosePrice(kLine.getClosePrice());
        bean.setPreClosePrice(kLine.getPrevClosePrice());
        bean.setHighPrice(kLine.getHighestPrice());
        bean.setLowPrice(kLine.getLowestPrice());
        bean.setTurnoverVol(kLine.getTurnoverVol());
        return bean;
    }

    /**
     * Builds candle, MA line and volume entries from mKlineList. Items from start to the end are
     * drawn, and the x axis is padded to at least 60 slots. Both charts are then configured and
     * shown.
     */
    private void refreshKLineView() {
        if (mKlineList == null || mKlineList.isEmpty()) {
            return;
        }
        mFixedKlineList = new ArrayList<>();

        final int numOfGroups = mKlineList.size();//数量
        // first index drawn; earlier items only feed the moving average lines
        int start = numOfGroups - 79;
        // Worked values: 100 items give start 19 and 81 drawn items; 70 items give start 10 and
        // the last 60 drawn; 50 items give start 0, with all 50 drawn and padded later. Any count
        // of 79 or more yields 19. start never exceeds 19, which keeps every MA x position at 0 or
        // above.
        start = start < 0 ? Math.max(start + 19, 0) : 19;


        // These list averages feed only the text labels.
        mMA5 = DataChartUtils.calculateMALine(mKlineList, 5);
        mMA10 = DataChartUtils.calculateMALine(mKlineList, 10);
        mMA20 = DataChartUtils.calculateMALine(mKlineList, 20);


        final List<String> labels = new ArrayList<>(); // x轴坐标数值
        final List<Entry> yLineActivte20 = new ArrayList<>();
        final List<Entry> yLineActivte10 = new ArrayList<>();
        final List<Entry> yLineActivte5 = new ArrayList<>();
        final List<CandleEntry> yCandle = new ArrayList<>();
        final List<BarEntry> yBar = new ArrayList<>();
        final List<Integer> mColors = new ArrayList<>();

        // min and max start at opposite extremes so that the first drawn item sets both; only
        // drawn items update them.
        double max = -Double.MAX_VALUE, min = Double.MAX_VALUE;
        double maxTradeVol = 0;

        for (int i = 0; i < numOfGroups; i++) {
            int count = i - start;
            if (i >= mKlineList.size()) {
                if (i >= start) {
                    labels.add(String.valueOf(i));
                }
                yLineActivte20.add(new Entry(i - (start - 19), Float.NaN, null));
                yLineActivte10.add(new Entry(i - (start - 9), Float.NaN, null));
                yLineActivte5.add(new Entry(i - (start - 4), Float.NaN, null));
                yCandle.add(new CandleEntry(count, Float.NaN, Float.NaN,
                        Float.NaN, Float.NaN, null));
                yBar.add(new BarEntry(count, Float.NaN, null));
            } else {
                if (i >= start) {
                    labels.add(mKlineList.get(i).getTradeDate());
                    mFixedKlineList.add(mKlineList.get(i));
                }

                // Averages look forward: window i..i+19 ends at item i+19 and is placed at x =
                // i+19-start, the same x as that item's candle, with that item as the entry data.
                // With start 19, i = 0 lands at x 0. MA10 and MA5 skip windows that end before
                // start; MA20 needs no such check because start is at most 19.
                if (mKlineList.size() - 19 > i) {
                    double activte20Total = 0;
                    for (int j = i; j <= i + 19; j++) {
                        activte20Total = activte20Total + mKlineList.get(j).getClosePrice();
                    }
                    yLineActivte20.add(new Entry(i - (start - 19), (float) (activte20Total / 20), mKlineList.get(i + 19)));
                }
                if (i >= start - 9 && mKlineList.size() - 9 > i) {
                    double activte10Total = 0;
                    for (int j = i; j <= i + 9; j++) {
                        activte10Total = activte10Total + mKlineList.get(j).getClosePrice();
                    }
                    yLineActivte10.add(new Entry(i - (start - 9), (float) (activte10Total / 10), mKlineList.get(i + 9)));
                }

                if (i >= start - 4 && mKlineList.size() - 4 > i) {
                    double activte5Total = 0;
                    for (int j = i; j <= i + 4; j++) {
                        activte5Total = activte5Total + mKlineList.get(j).getClosePrice();
                    }
                    yLineActivte5.add(new Entry(i - (start - 4), (float) (activte5Total / 5), mKlineList.get(i + 4)));

                }
                // Only drawn items get a candle, a volume bar and a color and widen the axis
                // ranges; count is their x position.
                if (i >= start) {
                    yCandle.add(new CandleEntry(count, (float) mKlineList.get(i).getHighestPrice(),
                            (float) mKlineList.get(i).getLowestPrice(), (float) mKlineList.get(i).getOpenPrice(),
                            (float) (mKlineList.get(i).getClosePrice()), mKlineList.get(i)));

                    yBar.add(new BarEntry(count, (float) mKlineList.get(i).getTurnoverVol(), mKlineList.get(i)));
                    // If close is above open, the item is red; if close is below open, green. When
                    // they are equal, it is red only if open is above the previous close. Example:
                    // open 10, close 10, previous close 9.5 gives red.
                    if (mKlineList.get(i).getOpenPrice() - mKlineList.get(i).getClosePrice() < 0) {
                        mColors.add(ChartConstant.COLOR_RED);
                    } else if (mKlineList.get(i).getOpenPrice() - mKlineList.get(i).getClosePrice() == 0) {
                        if (mKlineList.get(i).getPrevClosePrice() < mKlineList.get(i).getOpenPrice()) {
                            mColors.add(ChartConstant.COLOR_RED);
                        } else {
                            mColors.add(ChartConstant.COLOR_GREEN);
                        }
                    } else {
                        mColors.add(ChartConstant.COLOR_GREEN);
                    }
                    if (min > mKlineList.get(i).getLowestPrice()) {
                        min = mKlineList.get(i).getLowestPrice();
                    }
                    if (max < mKlineList.get(i).getHighestPrice()) {
                        max = mKlineList.get(i).getHighestPrice();
                    }
                    if (mKlineList.get(i).getTurnoverVol() > maxTradeVol) {
                        maxTradeVol = mKlineList.get(i).getTurnoverVol();
                    }
                }

            }

        }

        // Pads the chart to 60 x slots with NaN entries and blank labels. Example: 50 drawn items
        // add slots 50 to 59. mColors is not padded, so it covers drawn items only.
        while (labels.size() < 60) {
            yLineActivte20.add(new Entry(labels.size(), Float.NaN, null));
            yLineActivte10.add(new Entry(labels.size(), Float.NaN, null));
            yLineActivte5.add(new Entry(labels.size(), Float.NaN, null));

            yCandle.add(new CandleEntry(labels.size(), Float.NaN,
                    Float.NaN, Float.NaN, Float.NaN, null));

            yBar.add(new BarEntry(labels.size(), Float.NaN, null));
            labels.add("");
        }

        MPLine line_minute_20 = new MPLine.Builder().setName("line").setColor(ChartConstant.COLOR_MA20).setValues(yLineActivte20).build();
        MPLine line_minute_10 = new MPLine.Builder().setName("line1").setColor(ChartConstant.COLOR_MA10).setValues(yLineActivte10).build();
        MPLine line_minute_5 = new MPLine.Builder().setName("line2").setColor(ChartConstant.COLOR_MA5).setValues(yLineActivte5).build();


        // Lines are handed to the chart in the order MA20, MA10, MA5.
        List<MPLine> sLineNormalSorted = new ArrayList<>();
        sLineNormalSorted.add(line_minute_20);
        sLineNormalSorted.add(line_minute_10);
        sLineNormalSorted.add(line_minute_5);

        List<MPBar> sBar = new ArrayList<>();

        MPBar bar = new MPBar.Builder().setName("bar").setColor(ChartConstant.COLOR_BASE).setValues(yBar).build();
        sBar.add(bar);
        // The candle builder takes an int array, so the boxed color list is copied.
        int[] colors = new int[mColors.size()];
        for (int i = 0; i < mColors.size(); i++) {
            colors[i] = mColors.get(i);
        }
        MPCandle candlebar = new MPCandle.Builder().setName("candle").setColors(colors).setValues(yCandle).setDrawHorizontalHighlightIndicator(true).build();
        if (numOfGroups > 0) {

            // Price axis bounds come from the lowest and highest drawn prices; the volume axis
            // runs from 0 to the largest drawn volume.
            mLineChart.setLeftAxisValue(0, (float) max, (float) min, null);
            mLineChart.setLabels(labels);
            mLineChart.setCandle(candlebar);
            mLineChart.setLines(sLineNormalSorted);
            mLineChart.setCheckNaNPosition(true);
            mLineChart.show();
            mLineChart.setOnChartHighlightListener(this);

            mBarChart.setLeftAxisValue(0, (float) maxTradeVol, 0f, null);
            mBarChart.setFitBars(true);
            mBarChart.setBars(sBar, mColors);
            mBarChart.setCheckNaNPosition(true);
            mBarChart.show();
            mBarChart.setOnChartHighlightListener(this);
            // In landscape both click listeners are removed; in portrait this fragment is
            // attached, and its onSingleClick and onDoubleClick do nothing.
            if (isLandscape()) {
                mLineChart.setOnChartClickListener(null);
                mBarChart.setOnChartClickListener(null);
            } else {
                mLineChart.setOnChartClickListener(this);
                mBarChart.setOnChartClickListener(this);
            }

        }
    }

    /**
     * type 3 passes h unchanged to the line chart and marks the bar chart at the same x on data
     * set 0. type 1 builds one highlight per highlight-enabled line chart data set at h[0]'s x and
     * passes h to the bar chart. h must hold at least one highlight.
     */
    @Override
    public void onLongPressStart(Highlight[] h, int type) {
        String[] mas;

        if (type == 3) {
            mLineChart.highlightValues(h);
            mBarChart.highlightValue(new Highlight(h[0].getX(), Float.NaN, 0));
        } else if (type == 1) {
            List<Highlight> lineHighlight = new ArrayList<>();
            for (int i = 0; i < ((CombinedData) mLineChart.getData()).getDataSetCount(); i++) {

                IDataSet dataSet = ((CombinedData) mLineChart.getData()).getDataSetByIndex(i);
                Highlight highlight = ChartTool.getHighlight(((CombinedData) mLineChart.getData()), h[0].getX(), dataSet);
                if (dataSet.isHighlightEnabled()) {
                    lineHighlight.add(highlight);
                }
            }
            mLineChart.highlightValues(lineHighlight.toArray(new Highlight[lineHighlight.size()]));
            mBarChart.highlightValues(h);
        }
        // The x value is truncated to an index, which selects both the float view item and the MA
        // values.
        int pos = (int) h[0].getX();
        setFloatView(pos);

        mas = getMA20MA10MA5(pos);
        mTvMa5.setText("MA5:" + mas[0]);
        mTvMa10.setText("MA10:" + mas[1]);
        mTvMa20.setText("MA20:" + mas[2]);
    }

    /**
     * Clears both highlights, tells the host to hide the float view, and restores the latest MA
     * values.
     */
    @Override
    public void onLongPressEnd() {
        mLineChart.highlightValue(null);
        mBarChart.highlightValue(null);
        if (mICallback != null) {
            mICallback.onChartPressedChanged(EFloatViewType.NONE_TYPE);
        }
        String[] mas = getMA20MA10MA5(-1);
        mTvMa5.setText("MA5:" + mas[0]);
        mTvMa10.setText("MA10:" + mas[1]);
        mTvMa20.setText("MA20:" + mas[2]);
    }

    /**
     * When passMarker is true, the highlight is mirrored to the other chart. chartType 1 rebuilds
     * the line chart highlights at h's x; chartType 3 marks bar data set 0. In both cases the MA
     * labels and float view follow that x. When false, both highlights are cleared.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h, boolean passMarker, int chartType) {
        String[] mas;
        if (passMarker) {
            if (chartType == 1) {
                List<Highlight> lineHighlight = new ArrayList<>();

                for (int i = 0; i < ((CombinedData) mLineChart.getData()).getDataSetCount(); i++) {
                    IDataSet dataSet = ((CombinedData) mLineChart.getData()).getDataSetByIndex(i);
                    Highlight highlight = ChartTool.getHighlight(((CombinedData) mLineChart.getData()), h.getX(), dataSet);
                    if (dataSet.isHighlightEnabled()) {
                        lineHighlight.add(highlight);
                    }
                }
                mLineChart.highlightValues(lineHighlight.toArray(new Highlight[lineHighlight.size()]));

            } else if (chartType == 3) {
                mBarChart.highlightValue(new Highlight(h.getX(), Float.NaN, 0));
            }
            mas = getMA20MA10MA5((int) h.getX());
            mTvMa5.setText("MA5:" + mas[0]);
            mTvMa10.setText("MA10:" + mas[1]);
            mTvMa20.setText("MA20:" + mas[2]);

            setFloatView((int) h.getX());
        } else {
            mLineChart.highlightValue(null);
            mBarChart.highlightValue(null);
        }
    }

}
