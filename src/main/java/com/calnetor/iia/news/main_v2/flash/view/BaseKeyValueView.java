/*
 * Base for small layouts that show one key label and one value label. Each constructor inflates
 * the subclass's layout from getLayoutId into this RelativeLayout, then looks up the TextViews
 * with the ids tv_key and tv_value. The setters change the text, colour or visibility of those two
 * views, and they do nothing when the inflated layout lacks the matching id.
 */
package com.calnetor.iia.news.main_v2.flash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.calnetor.iia.news.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 只包含一个key 一个value的布局
 */
public abstract class BaseKeyValueView extends RelativeLayout {

    private TextView mTvKey;
    private TextView mTvValue;

    public BaseKeyValueView(Context context) {
        super(context);
        init(context, null);
    }

    public BaseKeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseKeyValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // getLayoutId runs inside the superclass constructor, before a subclass's own field
        // initializers have run. Its implementation must therefore return a resource id without
        // reading subclass fields.
        inflate(context, getLayoutId(), this);
        initView();
    }

    public abstract int getLayoutId();

    private void initView() {
        mTvKey = findViewById(R.id.tv_key);
        mTvValue = findViewById(R.id.tv_value);
    }

    public void setKey (String key) {
        if (this.mTvKey != null) {
            mTvKey.setText(key);
        }
    }

    public void setKeyColor (@ColorInt int color) {
        if (this.mTvKey != null) {
            mTvKey.setTextColor(color);
        }
    }

    public void setValue (String value) {
        if (this.mTvValue != null) {
            mTvValue.setText(value);
        }
    }

    public void setValueColor (@ColorInt int color) {
        if (this.mTvValue != null) {
            mTvValue.setTextColor(color);
        }
    }

    public void setKeyAndValue (String key, String value) {
        setKey(key);
        setValue(value);
    }

    public void setValueVisibility(int visibility) {
        if (mTvValue != null) {
            mTvValue.setVisibility(visibility);
            VdsAgent.onSetViewVisibility((View) mTvValue, visibility);
        }
    }
}
