/*
 * Drives a market-forecast screen: it loads forecast data, handles a one-time "praise" of a robot,
 * and shows a daily up/down guessing panel with a live countdown. start() fires two independent
 * requests whose results go straight to IContact.IView. The statistics response is kept in
 * mStatisticsBean and drives the guessing panel, a coloured status text built from spans, and a
 * one-second timer. Each timer tick refreshes the countdown and periodically re-fetches the
 * statistics, which re-renders the panel. The fan flag is persisted across sessions, and stop()
 * must be called to end the timer.
 */
package com.calnetor.iia.forecast.main.preforecast.prediction;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.calnetor.common.net.rx.BaseNetObserver;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.log.LogUtils;
import com.calnetor.common_utils.string.StringUtil;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.RobotForecast;
import com.calnetor.iia.forecast.common.Request;
import com.calnetor.iia.forecast.common.bean.response.PMBattleStatisticsBean;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.rrp_api.base.BaseRoboBean;
import com.calnetor.irr.rrp_api.forecast.bean.MarketForecastBean;
import com.calnetor.irr.rrp_api.forecast.bean.RobotInfoBean;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

class Presenter {

    /**
     * Preference key for the persisted fan flag, stored under the RobotForecast.INSTANCE scope;
     * the constructor reads it and doPraise writes it.
     */
    private static final String SP_IS_FANS_KEY = "SP_IS_FANS_KEY";

    private Context mContext;
    private LifecycleProvider<?> mLifecycleProvider;
    private IContact.IView mView;
    /**
     * One Request instance serves all three endpoints used here.
     */
    private Request mRequest = new Request();

    /**
     * A non-null value means the timer is running; startTimer relies on this to avoid starting a
     * second timer.
     */
    private Disposable mTimerDisposable;

    private boolean mIsFans;

    /**
     * Filled only through setRobotInfoBean; doPraise does nothing until it is set.
     */
    private RobotInfoBean mRobotInfoBean;

    Presenter(Context context,
              LifecycleProvider<?> lifecycleProvider,
              IContact.IView view) {
        mContext = context;
        mLifecycleProvider = lifecycleProvider;
        mView = view;

        // The stored value is cast to boolean, and false is the default when the key has never
        // been written, so a first launch counts as not yet a fan.
        mIsFans = (boolean) SPUtils.getInstance().get(mContext, SP_IS_FANS_KEY, false, RobotForecast.INSTANCE);
    }

    public void setRobotInfoBean(RobotInfoBean bean) {
        this.mRobotInfoBean = bean;      
        mView.setRobotInfo(mRobotInfoBean); 
    }

    /**
     * The two requests run in parallel with no ordering between them; only the statistics path can
     * start the timer.
     */
    public void start() {
        fetchMarketForecast();
        checkInfoForShowGuessingStatus();
    }

    private void fetchMarketForecast() {
        mRequest.fetchMarketForecastInfo()
                .compose(mLifecycleProvider.bindToLifecycle())
                .compose(RxJavaUtils.observableIoToMain())
                .subscribe(new BaseNetObserver<BaseRoboBean<MarketForecastBean>>() {
                    @Override
                    public void doNext(BaseRoboBean<MarketForecastBean> baseRoboBean) {
                        // Only code 1 updates the view; other codes and network errors are
                        // silently ignored, so the previous forecast stays on screen.
                        if (baseRoboBean.getCode() == 1) {
                            mView.setForecastInfo(baseRoboBean.getData());
                        }
                    }

                    @Override
                    public void doError(Throwable e) {

                    }

                    @Override
                    public void doComplete() {

                    }
                });
    }

    /**
     * Only the timer is disposed here; in-flight requests end through their lifecycle binding
     * instead.
     */
    public void stop() {
        stopTimer();
    }

    boolean isIsFans() {
        return mIsFans;
    }

