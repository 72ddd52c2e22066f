/*
 * Holds what the horizontal and vertical list dividers share: a paint coloured from the builder,
 * the line size, the two end margins and whether the last row gets a line. A subclass's Builder
 * collects these through chained calls that return the subclass builder type. It then passes
 * itself to this constructor, which copies the values into final fields. After that, hasDivider
 * decides for each row whether a line is drawn and space is kept for it.
 */
package com.calnetor.iia.module_common.view.divider;

import android.content.Context;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The common part of the list dividers: a line of a colour and a size (pixels) after each row, the
 * last row's only with showLastDivider, indented by margins at its two ends.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected final Paint mPaint = new Paint();
    protected final int mSize;
    protected final int mMarginStart;
    protected final int mMarginEnd;
    protected final boolean mShowLastDivider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mPaint.setColor(builder.mColor);
        mSize = builder.mSize;
        mMarginStart = builder.mMarginStart;
        mMarginEnd = builder.mMarginEnd;
        mShowLastDivider = builder.mShowLastDivider;
    }

    protected boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // A detached view reports NO_POSITION and gets no divider. With no adapter the count is 0,
        // so only showLastDivider can allow a line. Example: with 5 rows, position 4 is not below
        // 4, so the last row has a line only after showLastDivider was called.
        return position != RecyclerView.NO_POSITION && (mShowLastDivider || position < count - 1);
    }

    /**
     * The casts to B are unchecked; they hold because each concrete builder names itself as B, as
     * HorizontalDividerItemDecoration.Builder does.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        private final Context mContext;
        private int mColor = 0xFFE5E5E5;
        private int mSize = 1;
        private int mMarginStart;
        private int mMarginEnd;
        private boolean mShowLastDivider;

        protected Builder(Context context) {
            mContext = context;
        }

        public B color(int color) {
            mColor = color;
            return (B) this;
        }

        public B colorResId(int colorRes) {
            return color(ContextCompat.getColor(mContext, colorRes));
        }

        /** The line's thickness in pixels. */
        public B size(int size) {
            mSize = size;
            return (B) this;
        }

        /** The same margin in pixels at both ends. */
        public B margin(int margin) {
            return margin(margin, margin);
        }

        public B margin(int start, int end) {
            mMarginStart = start;
            mMarginEnd = end;
            return (B) this;
        }

        public B marginResId(int marginRes) {
            return margin(mContext.getResources().getDimensionPixelSize(marginRes));
        }

        public B showLastDivider() {
            mShowLastDivider = true;
            return (B) this;
        }
    }
}
