/*
 * Shows the pre-market forecast as a dial with a label, a result text coloured red for bullish and
 * green for bearish, a date and a three-month accuracy line. Both constructors call init, which
 * inflates the layout into this view and caches the four child views that the setters write to.
 * setForecast sets the label and result from the forecast's direction, and
 * setForecastScoreAnimator moves the dial separately.
 */
package com.calnetor.iia.forecast.main.preforecast.prediction;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnetor.common_utils.resource.ColorUtil;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.forecast.common.view.CircularProgressView;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;

/**
 * The pre-market forecast of the prediction view: a dial with the probability, the result label,
 * the forecast's date and the accuracy of the last three months.
 */
public class ForecastView extends RelativeLayout {
    private TextView mDateView;
    private TextView mAccuracyView;
    private TextView mResultView;
    private CircularProgressView mProgressView;

    public ForecastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ForecastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.forecast_view_prediction_forecast, this);
        mProgressView = findViewById(R.id.dial);
        mDateView = findViewById(R.id.today);
        mResultView = findViewById(R.id.forecast_result);
        mAccuracyView = findViewById(R.id.forecast_3days_history);
    }

    /**
     * Resets only the dial and result text to placeholders; the date, the accuracy and the
     * result's last colour stay as they were.
     */
    public void clearForecast() {
        mResultView.setText("--");
        mProgressView.setLabel("--");
        mProgressView.setPercent(0);
    }

    /**
     * The sign of value decides a firm call. A zero value falls back to percent, with 50 counted
     * as bullish: value 0 and percent 50 give 谨慎看多, while percent 49.9 gives 谨慎看空.
     */
    public void setForecast(int value, double percent) {
        if (value > 0) {
            mProgressView.setLabel("看多概率");
            mResultView.setText("整体看多");
            mResultView.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_R3));
        } else if (value < 0) {
            mProgressView.setLabel("看空概率");
            mResultView.setText("整体看空");
            mResultView.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_G3));
        } else if (percent >= 50) {
            mProgressView.setLabel("看多概率");
            mResultView.setText("谨慎看多");
            mResultView.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_R3));
        } else {
            mProgressView.setLabel("看空概率");
            mResultView.setText("谨慎看空");
            mResultView.setTextColor(ColorUtil.getResourcesColor(getContext(), R.color.color_G3));
        }
    }

    /**
     * The score is a 0 to 100 percentage; the dial takes a fraction.
     */
    public void setForecastScoreAnimator(int score) {
        mProgressView.setPercentAnimator(score / 100f);
    }

    public void setDate(String date) {
        // A null or empty date keeps the previous text instead of blanking it.
        if (!TextUtils.isEmpty(date)) {
            mDateView.setText(date);
        }
    }

    /**
     * The accuracy is a fraction; 0.712 is shown as 71 percent.
     */
    public void setForecastAccuracy(double forecastAccuracy) {
        mAccuracyView.setText(String.format("近三月日度准确率%s%%", NumberFormatUtils.number2Round(forecastAccuracy * 100, 0)));
    }
}
