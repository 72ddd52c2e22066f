/*
 * Reuses the sales chart's drawing for a WestMedicalSaleDetailLoader. show overloads the parent's
 * show, so the loader type at the call site selects which one runs, and both end in the same draw,
 * with series 0 as bars and series 1 as a line.
 */
package com.calnetor.iia.search.main.common.chart.westmedical.salesdetail;

import android.content.Context;
import android.util.AttributeSet;

import com.calnetor.iia.search.main.common.chart.westmedical.sales.WesternMedicalSaleWrapper;

/**
 * The sales detail screen's chart: a year's sales as bars, its share as a line.
 */
public class WestmedicalSaleDetailWrapper extends WesternMedicalSaleWrapper {

    public WestmedicalSaleDetailWrapper(Context context) {
        super(context);
    }

    public WestmedicalSaleDetailWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WestmedicalSaleDetailWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show(WestMedicalSaleDetailLoader loader) {
        draw(loader.getSaleEntries(), loader.getPctEntries(), loader.getLabels(), loader.getMaxMin(0), loader.getMaxMin(1));
    }
}