    /**
     * Praises at most once per install: the flag is persisted, the praise count is bumped and
     * shown before the request is sent, and a failed request is only logged, so the local flag and
     * count are not rolled back.
     */
    void doPraise() {        
        if (!mIsFans && mRobotInfoBean != null) {
            mIsFans = true;
            SPUtils.getInstance().put(mContext, SP_IS_FANS_KEY, mIsFans, RobotForecast.INSTANCE);
            mRobotInfoBean.setPraiseNo(mRobotInfoBean.getPraiseNo() + 1);
            mView.setRobotInfo(mRobotInfoBean);

            mRequest.praiseOnRobot(mRobotInfoBean.getId())
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(mLifecycleProvider.bindToLifecycle())
                    .subscribe(new BaseNetObserver<BaseRoboBean>() {
                        @Override
                        public void doNext(BaseRoboBean baseRoboBean) {
                            // A response with code 1 is logged as success; any other code is
                            // passed to the observer's error path along with the server message.
                            if (baseRoboBean.getCode() == 1) {
                                LogUtils.i("大盘预测添加粉丝成功");
                            } else {
                                onError(new Throwable(baseRoboBean.getMessage()));
                            }
                        }

                        @Override
                        public void doError(Throwable e) {
                            LogUtils.e("大盘预测添加粉丝失败：" + e.getMessage());
                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
    }

        private void checkInfoForShowGuessingStatus() {
            getPMBattleStatistics();
        }

        private void getPMBattleStatistics() {
            mRequest.getInfoOfFightWithMachine()
                    .compose(RxJavaUtils.observableIoToMain())
                    .compose(mLifecycleProvider.bindToLifecycle())
                    .subscribe(new BaseNetObserver<BaseRoboBean<PMBattleStatisticsBean>>() {
                        @Override
                        public void doNext(BaseRoboBean<PMBattleStatisticsBean> baseRoboBean) {
                            if (baseRoboBean.getCode() == 1) {
                                // Null data changes nothing, so the previous mStatisticsBean and
                                // panel stay as they were.
                                if (baseRoboBean.getData() != null) {
                                    mStatisticsBean = baseRoboBean.getData();
                                    // An inactive activity hides the panel with both flags false
                                    // and does not start the timer; a timer that is already
                                    // running keeps ticking.
                                    if (mStatisticsBean.isActivityStatus()) {
                                        showGuessingStatusWithInfo();
                                    } else {
                                        mView.showGessingView(false, false);
                                    }
                                }
                            }
                        }

                        @Override
                        public void doError(Throwable e) {

                        }

                        @Override
                        public void doComplete() {

                        }
                    });
        }
        /**
         * Written only by getPMBattleStatistics. The timer reads it on every tick, which works
         * because startTimer is only reached after this field has been assigned.
         */
        private PMBattleStatisticsBean mStatisticsBean;
        private void showGuessingStatusWithInfo() {
            if (mStatisticsBean != null) {
                // This method runs again after each periodic re-fetch; the null check in
                // startTimer keeps those calls from stacking timers.
                startTimer();
                // current game status
                EGuessingTimeState timeState = getGuessingTimeState();
                String userBetting = mStatisticsBean.getUserBet();

                // The second flag is false after 15:00 or on a non-trading day, and true for the
                // two earlier buckets of a trading day.
                if ((timeState == EGuessingTimeState.eTime_150000_235959) || !mStatisticsBean.isTradeDay()) {
                    mView.showGessingView(true, false);
                }else {
                    mView.showGessingView(true, true);
                }
                // An empty bet string means the user has not voted, which picks the join label;
                // any non-empty value picks the details label.
                if (StringUtil.isEmpty(userBetting)) {
                    mView.setJoinString("立即参加");
                }else {
                    mView.setJoinString("查看详情");
                }

                // info for progress bar
                if (mStatisticsBean.getUpBetRatio()+ mStatisticsBean.getDownBetRatio() > 0) {
                    // The bar shows the up share of the total; when both ratios sum to zero, it
                    // falls back to an even 0.5 split instead of dividing by zero.
                    mView.setPositivePercent(mStatisticsBean.getUpBetRatio()/(mStatisticsBean.getUpBetRatio()+
                            mStatisticsBean.getDownBetRatio()));
                } else {
                    mView.setPositivePercent(0.5);
                }
                mView.setGuessingStatusText(buildStatusStringWithInfo(mStatisticsBean.isTradeDay(),
                        timeState, userBetting));

            }
        }

        /**
         * Three buckets that cover a full day in server time, derived by getGuessingTimeState.
         */
        public enum EGuessingTimeState {
            eTime_000000_085959, // 00:00:00 - 08:59:59
            eTime_090000_145959, // 09:00:00 - 14:59:59
            eTime_150000_235959, // 15:00:00 - 23:59:59
        }

        /**
         * Chooses the text by trading day, bet presence and time bucket. For example, a trading
         * day with no bet at 10:00 yields the "not participated today" line followed by the
         * next-day line, while a bet placed after 15:00 uses the next-trading-day prefix.
         */
        private SpannableStringBuilder buildStatusStringWithInfo(boolean isTradingDay, EGuessingTimeState timeState, String userVoting) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String userOpinion = "您今日的观点：";
            String nextOpinion = "您下一交易日的观点：";
            String afterCloseText = "下一交易日涨跌竞猜已开始...";
            if (isTradingDay) {
                if (StringUtil.isEmpty(userVoting)) {
                    switch (timeState) {
                        case eTime_000000_085959: {
                            addSpannableStringForSpannableBuilderWithInfo(builder, "您怎么看？\n来和小A一起看盘", R.color.color_H20);
                            break;
                        }
                        case eTime_090000_145959: {
                            addSpannableStringForSpannableBuilderWithInfo(builder, "您今日的观点：您今日未参与竞猜...\n" + afterCloseText, R.color.color_H5);
                            break;
                        }
                        case eTime_150000_235959: {
                            addSpannableStringForSpannableBuilderWithInfo(builder, afterCloseText, R.color.color_H5);
                            break;
                        }
                    }
                }else {
                    // Only the value "up", compared case-insensitively, gets the red up label; any
                    // other non-empty value is shown with the green down label.
                    addSpannableStringForSpannableBuilderWithInfo(builder, (timeState == EGuessingTimeState.eTime_150000_235959) ? nextOpinion : userOpinion, R.color.color_H20);
                    // current user is voting
                    if (userVoting.equalsIgnoreCase("up")) {
                        addSpannableStringForSpannableBuilderWithInfo(builder, "看涨", R.color.color_R3);
                    } else {
                        addSpannableStringForSpannableBuilderWithInfo(builder, "看跌", R.color.color_G3);
                    }
                    // Only the 09:00–14:59 bucket appends the next-day line after the user's vote;
                    // the other buckets add nothing.
                    switch (timeState) {
                        case eTime_090000_145959: {
                            addSpannableStringForSpannableBuilderWithInfo(builder, "\n" + afterCloseText, R.color.color_H5);
                            break;
                        }
                    }
                }
            }else {
                // not a trading day: only the next trading day's opinion is shown
                if (StringUtil.isEmpty(userVoting)){
                    addSpannableStringForSpannableBuilderWithInfo(builder, afterCloseText, R.color.color_H5);
                }else {
                    String nextTradingDay = nextOpinion;
                    addSpannableStringForSpannableBuilderWithInfo(builder, nextTradingDay, R.color.color_H20);
                    // current user is voting
                    if (userVoting.equalsIgnoreCase("up")) {
                        addSpannableStringForSpannableBuilderWithInfo(builder, "看涨", R.color.color_R3);
                    } else {
                        addSpannableStringForSpannableBuilderWithInfo(builder, "看跌", R.color.color_G3);
                    }
                }
            }
            return builder;
        }


        /**
         * Appends the text as one coloured span onto the caller's builder and returns that same
         * builder. The colour resource is resolved through mContext.
         */
        private SpannableStringBuilder addSpannableStringForSpannableBuilderWithInfo(SpannableStringBuilder builder,
                                                                                     String string,
                                                                                     int colorId) {
            SpannableString spanString = new SpannableString(string);
            ForegroundColorSpan colorSpan =
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, colorId));
            // The span covers the whole segment, so each appended piece keeps its own colour.
            spanString.setSpan(colorSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.append(spanString);
            return builder;
        }

        /**
         * Ticks start immediately and then run every second on the main thread, until stopTimer is
         * called or the lifecycle ends.
         */
        private void startTimer() {
            if (mTimerDisposable == null) {
                mTimerDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                        .compose(RxJavaUtils.observableIoToMain())
                        .compose(mLifecycleProvider.bindToLifecycle())
                        .subscribeWith(new DisposableObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                // The countdown shows only on a trading day, before 09:00, while
                                // the user has no bet; in every other case the clock is hidden
                                // with zeros.
                                if (mStatisticsBean.isTradeDay() && getGuessingTimeState() == EGuessingTimeState.eTime_000000_085959 &&
                                        StringUtil.isEmpty(mStatisticsBean.getUserBet())) {
                                    notifyUIUpdateTimer();
                                } else {
                                    mView.setGuessingClockInfo(false, 0, 0, 0);
                                }
                                // refresh statistics every 5 ticks, except during 09:00 - 14:59
                                if (aLong % 5 == 0  &&getGuessingTimeState() != Presenter.EGuessingTimeState.eTime_090000_145959) {
                                    // Tick 0 matches too, so a fetch happens as soon as the timer
                                    // starts, and then on ticks 5, 10 and so on, about every five
                                    // seconds.
                                    getPMBattleStatistics();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }

        /**
         * Function: Notify UI to update countdown timer
         */
        private void notifyUIUpdateTimer() {
            long currentTimestamp = IiaTimeManager.INSTANCE.getServerTimeStamp();
            // The difference is in milliseconds, so dividing by 1000 gives whole seconds. For
            // example, 3725 s gives 3725/3600 = 1 hour, 3725%3600/60 = 2 minutes and 3725%60 = 5
            // seconds.
            long timeLeft = (mStatisticsBean.getCurrentBetEndTime() - currentTimestamp)/1000;
            int hour = (int) (timeLeft/ 3600);
            int min = (int) (timeLeft% 3600 / 60);
            int sec = (int) (timeLeft % 60);
            mView.setGuessingClockInfo(true, hour, min, sec);
        }

        /**
         * Resetting the field to null lets a later startTimer create a fresh timer.
         */
        private void stopTimer() {
            if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
                mTimerDisposable.dispose();
                mTimerDisposable = null;
            }
        }

        /**
         * Uses the server timestamp rather than the device clock, so the buckets follow the
         * server's time, formatted with Locale.CHINA.
         */
        private EGuessingTimeState getGuessingTimeState() {
            long currentTimestamp = IiaTimeManager.INSTANCE.getServerTimeStamp();
            int hourMinStr = Integer.valueOf(IiaTimeManager.INSTANCE.format(Locale.CHINA,
                    "HHmmss", currentTimestamp));
            // The HHmmss string is read as an integer, so 08:59:59 becomes 85959 and 14:59:59
            // becomes 145959; comparisons are inclusive, so 08:59:59 itself falls in the 00:00 bucket
            // and 14:59:59 in the 09:00 bucket, as the enum names say.
            if (hourMinStr <= 85959) { // current time is up to 08:59:59
                return EGuessingTimeState.eTime_000000_085959;
            } else if (hourMinStr <= 145959) { // current time is up to 14:59:59
                return EGuessingTimeState.eTime_090000_145959;
            } else { // current time is from 15:00:00 to 23:59:59
                return EGuessingTimeState.eTime_150000_235959;
            }
        }

}
