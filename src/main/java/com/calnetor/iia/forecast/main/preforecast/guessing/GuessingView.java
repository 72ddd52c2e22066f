package com.calnetor.iia.forecast.main.preforecast.guessing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnetor.iia.forecast.R;

/**
 * The guessing block of the prediction view: which index is guessed, the guessing status with its
 * countdown (mGuessingStatusView, written by PredictionView), how many joined, and the share of
 * bullish guesses.
 */
public class GuessingView extends LinearLayout {
    public GuessingStatusView mGuessingStatusView;
    private TextView mTitleView;
    private TextView mJoinView;
    private TextView mPercentView;
    private ProgressBar mPercentBar;

    public GuessingView(Context context) {
        this(context, null);
    }

    public GuessingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        View root = View.inflate(getContext(), R.layout.forecast_view_guessing, this);
        mTitleView = root.findViewById(R.id.tv_guessing_title);
        mGuessingStatusView = root.findViewById(R.id.guessing_status_view);
        mJoinView = root.findViewById(R.id.tv_guessing_join);
        mPercentView = root.findViewById(R.id.tv_guessing_percent);
        mPercentBar = root.findViewById(R.id.pb_guessing_percent);
    }

    /**
     * The guess is on the CSI 300 when isHS300, else on the Shanghai composite.
     */
    public void setHS300Text(boolean isHS300) {
        mTitleView.setText(isHS300 ? "猜沪深300收盘涨跌" : "猜上证指数收盘涨跌");
    }

    public void setJoinText(String value) {
        mJoinView.setText(value);
    }

    /**
     * The share of bullish guesses, a percentage from 0 to 100.
     */
    public void setPercent(float percent) {
        mPercentBar.setProgress(Math.round(percent));
        mPercentView.setText(String.format("看涨%d%%", Math.round(percent)));
    }
}
