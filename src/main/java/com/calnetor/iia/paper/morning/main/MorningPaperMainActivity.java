/*
 * Morning paper main screen. onCreate injects the "date" extra, binds the views and, for a
 * logged-in user, asks the server for the ready date. A success normalizes that date to yyyyMMdd,
 * updates the header text and the top card, then either builds the card stack when the stock count
 * is positive or shows the empty state. Cards can read the date back through getCardDate. The
 * LifeContainerWrapper exists only after the cards are added, and the resume, pause and destroy
 * callbacks forward to it.
 */
package com.calnetor.iia.paper.morning.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.base.ActivityStackManager;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.iia.module_common.base.wrapper.ActivityBarLayoutWrapper;
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.DateUtils;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.statusview.StatusView;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.common.Request;
import com.calnetor.iia.paper.common.beans.response.PaperReadyDateBean;
import com.calnetor.iia.paper.common.notify.PaperWeChartNotifyWrapper;
import com.calnetor.iia.paper.morning.introduction.PaperIntroductionActivity;
import com.calnetor.iia.paper.morning.main.announcementevent.important.AnnouncementImportantCard;
import com.calnetor.iia.paper.morning.main.announcementevent.trigger.AnnouncementTriggerCard;
import com.calnetor.iia.paper.morning.main.calendar.FutureCalendarEventCard;
import com.calnetor.iia.paper.morning.main.heatgrowthrate.HeatGrowthRateCard;
import com.calnetor.iia.paper.morning.main.investtrail.InvestmentTrailCard;
import com.calnetor.iia.paper.morning.main.marketreview.MarketReviewCard;
import com.calnetor.iia.paper.morning.main.positivestrength.PositiveStrengthCard;
import com.calnetor.iia.paper.morning.main.report.SelfStockReportCard;
import com.calnetor.iia.paper.morning.main.topupdate.TopUpdateCountCard;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * <pre>
 * 描述：早报主页面
 *
 * </pre>
 */
public class MorningPaperMainActivity extends BaseActivity implements BaseMorningCard.IActivity {

    /**
     * View fields are bound in init and are null before it runs.
     */
    View mClImage;
    TextView mTvDate;
    TopUpdateCountCard mTopUpdateCountCard;
    StatusView mStatusView;
    View mStatusLayout;
    /**
     * Filled by ARouter inject from the "date" extra. It may be null until requestReadyData
     * replaces it with "".
     */
    @Autowired(name = "date")
    String mDateStr;

