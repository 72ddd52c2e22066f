/*
 * Keeps one ImageView per page and repaints all of them in refresh whenever the count, the
 * selected position or a drawable changes. setSize rebuilds the marks, and setCheckPosition only
 * accepts positions among the existing marks, so setSize has to come first.
 */
package com.calnetor.iia.module_common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.R;

/**
 * A row of page marks: setSize gives their count, setCheckPosition the page shown, whose mark takes
 * the drawable given by setPreDrawable; the others take the normal one.
 */
public class PagerIndicator extends LinearLayout {

    /**
     * Drawable of the selected mark; the default comes from resources.
     */
    private Drawable mPreDrawable;
    private Drawable mNormalDrawable;
    /**
     * Index of the selected mark; it stays at 0 or above.
     */
    private int mCheckPosition;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Default drawables, replaceable through the two setters.
        mPreDrawable = ContextCompat.getDrawable(context, R.drawable.common_rect_solid_h2_corners_400_8_3);
        mNormalDrawable = ContextCompat.getDrawable(context, R.drawable.common_oval_solid_h2_size_3);
    }

    public void setPreDrawable(Drawable drawable) {
        mPreDrawable = drawable;
        refresh();
    }

    public void setNormalDrawable(Drawable drawable) {
        mNormalDrawable = drawable;
        refresh();
    }

    public void setSize(int size) {
        removeAllViews();
        // A 2dp margin on each side gives 4dp between neighbouring marks.
        int margin = ScreenUtils.dp2px(2);
        for (int i = 0; i < size; i++) {
            ImageView mark = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            addView(mark, params);
        }
        // A selection that falls outside the new count goes back to 0. Example: a selection of 4
        // with size 3 becomes 0.
        if (mCheckPosition >= size) {
            mCheckPosition = 0;
        }
        refresh();
    }

    public void setCheckPosition(int position) {
        // Out-of-range positions are ignored, which leaves the selection unchanged.
        if (position >= 0 && position < getChildCount()) {
            mCheckPosition = position;
            refresh();
        }
    }

    public int getCheckPosition() {
        return mCheckPosition;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i == mCheckPosition ? mPreDrawable : mNormalDrawable);
        }
    }
}
