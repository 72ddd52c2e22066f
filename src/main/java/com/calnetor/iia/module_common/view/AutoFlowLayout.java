/*
 * Places the adapter's item views in rows. onMeasure and onLayout walk the children in the same
 * order and use the same break rule: a child starts a new row when the row's width, plus the
 * horizontal spacing, plus its own width exceeds the width inside the padding. Because of this,
 * both count the same rows. Both skip GONE children and stop after mMaxLines rows, and onLayout
 * gives the rest zero-size bounds. getFakeDisplayCountInLine uses the children's measured widths
 * to predict a count, so it only means something after a measure pass.
 */
package com.calnetor.iia.module_common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.R;

/**
 * Lays its item views out left to right and wraps to a new line when the next one does not fit,
 * up to maxLines lines (views past the last line are not shown). The views come from a FlowAdapter;
 * a tap on one hands its item to the OnItemClickListener.
 */
public class AutoFlowLayout<T> extends ViewGroup {

    public interface OnItemClickListener {
        <T> void onItemClick(T bean, View itemView);
    }

    /**
     * Gap in pixels between neighbouring items on one row.
     */
    private int mHorizontalSpacing;
    /**
     * Gap in pixels between consecutive rows.
     */
    private int mVerticalSpacing;
    /**
     * Most rows shown: Integer.MAX_VALUE means no limit, and 0 shows no row at all.
     */
    private int mMaxLines = Integer.MAX_VALUE;
    private FlowAdapter<T> mAdapter;
    private OnItemClickListener mItemClickListener;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both spacings fall back to 10dp when the XML gives none, and maxLines falls back to
        // unlimited.
        int defSpacing = ScreenUtils.dp2px(10f);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoFlowLayout);
        mHorizontalSpacing = a.getDimensionPixelSize(R.styleable.AutoFlowLayout_afl_horizontalSpacing, defSpacing);
        mVerticalSpacing = a.getDimensionPixelSize(R.styleable.AutoFlowLayout_afl_verticalSpacing, defSpacing);
        mMaxLines = a.getInt(R.styleable.AutoFlowLayout_afl_maxLines, Integer.MAX_VALUE);
        // The TypedArray must be recycled once every attribute has been read.
        a.recycle();
    }

    public int getMaxLines() {
        return mMaxLines;
    }

    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        requestLayout();
    }

    public FlowAdapter<T> getAdapter() {
        return mAdapter;
    }

    /**
     * Replaces every item view by the adapter's views.
     */
    public void setAdapter(FlowAdapter<T> adapter) {
        // The adapter is stored before the views are built because the click lambdas read
        // mAdapter, not the local parameter, when tapped.
        mAdapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(i);
            // The listener is looked up at tap time, so setOnItemClickListener may be called
            // before or after setAdapter. Each view keeps its own captured position.
            view.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mAdapter.getItem(position), v);
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * How many of the (measured) item views fit in the given count of lines at this layout's width,
     * keeping reservedEnd pixels free at the end of the last line.
     */
    public int getFakeDisplayCountInLine(int lines) {
        return getFakeDisplayCountInLine(lines, 0);
    }

    /**
     * Example with an available width of 300, spacing 10 and widths of 90: the running row width
     * is 90, 190, then 290, so lines=1 returns 3. With reservedEnd 50 the limit is 250, so the
     * third child wraps to row 2, which is more than 1, and the result is 2.
     */
    public int getFakeDisplayCountInLine(int lines, int reservedEnd) {
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int line = 1;
        int lineWidth = 0;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            int childWidth = getChildAt(i).getMeasuredWidth();
            int needed = lineWidth == 0 ? childWidth : lineWidth + mHorizontalSpacing + childWidth;
            // Only the last allowed row keeps reservedEnd pixels free.
            int limit = line == lines ? available - reservedEnd : available;
            // A child that overflows a row with items on it moves to the next row. The lineWidth >
            // 0 guard stops a child from wrapping off an empty row.
            if (needed > limit && lineWidth > 0) {
                line++;
                if (line > lines) {
                    break;
                }
                lineWidth = 0;
                needed = childWidth;
                limit = line == lines ? available - reservedEnd : available;
            }
            // The child is too wide even alone on its row, so counting stops and no later,
            // narrower child is counted either.
            if (needed > limit) {
                break;
            }
            lineWidth = needed;
            count++;
        }
        return count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width nothing wraps, and every child lands on one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int maxLineWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is offered at most the layout's width, so one item can fill a row.
            // measureChild also subtracts this layout's padding.
            measureChild(child, MeasureSpec.makeMeasureSpec(
                    widthMode == MeasureSpec.UNSPECIFIED ? Math.max(available, 0) : widthSize, MeasureSpec.AT_MOST),
                    heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The first visible child always opens row 1. Example with available 300, spacing 10
            // and widths of 140: 140, then 290 fits, then 440 opens row 2.
            if (lines == 0 || lineWidth + mHorizontalSpacing + w > available) {
                // A row beyond mMaxLines ends measuring, and the children after it are not
                // measured. With mMaxLines 0 the height stays 0.
                if (lines == mMaxLines) {
                    break;
                }
                if (lines > 0) {
                    // Spacing goes only between rows: the height is the sum of the row heights
                    // plus (rows − 1) × vertical spacing.
                    height += lineHeight + mVerticalSpacing;
                }
                lines++;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += mHorizontalSpacing + w;
                lineHeight = Math.max(lineHeight, h);
            }
            maxLineWidth = Math.max(maxLineWidth, lineWidth);
        }
        if (lines > 0) {
            height += lineHeight;
        }
        // The EXACTLY mode keeps the given width. Otherwise the widest row plus padding is used,
        // capped by the AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(maxLineWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width comes from the final bounds, not from the measure spec.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int line = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the previous child's trailing spacing, so x − paddingLeft + w
            // equals onMeasure's lineWidth + spacing + w. The x > paddingLeft test stops a child
            // from wrapping off a row it would open.
            if (line == 0 || (x > getPaddingLeft() && x - getPaddingLeft() + w > available)) {
                if (line > 0) {
                    y += lineHeight + mVerticalSpacing;
                }
                line++;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            if (line > mMaxLines) {
                // Past the last line: not shown.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + w, y + h);
            // Spacing is added after every child; the wrap test above takes it into account.
            x += w + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
