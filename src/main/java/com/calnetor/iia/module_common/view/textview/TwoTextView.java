/*
 * Stacks two plain text views vertically, the first at 15 sp and the second at 11 sp, with setters
 * for each one's text and colour. Both views are created in code, so no layout file is involved.
 */
package com.calnetor.iia.module_common.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two texts one under the other (a stock's name and its code), each with its own colour.
 */
public class TwoTextView extends LinearLayout {

    private final TextView mFirst;
    private final TextView mSecond;

    public TwoTextView(Context context) {
        this(context, null);
    }

    public TwoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The three-argument constructor does all the setup, so views inflated from XML get the
        // same two children.
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mFirst = new TextView(context);
        mFirst.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mSecond = new TextView(context);
        mSecond.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // The views are added in this order, so the first text stays above the second.
        addView(mFirst);
        addView(mSecond);
    }

    public void setFirstText(CharSequence text) {
        mFirst.setText(text);
    }

    public void setSecondText(CharSequence text) {
        mSecond.setText(text);
    }

    public void setFirstTextColor(int color) {
        mFirst.setTextColor(color);
    }

    public void setSecondTextColor(int color) {
        mSecond.setTextColor(color);
    }
}
