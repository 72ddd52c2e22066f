/*
 * Keeps mSize pixels to the right of each item that hasDivider allows and paints a vertical line
 * there. Here the start and end margins indent the line from the list's top and bottom padding, so
 * every line spans the same height.
 */
package com.calnetor.iia.module_common.view.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical line after each item of a horizontal list (see FlexibleDividerDecoration).
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, hasDivider(parent, parent.getChildAdapterPosition(view)) ? mSize : 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Top and bottom are the same for every child, so they are worked out once before the
        // loop; e.g. height 100, no padding and margins of 10 and 10 give a line from 10 to 90.
        int top = parent.getPaddingTop() + mMarginStart;
        int bottom = parent.getHeight() - parent.getPaddingBottom() - mMarginEnd;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent, parent.getChildAdapterPosition(child))) {
                int left = child.getRight() + (int) child.getTranslationX();
                canvas.drawRect(left, top, left + mSize, bottom, mPaint);
            }
        }
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
