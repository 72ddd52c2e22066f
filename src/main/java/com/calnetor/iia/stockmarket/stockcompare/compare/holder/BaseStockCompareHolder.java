package com.calnetor.iia.stockmarket.stockcompare.compare.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.common_view.holder.BaseHolder;
import com.calnetor.common_view.widget.scrollview.ListenerHorizontalScrollView;

/**
 * A row of the comparison table: cells in mLlContainer inside a horizontal scroll view that
 * scrolls together with the other rows; at most mMaxCol cells (a negative value: all).
 */
public abstract class BaseStockCompareHolder<T> extends BaseHolder<T> {

    protected int mMaxCol;
    protected LinearLayout mLlContainer;
    protected ListenerHorizontalScrollView mScrollView;

    public BaseStockCompareHolder(Context context, View view, int maxCol) {
        super(context, view);
        mMaxCol = maxCol;
    }

    public void setScrollListener(ListenerHorizontalScrollView.HorizontalScrollViewChangedListener listener, int scrollX) {
        if (mScrollView != null) {
            mScrollView.setOnScrollViewChangedListener(listener);
        }
        setScrollX(scrollX);
    }

    public void setScrollX(int scrollX) {
        if (mScrollView != null && mScrollView.getScrollX() != scrollX) {
            mScrollView.scrollTo(scrollX, 0);
        }
    }

    /**
     * One cell, a third of the width left beside the 120dp name column, as wide as a header.
     */
    protected TextView getTextView(String text, boolean bold, int color) {
        int width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(120)) / 3;
        TextView tv = new TextView(mContext);
        tv.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(color);
        tv.setMaxLines(1);
        if (bold) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
        }
        tv.setText(text);
        return tv;
    }
}
