/*
 * Gives the technical signal card a show method that takes its TechSignalCardBean and passes that
 * bean's K-line and trading loaders to the parent's three-chart show.
 */
package com.calnetor.iia.robotmarket.cards.techsignal;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.iia.robotmarket.cards.KLineChartsWrapper;

/**
 * The technical signal card's K-line charts, from the card's loaders.
 */
public class ChartWrapper extends KLineChartsWrapper {

    public ChartWrapper(Context context) {
        super(context);
    }

    public ChartWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show(TechSignalCardBean bean) {
        if (bean != null) {
            // A null bean is ignored here, and a bean with either loader null is ignored by the
            // parent.
            show(bean.getKLineDataLoader(), bean.getTradingWithKLineDataLoader());
        }
    }
}
