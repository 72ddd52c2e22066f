package com.calnetor.iia.forecast.factor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.calnetor.iia.forecast.R;

/**
 * The overlay of the factor chart: which side of the zero line is bearish and which bullish.
 */
public class ChartMaskView extends RelativeLayout {

    public ChartMaskView(Context context) {
        this(context, null);
    }

    public ChartMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.forecast_view_factor_chart_mask, this, true);
    }
}
