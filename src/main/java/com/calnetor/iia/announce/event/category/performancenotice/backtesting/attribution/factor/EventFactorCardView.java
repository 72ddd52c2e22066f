/*
 * Shows a card with a horizontal bar chart of factor values for one of three card types read from
 * the cardType attribute (0 event distribution, 1 overall income, 2 industry income), plus a
 * selector that switches the announcement group. onViewCreated binds the views, injects
 * mApiService and wires the bubble and the selector, and the attribute constructor then reads the
 * type and fills the texts through initView. Both visible() and a group switch go through
 * startRequest, which loads the data into a HorizontalBarChartManager. mChartManager and
 * mShouldRequest together decide whether a new request is made.
 */
package com.calnetor.iia.announce.event.category.performancenotice.backtesting.attribution.factor;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_chart.common.chart.horizontalbar.DYHorizontalBarChartWrapper;
import com.calnetor.common_chart.common.components.settings.HorizontalBarChartSettings;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.CommonFormatter;
import com.calnetor.irr.gongyong.comm.view.mpcharts.formatter.EFormatterType;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.common.view.popupselection.SelectionBean;
import com.calnetor.iia.announce.event.common.view.popupselection.type.TypePopupSelectionView;
import com.calnetor.iia.module_common.base.card.BaseStatusCardView;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class EventFactorCardView extends BaseStatusCardView {
    @Autowired
    IAnnounceEventCategoryService mApiService;
    TextView mTvTitle;
    TextView mTvBrief;
    TextView mTvConclusion;
    TextView mTvYAxias;
    TextView mTvRight;
    private DYHorizontalBarChartWrapper mChartWrapper;
    TypePopupSelectionView mPSType;
    View mLlTitle;
    ImageView mIvBrief;

    /**
     * Field initializers run only after the superclass constructor returns. This one-argument
     * constructor reads no attribute, so such a card keeps type 0 and never runs initView.
     */
    private int mTypeParam = 0;
    /**
     * Sent to the service with mTypeParam and matched by setConclusion; the selector listener
     * replaces it.
     */
    private String mGroupParam = "预喜";

    private HorizontalBarChartManager mChartManager;
    private String mBubbleText = "";

    public EventFactorCardView(Context context) {
        super(context);
    }

    public EventFactorCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EventFactorCardView);
        if (typedArray != null) {
            mTypeParam = typedArray.getInt(R.styleable.EventFactorCardView_cardType, 0);
            typedArray.recycle();
        }

        // initView dereferences views bound in onViewCreated, so those views must already be bound
        // when the superclass constructor returns.
        initView();
    }

    @Override
    protected int getLayout() {
        return R.layout.announce_item_event_factor;
    }

    @Override
    protected void onViewCreated(View contentView) {
        mTvTitle = contentView.findViewById(R.id.tv_title);
        mTvBrief = contentView.findViewById(R.id.tv_brief);
        mTvYAxias = contentView.findViewById(R.id.tv_yAxias);
        mTvRight = contentView.findViewById(R.id.tv_right);
        mTvConclusion = contentView.findViewById(R.id.tv_conclusion);
        mIvBrief = contentView.findViewById(R.id.iv_brief);
        mLlTitle = contentView.findViewById(R.id.ll_title);
        mPSType = contentView.findViewById(R.id.ps_type);
        ARouter.getInstance().inject(this);

        mChartWrapper = contentView.findViewById(R.id.chart_wrapper);
        HorizontalBarChartSettings settings = new HorizontalBarChartSettings();
        settings.setShowZeroLimitLine(false);
        mChartWrapper.init(settings);
        // The right axis is given LABEL_COUNT (7) labels without forcing the count, and its values
        // are formatted as percentages.
        settings.setRightYAxis((index, axis) -> axis.setLabelCount(HorizontalBarChartManager.LABEL_COUNT, false));
        settings.setRightYAxis((index, axis) -> axis.setValueFormatter(new CommonFormatter(EFormatterType.NUMBER_PERCENT)));

        // throttleFirst drops taps within 500 ms of an accepted one, so a quick double tap opens
        // one bubble.
        RxView.clicks(mLlTitle).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v-> showBriefBubble());

        mPSType.setPresenter(bindToLifecycle());
        mPSType.setListener((SelectionBean bean) -> {
            // Picking the current group again does nothing. A new group updates the conclusion,
            // clears mChartManager and raises mShouldRequest, so startRequest passes its gate and
            // fetches again.
            if (!mGroupParam.equals(bean.getObject().toString())) {
                mGroupParam = bean.getObject().toString();
                setConclusion();
                mShouldRequest = true;
                mChartManager = null;
                startRequest();
                // The defaults match type 0. Types 1 and 2 share page 12 with click ids 0 and 1,
                // and any other type keeps the defaults.
                String trackStr = "事件分布归因业绩预告类型切换";
                int pageId = 11;
                int clickId = 2;
                if (mTypeParam == 0) {
                    pageId = 11;
                    clickId = 2;
                    trackStr = "事件分布归因业绩预告类型切换";
                } else if (mTypeParam ==1) {
                    pageId = 12;
                    clickId = 0;
                    trackStr = "事件整体收益归因业绩预告类型切换";
                } else if (mTypeParam ==2) {
                    pageId = 12;
                    clickId = 1;
                    trackStr = "事件行业收益归因业绩预告类型切换";
                }

                Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                        .setModuleId(14L)
                        .setPageId(pageId).setName(trackStr)
                        .setInfo(mGroupParam).setClickId(clickId).build());
            }
        });
    }

    private void initView() {
        // A cardType other than 0, 1 or 2 leaves the layout's own texts. Type 1's conclusion
        // depends on the group through setConclusion, type 2 hides the conclusion, and type 0
        // shows a fixed one.
        switch (mTypeParam) {
            case 1:
                mTvTitle.setText("事件整体收益归因");
                mTvBrief.setText("解析影响事件收益的来源\n事件发生后60个交易日收益归因");
                mTvYAxias.setText("风格因子");
                mTvRight.setVisibility(View.GONE);
                mBubbleText = Utils.getContext().getString(R.string.announce_module_brief_of_all_income_factor);
                setConclusion();
                break;
            case 2:
                mTvTitle.setText("事件行业收益归因");
                mTvBrief.setText("解析影响事件收益的来源\n事件发生后60个交易日收益归因");
                mTvYAxias.setText("行业");
                mTvRight.setVisibility(View.GONE);
                mBubbleText = Utils.getContext().getString(R.string.announce_module_brief_of_industry_income_factor);
                mTvConclusion.setVisibility(View.GONE);
                break;
            case 0:
                mTvTitle.setText("事件分布归因");
                mTvBrief.setText("解析事件分布偏好");
                mTvYAxias.setText("风格因子");
                mTvRight.setVisibility(View.GONE);
                mBubbleText = Utils.getContext().getString(R.string.announce_module_brief_of_event_factor);
                mTvConclusion.setVisibility(View.VISIBLE);
                mTvConclusion.setText(R.string.announce_module_conclusion_of_event_distribute);
                break;
        }
    }

    /**
     * Cleared when a request starts and raised again on error or group switch; together with a
     * null mChartManager it permits a fetch.
     */
    private boolean mShouldRequest = true;

    @Override
    public void visible() {
        super.visible();
        startRequest();
    }

    private void startRequest() {
        // Fetches at most once per group: the flag is cleared before the call and a group switch
        // or a failed request raises it again, so a failed request is retried on the next visible.
        if (isVisible() && mApiService != null && mChartManager == null && mShouldRequest) {
            mShouldRequest = false;
            mChartWrapper.showLoading();
            // The response's data list is wrapped in a HorizontalBarChartManager inside the chain,
            // so doNext receives a ready manager. compose(bindToLifecycle()) ties the request to
            // the card's lifecycle.
            mApiService.getEventFactorListInfo(mTypeParam, mGroupParam).compose(bindToLifecycle())
                    .map(eventFactorBeanRoboApi -> new HorizontalBarChartManager(Utils.getContext(), eventFactorBeanRoboApi.getData()))
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<HorizontalBarChartManager>() {
                        @Override
                        public void doNext(HorizontalBarChartManager manager) {
                            // The height is sized to the bar count before the chart is shown.
                            resetHeight(manager.getRawData().size());
                            // A stored manager blocks further requests until a group switch clears
                            // it.
                            mChartManager = manager;
                            mChartWrapper.show(mChartManager);
                        }

                        @Override
                        public void doError(Throwable e) {
                            // Hides the loader and re-raises the flag so the next visible()
                            // retries.
                            mChartWrapper.hideLoading();
                            mShouldRequest = true;
                        }

                        @Override
                        public void doComplete() {
                        }
                    });
        }
    }

    /**
     * Gives each bar 20 dp, e.g. 7 factors give a height of 140 dp and an empty list gives 0. If
     * the wrapper has no layout params, its height stays as it is.
     */
    private void resetHeight(int dataSize) {
        ViewGroup.LayoutParams layoutParams = mChartWrapper.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ScreenUtils.dp2px(20) * dataSize;
            mChartWrapper.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * Anchored to mIvBrief and shows the text chosen in initView, which stays "" when initView
     * never ran.
     */
    private void showBriefBubble() {
        new SimpleTextBubbleView.Builder(getContext(), mIvBrief)
                .setContent(mBubbleText)
                .show();
    }

    /**
     * Acts only for type 1 with a non-empty group and maps the three known groups to their string
     * resources. Any other group hides the conclusion and clears its text.
     */
    public void setConclusion() {
        if (mTypeParam != 1 || TextUtils.isEmpty(mGroupParam)) return;
        mTvConclusion.setVisibility(View.VISIBLE);
        switch (mGroupParam) {
            case "预喜":
                mTvConclusion.setText(R.string.announce_module_conclusion_of_all_income_factor_positive);
                break;
            case "预忧":
                mTvConclusion.setText(R.string.announce_module_conclusion_of_all_income_factor_negative);
                break;
            case "不确定":
                mTvConclusion.setText(R.string.announce_module_conclusion_of_all_income_factor_uncertain);
                break;
            default:
                mTvConclusion.setVisibility(View.GONE);
                mTvConclusion.setText("");
                break;
        }
    }
}
