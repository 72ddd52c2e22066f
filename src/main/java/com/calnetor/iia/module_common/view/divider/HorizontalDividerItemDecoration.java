/*
 * Keeps space below each row that hasDivider allows and paints the line there. getItemOffsets and
 * onDraw both take the line's rect from getDividerBound, so the space kept and the line drawn
 * agree. A subclass that overrides getDividerBound changes both.
 */
package com.calnetor.iia.module_common.view.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal line below each row of a vertical list (see FlexibleDividerDecoration).
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The bottom offset equals the rect's height, which is mSize for the default bound, e.g. 1
        // pixel with the builder's default size.
        outRect.set(0, 0, 0, hasDivider(parent, position) ? getDividerBound(position, parent, view).height() : 0);
    }

    /**
     * Where the divider below child (at adapter position) is drawn; an empty rect draws none and
     * leaves no space.
     */
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        int left = parent.getPaddingLeft() + mMarginStart;
        int right = parent.getWidth() - parent.getPaddingRight() - mMarginEnd;
        // Adding the translation keeps the line under a row that is moving in an animation.
        int top = child.getBottom() + (int) child.getTranslationY();
        return new Rect(left, top, right, top + mSize);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hasDivider(parent, position)) {
                Rect bound = getDividerBound(position, parent, child);
                // An empty rect, e.g. when the margins meet across the width or mSize is 0, is not
                // drawn.
                if (!bound.isEmpty()) {
                    canvas.drawRect(bound, mPaint);
                }
            }
        }
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
