/*
 * A status card showing how the surprise level of performance forecasts affects returns. It shows
 * a line chart of average cumulative return by holding day, a conclusion line and four colored
 * legend labels. It owns a surprise Presenter and receives results back through setData. A request
 * starts only when the card is visible and mShouldRequest is set. Type-filter changes and
 * setIncomeType set that flag again, while a year change calls the presenter directly.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.surprise;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_chart.common.chart.line.DYLineChartWrapper;
import com.calnetor.common_chart.common.components.settings.DefaultBarLineSettings;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.CommonFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.EFormatterType;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence.IncomeInfluenceCardBean;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.influence.chart.ViewUtils;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.surprise.filter.InnerRvWrapper;
import com.calnetor.iia.announce.event.common.view.popupselection.year.YearPopupSelectionView;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.ShapeUtils;
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 *  业绩预告超预期程度对收益的影响卡片
 *
 */
public class EventSurpriseInfluenceCardView extends BaseStatusCardView {

    /** Presenter */
    private Presenter mPresenter;

    /** 折线图 */
    DYLineChartWrapper mChartWrapper;
    /** 结论 */
    TextView mTvConclusion;
    /** 标签1 */
    TextView mTvLabel06;
    /** 标签2 */
    TextView mTvLabel08;
    /** 标签3 */
    TextView mTvLabel09;
    /** 标签4 */
    TextView mTvLabel10;
    /** 查看超预期个股TOP10 */
    TextView mTvTop10;
    /** 卡片 title */
    View mLlTitle;
    /** 卡片简介 */
    ImageView mIvBrief;
    /** 年份筛选 */
    YearPopupSelectionView mPSYear;

    /** 是否应该去请求数据 */
    private boolean mShouldRequest = true;

    public EventSurpriseInfluenceCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.announce_item_event_surprise_influence_card;
    }

    /**
     * Views are looked up before the presenter is created and the listeners are registered, since
     * both use them.
     */
    @Override
    protected void onViewCreated(View view) {
        mChartWrapper = view.findViewById(R.id.chart_wrapper);
        mTvConclusion = view.findViewById(R.id.tv_conclusion);
        mTvLabel06 = view.findViewById(R.id.tv_label_06);
        mTvLabel08 = view.findViewById(R.id.tv_label_08);
        mTvLabel09 = view.findViewById(R.id.tv_label_09);
        mTvLabel10 = view.findViewById(R.id.tv_label_10);
        mTvTop10 = view.findViewById(R.id.tv_top10);
        mLlTitle = view.findViewById(R.id.ll_title);
        mIvBrief = view.findViewById(R.id.iv_brief);
        mPSYear = view.findViewById(R.id.ps_year);
        // Created here, so any method that touches mPresenter needs this method to have run first.
        mPresenter = new Presenter(this, bindToLifecycle());
        // 初始化折线图
        DefaultBarLineSettings settings = new DefaultBarLineSettings();
        settings.setShowZeroLimitLine(false);
        mChartWrapper.init(settings);
        settings.getChart().setExtraRightOffset(ScreenUtils.dp2px(2f));
        // X values are holding days shown as integers, and the left axis shows percentages.
        settings.getXAxis().setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_INTEGER));
        settings.setLeftYAxis((checkId, axis) ->
                axis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_PERCENT)));
        ViewUtils.getTopView(mChartWrapper, "平均累计收益率");
        ViewUtils.getBottomView(mChartWrapper, "持有交易日", "单位:日");

        // A type-filter change updates the presenter's selection and sets the request flag. If the
        // card is hidden, the flag stays set and the reload happens on the next visible().
        new InnerRvWrapper(getContext(), view)
                .setOnCheckedChangedListener((types, isSelectAll) -> {
                    // 预告类型筛选改变
                    mPresenter.setTypeList(types, isSelectAll);
                    mShouldRequest = true;
                    startRequest();
                });

        mPSYear.setListener(bean -> {
            // Years are compared in string form, so picking the current year again sends no
            // request and no tracking event. This path calls start directly, without the
            // visibility check or the request flag.
            if (!mPresenter.getYearParam().equals(bean.getObject().toString())) {
                mPresenter.setYearParam(bean.getObject().toString());
                mPresenter.start();
                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(14L)
                        .setPageId(10L)
                        .setName("切换年度")
                        .setInfo("业绩预告超预期程度对收益的影响卡片")
                        .setClickId(0L)
                        .build());
            }
        });

        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Each legend label gets a 6dp oval dot on its left, one color per series.
        int width = UIUtil.dip2px(getContext(), 6);
        mTvLabel06.setCompoundDrawables(
                ShapeUtils.createOvalShape(ContextCompat.getColor(getContext(), R.color.color_Y5),
                        width, width), null, null, null);
        mTvLabel08.setCompoundDrawables(
                ShapeUtils.createOvalShape(ContextCompat.getColor(getContext(), R.color.color_B11),
                        width, width), null, null, null);
        mTvLabel09.setCompoundDrawables(
                ShapeUtils.createOvalShape(ContextCompat.getColor(getContext(), R.color.color_H7),
                        width, width), null, null, null);
        mTvLabel10.setCompoundDrawables(
                ShapeUtils.createOvalShape(ContextCompat.getColor(getContext(), R.color.color_B17),
                        width, width), null, null, null);

        // title
        RxView.clicks(mLlTitle)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> showBriefBubble());

        // 查看超预期个股TOP10
        RxView.clicks(mTvTop10)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Reached through a 500 ms throttleFirst, so taps repeated within half a
                    // second open the TOP10 page and log the click only once. The title row uses
                    // the same throttle for the brief bubble.
                    ARouter.getInstance().build("/announce_event/stock/top10").navigation();
                    Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(14L)
                            .setPageId(10L)
                            .setName("查看超预期个股TOP10")
                            .setClickId(5L)
                            .build());
                });
    }

    /**
     * 显示简介
     */
    private void showBriefBubble() {
        // The bubble is anchored at the brief icon, although the tap target is the whole title
        // row.
        new SimpleTextBubbleView.Builder(getContext(), mIvBrief)
                .setContent(getContext().getString(R.string.announce_module_brief_of_surprise))
                .show();
    }

    @Override
    public void visible() {
        super.visible();
        // Because mShouldRequest starts as true, the first time the card becomes visible it loads.
        // Later visible() calls load again only if something has set the flag again.
        startRequest();
    }

    /**
     * 如果正在显示，并且当前需要请求，开始请求数据的方法
     */
    private void startRequest() {
        // mPresenter is null until onViewCreated has run. The flag is cleared before start, so
        // repeated visible() calls do not request again.
        if (mShouldRequest && isVisible() && mPresenter != null) {
            mShouldRequest = false;
            mPresenter.start();
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * 设置请求类型
     */
    public void setIncomeType(String type) {
        // Needs onViewCreated to have run, since mPresenter is created there. If the card is not
        // visible yet, the request waits until visible().
        mPresenter.setEventParam(type);
        mShouldRequest = true;
        startRequest();
    }

    public void setData(IncomeInfluenceCardBean bean) {
        // A null bean, a failed bean, or a success without a chart manager all clear the chart.
        // The last case happens when the server reports success with null data. The conclusion
        // then shows the "--" placeholder.
        if (bean == null || !bean.isSucceed() || bean.getChartManager() == null) {
            mChartWrapper.clear();
            mTvConclusion.setText("结论：--");
        } else {
            mChartWrapper.hideLoading();
            mChartWrapper.show(bean.getChartManager());
            // Notifies the chart after the new manager is shown, so it redraws with the new data.
            mChartWrapper.getChart().notifyDataSetChanged();
            mTvConclusion.setText(String.format("结论：%s", TextUtils.isEmpty(bean.getConclusion()) ? "--" : bean.getConclusion()));
        }
    }


}
