/*
 * Shows an industry overview for one stock and report period: the industry name, the stock count
 * and disclosed-forecast count, the stock's rank, and a pie of positive, negative and uncertain
 * forecasts with a clickable center and three clickable legend rows. setSeason hands the stock and
 * season to the Presenter built in onViewCreated and requests at once if the card is visible;
 * otherwise visible() requests later. The presenter's one-shot flag keeps repeated visible() calls
 * from fetching again until setSeason arms it. Results come back through setBean, and the chart
 * wrapper shows the loading state.
 */
package com.calnetor.iia.announce.event.stock.preview.industryoverview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_view.inter.contract.IBeanContract;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.event.chart.Constants;
import com.calnetor.iia.announce.event.common.event.chart.pie.PieChartWrapper;
import com.calnetor.iia.announce.event.common.view.NoticeItemView;
import com.calnetor.iia.bean.CommonPieBean;
import com.calnetor.iia.module_chart.pie.CommonPieDataLoader;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.ReportTypeListNetBean;
import com.calnetor.irr.rrp_api.announce.bean.event.performancenotice.StatisBriefBean;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class IndustryOverviewCard extends BaseStatusCardView implements IBeanContract.IBeanView<IndustryOverviewInfo> {
    ExpandableTextView mTvName;
    ExpandableTextView mTvStockCount;
    ExpandableTextView mTvPredictCount;
    PieChartWrapper mChartWrapper;
    NoticeItemView mItemPositive;
    NoticeItemView mItemNegative;
    NoticeItemView mItemNeuter;
    TextView mTvStockName;
    ExpandableTextView mTvStockRank;
    private Presenter mPresenter;

    public IndustryOverviewCard(Context context) {
        super(context);
    }

    public IndustryOverviewCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndustryOverviewCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Colors the first occurrence of highlight in name; for "abcdef" and "cd", start is 2 and end
     * is 4, so characters 2 and 3 are colored. If highlight does not occur, start is -1 and
     * setSpan throws for the negative range. SPAN_INCLUSIVE_EXCLUSIVE extends the color to text
     * later inserted at the start but not at the end.
     */
    public static SpannableString textWithPartlyColored(String name, String highlight, int color) {
        SpannableString ssb = new SpannableString(name);

        int start = name.indexOf(highlight);
        int end = start + highlight.length();

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        ssb.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public void setSeason(ReportTypeListNetBean seasonBean, StockBean stockBean) {
        // A null bean is ignored, and the presenter keeps its earlier stock and season.
        if (seasonBean == null || stockBean == null) {
            return;
        }
        // Arming the flag again lets the new stock and season be fetched even after an earlier
        // request has gone out.
        mPresenter.setShouldRequest(true);
        mPresenter.setStockBean(stockBean);
        mPresenter.setSeasonBean(seasonBean);
        // A hidden card leaves the request to visible().
        if (isVisible()) {
            mPresenter.request();
        }
    }

    @Override
    protected void onViewCreated(View rootView) {
        mTvName = rootView.findViewById(R.id.tv_name);
        mTvStockCount = rootView.findViewById(R.id.tv_stock_count);
        mTvPredictCount = rootView.findViewById(R.id.tv_predict_count);
        mChartWrapper = rootView.findViewById(R.id.chart_wrapper);
        mItemPositive = rootView.findViewById(R.id.item_positive);
        mItemNegative = rootView.findViewById(R.id.item_negative);
        mItemNeuter = rootView.findViewById(R.id.item_neuter);
        mTvStockName = rootView.findViewById(R.id.tv_stock_name);
        mTvStockRank = rootView.findViewById(R.id.tv_stock_rank);

        // mPresenter exists only from this point on, so setSeason and visible() depend on
        // onViewCreated having already run.
        mPresenter = new Presenter(getContext(), this, this.bindToLifecycle());
    }

    @Override
    public void visible() {
        super.visible();
        // Called every time the card is shown; the presenter sends only when its flag is set and
        // both beans are present.
        mPresenter.request();
    }

    @Override
    protected int getLayout() {
        return R.layout.announce_event_item_stock_industry_overview;
    }

    @Override
    public void showLoading(String... loadingTexts) {
        mChartWrapper.showLoading();
    }

    @Override
    public void hideLoading() {
        mChartWrapper.hideLoading();
    }

    @Override
    public void setBean(IndustryOverviewInfo overviewInfo) {

        // The presenter always passes a non-null info, but one without a brief or pie list is
        // skipped, and the views keep what they showed before.
        if (overviewInfo.getStatisBriefBean() == null || overviewInfo.getCommonPieBeans() == null) {
            return;
        }

        StatisBriefBean statisBriefBean = overviewInfo.getStatisBriefBean();

        mTvName.setValue(statisBriefBean.getIndustry());
        mTvStockCount.setValue(String.valueOf(statisBriefBean.getTotalCount()));
        mTvPredictCount.setKey(String.format("已披露%s业绩预告家数", Constants.formatDate2SeasonQn(overviewInfo.getStatisBriefBean().getEndDate())));
        mTvPredictCount.setValue(String.valueOf(statisBriefBean.getPerformanceNoticeCount()));

        mTvStockName.setText(overviewInfo.getStockBean().getName());
        // A rank of zero or below shows the no_data string instead of a number.
        mTvStockRank.setValue(statisBriefBean.getStockOfIndustryRank() > 0 ? String.valueOf(statisBriefBean.getStockOfIndustryRank()) : getResources().getString(R.string.no_data));

        List<CommonPieBean> statisBriefBeans = overviewInfo.getCommonPieBeans();
        // Reads positions 0, 1 and 2 as positive, negative and uncertain. This assumes the
        // presenter added all three slices in that order, which it does only when no count was
        // negative.
        int positive = statisBriefBeans.get(0).getValue().intValue();
        int negative = statisBriefBeans.get(1).getValue().intValue();
        int uncertain = statisBriefBeans.get(2).getValue().intValue();
        mItemPositive.setRightText(String.format("业绩预喜%s家", positive));
        mItemNegative.setRightText(String.format("业绩预忧%s家", negative));
        mItemNeuter.setRightText(String.format("不确定%s家", uncertain));

        String industry = statisBriefBean.getIndustry();
        // With a count of 12, the sub-label reads 已披露12家.
        String maskSubLabel = String.format("已披露%1$s家", overviewInfo.getStatisBriefBean().getPerformanceNoticeCount());
        mChartWrapper.show(new CommonPieDataLoader(getContext(), statisBriefBeans));
        mChartWrapper.setMaskLabel(industry, maskSubLabel, 13, 10, R.color.color_B13, R.color.color_H7);
        // Tapping the chart center opens the industry page for this industry and records a click
        // event.
        mChartWrapper.setOnMaskClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ARouter.getInstance().build("/announce_event/industry")
                    .withString("name", statisBriefBean.getIndustry())
                    .navigation();
            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                    .setModuleId(14L)
                    .setPageId(5L)
                    .setClickId(4L)
                    .setName("行业点击")
                    .build());
        });

        // Each legend row opens the industry stock list with type 0, 1 or 2 in row order.
        // throttleFirst passes the first click and drops any further clicks for 500 ms. These
        // subscriptions are created again on every setBean call.
        RxView.clicks(mItemPositive)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> ARouter.getInstance().build("/announce_event/industry/stock")
                        .withString("name", statisBriefBean.getIndustry())
                        .withInt("type", 0).navigation());

        RxView.clicks(mItemNegative)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> ARouter.getInstance().build("/announce_event/industry/stock")
                        .withString("name", statisBriefBean.getIndustry())
                        .withInt("type", 1).navigation());

        RxView.clicks(mItemNeuter)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> ARouter.getInstance().build("/announce_event/industry/stock")
                        .withString("name", statisBriefBean.getIndustry())
                        .withInt("type", 2).navigation());
    }

    @Override
    public void destroy() {

    }
}
