/*
 * Shows a card with three limit-board ratios: the seal rate, the consecutive-board rate and the
 * broken-board rate. It also has a "history" link and an optional "pursue" entrance with a
 * reminder badge. The owner must call setShowPursueEntrance(true) before start or refresh for the
 * badge check to run. start and refresh then fetch the ratios through Request and ask
 * IForecastService whether to show the badge. Both Rx chains switch to the main thread and are
 * bound to the owner's lifecycle transformer.
 */
package com.calnetor.iia.forecast.main.summary.summarydetail.summary01;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.widget.badge.Badge;
import com.calnetor.common_view.widget.badge.BadgeView;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.LimitStocksBean;
import com.calnetor.iia.forecast.summaryhistroy.ESummaryHistoryType;
import com.calnetor.iia.forecast.summaryhistroy.MarketSummaryHistoryActivity;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.iia.module_common.view.bubble.SimpleTextBubbleView;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.forecast.IForecastService;
import com.calnetor.irr.rrp_api.forecast.bean.LimitUpRemindBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

public class LimitStocksView extends FrameLayout {

    /**
     * Created only inside checkHintDot, and only while mShowPursueEntrance is true. A new badge is
     * bound to mPursueContainer on every such call.
     */
    private Badge mBadge;

    TextView fengBanTv;
    TextView lianBanTv;
    TextView zhaBanTv;

    TextView mTvHistory;
    TextView mTvPursue;

    FrameLayout mPursueContainer;

    TextView mFengbanRateDesc;
    TextView mLianbanRateDesc;
    TextView mCloseBoardPercentDesc;

    /**
     * Set during init by ARouter injection, so it is available to the click handlers and to
     * checkHintDot.
     */
    @Autowired
    IForecastService mService;

    /**
     * Written by the flatMap step in checkHintDot. The pursue click passes it to
     * cacheLimitUpRemind, so it holds the last reminder fetched, or null if none has arrived yet.
     */
    private LimitUpRemindBean.RemindBean mRemindBean;
    /**
     * Null means no successful load yet. start only requests while it is null, and refresh clears
     * it to force a reload.
     */
    private LimitStocksBean mBean;
    /**
     * Gates checkHintDot. MarketSummaryView sets it to true in visible() before calling start.
     */
    private boolean mShowPursueEntrance;

    private Request mRequest = new Request();

    public LimitStocksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LimitStocksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Must run before the click lambdas below can run, because the pursue handler and
        // checkHintDot call mService.
        ARouter.getInstance().inject(this);
        View view = inflate(getContext(), R.layout.forecast_merge_percent_layout, this);

        fengBanTv = view.findViewById(R.id.fengban_rate);
        lianBanTv = view.findViewById(R.id.lianban_rate);
        zhaBanTv = view.findViewById(R.id.close_board_percent);
        mTvHistory = view.findViewById(R.id.tv_history);
        mTvPursue = view.findViewById(R.id.tv_pursue);

        mFengbanRateDesc = view.findViewById(R.id.fengban_rate_desc);
        mLianbanRateDesc = view.findViewById(R.id.lianban_rate_desc);
        mCloseBoardPercentDesc = view.findViewById(R.id.close_board_percent_desc);
        mPursueContainer = view.findViewById(R.id.fl_pursue_container);
        // A single drawable is shared by the three description views. setCompoundDrawables draws
        // using the drawable's own bounds, so the 12dp square bounds must be set first or the icon
        // would have zero size.
        Drawable right = getResources().getDrawable(R.drawable.forecast_explain);
        right.setBounds(0, 0, ScreenUtils.dp2px(12), ScreenUtils.dp2px(12));
        mFengbanRateDesc.setCompoundDrawables(null, null, right, null);
        mCloseBoardPercentDesc.setCompoundDrawables(null, null, right, null);
        mLianbanRateDesc.setCompoundDrawables(null, null, right, null);

