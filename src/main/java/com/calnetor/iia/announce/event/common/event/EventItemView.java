/*
 * A LinearLayout row that inflates a key label, a value label and a divider. It takes their text,
 * size, color, boldness and visibility from XML attributes, and code can change them later through
 * setters that return the view for chaining. Construction first reads the attributes into the
 * fields, then inflates the children and pushes each field into them. setItem rebinds the text and
 * visibility so a row can be reused, and leaves the styling as it was.
 */
package com.calnetor.iia.announce.event.common.event;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.calnetor.iia.announce.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 快讯item
 */

public class EventItemView extends LinearLayout {
    private TextView mTvKey;
    private TextView mTvValue;
    private View mDivider;

    /**
     * These fields mirror the last value applied to the children; sizes are in pixels, as returned
     * by getDimension.
     */
    private String mKey;
    private float mKeySize;
    private int mKeyColor;
    private boolean mKeyBold;

    private String mValue;
    private float mValueSize;
    private int mValueColor;
    private boolean mValueBold;
    private boolean mValueVisible;

    private boolean mDividerVisible;

    public EventItemView(Context context) {
        this(context, null);
    }

    public EventItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Order matters here: initAttrs fills the fields that initView applies, and every setter
        // uses child views that only exist after inflation.
        initAttrs(attrs);
        initView();
    }

    private void initAttrs(AttributeSet attrs) {
        // Missing attributes fall back to the defaults below: t3 size, H8 key color, H20 value
        // color, value and divider visible, and no bold. This includes the case where the view is
        // built in code with null attrs.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EventItemView);

        mKey = typedArray.getString(R.styleable.EventItemView_key);
        mKeySize = typedArray.getDimension(R.styleable.EventItemView_key_size, getResources().getDimension(R.dimen.t3));
        mKeyColor = typedArray.getColor(R.styleable.EventItemView_key_color, getColor(R.color.color_H8));
        mKeyBold = typedArray.getBoolean(R.styleable.EventItemView_key_bold, false);

        mValue = typedArray.getString(R.styleable.EventItemView_value);
        mValueSize = typedArray.getDimension(R.styleable.EventItemView_value_size, getResources().getDimension(R.dimen.t3));
        mValueColor = typedArray.getColor(R.styleable.EventItemView_value_color, getColor(R.color.color_H20));
        mValueVisible = typedArray.getBoolean(R.styleable.EventItemView_value_visible, true);
        mValueBold = typedArray.getBoolean(R.styleable.EventItemView_value_bold, false);

        mDividerVisible = typedArray.getBoolean(R.styleable.EventItemView_divider_visible, true);

        // The TypedArray is recycled only after the last read, since it must not be read once
        // recycled.
        typedArray.recycle();
    }

    private void initView() {
        // attachToRoot is true, so the layout is added to this view and the inflate call returns
        // this view itself; the children are then looked up on it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.announce_event_item_event_item, this, true);
        mTvKey = rootView.findViewById(R.id.tv_key);
        mTvValue = rootView.findViewById(R.id.tv_value);
        mDivider = rootView.findViewById(R.id.view_divider);

        setKey(mKey);
        setKeyColor(mKeyColor);
        setKeySize(mKeySize);
        setKeyBold(mKeyBold);
        setValue(mValue);
        setValueColor(mValueColor);
        setValueSize(mValueSize);
        setValueBold(mValueBold);
        setValueVisible(mValueVisible);
        setDividerVisible(mDividerVisible);

    }

    /**
     * A shortcut that keeps both the value and the divider visible.
     */
    public EventItemView setItem(String key, String value) {
        return setItem(key, value, true);
    }

    public EventItemView setItem(String key, String value, boolean valueVisible) {
        return setItem(key, value, valueVisible, true);
    }

    /**
     * Only the text and visibility change. Colors, sizes, bold state and click listeners keep
     * whatever was set before, so a reused row carries over its earlier styling.
     */
    public EventItemView setItem(String key, String value, boolean valueVisible, boolean dividerVisible) {
        mKey = key;
        mValue = value;
        mValueVisible = valueVisible;
        mDividerVisible = dividerVisible;

        setKey(mKey);
        setValue(mValue);
        setValueVisible(mValueVisible);
        setDividerVisible(mDividerVisible);
        return this;
    }

    public EventItemView setKey(String key) {
        mKey = key;
        mTvKey.setText(key);
        return this;
    }

    public EventItemView setKey(SpannableString key) {
        // Only the plain text is cached in mKey; the spans live in the TextView alone.
        mKey = key.toString();
        mTvKey.setText(key);
        return this;
    }

    public EventItemView setKeySize(float size) {
        // The size is taken as raw pixels to match the pixel values from getDimension, so callers
        // working in sp or dp must convert first.
        mTvKey.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public EventItemView setKeyColor(int color) {
        mKeyColor = color;
        mTvKey.setTextColor(mKeyColor);
        return this;
    }

    public EventItemView setKeyBold(boolean enable) {
        // Fake bold thickens the strokes through the label's paint without changing its typeface.
        mTvKey.getPaint().setFakeBoldText(enable);
        return this;
    }

    public EventItemView setOnKeyClickListener(OnClickListener listener) {
        mTvKey.setOnClickListener(listener);
        return this;
    }

    public EventItemView setValue(String value) {
        mValue = value;
        mTvValue.setText(value);
        return this;
    }

    public EventItemView setValueSize(float size) {
        mTvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public EventItemView setValueColor(int color) {
        mValueColor = color;
        mTvValue.setTextColor(mValueColor);
        return this;
    }

    public EventItemView setValueBold(boolean enable) {
        mTvValue.getPaint().setFakeBoldText(enable);
        return this;
    }

    public EventItemView setOnValueClickListener(OnClickListener listener) {
        mTvValue.setOnClickListener(listener);
        return this;
    }

    public EventItemView setValueVisible(boolean visible) {
        // GONE removes the value from layout rather than just hiding it. VdsAgent is told the same
        // visibility value.
        int visibility = visible ? VISIBLE : GONE;
        mTvValue.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mTvValue, visibility);
        return this;
    }

    public EventItemView setDividerVisible(boolean visible) {
        int visibility = visible ? VISIBLE : GONE;
        mDivider.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mDivider, visibility);
        return this;
    }

    /**
     * Resolves a color resource id to a color int through the view's context.
     */
    private int getColor(@ColorRes int id){
        return ContextCompat.getColor(getContext(), id);
    }

}
