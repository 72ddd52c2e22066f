/*
 * A dashboard card that shows fund-flow data in three parts: net inflow figures and line charts, a
 * turnover pie chart with per-market values, and an optional text summary. A NetInflowPresenter
 * delivers the inflow data back through the INetInflowView callbacks setNetInflowView and
 * setNetInflowGraph. The card loads turnover and summary itself through mRequest and caches the
 * results in mTurnOverLoader and mSummaryBean. visible() only requests what is not cached, and
 * refresh() clears both caches. visible(), inVisible() and refresh() all rely on onViewCreated
 * having bound the views and created the presenter.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary03;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_chart.common.chart.line.DYLineChartWrapper;
import com.calnetor.common_chart.data.MPPie;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.FundTurnoverBean;
import com.calnetor.iia.forecast.common.bean.response.NSCapitalNetInflowBean;
import com.calnetor.iia.forecast.main.stare.chart.TurnoverDataLoader;
import com.calnetor.iia.forecast.main.summary.common.FundFlowCellView;
import com.calnetor.iia.forecast.main.summary.common.SummaryTitleView;
import com.calnetor.iia.forecast.main.summary.summarydetail.summary03.chart.line.FundFlowManager;
import com.calnetor.iia.forecast.main.summary.summarydetail.summary03.chart.line.FundFlowSettings;
import com.calnetor.iia.forecast.main.summary.summarydetail.summary03.chart.line.FundFlowWrapperBean;
import com.calnetor.iia.forecast.main.summary.summarydetail.summary03.chart.pie.FundPieChart;
import com.calnetor.iia.forecast.main.summary.summarydetail.summary03.netinflow.ENetInflowType;
import com.calnetor.iia.forecast.main.summary.summarydetail.summary03.netinflow.INetInflowView;
import com.calnetor.iia.forecast.main.summary.summarydetail.summary03.netinflow.NetInflowPresenter;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.forecast.bean.SummaryBean;
import com.growingio.android.sdk.autoburry.VdsAgent;

import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.Map;

/**
 * Implements INetInflowView so the presenter can push inflow values and chart series straight into
 * this card's cells and chart wrappers.
 */
public class FundSummaryView extends BaseStatusCardView implements INetInflowView {

    /**
     * One Request instance serves both the turnover and the summary calls.
     */
    private Request mRequest = new Request();
    SummaryTitleView mTitle;
    View mTurnOverContainer;

    /**
     * Paged view that is started and stopped together with the card's visibility; its page changes
     * are reported to tracking in onPageSelected.
     */
    CapitalIncomeView mCapitalIncomeView;

    /**
     * setNetInflowView fills three of these cells from the north entry (mFfNorth, mFfSh, mFfSz)
     * and three from the south entry (mFfSouth, mFfShHk, mFfSzHk).
     */
    FundFlowCellView mFfNorth;
    FundFlowCellView mFfSouth;
    FundFlowCellView mFfSh;
    FundFlowCellView mFfShHk;
    FundFlowCellView mFfSz;
    FundFlowCellView mFfSzHk;

    /**
     * setNetInflowGraph draws the NORTH_NET_INFLOW series on the left wrapper and the
     * SOUTH_NET_INFLOW series on the right.
     */
    DYLineChartWrapper mChartWrapperLeft;
    DYLineChartWrapper mChartWrapperRight;

    /**
     * Created once in onViewCreated. The null check there means a second onViewCreated keeps the
     * existing presenter rather than building another.
     */
    private NetInflowPresenter mInflowParser;

    @Override
    protected int getLayout() {
        return R.layout.forecast_view_summary_fund;
    }

    FundPieChart mChart;
    TextView mTvTurnOverDesc;
    TextView mTvShTurnOverValue;
    TextView mTvShTurnOverDesc;
    TextView mTvSzTurnOverValue;
    TextView mTvSzTurnOverDesc;
    TextView mTvCyTurnOverValue;
    TextView mTvCyTurnOverDesc;
    TextView mTvSummary;

    /**
     * Acts as a cache flag: null means visible() must fetch turnover, and refresh() sets it back
     * to null to force a new fetch.
     */
    private TurnoverDataLoader mTurnOverLoader;

    /**
     * Resolved once in initView: formatNumber colours non-negative values with mR3Color, negative
     * values with mG3Color, and missing values with mH20Color.
     */
    int mR3Color;
    int mG3Color;
    int mH20Color;

