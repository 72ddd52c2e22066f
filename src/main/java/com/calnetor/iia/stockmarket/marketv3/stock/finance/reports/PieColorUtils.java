package com.calnetor.iia.stockmarket.marketv3.stock.finance.reports;

import android.graphics.Color;

/**
 * Colours of the main business pie: one per slice position, the same for the legend dots.
 */
public class PieColorUtils {

    private static final int[] COLORS = {
            Color.parseColor("#3A8BFF"), Color.parseColor("#FFB22B"), Color.parseColor("#F2524C"),
            Color.parseColor("#2BC48A"), Color.parseColor("#9B6BFF"), Color.parseColor("#35C9E0"),
            Color.parseColor("#FF7A45"), Color.parseColor("#A0A6B4")};

    private PieColorUtils() {
    }

    public static int getColor(int position) {
        return COLORS[Math.abs(position) % COLORS.length];
    }
}