        // Opens the history screen with the CHANGE_PCT type, then sends a click-tracking event
        // (module 7, page 4, click 4).
        RxJavaUtils.viewClick(mTvHistory, v -> {
            Intent intent = new Intent(getContext(), MarketSummaryHistoryActivity.class);
            intent.putExtra("type", ESummaryHistoryType.CHANGE_PCT.getType());
            getContext().startActivity(intent);

            Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(7L)
                            .setPageId(4L)
                            .setClickId(4L)
                            .setName("涨停板跌停板查看历史")
                    .build());
        });

        RxJavaUtils.viewClick(mTvPursue, v -> {
            // Caches the current reminder and hides the badge before navigating, presumably so
            // that a later checkShowLimitUpRemind can return false for the same reminder.
            mService.cacheLimitUpRemind(mRemindBean);
            mBadge.hide(false);
            ARouter.getInstance().build("/robotforecast/clue/main").navigation();
        });

        RxJavaUtils.viewClick(findViewById(R.id.fengban_rate_desc), v -> {
            new SimpleTextBubbleView.Builder(getContext(), v)
                    .setContent("每天封住涨停板的股票占触摸到涨停板的股票的比例。封板率高反映出当天市场情绪较好，追涨情绪比较高。市场走好的过程往往是封板率上升的过程。")
                    .show();
        });

        RxJavaUtils.viewClick(findViewById(R.id.lianban_rate_desc), v -> {
            new SimpleTextBubbleView.Builder(getContext(), v)
                    .setContent("此处计算连续涨停的股票占上一交易日涨停股票个数的比率。连板率高往往是市场情绪向好的表现。")
                    .show();
        });

        RxJavaUtils.viewClick(findViewById(R.id.close_board_percent_desc), v -> {
            new SimpleTextBubbleView.Builder(getContext(), v)
                    .setContent("炸板率是测算股市温度很好的指标，炸板率越低（或者接近历史最小值）越能说明今天盘面乐观；炸板率越高（或者接近历史最大值），说明打板的人存在亏钱的可能。")
                    .show();
        });

    }

    /**
     * Skips both requests when data is already loaded, so repeated visible() calls do not refetch.
     */
    public void start(LifecycleTransformer rxLifecycle) {
        if (mBean == null) {
            startRequest(rxLifecycle);
            checkHintDot(rxLifecycle);
        }
    }

    /**
     * Always drops cached data, but only fetches when the card is visible. When it is hidden, the
     * next start() does the load instead.
     */
    public void refresh(LifecycleTransformer rxLifecycle, boolean isVisible) {
        mBean = null;
        if (isVisible) {
            startRequest(rxLifecycle);
            checkHintDot(rxLifecycle);
        }
    }

    private void startRequest(LifecycleTransformer<BaseRoboBean<LimitStocksBean>> rxLifecycle) {
        mRequest.getLimitStocks()
                .compose(RxJavaUtils.<BaseRoboBean<LimitStocksBean>>observableIoToMain())
                .compose(rxLifecycle)
                .subscribe(new DisposableObserver<BaseRoboBean<LimitStocksBean>>() {
                    @Override
                    public void onNext(BaseRoboBean<LimitStocksBean> bean) {
                        // Only code 1 counts as success. Any other code, and any error in onError,
                        // leaves the previous text unchanged.
                        if (bean.getCode() == 1) {
                            mBean = bean.getData();
                            setLimitStocks(mBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                });
    }

    // Shows the badge on the pursue entrance when there is an unseen limit-up reminder
    @SuppressLint("CheckResult")
    public void checkHintDot(LifecycleTransformer<Boolean> rxLifecycle) {
        // Does nothing unless the pursue entrance is enabled. The badge starts hidden until the
        // service answers.
        if (mShowPursueEntrance) {
            mBadge = new BadgeView(getContext())
                    .bindTarget(mPursueContainer)
                    .setBadgeText("")
                    .setBadgePadding(3, true)
                    .setShowShadow(false);
            mBadge.hide(false);

            // Fetches the type-1 reminder, stores it, then chains into checkShowLimitUpRemind to
            // get a Boolean that decides whether to show the badge.
            mService.getLimitUpRemindByType(1)
                    .flatMap(new Function<LimitUpRemindBean.RemindBean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(LimitUpRemindBean.RemindBean remindBean) throws Exception {
                            mRemindBean = remindBean;
                            return mService.checkShowLimitUpRemind(remindBean);
                        }
                    })
                    .compose(RxJavaUtils.<Boolean>observableIoToMain())
                    .compose(rxLifecycle)
                    .subscribe(new BaseNetObserver<Boolean>() {
                        @Override
                        public void doNext(Boolean showDot) {
                            // On true, the badge is shown with empty text and the container is
                            // forced visible. On false or on error, the badge stays hidden.
                            if (showDot) {
                                mBadge.setBadgeText("");
                                mPursueContainer.setVisibility(VISIBLE);
                            } else {
                                mBadge.hide(false);
                            }
                        }

                        @Override
                        public void doError(Throwable t) {
                            mBadge.hide(false);
                        }

                        @Override
                        public void doComplete() {
                        }
                    });
        }
    }

    public void setLimitStocks(LimitStocksBean bean) {
        if (bean != null) {
            // Ratios arrive as fractions and are shown as percentages with two decimals. For
            // example, 0.4567 × 100 gives "45.67".
            fengBanTv.setText(String.format("%.2f", bean.getUpLimitRatio() * 100));
            lianBanTv.setText(String.format("%.2f", bean.getContinuousUpLimitRatio() * 100));
            zhaBanTv.setText(String.format("%.2f", bean.getDownLimitRatio() * 100));
        }
    }

    /**
     * Only toggles the container's visibility here. The badge itself is handled on the next
     * checkHintDot call.
     */
    public void setShowPursueEntrance(boolean showPursueEntrance) {
        mShowPursueEntrance = showPursueEntrance;
        if (mShowPursueEntrance) {
            mPursueContainer.setVisibility(VISIBLE);
        } else {
            mPursueContainer.setVisibility(GONE);
        }
    }

    /**
     * Left empty; the in-flight requests end through the lifecycle transformer passed to start or
     * refresh.
     */
    public void stop() {

    }
}