    public FundSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FundSummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(View rootView) {
        // Runs first because every following line uses fields that initView binds.
        initView(rootView);
        // The turnover container starts shown. After that, the title's open/close stream toggles
        // it between VISIBLE and GONE.
        mTurnOverContainer.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(mTurnOverContainer, VISIBLE);
        mTitle.onOpenClick().subscribe(isOpen -> {
            int visibility = isOpen ? VISIBLE : GONE;
            mTurnOverContainer.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(mTurnOverContainer, visibility);
        });

        // Each wrapper gets its own FundFlowSettings instance rather than sharing one.
        mChartWrapperLeft.init(new FundFlowSettings());
        mChartWrapperRight.init(new FundFlowSettings());
        if (mInflowParser == null) {
            mInflowParser = new NetInflowPresenter(this, bindToLifecycle());
        }
        mCapitalIncomeView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Every selection sends a click track with module 7 and page 4. Positions 0 to 2 also
            // set a matching name and click id 0 to 2. Any other position still sends the info,
            // but without a name or click id.
            @Override
            public void onPageSelected(int position) {
                ClickTrackInfo info = new ClickTrackInfo();
                info.setModuleId(7);
                info.setPageId(4);
                switch (position) {
                    case 0:
                        info.setName("资金净流入流出-行业");
                        info.setClickId(0);
                        break;
                    case 1:
                        info.setName("资金净流入流出-概念");
                        info.setClickId(1);
                        break;
                    case 2:
                        info.setName("资金净流入流出-个股");
                        info.setClickId(2);
                        break;
                    default:
                        break;
                }
                Tracking.INSTANCE.getHelper().clickTrack(info);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initView(View rootView) {

        mTitle = rootView.findViewById(R.id.stv_title);
        mTurnOverContainer = rootView.findViewById(R.id.ll_container);

        mCapitalIncomeView = rootView.findViewById(R.id.capitalIncomeView);

        mFfNorth = rootView.findViewById(R.id.ff_north);
        mFfSouth = rootView.findViewById(R.id.ff_south);
        mFfSh = rootView.findViewById(R.id.ff_sh);
        mFfShHk = rootView.findViewById(R.id.ff_sh_hk);
        mFfSz = rootView.findViewById(R.id.ff_sz);
        mFfSzHk = rootView.findViewById(R.id.ff_sz_hk);

        mChartWrapperLeft = rootView.findViewById(R.id.chart_wrapper_left);
        mChartWrapperRight = rootView.findViewById(R.id.chart_wrapper_right);

        mChart = rootView.findViewById(R.id.pie_chart);
        mTvTurnOverDesc = rootView.findViewById(R.id.tv_turnover_desc);
        mTvShTurnOverValue = rootView.findViewById(R.id.tv_sh_turnover_value);
        mTvShTurnOverDesc = rootView.findViewById(R.id.tv_sh_turnover_desc);
        mTvSzTurnOverValue = rootView.findViewById(R.id.tv_sz_turnover_value);
        mTvSzTurnOverDesc = rootView.findViewById(R.id.tv_sz_turnover_desc);
        mTvCyTurnOverValue = rootView.findViewById(R.id.tv_cy_turnover_value);
        mTvCyTurnOverDesc = rootView.findViewById(R.id.tv_cy_turnover_desc);
        mTvSummary = rootView.findViewById(R.id.tv_summary);

        // Colours are read here, once per root view, so formatNumber does not resolve them on
        // every update.
        mR3Color = ContextCompat.getColor(getContext(), R.color.color_R3);
        mG3Color = ContextCompat.getColor(getContext(), R.color.color_G3);
        mH20Color = ContextCompat.getColor(getContext(), R.color.color_H20);
    }

    @Override
    public void visible() {
        super.visible();
        start();
        // mSummaryBean is only assigned after a successful response that carries data. A failed or
        // empty response therefore leaves it null, and the next visible() tries again.
        if (mSummaryBean == null) {
            startSummaryRequest();
        }
        // Same caching rule as the summary: turnover is fetched only when no loader has been
        // stored yet.
        if (mTurnOverLoader == null) {
            startTurnoverRequest();
        }
        // The capital view and the presenter are started on every visible() call, paired with the
        // stop calls in inVisible().
        mCapitalIncomeView.start(bindToLifecycle());

        // 资金净流入流出
        mInflowParser.start();
    }

    @Override
    public void inVisible() {
        // Both children are stopped before super.inVisible(), mirroring visible(), which calls
        // super.visible() before starting them.
        mCapitalIncomeView.stop();
        mInflowParser.stop();
        super.inVisible();
    }

    @Override
    public void refresh() {
        // Dropping the cached loader means a later visible() will fetch turnover again.
        mTurnOverLoader = null;
        // Clearing the summary bean lets the next visible() request it again; like turnover, it
        // is re-requested immediately here when the view is visible.
        mSummaryBean = null;
        // When the card is hidden, nothing is fetched now. Both caches are null, so the next
        // visible() fetches them instead.
        if (isVisible()) {
            startTurnoverRequest();
            startSummaryRequest();
        }
        // The capital view and the presenter receive the visibility flag and decide for themselves
        // whether to reload now.
        mCapitalIncomeView.refresh(bindToLifecycle(), isVisible());

        // 资金净流入流出刷新
        mInflowParser.refresh(isVisible());
    }

    @Override
    public void destroy() {

    }

    /**
     * Resets the north and south cells to Style.NONE. visible() calls this on every visible()
     * call, before data arrives.
     */
    public void start() {
        mFfNorth.setStyle(FundFlowCellView.Style.NONE);
        mFfSouth.setStyle(FundFlowCellView.Style.NONE);
    }

    /**
     * Fetches turnover and converts the response into a TurnoverDataLoader inside map. onNext
     * caches the loader and draws it, and errors are ignored, so the previous chart stays on
     * screen.
     */
    private void startTurnoverRequest() {
        // 成交额
        mRequest.intelligentWatchCloseTurnover()
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .map(data -> {
                    // Any non-negative response code counts as success here, as it does in the
                    // summary request.
                    if (data.getCode() >= 0) {
                        return new TurnoverDataLoader(getContext(), data.getData());
                    } else {
                        return null;
                    }
                })
                .subscribe(new DisposableObserver<TurnoverDataLoader>() {
                    @Override
                    public void onNext(TurnoverDataLoader data) {
                        // The loader is stored before drawing so that a later visible() sees the
                        // cache and skips the request.
                        mTurnOverLoader = data;
                        setTurnOverChart(mTurnOverLoader);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private SummaryBean mSummaryBean;

    /**
     * Requests the summary with argument 4. Whenever the response has a negative code, no data, or
     * an empty comment, or the request errors, mTvSummary is hidden.
     */
    private void startSummaryRequest() {
        mRequest.intelligentWatchSummary(4)
                .compose(RxJavaUtils.observableIoToMain())
                .compose(bindToLifecycle())
                .subscribe(new BaseNetObserver<BaseRoboBean<SummaryBean>>() {
                    @Override
                    public void doNext(BaseRoboBean<SummaryBean> data) {
                        if (data.getCode() >= 0 && data.getData() != null) {
                            mSummaryBean = data.getData();
                            String summary = mSummaryBean.getComment();
                            if (summary != null && !TextUtils.isEmpty(summary)) {
                                mTvSummary.setVisibility(VISIBLE);
                                VdsAgent.onSetViewVisibility(mTvSummary, VISIBLE);
                                // The span covers only the prefix, 0 to prefix.length(), which is
                                // 3 characters here. The prefix is drawn in color_H8, and the
                                // comment text after it keeps the TextView's own colour.
                                String prefix = "总结：";
                                SpannableString spannableString = new SpannableString(prefix + summary);
                                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_H8)), 0, prefix.length(), 0);
                                mTvSummary.setText(spannableString);
                            } else {
                                mTvSummary.setVisibility(GONE);
                                VdsAgent.onSetViewVisibility(mTvSummary, GONE);
                            }
                        } else {
                            mTvSummary.setVisibility(GONE);
                            VdsAgent.onSetViewVisibility(mTvSummary, GONE);
                        }
                    }

                    // mSummaryBean stays null on error, so the next visible() call retries the
                    // summary.
                    @Override
                    public void doError(Throwable throwable) {
                        mTvSummary.setVisibility(GONE);
                        VdsAgent.onSetViewVisibility(mTvSummary, GONE);
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    /**
     * Builds the pie from the loader's colours and entries, then updates each text pair only when
     * its bean exists. A missing bean leaves whatever text was shown before.
     */
    private void setTurnOverChart(TurnoverDataLoader loader) {
        mChart.setPie(new MPPie.Builder()
                .setColorList(loader.getColors())
                .setValues(loader.getEntries())
                .build());
        mChart.setCenterText(loader.generateCenterSpannableText());
        mChart.show();
        if (loader.getTotalBean() != null) {
            mTvTurnOverDesc.setText(getTurnoverDesc(loader.getTotalBean()));
        }

        if (loader.getShBean() != null) {
            mTvShTurnOverValue.setText(getTurnoverValue(loader.getShBean()));
            mTvShTurnOverDesc.setText(getTurnoverDesc(loader.getShBean()));
        }
        if (loader.getSzBean() != null) {
            mTvSzTurnOverValue.setText(getTurnoverValue(loader.getSzBean()));
            mTvSzTurnOverDesc.setText(getTurnoverDesc(loader.getSzBean()));
        }
        if (loader.getCyBean() != null) {
            mTvCyTurnOverValue.setText(getTurnoverValue(loader.getCyBean()));
            mTvCyTurnOverDesc.setText(getTurnoverDesc(loader.getCyBean()));
        }
    }

    /**
     * Divides by 1e8 and rounds to whole units. For example, 345,670,000,000 becomes 3456.7, which
     * rounds to 3457, giving "3457亿元".
     */
    private String getTurnoverValue(FundTurnoverBean bean) {
        long value = Math.round(bean.getTurnoverValue() / 1.0e8);
        return value + "亿元";
    }

    /**
     * Rounds the absolute change in units of 1e8 and raises anything below 1 to 1. For example,
     * -30,000,000 gives 0.3, then 0, then 1, so the text is "较上一日缩量1亿元". A change of exactly zero
     * also shows 缩量 with 1, because only a positive change picks 放量.
     */
    private String getTurnoverDesc(FundTurnoverBean bean) {
        long value = Math.round(Math.abs(bean.getTurnoverChg() / 1.0e8));
        if (value < 1) {
            value = 1;
        }
        return "较上一日" + (bean.getTurnoverChg() > 0 ? "放量" : "缩量") + value + "亿元";
    }

    @Override
    public void setNetInflowView(Map<String, NSCapitalNetInflowBean.NetInflowItemBean> beans) {
        if (beans != null) {
            NSCapitalNetInflowBean.NetInflowItemBean north = beans.get(ENetInflowType.NORTH_NET_INFLOW.name());
            NSCapitalNetInflowBean.NetInflowItemBean south = beans.get(ENetInflowType.SOUTH_NET_INFLOW.name());
            if (north != null) {
                Long totalInflow = north.getTotalNetInflow();
                Long shInflow = north.getShNetInflow();
                Long szInflow = north.getSzNetInflow();
                formatNumber(totalInflow, mFfNorth.getNumberView());
                formatNumber(shInflow, mFfSh.getNumberView());
                formatNumber(szInflow, mFfSz.getNumberView());
            }

            if (south != null) {
                Long totalOut = south.getTotalNetInflow();
                Long shOut = south.getShNetInflow();
                Long szOut = south.getSzNetInflow();
                formatNumber(totalOut, mFfSouth.getNumberView());
                formatNumber(shOut, mFfShHk.getNumberView());
                formatNumber(szOut, mFfSzHk.getNumberView());
            }
        }
    }

    /**
     * Formats the absolute value and puts the minus sign back in front, so the sign stays outside
     * number2ValueString. For example, -1234 is formatted as 1234, shown with a leading "-" and
     * coloured mG3Color. Zero counts as non-negative and gets mR3Color.
     */
    private void formatNumber(Long number, TextView tvNumber) {
        if (number != null) {
            boolean isNegative = number < 0;
            String finalNumber = NumberFormatUtils.number2ValueString(Math.abs(number), true);
            tvNumber.setText(isNegative ? "-" + finalNumber : finalNumber);
            tvNumber.setTextColor(isNegative ? mG3Color : mR3Color);
        } else {
            tvNumber.setText("--");
            tvNumber.setTextColor(mH20Color);
        }
    }

    @Override
    public void setNetInflowGraph(Map<String, List<NSCapitalNetInflowBean.NetInflowItemBean>> beans) {
        if (beans != null) {
            for (ENetInflowType type : ENetInflowType.values()) {
                List<NSCapitalNetInflowBean.NetInflowItemBean> data = beans.get(type.name());
                switch (type) {
                    case NORTH_NET_INFLOW:
                        if (mChartWrapperLeft != null) {
                            mChartWrapperLeft.hideLoading();
                            // 北向资金
                            mChartWrapperLeft.show(new FundFlowManager(getContext(), new FundFlowWrapperBean(data, false)));
                        }
                        break;
                    case SOUTH_NET_INFLOW:
                        if (mChartWrapperRight != null) {
                            mChartWrapperRight.hideLoading();
                            // 南向资金
                            mChartWrapperRight.show(new FundFlowManager(getContext(), new FundFlowWrapperBean(data, true)));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
