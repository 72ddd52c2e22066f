/*
 * Shows a key and a value as a horizontal pair of text views built in code. The key keeps a fixed
 * colour. The value starts in a neutral colour until setValueColor replaces it.
 */
package com.calnetor.iia.stockmarket.magictrend.view.keyvalue;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.iia.stockmarket.R;

/**
 * A readout of the magic trend charts: a key ("指数：") and its value side by side, the value in a
 * colour of its own.
 */
public class TrendIndexKeyValueView extends LinearLayout {

    private final TextView mTvKey;
    private final TextView mTvValue;

    public TrendIndexKeyValueView(Context context) {
        this(context, null);
    }

    public TrendIndexKeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTvKey = new TextView(context);
        mTvKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvKey.setTextColor(ContextCompat.getColor(context, R.color.color_H5));
        mTvValue = new TextView(context);
        mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvValue.setTextColor(ContextCompat.getColor(context, R.color.color_H8));
        addView(mTvKey);
        addView(mTvValue);
    }

    /**
     * Both texts are replaced together. The value's colour is left as it is, so a colour set
     * earlier carries over to later values.
     */
    public void setKeyAndValue(CharSequence key, CharSequence value) {
        mTvKey.setText(key);
        mTvValue.setText(value);
    }

    /**
     * Takes a resolved colour int, not a resource id, e.g. the result of ContextCompat.getColor.
     */
    public void setValueColor(int color) {
        mTvValue.setTextColor(color);
    }
}
