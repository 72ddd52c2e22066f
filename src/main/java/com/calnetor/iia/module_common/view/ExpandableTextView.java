package com.calnetor.iia.module_common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A key and its value on one line; the value takes the room left and ends with "…" when it does
 * not fit.
 */
public class ExpandableTextView extends LinearLayout {

    private final TextView mKey;
    private final TextView mValue;
    private String mCustomChar;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mKey = new TextView(context);
        mKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mValue = new TextView(context);
        mValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mValue.setSingleLine(true);
        mValue.setEllipsize(TextUtils.TruncateAt.END);
        addView(mKey, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setKey(CharSequence key) {
        mKey.setText(mCustomChar == null || key == null ? key : key + mCustomChar);
    }

    /** Draws the key in bold (or not). */
    public void setKeyBold(boolean bold) {
        mKey.getPaint().setFakeBoldText(bold);
        mKey.invalidate();
    }

    /** A separator drawn after the key, from the next setKey on. */
    public void setCustomChar(String customChar) {
        mCustomChar = customChar;
    }

    public void setValue(CharSequence value) {
        mValue.setText(value);
    }

    public String getValue() {
        return mValue.getText().toString();
    }
}
