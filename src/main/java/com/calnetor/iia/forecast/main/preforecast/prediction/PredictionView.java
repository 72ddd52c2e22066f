/*
 * Renders the market forecast section: a robot header, a summary line, a forecast gauge with score
 * and date, next-week and next-month outlooks, and a guessing panel. It implements IContact.IView,
 * and initView creates a Presenter with this view. start and stop only forward to that presenter,
 * so they need initView to have run first; setRobotInfoBean skips silently instead.
 * setForecastInfo turns one MarketForecastBean into the shown text, colours and gauge score. The
 * remaining IView methods drive the guessing panel by reaching into its GuessingStatusView fields
 * directly.
 */
package com.calnetor.iia.forecast.main.preforecast.prediction;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnetor.common_utils.resource.ColorUtil;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.ForecastTimeUtils;
import com.calnetor.iia.forecast.common.view.RobotDescView;
import com.calnetor.iia.forecast.main.preforecast.guessing.GuessingView;
import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.irr.rrp_api.forecast.bean.MarketForecastBean;
import com.calnetor.irr.rrp_api.forecast.bean.RobotInfoBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.trello.rxlifecycle3.LifecycleProvider;

public class PredictionView extends FrameLayout implements IContact.IView {

    RobotDescView mRobotDescView;
    View mGuessLayout;
    GuessingView mGuessingView;
    TextView mTvIntroduce;
    ForecastView mForecastView;
    TextView mWeekDayTv;
    TextView mMonthDayTv;
    TextView mWeekForecastTv;
    TextView mMonthForecastTv;
    private Presenter mPresenter;

    public PredictionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PredictionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        View root = View.inflate(getContext(), R.layout.forecast_merge_pre1, this);

