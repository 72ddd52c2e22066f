/*
 * Draws one mark per real page of a pager, with the current page's mark in the focus style. The
 * chained setters only store look and placement; build() then adds the view to its UltraViewPager
 * with RelativeLayout params made from the gravity and margins. setViewPager subscribes it to page
 * changes, and each selected page redraws it. onMeasure and onDraw both size marks through
 * markWidth and markHeight, so the space measured and the space drawn follow the same sum of mark
 * sizes and gaps.
 */
package com.calnetor.iia.module_common.view.ultraviewpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * The page dots of a pager: one mark per real page, the current one in the focus icon (or
 * colour), the others in the normal one, lined up along the orientation with the padding between
 * them. The setters chain; build() places it in its UltraViewPager.
 */
public class UltraViewPagerIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UltraViewPagerView mViewPager;
    private UltraViewPager mUltraViewPager;
    private UltraViewPager.Orientation mOrientation = UltraViewPager.Orientation.HORIZONTAL;
    private Bitmap mFocusIcon;
    private Bitmap mNormalIcon;
    /**
     * Used only for a state that has no icon: opaque white for the focused mark, white at alpha
     * 0x80 for the rest.
     */
    private int mFocusColor = 0xFFFFFFFF;
    private int mNormalColor = 0x80FFFFFF;
    /**
     * With radius 0 and no icons, each mark has size 0, so the view is only as long as its gaps
     * and is 0 across.
     */
    private int mRadius;
    private int mIndicatorPadding;
    private int mGravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    private int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;

    public UltraViewPagerIndicator(Context context) {
        super(context);
    }

    public UltraViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    UltraViewPagerIndicator(UltraViewPager parent) {
        super(parent.getContext());
        mUltraViewPager = parent;
        setViewPager(parent.getViewPager());
    }

    /**
     * The listener leaves the old pager before joining the new one, so a swap never leaves two
     * pagers redrawing this view; null makes count() give 0.
     */
    public void setViewPager(UltraViewPagerView viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
        requestLayout();
        invalidate();
    }

    /**
     * The setters neither remeasure nor redraw; the new look appears after build() or setViewPager
     * runs.
     */
    public UltraViewPagerIndicator setOrientation(UltraViewPager.Orientation orientation) {
        mOrientation = orientation;
        return this;
    }

    public UltraViewPagerIndicator setFocusIcon(Bitmap focusIcon) {
        mFocusIcon = focusIcon;
        return this;
    }

    public UltraViewPagerIndicator setNormalIcon(Bitmap normalIcon) {
        mNormalIcon = normalIcon;
        return this;
    }

    public UltraViewPagerIndicator setFocusColor(int focusColor) {
        mFocusColor = focusColor;
        return this;
    }

    public UltraViewPagerIndicator setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        return this;
    }

    public UltraViewPagerIndicator setRadius(int radius) {
        mRadius = radius;
        return this;
    }

    public UltraViewPagerIndicator setIndicatorPadding(int indicatorPadding) {
        mIndicatorPadding = indicatorPadding;
        return this;
    }

    public UltraViewPagerIndicator setMargin(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
        return this;
    }

    public UltraViewPagerIndicator setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    /** Places the indicator over its UltraViewPager with the gravity and margins set. */
    public void build() {
        // Without an UltraViewPager parent, the caller places the view and only the look is
        // refreshed.
        if (mUltraViewPager == null) {
            requestLayout();
            invalidate();
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each half of the gravity picks one rule. TOP and CENTER_VERTICAL map to their own rules,
        // and any other vertical value aligns to the bottom. LEFT and RIGHT align to that side,
        // and any other horizontal value centres. The default CENTER_HORIZONTAL | BOTTOM gives
        // ALIGN_PARENT_BOTTOM with CENTER_HORIZONTAL.
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int horizontal = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        params.addRule(vertical == Gravity.TOP ? RelativeLayout.ALIGN_PARENT_TOP
                : vertical == Gravity.CENTER_VERTICAL ? RelativeLayout.CENTER_VERTICAL : RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(horizontal == Gravity.LEFT ? RelativeLayout.ALIGN_PARENT_LEFT
                : horizontal == Gravity.RIGHT ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom);
        // A repeated build() only swaps the layout params, so the view is never added to the
        // parent twice.
        if (getParent() != mUltraViewPager) {
            mUltraViewPager.addView(this, params);
        } else {
            setLayoutParams(params);
        }
    }

    private int markWidth(boolean focus) {
        Bitmap icon = focus ? mFocusIcon : mNormalIcon;
        return icon != null ? icon.getWidth() : mRadius * 2;
    }

    private int markHeight(boolean focus) {
        Bitmap icon = focus ? mFocusIcon : mNormalIcon;
        return icon != null ? icon.getHeight() : mRadius * 2;
    }

    private int count() {
        return mViewPager == null ? 0 : mViewPager.getRealCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = count();
        boolean vertical = mOrientation == UltraViewPager.Orientation.VERTICAL;
        // Along the orientation the length is one focus mark, count − 1 normal marks and count − 1
        // gaps: for 3 pages, radius 5, padding 4 and no icons, 10 + 2 × 10 + 2 × 4 = 38. Across,
        // the larger of the two marks is used, so either state fits.
        int along = count == 0 ? 0 : (vertical ? markHeight(true) + (count - 1) * markHeight(false)
                : markWidth(true) + (count - 1) * markWidth(false)) + (count - 1) * mIndicatorPadding;
        int across = vertical ? Math.max(markWidth(true), markWidth(false)) : Math.max(markHeight(true), markHeight(false));
        if (vertical) {
            setMeasuredDimension(across, along);
        } else {
            setMeasuredDimension(along, across);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) {
            return;
        }
        // This is the real page, so for a looping adapter the focus lands on a mark from 0 to
        // count − 1.
        int current = mViewPager.getCurrentRealItem();
        float offset = 0;
        for (int i = 0; i < count; i++) {
            boolean focus = i == current;
            Bitmap icon = focus ? mFocusIcon : mNormalIcon;
            float x = mOrientation == UltraViewPager.Orientation.VERTICAL ? 0 : offset;
            float y = mOrientation == UltraViewPager.Orientation.VERTICAL ? offset : 0;
            if (icon != null) {
                canvas.drawBitmap(icon, x, y, mPaint);
            } else {
                mPaint.setColor(focus ? mFocusColor : mNormalColor);
                canvas.drawCircle(x + mRadius, y + mRadius, mRadius, mPaint);
            }
            // Each step uses this mark's own size, so a wider focus icon shifts every later mark
            // by the difference, which the total in onMeasure already allows for.
            offset += (mOrientation == UltraViewPager.Orientation.VERTICAL ? markHeight(focus) : markWidth(focus)) + mIndicatorPadding;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The sum of mark sizes is the same whichever page is focused, so a redraw is enough
        // without a new layout.
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
