/*
 * Builds its whole background in updateBackground from the fields set by XML or by the setters.
 * Each setter rebuilds the background from scratch. The content is a rounded GradientDrawable with
 * an optional stroke. When a shadow limit applies, a larger rounded drawable in the shadow colour
 * is layered beneath it. The padding is set to the same limit, so the children sit over the
 * content rectangle and not over the shadow band.
 */
package com.calnetor.iia.module_common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calnetor.iia.module_common.R;

/**
 * A frame with a rounded background (hl_layoutBackground, hl_cornerRadius or one radius per corner,
 * a stroke of hl_strokeColor and hl_strokeWith) over a soft shadow of hl_shadowColor that reaches
 * hl_shadowLimit beyond the content (offset by hl_shadowOffsetX/Y; none when hl_shadowHidden). The
 * children sit inside the shadow's room.
 */
public class ShadowLayout extends FrameLayout {

    private int mBackgroundColor = Color.WHITE;
    /**
     * Default shadow colour, used when hl_shadowColor is absent.
     */
    private int mShadowColor = 0x2A000000;
    /**
     * Width in pixels of the shadow band on each side; 0 or hl_shadowHidden means no shadow.
     */
    private int mShadowLimit;
    private int mOffsetX;
    private int mOffsetY;
    private boolean mShadowHidden;
    private int mStrokeColor = Color.TRANSPARENT;
    private int mStrokeWidth;
    /**
     * Corner radii in pixels, one per corner.
     */
    private float mLeftTop;
    private float mRightTop;
    private float mLeftBottom;
    private float mRightBottom;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout);
        try {
            // Each corner falls back to hl_cornerRadius, which itself defaults to 0.
            float radius = array.getDimension(R.styleable.ShadowLayout_hl_cornerRadius, 0);
            mLeftTop = array.getDimension(R.styleable.ShadowLayout_hl_cornerRadius_leftTop, radius);
            mRightTop = array.getDimension(R.styleable.ShadowLayout_hl_cornerRadius_rightTop, radius);
            mLeftBottom = array.getDimension(R.styleable.ShadowLayout_hl_cornerRadius_leftBottom, radius);
            mRightBottom = array.getDimension(R.styleable.ShadowLayout_hl_cornerRadius_rightBottom, radius);
            mBackgroundColor = array.getColor(R.styleable.ShadowLayout_hl_layoutBackground, mBackgroundColor);
            mShadowColor = array.getColor(R.styleable.ShadowLayout_hl_shadowColor, mShadowColor);
            mShadowLimit = array.getDimensionPixelSize(R.styleable.ShadowLayout_hl_shadowLimit, 0);
            mOffsetX = array.getDimensionPixelSize(R.styleable.ShadowLayout_hl_shadowOffsetX, 0);
            mOffsetY = array.getDimensionPixelSize(R.styleable.ShadowLayout_hl_shadowOffsetY, 0);
            mShadowHidden = array.getBoolean(R.styleable.ShadowLayout_hl_shadowHidden, false);
            mStrokeColor = array.getColor(R.styleable.ShadowLayout_hl_strokeColor, mStrokeColor);
            mStrokeWidth = array.getDimensionPixelSize(R.styleable.ShadowLayout_hl_strokeWith, 0);
        } finally {
            // The finally block recycles the array even when an attribute read throws.
            array.recycle();
        }
        updateBackground();
    }

    /** Radii in pixels of the corners top-left, top-right, bottom-left and bottom-right. */
    public void setSpecialCorner(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        mLeftTop = leftTop;
        mRightTop = rightTop;
        mLeftBottom = leftBottom;
        mRightBottom = rightBottom;
        updateBackground();
    }

    /** The rounded background's colour. */
    public void setLayoutBackground(int color) {
        mBackgroundColor = color;
        updateBackground();
    }

    /** The stroke's colour (drawn when hl_strokeWith is set). */
    public void setStrokeColor(int color) {
        mStrokeColor = color;
        updateBackground();
    }

    /**
     * GradientDrawable expects eight values as x/y pairs, clockwise from top-left, so bottom-right
     * comes before bottom-left. grow enlarges each radius for the shadow's bigger outline.
     */
    private float[] radii(float grow) {
        return new float[]{mLeftTop + grow, mLeftTop + grow, mRightTop + grow, mRightTop + grow,
                mRightBottom + grow, mRightBottom + grow, mLeftBottom + grow, mLeftBottom + grow};
    }

    private void updateBackground() {
        GradientDrawable content = new GradientDrawable();
        content.setColor(mBackgroundColor);
        content.setCornerRadii(radii(0));
        if (mStrokeWidth > 0) {
            content.setStroke(mStrokeWidth, mStrokeColor);
        }
        // A hidden shadow counts as a limit of 0: there is no shadow layer and no padding.
        int limit = mShadowHidden ? 0 : mShadowLimit;
        Drawable background = content;
        if (limit > 0) {
            GradientDrawable shadow = new GradientDrawable();
            shadow.setColor(mShadowColor);
            // Shadow corners are limit pixels rounder, so its outline runs parallel to the
            // content's. Example: corner 8 and limit 10 give 18.
            shadow.setCornerRadii(radii(limit));
            LayerDrawable layers = new LayerDrawable(new Drawable[]{shadow, content});
            // A positive offset insets the shadow's near side and a negative one its far side, so
            // the shadow shifts that way. Example: offsetX 4 insets the left by 4 and the right by
            // 0.
            layers.setLayerInset(0, Math.max(0, mOffsetX), Math.max(0, mOffsetY), Math.max(0, -mOffsetX), Math.max(0, -mOffsetY));
            // The content is inset by limit on every side, which leaves the shadow band visible
            // around it.
            layers.setLayerInset(1, limit, limit, limit, limit);
            background = layers;
        }
        // Padding always equals limit, which replaces any padding set elsewhere.
        setPadding(limit, limit, limit, limit);
        setBackground(background);
    }
}