        mGuessingView = (GuessingView) root.findViewById(R.id.guessing);
        mGuessLayout = root.findViewById(R.id.guess_layout);
        mRobotDescView = (RobotDescView) root.findViewById(R.id.forecast_result_title);
        mTvIntroduce = (TextView) root.findViewById(R.id.tv_introduce);
        mForecastView = (ForecastView) root.findViewById(R.id.forecast_view);
        mWeekDayTv = (TextView) root.findViewById(R.id.week_day);
        mMonthDayTv = (TextView) root.findViewById(R.id.month_day);
        mWeekForecastTv = (TextView) root.findViewById(R.id.week_forecast);
        mMonthForecastTv = (TextView) root.findViewById(R.id.month_forecast);
        // The header's first description line is hidden for this section from the start.
        mRobotDescView.setDesc1Visible(View.GONE);
    }

    public void initView(LifecycleProvider<?> lifecycleProvider) {
        // Creating the presenter here is what makes start and stop usable; before this call they
        // would fail on a null presenter.
        mPresenter = new Presenter(getContext(), lifecycleProvider, this);
    }

    public void setRobotInfoBean(RobotInfoBean bean) {
        if (mPresenter != null) {
            mPresenter.setRobotInfoBean(bean);
        }
    }

    public void start() {
        mPresenter.start();
    }

    public void stop() {
        mPresenter.stop();
    }


    @Override
    public void setRobotInfo(RobotInfoBean bean) {
        mRobotDescView.setName("小A看盘");
    }

    @Override
    public void setForecastInfo(MarketForecastBean bean) {
        // A null bean changes nothing, leaving the previous contents on screen.
        if (null != bean) {
            setSummaryInfo(bean.getForecastDesc());
            // On a trade day the header shows only the time; otherwise the data date is put before
            // it, as in "<dataDate> 09:00".
            if (bean.isIsTradeDay()) {
                mRobotDescView.setTime("09:00");
            } else {
                mRobotDescView.setTime(bean.getDataDate() + " 09:00");
            }
            mForecastView.setForecastAccuracy(bean.getForecastAccuracy());
            // Status 1 clears the gauge. Any other status shows the forecast, but only when both
            // result and probability are present.
            if (ForecastTimeUtils.getTimeStatus(IiaTimeManager.INSTANCE.isTradeDay()) == 1) {
                mForecastView.clearForecast();
            } else {
                if (bean.getForecastResult() != null && bean.getProbability() != null) {
                    // Probability arrives as a fraction and is scaled to a percentage, e.g. 0.3
                    // becomes 30.
                    double sp = bean.getProbability() * 100;
                    mForecastView.setForecast(bean.getForecastResult(), sp);
                    double score = 0;
                    // For result -1 or 0, a percentage under 50 is mirrored so the score shows the
                    // larger side. Result -1 with 0.3 gives setForecast(-1, 30) and then a score
                    // of 70, while result 1 with 0.3 keeps a score of 30. The gauge itself still
                    // receives the unmirrored value.
                    if (bean.getForecastResult() == -1 || bean.getForecastResult() == 0) {
                        if (sp < 50) {
                            sp = 100 - sp;
                        }
                    }
                    score = sp;
                    // Rounded to the nearest whole number before animating, e.g. 62.5 becomes 63.
                    mForecastView.setForecastScoreAnimator((int) Math.round(score));
                }
            }

            // A trade day shows a week label derived from the timestamp. Any other day shows a
            // fixed previous-trading-day prefix plus the data date.
            if (bean.isIsTradeDay()) {
                mForecastView.setDate(ForecastTimeUtils.getWeekFromIssueTime(bean.isIsTradeDay(), bean.getTs()));

            } else {
                mForecastView.setDate("上一交易日 " + bean.getDataDate());
            }


            // Either outlook may be absent; its text views then keep what they showed before.
            MarketForecastBean.NextWeekBean nextWeekBean = bean.getNextWeek();
            MarketForecastBean.NextMonthBean nextMonthBean = bean.getNextMonth();
            if (nextWeekBean != null) {
                int result = nextWeekBean.getForecastResult();

                // The sign alone picks the label and colour: positive uses R3, negative G3, zero
                // H9.
                if (result > 0) {
                    mWeekForecastTv.setText("整体看多");
                    mWeekForecastTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_R3));


                } else if (result < 0) {
                    mWeekForecastTv.setText("整体看空");
                    mWeekForecastTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_G3));


                } else {
                    mWeekForecastTv.setText("中性");
                    mWeekForecastTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_H9));

                }
                String beginDate = nextWeekBean.getBeginDate();
                String endDate = nextWeekBean.getEndDate();
                String beginLabel = "";
                // Expects a yyyy-MM-dd style string, where characters 5–6 are the month and 8–9
                // the day, giving "MM/dd". A value shorter than 10 characters yields an empty
                // side, so two missing dates show just "-".
                if (!TextUtils.isEmpty(beginDate) && beginDate.length() >= 10) {
                    beginLabel = beginDate.substring(5, 7) + "/" + beginDate.substring(8, 10);
                }
                String endLabel = "";
                if (!TextUtils.isEmpty(endDate) && endDate.length() >= 10) {
                    endLabel = endDate.substring(5, 7) + "/" + endDate.substring(8, 10);
                }
                mWeekDayTv.setText(beginLabel + "-" + endLabel);
            }

            if (nextMonthBean != null) {


                // Same sign rule and date formatting as the weekly block, applied to the monthly
                // views.
                int result = nextMonthBean.getForecastResult();
                if (result > 0) {
                    mMonthForecastTv.setText("整体看多");
                    mMonthForecastTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_R3));

                } else if (result < 0) {
                    mMonthForecastTv.setText("整体看空");
                    mMonthForecastTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_G3));

                } else {
                    mMonthForecastTv.setText("中性");
                    mMonthForecastTv.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_H9));

                }
                String beginDate = nextMonthBean.getBeginDate();
                String endDate = nextMonthBean.getEndDate();
                String beginLabel = "";
                if (!TextUtils.isEmpty(beginDate) && beginDate.length() >= 10) {
                    beginLabel = beginDate.substring(5, 7) + "/" + beginDate.substring(8, 10);
                }
                String endLabel = "";
                if (!TextUtils.isEmpty(endDate) && endDate.length() >= 10) {
                    endLabel = endDate.substring(5, 7) + "/" + endDate.substring(8, 10);
                }
                mMonthDayTv.setText(beginLabel + "-" + endLabel);

            }
        }

    }

    /**
     * Empty or null text hides the line with GONE. Both branches also report the visibility to
     * VdsAgent.
     */
    public void setSummaryInfo(String info) {
        if (TextUtils.isEmpty(info)) {
            mTvIntroduce.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mTvIntroduce, GONE);
        } else {
            mTvIntroduce.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mTvIntroduce, VISIBLE);
            mTvIntroduce.setText(info);
        }
    }

    @Override
    public void showGessingView(boolean isShow, boolean isHS300) {
        // The HS300 flag is applied only when showing; hiding leaves the last text in place.
        if (isShow) {
            mGuessLayout.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mGuessLayout, VISIBLE);
            mGuessingView.setHS300Text(isHS300);
        } else {
            mGuessLayout.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mGuessLayout, GONE);
        }
    }

    @Override
    public void setGuessingStatusText(SpannableStringBuilder spannableStringBuilder) {
        mGuessingView.mGuessingStatusView.tvGuessingStatusInfo.setText(spannableStringBuilder);
    }

    @Override
    public void setGuessingClockInfo(Boolean isVisible, int hour, int minute, int second) {
        // isVisible is a boxed Boolean and is unboxed here, so it must not be null. Each part is
        // zero-padded to two digits, e.g. 5 becomes "05"; hiding leaves the old digits untouched.
        if (isVisible) {
            mGuessingView.mGuessingStatusView.llGuessingClock.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mGuessingView.mGuessingStatusView.llGuessingClock, VISIBLE);

            mGuessingView.mGuessingStatusView.tvGuessingClockHour.setText(String.format("%02d", hour));
            mGuessingView.mGuessingStatusView.tvGuessingClockMinute.setText(String.format("%02d", minute));
            mGuessingView.mGuessingStatusView.tvGuessingClockSecond.setText(String.format("%02d", second));
        } else {
            mGuessingView.mGuessingStatusView.llGuessingClock.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mGuessingView.mGuessingStatusView.llGuessingClock, GONE);
        }
    }

    @Override
    public void setJoinString(String value) {
        mGuessingView.setJoinText(value);
    }

    @Override
    public void setPositivePercent(double value) {
        // Narrowed from double to float for the guessing view.
        mGuessingView.setPercent((float) value);
    }
}
