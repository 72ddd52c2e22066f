/*
 * Compound view for the forecast card: it inflates its layout into itself and drives a circular
 * dial, a verdict label, a date and an accuracy line. Callers set each part through its own
 * setter. setForecast picks the label and colour, setForecastScore fills the dial, and setDate
 * ignores empty input. The accuracy line is also a button: taps are throttled, tracked, and then
 * open the history screen.
 */
package com.calnetor.irr.home.homev2.main.card.cards;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.common_utils.resource.ColorUtil;
import com.calnetor.iia.forecast.common.view.CircularProgressView;
import com.calnetor.iia.forecast.history.HistoryMainActivity;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.irr.home.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 量化预测-首页首页版首页九宫格x
 */
public class ForecastView extends RelativeLayout {
    private TextView mDateView;
    private TextView mForecast3daysHistory;
    private TextView mResultView;
    private CircularProgressView mProgressView;

    /**
     * Only the attribute-taking constructors exist, so the view is created with an AttributeSet,
     * as from a layout.
     */
    public ForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ForecastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.home_card_view_forecast, this);

        // The IDs come from the forecast module's R class because the inflated layout uses that
        // module's widget IDs.
        mProgressView = findViewById(com.calnetor.iia.forecast.R.id.dial);
        mDateView = findViewById(com.calnetor.iia.forecast.R.id.today);
        mResultView = findViewById(com.calnetor.iia.forecast.R.id.forecast_result);
        mForecast3daysHistory = findViewById(com.calnetor.iia.forecast.R.id.forecast_3days_history);
        setupSubViews();
    }

    private void setupSubViews() {
        // throttleFirst passes the first tap and drops any further taps within the next 500 ms, so
        // a double tap opens one history screen. Each tap that passes is tracked in doOnNext
        // before the activity starts.
        RxView.clicks(mForecast3daysHistory)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Tracking.INSTANCE.getHelper().clickTrack(new ClickTrackInfo.Builder()
                                .setModuleId(7L)
                                .setPageId(2L)
                                .setName("历史数据")
                                .setClickId(2L)
                                .build());
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(getContext(), HistoryMainActivity.class);
                        getContext().startActivity(intent);
                    }
                });
    }

    public void clearForecast() {
        mResultView.setText("--");
        mProgressView.setLabel("--");
        mProgressView.setPercent(0);
    }

    /**
     * A positive value reads as bullish and a negative value as bearish, whatever the percent. A
     * value of 0 falls back to the percent: 50 or more gives the cautious bullish verdict in R3,
     * and anything lower gives the cautious bearish verdict in G3. For example, value 0 with 38
     * gives the cautious bearish verdict.
     */
    public void setForecast(int value, double percent) {
        if (value > 0) {
            mProgressView.setLabel("看多概率");
            mResultView.setText("整体看多");
            mResultView.setTextColor(ColorUtil.getResourcesColor(getContext(), com.calnetor.iia.forecast.R.color.color_R3));
        } else if (value < 0 ) {
            mProgressView.setLabel("看空概率");
            mResultView.setText("整体看空");
            mResultView.setTextColor(ColorUtil.getResourcesColor(getContext(), com.calnetor.iia.forecast.R.color.color_G3));
        } else if (percent >= 50) {
            mProgressView.setLabel("看多概率");
            mResultView.setText("谨慎看多");
            mResultView.setTextColor(ColorUtil.getResourcesColor(getContext(), com.calnetor.iia.forecast.R.color.color_R3));
        } else {
            mProgressView.setLabel("看空概率");
            mResultView.setText("谨慎看空");
            mResultView.setTextColor(ColorUtil.getResourcesColor(getContext(), com.calnetor.iia.forecast.R.color.color_G3));
        }
    }

    public void setForecastScore(int score) {
        // Dividing by 100f keeps the fraction, so 62 becomes 0.62f; integer division would give 0.
        mProgressView.setPercent(score / 100f);
    }

    public void setForecastScoreAnimator(int score) {
        mProgressView.setPercentAnimator(score / 100f);
    }

    /**
     * A null or empty date leaves the previous text in place rather than clearing it.
     */
    public void setDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            mDateView.setText(date);
        }
    }

    /**
     * 预测准确率设置
     *
     * @param forecastAccuracy
     */
    public void setForecastAccuracy(double forecastAccuracy) {
        // The accuracy is multiplied by 100 before formatting, so 0.58 becomes 58, and the doubled
        // %% in the format string prints a literal percent sign after the number.
        mForecast3daysHistory.setText(String.format("近三月日度准确率%s%%", NumberFormatUtils.number2Round(forecastAccuracy * 100, 0)));
    }
}
