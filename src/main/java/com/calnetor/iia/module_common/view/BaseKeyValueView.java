/*
 * Inflates the layout named by the subclass into itself once, during construction. It then keeps
 * the tv_key and tv_value texts, which setKeyAndValue and setValueColor write to.
 */
package com.calnetor.iia.module_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.iia.module_common.R;

/**
 * A row of a key and its value: the subclass's layout (getLayoutId) holds the two texts, ids
 * tv_key and tv_value.
 */
public abstract class BaseKeyValueView extends LinearLayout {

    protected TextView mTvKey;
    protected TextView mTvValue;

    public BaseKeyValueView(Context context) {
        this(context, null);
    }

    public BaseKeyValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseKeyValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId runs inside this superclass constructor, before the subclass's own fields
        // are initialised, so it has to return a value that doesn't depend on subclass instance
        // state.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mTvKey = findViewById(R.id.tv_key);
        mTvValue = findViewById(R.id.tv_value);
    }

    public abstract int getLayoutId();

    public void setKeyAndValue(CharSequence key, CharSequence value) {
        // Either text may be null when the subclass layout lacks that id; the setters then skip
        // it.
        if (mTvKey != null) {
            mTvKey.setText(key);
        }
        if (mTvValue != null) {
            mTvValue.setText(value);
        }
    }

    public void setValueColor(int color) {
        if (mTvValue != null) {
            mTvValue.setTextColor(color);
        }
    }
}
