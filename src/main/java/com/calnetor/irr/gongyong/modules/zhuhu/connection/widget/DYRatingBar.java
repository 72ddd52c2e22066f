/*
 * Shows a row of star images, with the first few drawn as checked and the rest unchecked. The
 * three-argument constructor reads the totals, drawables and spacing from XML attributes and falls
 * back to bundled star bitmaps. init then adds one ImageView per star. setCheckedStarCount only
 * swaps the drawables on those existing children, so the number of stars is fixed once the view is
 * built.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnetor.irr.gongyong.R;

public class DYRatingBar extends LinearLayout {

    private static final int DEFAULT_STAR_COUNT = 5;
    private static final int DEFAULT_STAR_SRC_CHECKED = R.drawable.ic_star_report_red;
    private static final int DEFALUT_STAR_SRC_UNCHECKED = R.drawable.ic_star_report;

    /**
     * Both drawable instances are shared by every star ImageView.
     */
    private Drawable mCheckedStarDraw;
    private Drawable mUncheckedStarDraw;

    /**
     * mStarCount is how many stars start checked; mAllStarCount is how many stars are built.
     */
    private int mStarCount;
    private int mAllStarCount;
    /**
     * Left margin in pixels placed before every star except the first.
     */
    private int mStarSpace;

    public DYRatingBar(Context context) {
        this(context, null);
    }

    public DYRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DYRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DYRatingBar);
        mAllStarCount = typedArray.getInt(R.styleable.DYRatingBar_allStarCount, DEFAULT_STAR_COUNT);
        mStarCount = typedArray.getInt(R.styleable.DYRatingBar_starCount, 0);
        mCheckedStarDraw = typedArray.getDrawable(R.styleable.DYRatingBar_checkedStarSrc);
        mUncheckedStarDraw = typedArray.getDrawable(R.styleable.DYRatingBar_uncheckedStarSrc);
        // The spacing defaults to 5dp converted to pixels for the current display.
        mStarSpace = typedArray.getDimensionPixelSize(R.styleable.DYRatingBar_starSpace, dip2px(5));

        // When the XML gives no drawable, the bundled resource is decoded into a bitmap drawable.
        if (mCheckedStarDraw == null) {
            Bitmap bit = BitmapFactory.decodeResource(getResources(), DEFAULT_STAR_SRC_CHECKED);
            mCheckedStarDraw = new BitmapDrawable(getResources(), bit);
        }
        if (mUncheckedStarDraw == null) {
            Bitmap bit = BitmapFactory.decodeResource(getResources(), DEFALUT_STAR_SRC_UNCHECKED);
            mUncheckedStarDraw = new BitmapDrawable(getResources(), bit);
        }
        // The typed array is recycled only after every attribute and fallback has been read.
        typedArray.recycle();

        init();
    }

    private void init() {

        // A total below 1 falls back to 5. A checked count above the total resets to 0 instead of
        // being capped, so a total of 5 with 7 checked shows no checked stars.
        if (mAllStarCount < 1) {
            mAllStarCount = DEFAULT_STAR_COUNT;
        }
        if (mStarCount > mAllStarCount) {
            mStarCount = 0;
        }

        for (int i = 0; i < mAllStarCount; i++) {
            ImageView starImg = new ImageView(getContext());

            Drawable drawable = i < mStarCount ?
                    mCheckedStarDraw : mUncheckedStarDraw;
            starImg.setImageDrawable(drawable);
            // The first star keeps the default params, so 5 stars give 4 gaps of mStarSpace.
            if (i != 0) {
                LayoutParams imgParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                imgParam.leftMargin = mStarSpace;
                starImg.setLayoutParams(imgParam);
            }
            addView(starImg);
        }
    }

    /**
     * Turns the first starCount stars to the checked drawable and the rest to the unchecked
     * drawable.
     */
    public void setCheckedStarCount(int starCount) {
        // Negative counts are clamped to 0, and a count above the child count checks every star.
        if (starCount < 0) {
            starCount = 0;
        }

        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (starCount < 0) {
                break;
            }
            // With 5 children and starCount 3, indexes 0 to 2 get the checked drawable and 3 to 4
            // the unchecked one.
            if (i >= starCount || starCount == 0) {
                imageView.setImageDrawable(mUncheckedStarDraw);
                continue;
            }
            imageView.setImageDrawable(mCheckedStarDraw);
        }
    }


    private int dip2px(float dpValue) {
        // Converts dp to pixels with the display metrics and truncates the result, so 5dp at
        // density 2 gives 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }

}
