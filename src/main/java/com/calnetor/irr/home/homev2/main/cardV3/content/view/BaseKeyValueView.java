/*
 * Two-text-view widget base: each subclass supplies a layout through getLayoutId, which is
 * inflated into this RelativeLayout during construction, and the views with ids tv_key and
 * tv_value are then looked up and driven by the setters. Every setter checks its view for null
 * first, so a layout lacking either id makes the matching setters do nothing rather than throw.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;

import com.calnetor.irr.home.R;

public abstract class BaseKeyValueView extends RelativeLayout {

    private TextView mTvKey;
    private TextView mTvValue;

    public BaseKeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseKeyValueView(Context context) {
        super(context);
        init(context, null);
    }

    public BaseKeyValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Called from the superclass constructor before subclass field initializers run, so an
     * override must not depend on the subclass's instance fields.
     */
    public abstract @LayoutRes int getLayoutId();

    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, getLayoutId(), this);
        initView();
    }

    private void initView() {
        mTvKey = findViewById(R.id.tv_key);
        mTvValue = findViewById(R.id.tv_value);
    }

    public void setKey(String key) {
        if (mTvKey != null) {
            mTvKey.setText(key);
        }
    }

    public void setKeyColor(@ColorInt int color) {
        if (mTvKey != null) {
            mTvKey.setTextColor(color);
        }
    }

    public void setKeyBackground(Drawable background) {
        if (mTvKey != null) {
            mTvKey.setBackgroundDrawable(background);
        }
    }

    public void setValue(String value) {
        if (mTvValue != null) {
            mTvValue.setText(value);
        }
    }

    public void setValueColor(@ColorInt int color) {
        if (mTvValue != null) {
            mTvValue.setTextColor(color);
        }
    }

    public void setValueBackground(Drawable background) {
        if (mTvValue != null) {
            mTvValue.setBackgroundDrawable(background);
        }
    }

    /**
     * Applies both texts in order; either part is skipped on its own if its view was not found.
     */
    public void setKeyAndValue(String key,String value) {
        setKey(key);
        setValue(value);
    }

}
