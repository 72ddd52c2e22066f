/*
 * Shows a tab's real-time trend as a row of two text views built in code. The trend text is on the
 * left; the time and bull/bear index are on the right, in a fixed colour. bindData fills the row
 * from a bean, and clearData resets it to dashes; a null bean leads to the same reset.
 */
package com.calnetor.iia.stockmarket.magictrend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.module_common.manager.time.IiaTimeManager;
import com.calnetor.iia.module_common.utils.NumberFormatUtils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.common.bean.response.MagicTrendRealTimeBean;

import java.util.Locale;

/**
 * The drawer of a magic trend tab: the real-time trend, its time, the bull/bear index and whether
 * the trend is bullish (flag 1, red) or bearish (green).
 */
public class MagicTrendExpandedView extends LinearLayout {

    private final TextView mTvTrend;
    private final TextView mTvIndex;

    public MagicTrendExpandedView(Context context) {
        this(context, null);
    }

    public MagicTrendExpandedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Eight dp is converted to pixels for this display, e.g. 16px at density 2. The same value
        // pads all four sides and separates the index text from the trend text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        mTvTrend = new TextView(context);
        mTvTrend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTvIndex = new TextView(context);
        mTvIndex.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTvIndex.setTextColor(ContextCompat.getColor(context, R.color.color_H5));
        mTvIndex.setPadding(padding, 0, 0, 0);
        addView(mTvTrend);
        addView(mTvIndex);
        // The placeholders are written once both text views exist, so a new view shows dashes
        // before any bean is bound.
        clearData();
    }

    public void bindData(MagicTrendRealTimeBean bean) {
        if (bean == null) {
            clearData();
            return;
        }
        // Any flag other than 1, including 0, is shown as bearish and coloured green.
        boolean bull = bean.getBullOrBearFlag() == 1;
        mTvTrend.setText("实时趋势：" + (bull ? "看多" : "看空"));
        mTvTrend.setTextColor(ContextCompat.getColor(getContext(), bull ? R.color.color_R3 : R.color.color_G3));
        String index = bean.getBullAndBear() == null ? "--" : NumberFormatUtils.number2Round(bean.getBullAndBear().doubleValue());
        // The bean's timestamp is shown as hours and minutes only.
        mTvIndex.setText(IiaTimeManager.INSTANCE.format(Locale.CHINA, "HH:mm", bean.getTimestamp()) + " 多空比指数：" + index);
    }

    public void clearData() {
        mTvTrend.setText("实时趋势：--");
        // Only the trend's colour changes with the data, so only it needs resetting; the index
        // keeps the colour set in the constructor.
        mTvTrend.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H8));
        mTvIndex.setText("多空比指数：--");
    }
}