    /**
     * Null until loadCardContainer runs, so each lifecycle callback checks it first.
     */
    private LifeContainerWrapper mLifeWrapper;
    private PaperWeChartNotifyWrapper mNotifyWrapper;
    private Request mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, because requestReadyData sends mDateStr.
        ARouter.getInstance().inject(this);
        init();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.paper_morning_main_activity;
    }

    private void init() {
        mClImage = findViewById(R.id.cl_image);
        mTvDate = findViewById(R.id.tv_date);
        mTopUpdateCountCard = findViewById(R.id.top_update_count_card);
        mStatusView = findViewById(R.id.common_status_view);
        mStatusLayout = findViewById(R.id.status_layout);

        // Only constructed; the instance is not kept.
        new ActivityBarLayoutWrapper(this);

        mNotifyWrapper = new PaperWeChartNotifyWrapper(findViewById(R.id.btn_switch), getSupportFragmentManager());
        if (mClImage != null) {
            // Returns to an existing PaperIntroductionActivity on the stack instead of routing to
            // a new one.
            mClImage.setOnClickListener(v -> {
                if (ActivityStackManager.INSTANCE.exist(PaperIntroductionActivity.class)) {
                    ActivityStackManager.INSTANCE.finishTo(PaperIntroductionActivity.class);
                } else {
                    ARouter.getInstance().build("/paper/morning/introduction").navigation();
                }
            });
        }

        // With no login, nothing is requested and the status layout keeps its layout-defined
        // state.
        if (User.INSTANCE.isLogin()) {
            requestReadyData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mNotifyWrapper != null) {
            mNotifyWrapper.onActivityResult(requestCode, resultCode);
        }
    }

    private void requestReadyData() {
        showLoading();
        if (mDateStr == null) {
            mDateStr = "";
        }
        getRequest().getReadyDateInfo(mDateStr)
                .compose(bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<BaseRoboBean<PaperReadyDateBean>>() {
                    @Override
                    public void doNext(BaseRoboBean<PaperReadyDateBean> baseRoboBean) {
                        // Only code 1 with a non-null body counts as success. Every other outcome,
                        // errors included, ends in onEmptyData.
                        if (baseRoboBean.getCode() == 1) {
                            PaperReadyDateBean date = baseRoboBean.getData();
                            if (date != null) {
                                String readyDate = date.getReadyDate();
                                int num = date.getStockNum();
                                // yyyy-MM-dd
                                if (readyDate != null && readyDate.length() == 10) {
                                    mDateStr = readyDate.substring(0, 4) + readyDate.substring(5, 7) + readyDate.substring(8, 10);
                                    handleTopDate();
                                    mTopUpdateCountCard.setDate(mDateStr);
                                }
                                // The stock count alone chooses between the full card stack and
                                // the empty state.
                                if (num > 0) {
                                    hideLoading();
                                    loadCardContainer();
                                } else {
                                    onEmptyData();
                                }
                            } else {
                                onEmptyData();
                            }
                        } else {
                            onEmptyData();
                        }
                    }

                    @Override
                    public void doError(Throwable e) {
                        onEmptyData();
                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    @Override
    public String getCardDate() {
        // Before the response arrives, this returns the injected value or ""; afterwards it
        // returns the normalized yyyyMMdd date.
        return mDateStr;
    }

    /**
     * Builds "weekday MM月dd日" through DateUtils for an 8-character date. Any other length gives
     * "", and an error clears the header text.
     */
    private void handleTopDate() {
        if (!TextUtils.isEmpty(mDateStr)) {
            Observable.just(mDateStr)
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String s) {
                            if (s.length() == 8) {
                                String month = DateUtils.getMonthFromDate(s);
                                String day = DateUtils.getDayFromDate(s);
                                return DateUtils.getWeekByDate(s) +
                                        " " + month + "月" + day + "日";
                            }
                            return "";
                        }
                    })
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(new BaseNetObserver<String>() {
                        @Override
                        public void doNext(String s) {
                            mTvDate.setText(s);
                        }

                        @Override
                        public void doError(Throwable e) {
                            mTvDate.setText("");
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

    /**
     * The cards are added before the wrapper wraps the root view. The layout listener removes
     * itself, so visible() is triggered by the first layout only.
     */
    private void loadCardContainer() {
        addPaperCards();
        mLifeWrapper = new LifeContainerWrapper(getRootView());
        mLifeWrapper.getContainer().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                mLifeWrapper.visible();
            }
        });
    }

    private void showLoading() {
        mStatusLayout.setVisibility(View.VISIBLE);
        mStatusView.showLoading();
    }

    private void hideLoading() {
        mStatusView.hideLoading();
        mStatusLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the no-data state, then uses reflection to replace the status view's private
     * mTvContent text with the empty-stock hint. If reflection fails, the exception is caught and
     * the default text stays.
     */
    private void onEmptyData() {
        mStatusLayout.setVisibility(View.VISIBLE);
        mStatusView.onNoDataFail();

        try {
            Field field = mStatusView.getClass().getDeclaredField("mTvContent");
            field.setAccessible(true);
            TextView textView = (TextView) field.get(mStatusView);
            textView.getClass().getMethod("setText", CharSequence.class).invoke(textView, getString(R.string.paper_empty_stock_hint));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Remaining height is the scroll view minus the top card minus 40dp. Before measurement
        // both heights are 0, the result is negative, and the layout params are left unchanged.
        int readyDataHeight = getRootView().findViewById(R.id.common_scrollview).getMeasuredHeight() - mTopUpdateCountCard.getMeasuredHeight() - ScreenUtils.dp2px(40);
        if (readyDataHeight > 0) {
            mStatusLayout.getLayoutParams().height = readyDataHeight;
            mStatusLayout.setLayoutParams(mStatusLayout.getLayoutParams());
        }

        ViewGroup llContainer = getRootView().findViewById(R.id.common_ll_container);
        // The risk warning is appended here as well, so the empty state also ends with it.
        View.inflate(this, R.layout.common_merge_risk_warning, llContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLifeWrapper != null) {
            mLifeWrapper.visible();
        }
    }

    @Override
    protected void onPause() {
        // Runs before super.onPause, so the cards are told they are hidden first.
        if (mLifeWrapper != null) {
            mLifeWrapper.inVisible();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mLifeWrapper != null) {
            mLifeWrapper.destroy();
        }
        super.onDestroy();
    }

    /**
     * Creates the Request lazily and reuses it afterwards.
     */
    private Request getRequest() {
        if (mRequest == null) {
            mRequest = new Request();
        }
        return mRequest;
    }

    private void addCardView(ViewGroup viewGroup, BaseMorningCard cardView) {
        cardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Detach and attach handling is turned off only for the addView call and turned back on
        // straight after.
        cardView.setDetachAndAttachEnable(false);
        viewGroup.addView(cardView);
        cardView.setDetachAndAttachEnable(true);
    }

    /**
     * Adds seven cards in a fixed order, with a 10dp line between each pair. The market review
     * card is added only under the trade-day and time condition below. The risk warning is always
     * last.
     */
    private void addPaperCards() {
        ViewGroup llContainer = getRootView().findViewById(R.id.common_ll_container);

        //正面强度 card
        addCardView(llContainer, new PositiveStrengthCard(this));
        View.inflate(this, R.layout.common_merge_line_h1_10dp, llContainer);

        //热度增速卡片 card
        addCardView(llContainer, new HeatGrowthRateCard(this));
        View.inflate(this, R.layout.common_merge_line_h1_10dp, llContainer);

        // 公告触发卡片 card
        addCardView(llContainer, new AnnouncementTriggerCard(this));
        View.inflate(this, R.layout.common_merge_line_h1_10dp, llContainer);

        // 重要公告卡片 card
        addCardView(llContainer, new AnnouncementImportantCard(this));
        View.inflate(this, R.layout.common_merge_line_h1_10dp, llContainer);

        // 自选股研报 card
        addCardView(llContainer, new SelfStockReportCard(this));
        View.inflate(this, R.layout.common_merge_line_h1_10dp, llContainer);

        // 未来事件日历卡片 card
        addCardView(llContainer, new FutureCalendarEventCard(this));
        View.inflate(this, R.layout.common_merge_line_h1_10dp, llContainer);

        // 投资足迹 card
        addCardView(llContainer, new InvestmentTrailCard(this));

        if (IiaTimeManager.INSTANCE.isTradeDay()) {
            long serverTimeStamp = IiaTimeManager.INSTANCE.getServerTimeStamp();
            String timeStr = IiaTimeManager.INSTANCE.safeFormat(Locale.CHINA, "HHmmss", serverTimeStamp);
            // The times are fixed-width six-digit strings, so string comparison matches time
            // order. For example, 093000 falls in the range and adds the card, while 150001 does
            // not.
            if ("000000".compareTo(timeStr) <= 0 && "150000".compareTo(timeStr) >= 0) {
                View.inflate(this, R.layout.common_merge_line_h1_10dp, llContainer);
                addCardView(llContainer, new MarketReviewCard(this));
            }
        }

        //风险提示
        View.inflate(this, R.layout.common_merge_risk_warning, llContainer);
    }
}
