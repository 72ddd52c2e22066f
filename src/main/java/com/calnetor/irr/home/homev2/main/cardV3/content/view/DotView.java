/*
 * Inflates the home_dot_view layout into itself and has no other behavior.
 */
package com.calnetor.irr.home.homev2.main.cardV3.content.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.calnetor.irr.home.R;

public class DotView extends LinearLayout {
    /**
     * The shorter constructors chain down to the three-argument one with null attrs and a
     * defStyleAttr of 0, so inflation happens once in every case.
     */
    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_dot_view, this);
    }
}
