package com.calnetor.iia.module_common.view.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.iia.module_common.R;

/**
 * A stock tag: the stock's name and, beside it, its change (or its state) in the colour the caller
 * gives.
 */
public class StockTagView extends LinearLayout {

    private TextView mTvKey;
    private TextView mTvValue;

    public StockTagView(Context context) {
        this(context, null);
    }

    public StockTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_view_stock_tag, this);
        mTvKey = findViewById(R.id.tv_key);
        mTvValue = findViewById(R.id.tv_value);
    }

    public void setKeyAndValue(String key, String value) {
        mTvKey.setText(key);
        mTvValue.setText(value);
    }

    public void setValueColor(int color) {
        mTvValue.setTextColor(color);
    }
}
