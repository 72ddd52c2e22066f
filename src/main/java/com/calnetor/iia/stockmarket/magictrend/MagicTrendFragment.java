/*
 * Shows one index tab of a market-trend page: a header with the last price and percent change, a
 * forecast panel with a predicted closing range and an opinion label, a drawer of real-time data,
 * and three stacked line charts on a common x axis. A presenter created in init with the tab
 * position drives the page by calling the bind and clear methods of the view contract. It is
 * started in onVisible and stopped in onInvisible. bindChartData stores the trend list in
 * mBeanList, and the three chart builders and the selection handlers all read that list. Touches
 * on any chart reach onValueSelected or onNothingSelected through a combined touch wrapper, and
 * both refresh the readout labels above the charts.
 */
package com.calnetor.iia.stockmarket.magictrend;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_chart_v2.controller.BaseLineController;
import com.calnetor.common_chart_v2.controller_calnetor.line.BackGroundLineController;
import com.calnetor.common_chart_v2.controller_calnetor.line.ColorFilledLineController;
import com.calnetor.common_chart_v2.data.BaseLineDataSet;
import com.calnetor.common_chart_v2.data.ColorEntry;
import com.calnetor.common_chart_v2.data.ColorLineDataSet;
import com.calnetor.common_chart_v2.data.FlagEntry;
import com.calnetor.common_chart_v2.utils.LimitLineUtils;
import com.calnetor.common_chart_v2.wrapper.ChartFlagWrapper;
import com.calnetor.common_chart_v2.wrapper.CombinedTouchWrapper;
import com.calnetor.common_utils.collection.CollectionUtils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.forecast.common.ForecastTimeUtils;
import com.calnetor.iia.module_common.base.BaseFragment;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.response.IndexSnapshotBean;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendChartBean;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendPredictBean;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendRealTimeBean;
import com.calnetor.iia.stockmarket.databinding.StockmarketFragmentMagicTrendBinding;
import com.calnetor.iia.stockmarket.magictrend.view.MagicTrendExpandedView;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MagicTrendFragment extends BaseFragment implements IContract.IView, OnChartValueSelectedListener {

    /**
     * Bundle key under which newInstance stores the tab position; onCreate reads it back.
     */
    private static final String ARG_POSITION_TAG = "tab_position";

    private StockmarketFragmentMagicTrendBinding binding;

    /**
     * Created in init, so it stays null until onCreateView has run; onVisible and onInvisible
     * check for that before calling it.
     */
    private IContract.IPresenter mPresenter;

    /**
     * Attached to the time-sharing chart and fed the same data set as that chart, so the FlagEntry
     * markers built in setTimeSharingChart can be drawn.
     */
    private ChartFlagWrapper mChartFlagWrapper;

    /**
     * Last non-empty list passed to bindChartData. List index i is chart x value i, which is how
     * onSelected maps a highlight back to a bean.
     */
    private List<MagicTrendChartBean.Trend> mBeanList;

    private MagicTrendExpandedView mExpandedView;

    /**
     * Tab index taken from the arguments, 0 when there are none; it selects the presenter's data
     * and the names looked up in TabParams.
     */
    private int mPosition;
    private BaseLineController mTimeSharingController;
    private BaseLineController mPublicOpinionController;
    private BaseLineController mBbiIndexController;

    /**
     * Factory that passes the tab position through the argument bundle, so onCreate can read it.
     */
    public static MagicTrendFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION_TAG, position);
        MagicTrendFragment fragment = new MagicTrendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without newInstance has no arguments, and mPosition then keeps its
        // default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPosition = bundle.getInt(ARG_POSITION_TAG, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated with the fragment's own inflater and not attached to the
        // container; the framework attaches the returned root.
        binding = StockmarketFragmentMagicTrendBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        // init reads views from the binding, so it must run after the inflate above.
        init();
        return root;
    }

    @Override
    protected void onViewCreated(View rootView) {

    }

    @Override
    protected void onVisible(boolean isFirstVisible) {
        // The flag is BaseFragment's user-visible hint, not a first-pass flag: the presenter starts
        // each time the page is shown to the user, and onInvisible stops it again.
        if (null != mPresenter && isFirstVisible) {
            mPresenter.start();
        }
        super.onVisible(isFirstVisible);
    }

    @Override
    protected void onInvisible() {
        // Stops the presenter whenever the page is hidden, so it only works while the page is
        // shown.
        if (null != mPresenter) {
            mPresenter.stop();
        }
        super.onInvisible();
    }

    private void init() {
        // onCreate runs before onCreateView, so mPosition already holds the argument value when
        // the presenter receives it.
        mPresenter = new Presenter(this, mPosition);

        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.common_ic_magic_trend_arrow_12);
        if (null != drawable) {
            // The indicator is sized to the drawable's intrinsic width and height; if the drawable
            // is missing, no indicator is set.
            binding.viewDrawer.setIndicator(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        mExpandedView = new MagicTrendExpandedView(getContext());

        // The same view instance is passed as both the collapsed and the expanded content of the
        // drawer, with 33 dp given for the collapsed state.
        binding.viewDrawer.setCollapsedView(mExpandedView, ScreenUtils.dp2px(33));
        binding.viewDrawer.setExpandedView(mExpandedView);

        mTimeSharingController = new BackGroundLineController(binding.chartTimeSharing);
        mPublicOpinionController = new ColorFilledLineController(binding.chartPublicOpinion);
        // Anonymous subclass that adds the day limit lines to the BBI chart each time a data set
        // is initialised; mChart is the controller's chart, cast for the utility.
        mBbiIndexController = new BackGroundLineController(binding.chartBbiIndex) {
            @Override
            protected void initDataSet(LineDataSet dataSet) {
                super.initDataSet(dataSet);
                LimitLineUtils.xTimeDayLimitLine((BarLineChartBase) mChart, dataSet);
            }
        };
        mChartFlagWrapper = new ChartFlagWrapper(binding.chartTimeSharing);

        // All three charts are registered on one wrapper, and this fragment is its single
        // value-selected listener.
        CombinedTouchWrapper combinedTouchWrapper = new CombinedTouchWrapper();
        combinedTouchWrapper.addChart(binding.chartTimeSharing);
        combinedTouchWrapper.addChart(binding.chartPublicOpinion);
        combinedTouchWrapper.addChart(binding.chartBbiIndex);
        combinedTouchWrapper.setOnValueSelectedListener(this);

        // The forecast label opens the route "/robotforecast/main" through ARouter.
        RxJavaUtils.viewClick(binding.tvForecast, view -> ARouter.getInstance().build("/robotforecast/main").navigation());

        // The title text and its icon open the same bubble, which is anchored on the icon in both
        // cases.
        RxJavaUtils.viewClick(binding.tvPublicOpinionTitle, view -> showPublicOpinionBubble());
        RxJavaUtils.viewClick(binding.ivPublicOpinionTitle, view -> showPublicOpinionBubble());
        RxJavaUtils.viewClick(binding.tvBbiTitle, view -> showBbiIndexBubble());
        RxJavaUtils.viewClick(binding.ivBbiTitle, view -> showBbiIndexBubble());
    }

    private void showPublicOpinionBubble() {
        new SimpleTextBubbleView.Builder(getContext(), binding.ivPublicOpinionTitle)
                .setContent("反应投资者情绪的指标。")
                .show();
    }

    private void showBbiIndexBubble() {
        new SimpleTextBubbleView.Builder(getContext(), binding.ivBbiTitle)
                .setContent("以大额资金净流入计算，假如这条线走高就表示这段时间的资金净流入比前10分钟较强，预示着后续市场走强。")
                .show();
    }

    @Override
    public void bindIndexMarketData(IndexSnapshotBean.SnapshotListBean dataBean) {
        // The name comes from TabParams by tab position, not from the snapshot bean.
        binding.tvName.setText(TabParams.Companion.getSecNameAt(mPosition));

        // tvChange receives the rounded last price of the snapshot.
        binding.tvChange.setText(NumberFormatUtils.number2Round(dataBean.getLastPrice()));

        double change = dataBean.getChangePct();
        // A change of exactly zero shows the unsigned percentage on the neutral background.
        if (change > 0) {
            // Only positive values get an added plus sign; rises get the red background and falls
            // the green one.
            binding.tvChangePct.setText("+" + NumberFormatUtils.anyNumber2StringWithPercent(change));
            binding.clLeft.setBackgroundResource(R.drawable.stockmarket_magic_trend_preview_background_r3);
        } else if (change < 0) {
            binding.tvChangePct.setText(NumberFormatUtils.anyNumber2StringWithPercent(change));
            binding.clLeft.setBackgroundResource(R.drawable.stockmarket_magic_trend_preview_background_g3);
        } else {
            binding.tvChangePct.setText(NumberFormatUtils.anyNumber2StringWithPercent(change));
            binding.clLeft.setBackgroundResource(R.drawable.stockmarket_magic_trend_preview_background_h5);
        }
    }

    @Override
    public void bindPredictData(MagicTrendPredictBean predictBean) {
        // The trade date is formatted with the CHINA locale as month and day.
        String date = IiaTimeManager.INSTANCE.format(Locale.CHINA, "M月dd日", predictBean.getTradeDate());
        binding.tvDate.setText(date);

        // On trade days the status code picks the label: statuses 1 and 6 and any unlisted value
        // share one label, 3, 4 and 5 share another, and 2 has its own. On other days a fixed
        // label is used whatever the status.
        int timeStatus = ForecastTimeUtils.getTimeStatus(IiaTimeManager.INSTANCE.isTradeDay());
        if (IiaTimeManager.INSTANCE.isTradeDay()) {
            if (timeStatus == 1) {
                binding.tvForecast.setText("复盘");
            } else if (timeStatus == 2) {
                binding.tvForecast.setText("早评");
            } else if (timeStatus == 3 || timeStatus == 5) {
                binding.tvForecast.setText("盯盘");
            } else if (timeStatus == 4) {
                binding.tvForecast.setText("盯盘");
            } else if (timeStatus == 6) {
                binding.tvForecast.setText("复盘");
            } else {
                binding.tvForecast.setText("复盘");
            }
        } else {
            binding.tvForecast.setText("小A看盘");
        }

        String areaDesc = "预计" + IiaTimeManager.INSTANCE.format(Locale.CHINA, "M/dd", predictBean.getTradeDate())+ "收盘区间：";
        SpannableStringBuilder spanText = new SpannableStringBuilder(areaDesc);
        // Bounds arrive as fractions and are scaled by 100 before rounding to one decimal, so
        // 0.0123 becomes 1.23, shown with one decimal and a percent sign.
        String text = NumberFormatUtils.number2Round(predictBean.getLowerPredValue() * 100, 1) + "%";
        // The span starts one character before the appended text and ends at the new length: with
        // a 14-character prefix and "1.2%", start is 13 and end is 18, so the prefix's last
        // character is coloured too.
        int start = spanText.length() - 1;
        int end = start + text.length() + 1;
        spanText.append(text);
        int color = ContextCompat.getColor(getContext(), R.color.color_G3);
        spanText.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The separator is appended after the span is set, so the green span does not grow over
        // it.
        spanText.append(" ~ ");

        String text2 = NumberFormatUtils.number2Round(predictBean.getUpperPredValue() * 100, 1)+"%";
        // start2 points at the trailing space of " ~ ", so the red span covers that space plus the
        // upper bound, ending at the final length.
        int start2 = spanText.length() - 1;
        int end2 = start2 + text2.length() + 1;
        spanText.append(text2);
        int color2 = ContextCompat.getColor(getContext(), R.color.color_R3);
        spanText.setSpan(new ForegroundColorSpan(color2), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvAreaDesc.setText(spanText);


        // Only the hour and minute of the prediction time are shown.
        String tradeDate = IiaTimeManager.INSTANCE.format(Locale.CHINA, "HH:mm", predictBean.getPredTime());
        binding.tvOpinionDate.setText(tradeDate);
        String opinionDesc = getString(R.string.no_data);
        // A null predResult leaves the no-data text. A positive or negative result gives the
        // strong label. Zero falls back to the sign of predValue, with zero counted as the bullish
        // side, and a null predValue also keeps the no-data text.
        if (predictBean.getPredResult() != null) {
            if (predictBean.getPredResult() > 0) {
                opinionDesc = "强烈看多";
            } else if (predictBean.getPredResult() < 0) {
                opinionDesc = "强烈看空";
            } else if (predictBean.getPredValue() != null) {
                opinionDesc = predictBean.getPredValue() < 0 ? "谨慎看空" : "谨慎看多";
            }
        }
        binding.tvOpinion.setText(opinionDesc);
    }

    @Override
    public void bindRealTimeData(MagicTrendRealTimeBean realTimeBean) {
        // The drawer view renders the real-time bean itself.
        mExpandedView.bindData(realTimeBean);
    }

    @Override
    public void bindChartData(List<MagicTrendChartBean.Trend> trendList) {
        binding.tvTimeSharingTitle.setText(TabParams.Companion.getSecNameAt(mPosition));
        binding.tvTimeSharingSubtitle.setText(TabParams.Companion.getDescAt(mPosition));

        // An empty or null list does not replace the stored one, so the charts below are rebuilt
        // from the previous data.
        if (!CollectionUtils.isEmpty(trendList)) {
            mBeanList = trendList;
        }

        // Resets the readouts to the latest point before the charts are rebuilt, which also drops
        // any value shown from an earlier touch.
        onReleased();
        setTimeSharingChart();
        setBbiIndexChart();
        setPublicOpinionChart();
    }

    @Override
    public void clearIndexMarketData() {
        // Also resets tvDate and tvForecast, which bindPredictData fills; the name is set again
        // from the tab position instead of cleared.
        binding.tvDate.setText(R.string.no_data);
        binding.tvForecast.setText(R.string.no_data);
        binding.tvName.setText(TabParams.Companion.getSecNameAt(mPosition));
        binding.tvChange.setText(R.string.no_data);
        binding.tvChangePct.setText(R.string.no_data);
    }

    @Override
    public void clearPredictData() {
        binding.tvAreaDesc.setText(R.string.no_data);
        binding.tvOpinionDate.setText(R.string.no_data);
        binding.tvOpinion.setText(R.string.no_data);
    }

    @Override
    public void clearRealTimeData() {
        mExpandedView.clearData();
    }

    @Override
    public void clearChartData() {
        // Resets only the readout labels; the chart contents are left as they are.
        binding.tvTimeSharingIndex.setText(R.string.no_data);
        binding.tvTimeSharingTime.setText(R.string.no_data);

        binding.kvPublicOpinionIndex.setKeyAndValue("指数：", "--");
        binding.kvPublicOpinionIndex.setValueColor(ContextCompat.getColor(getContext(), R.color.color_H8));

        binding.kvBbiIndex.setKeyAndValue("多空比指数：", "--");
    }

    /**
     * 设置分时图
     */
    public void setTimeSharingChart() {
        // With nothing stored yet, the chart is cleared instead of drawn.
        if (null == mBeanList || CollectionUtils.isEmpty(mBeanList)) {
            mTimeSharingController.clear();
            return;
        }
        int green = ContextCompat.getColor(getContext(), R.color.color_G3);
        int red = ContextCompat.getColor(getContext(), R.color.color_R3);
        // Background tints are the rise and fall colours at alpha 25 of 255, roughly 10 percent
        // opacity.
        int alphaGreen = Color.argb(25, Color.red(green), Color.green(green), Color.blue(green));
        int alphaRed = Color.argb(25, Color.red(red), Color.green(red), Color.blue(red));

        List<Entry> entries = new ArrayList<>();
        // the x axis always holds 964 points, missing ones are filled with NaN
        for (int i = 0; i < 964; i++) {
            // Slots past the end of the list keep the NaN placeholder stamped with the current
            // server time, so the axis keeps its full width.
            MagicTrendChartBean.Trend trend = null;
            if (mBeanList.size() > i) {
                trend = mBeanList.get(i);
            }
            ColorEntry entry = new ColorEntry(i, Float.NaN, IiaTimeManager.INSTANCE.getServerTimeStamp());

            if (null != trend) {
                // A null close price becomes NaN, which leaves a gap in the line.
                float y = trend.getClosePrice() == null ? Float.NaN : trend.getClosePrice();

                // A flag is placed only where the bull/bear flag differs from the previous point
                // and 1 < i < size - 1. With flags 1,1,1,0,0 (size 5), i = 3 switches from 1 to 0
                // and gets a green risk flag. A switch to 1 gets a red opportunity flag, and the
                // first two points and the last never get a flag.
                if (i > 1 && i < mBeanList.size() - 1 && null != mBeanList.get(i - 1)) {
                    if (mBeanList.get(i - 1).getBullOrBearFlag() != trend.getBullOrBearFlag()) {
                        if (trend.getBullOrBearFlag() == 0) {
                            entry = new FlagEntry(i, y, trend.getTimestamp(), "风险", green);
                        } else {
                            entry = new FlagEntry(i, y, trend.getTimestamp(), "机会", red);
                        }
                    } else {
                        entry = new ColorEntry(i, y, trend.getTimestamp());
                        // Flag value 1 gets the red tint; any other value gets the green one.
                        entry.setBackGroundColor(trend.getBullOrBearFlag() == 1? alphaRed : alphaGreen);
                    }
                } else {
                    entry = new ColorEntry(i, y, trend.getTimestamp());
                    entry.setBackGroundColor(trend.getBullOrBearFlag() == 1? alphaRed : alphaGreen);
                }
            }
            entries.add(entry);
        }
        BaseLineDataSet dataSet = new BaseLineDataSet(entries, "分时图");
        // The flag wrapper receives the same data set as the controller, so the markers line up
        // with the line.
        mChartFlagWrapper.setData(dataSet);
        mTimeSharingController.setSingleData(dataSet);
        mTimeSharingController.refresh();
    }

    /**
     * 设置bbi图
     */
    public void setBbiIndexChart() {
        if (null == mBeanList || CollectionUtils.isEmpty(mBeanList)) {
            mBbiIndexController.clear();
            return;
        }
        List<Entry> entries = new ArrayList<>();
        // The same 964 slots as the other charts keep the x values aligned across all three.
        for (int i = 0; i < 964; i++) {
            MagicTrendChartBean.Trend trend = null;
            if (mBeanList.size() > i) {
                trend = mBeanList.get(i);
            }
            ColorEntry entry = new ColorEntry(i, Float.NaN, IiaTimeManager.INSTANCE.getServerTimeStamp());
            if (null != trend) {
                // A null bull/bear value becomes NaN; these entries get no colour or tint.
                float y = trend.getBullAndBear() == null ? Float.NaN : trend.getBullAndBear();

                entry = new ColorEntry(i, y, trend.getTimestamp());
            }
            entries.add(entry);
        }
        ColorLineDataSet lineDataSet = new ColorLineDataSet(entries, "多空比指数");
        mBbiIndexController.setSingleData(lineDataSet);
        mBbiIndexController.refresh();
    }

    public void setPublicOpinionChart() {
        if (null == mBeanList || CollectionUtils.isEmpty(mBeanList)) {
            mPublicOpinionController.clear();
            return;
        }

        int green = ContextCompat.getColor(getContext(), R.color.color_G3);
        int red = ContextCompat.getColor(getContext(), R.color.color_R3);

        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < 964; i++) {
            MagicTrendChartBean.Trend trend = null;
            if (mBeanList.size() > i) {
                trend = mBeanList.get(i);
            }
            ColorEntry entry = new ColorEntry(i, Float.NaN, IiaTimeManager.INSTANCE.getServerTimeStamp());
            if (null != trend) {
                // The opinion is centred on 100: 103 plots as 3 in red and 97 as -3 in green.
                // Exactly 100 and NaN both fail y > 0 and take green.
                float y = trend.getT1Opinion() == null ? Float.NaN : trend.getT1Opinion() - 100;
                entry = new ColorEntry(i, y, trend.getTimestamp());
                entry.setColor(y > 0 ? red : green);
            }
            entries.add(entry);
        }
        // Area fills use alpha 177 of 255, about 69 percent: red above zero and green below.
        int alphaGreen = Color.argb(177, Color.red(green), Color.green(green), Color.blue(green));
        int alphaRed = Color.argb(177, Color.red(red), Color.green(red), Color.blue(red));
        ColorLineDataSet dataSet = new ColorLineDataSet(entries, "民意指标");
        dataSet.setMoreThan0FillColor(alphaRed);
        dataSet.setLessThan0FillColor(alphaGreen);

        mPublicOpinionController.setSingleData(dataSet);
        mPublicOpinionController.refresh();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The highlight's x is the slot index, which equals the list index because slot i was
        // built from element i.
        onSelected((int) h.getX());
    }

    @Override
    public void onNothingSelected() {
        // Releasing the touch returns the readouts to the latest point.
        onReleased();
    }

    private void onSelected(int position) {
        // Positions outside the list, such as the NaN padding slots, give null and show the
        // no-data readout.
        MagicTrendChartBean.Trend trendModel = CollectionUtils.isEmpty(mBeanList) || position < 0 || position >= mBeanList.size()
                ? null : mBeanList.get(position);
        onRefreshAddonData(trendModel);
    }

    private void onReleased() {
        // The last element of the list is the latest point shown when nothing is selected.
        MagicTrendChartBean.Trend trendModel = CollectionUtils.isEmpty(mBeanList) ? null : mBeanList.get(mBeanList.size() - 1);
        onRefreshAddonData(trendModel);
    }

    private void onRefreshAddonData(MagicTrendChartBean.Trend trendModel) {
        if (null != trendModel) {
            // The time readout shows month/day and hour:minute of the chosen point.
            binding.tvTimeSharingTime.setText("时间：" + IiaTimeManager.INSTANCE.format(Locale.CHINA, "M/dd HH:mm", trendModel.getTimestamp()));

            if (trendModel.getClosePrice() != null) {
                binding.tvTimeSharingIndex.setText("指数：" + NumberFormatUtils.number2Round(trendModel.getClosePrice().floatValue()));
            } else {
                binding.tvTimeSharingIndex.setText("指数：--");
            }

            if (trendModel.getT1Opinion() != null) {
                binding.kvPublicOpinionIndex.setKeyAndValue("指数：", NumberFormatUtils.number2Round(trendModel.getT1Opinion().floatValue()));
                // The opinion value is coloured against 100: above is the rise colour, below is
                // the fall colour, and exactly 100 is neutral.
                if (trendModel.getT1Opinion() > 100) {
                    binding.kvPublicOpinionIndex.setValueColor(ContextCompat.getColor(getContext(), R.color.color_R5));
                } else if (trendModel.getT1Opinion() < 100) {
                    binding.kvPublicOpinionIndex.setValueColor(ContextCompat.getColor(getContext(), R.color.color_G5));
                } else {
                    binding.kvPublicOpinionIndex.setValueColor(ContextCompat.getColor(getContext(), R.color.color_H8));
                }
            } else {
                binding.kvPublicOpinionIndex.setKeyAndValue("指数：", "--");
                binding.kvPublicOpinionIndex.setValueColor(ContextCompat.getColor(getContext(), R.color.color_H8));
            }

            if (trendModel.getBullAndBear() != null) {
                binding.kvBbiIndex.setKeyAndValue("多空比指数：", NumberFormatUtils.number2Round(trendModel.getBullAndBear().floatValue()));
            } else {
                binding.kvBbiIndex.setKeyAndValue("多空比指数：", "--");
            }
            // The BBI value is shown in the neutral colour whatever its sign.
            binding.kvBbiIndex.setValueColor(ContextCompat.getColor(getContext(), R.color.color_H8));
        } else {
            // With no point, the labels show placeholders and the value colours are left as they
            // were.
            binding.tvTimeSharingIndex.setText(R.string.no_data);
            binding.tvTimeSharingTime.setText(R.string.no_data);

            binding.kvPublicOpinionIndex.setKeyAndValue("指数：", "--");
            binding.kvBbiIndex.setKeyAndValue("多空比指数：", "--");

        }
    }
}
