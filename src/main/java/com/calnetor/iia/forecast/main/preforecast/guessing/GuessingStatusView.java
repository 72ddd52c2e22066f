/*
 * Holds the guessing status line and the hour, minute and second clock fields, inflated from a
 * layout. Its views are public fields, so PredictionView writes to them directly.
 */
package com.calnetor.iia.forecast.main.preforecast.guessing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.iia.forecast.R;

public class GuessingStatusView extends LinearLayout {
    /**
     * Public and assigned only in init, so they are set once the constructor finishes and stay
     * bound to this inflated layout.
     */
    public TextView tvGuessingStatusInfo;
    public View llGuessingClock;
    public TextView tvGuessingClockHour;
    public TextView tvGuessingClockMinute;
    public TextView tvGuessingClockSecond;

    /**
     * The one- and two-argument constructors chain to the three-argument one, so init inflates the
     * layout exactly once per instance.
     */
    public GuessingStatusView(Context context) {
        this(context, null);
    }

    public GuessingStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessingStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View root = View.inflate(getContext(), R.layout.forecast_view_guessing_status, this);
        tvGuessingStatusInfo = (TextView) root.findViewById(R.id.tv_guessing_status_info);
        llGuessingClock = (View) root.findViewById(R.id.ll_guessing_clock);
        tvGuessingClockHour = (TextView) root.findViewById(R.id.tv_guessing_clock_hour);
        tvGuessingClockMinute = (TextView) root.findViewById(R.id.tv_guessing_clock_minute);
        tvGuessingClockSecond = (TextView) root.findViewById(R.id.tv_guessing_clock_second);
    }
}
