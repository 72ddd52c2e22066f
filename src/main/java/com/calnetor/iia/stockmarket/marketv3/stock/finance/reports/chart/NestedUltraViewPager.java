package com.calnetor.iia.stockmarket.marketv3.stock.finance.reports.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPager;
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPagerView;

/**
 * Pager for use inside a vertical list: each page takes itemRatio of the width so the next page
 * peeks in (multiScreen), the height can follow the tallest page up to maxHeight, and a horizontal
 * drag is kept from the list around it.
 */
public class NestedUltraViewPager extends UltraViewPager {

    private float mMultiScreen = 1f;
    private float mItemRatio = 1f;
    private int mMaxHeight = 0;
    private boolean mAutoMeasureHeight;
    private float mDownX, mDownY;

    public NestedUltraViewPager(Context context) {
        super(context);
    }

    public NestedUltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMultiScreen(float ratio) {
        mMultiScreen = ratio <= 0 || ratio > 1 ? 1f : ratio;
        getViewPager().setClipToPadding(false);
        requestLayout();
    }

    public void setItemRatio(float ratio) {
        mItemRatio = ratio <= 0 ? 1f : ratio;
        requestLayout();
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    public void setAutoMeasureHeight(boolean autoMeasureHeight) {
        mAutoMeasureHeight = autoMeasureHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        UltraViewPagerView pager = getViewPager();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The pages are narrower than the pager by the part left for the next page.
        int rightPadding = (int) (width * (1 - mMultiScreen));
        pager.setPadding(0, 0, rightPadding, 0);
        if (mAutoMeasureHeight && width > 0) {
            int pageWidth = (int) ((width - rightPadding) * mItemRatio / mMultiScreen);
            int height = 0;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(Math.min(pageWidth, width), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            if (mMaxHeight > 0) {
                height = Math.min(height, mMaxHeight);
            }
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly vertical drag goes back to the list.
                if (Math.abs(ev.getY() - mDownY) > Math.abs(ev.getX() - mDownX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
