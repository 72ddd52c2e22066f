package com.calnetor.iia.robotmarket.main.cards.limitupdown;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The limit up/down card's chart: the same time-sharing chart as the limit-board card's.
 */
public class ChartWrapper extends com.calnetor.iia.robotmarket.cards.updownstop.ChartWrapper {

    public ChartWrapper(Context context) {
        super(context);
    }

    public ChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
