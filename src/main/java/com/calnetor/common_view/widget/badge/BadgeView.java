/*
 * Overlays a badge on a target view by re-parenting it. bindTarget moves the target into a new
 * FrameLayout that takes its old index and layout params, then adds this view on top at full size.
 * onDraw then paints a circle in the badge's top right corner, which matches the target's corner.
 * Nothing is drawn until setBadgeText sets mShown. hide clears mShown, either redrawing at once or
 * after a fade.
 */
package com.calnetor.common_view.widget.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws a red badge over its target's top right corner. bindTarget puts the target into a frame
 * of the same size in the target's place, with this view on top of it.
 */
public class BadgeView extends View implements Badge {

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;
    /**
     * An empty text draws a plain dot.
     */
    private String mText = "";
    /**
     * This is the dot's radius when there is no text, and the margin around the text otherwise;
     * the default is 5dp.
     */
    private float mPadding;
    private boolean mShown = false;

    public BadgeView(Context context) {
        super(context);
        mBadgePaint.setColor(Color.parseColor("#FF4040"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(dp(10));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mPadding = dp(5);
    }

    @Override
    public Badge bindTarget(View target) {
        if (target == null) {
            return this;
        }
        // The badge is detached from any earlier parent so it can be added to the new frame, since
        // a view that already has a parent cannot be added again.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mTarget = target;
        // When the target has no parent, only mTarget is recorded and no frame is built.
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            // The index and params are read before removal so the frame takes the target's exact
            // slot and size.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The badge is added after the target, so it is drawn over it.
            container.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(container, index, params);
        }
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        // Null is treated as empty, so it shows a dot.
        mText = text == null ? "" : text;
        mShown = true;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        // For example, 3dp at density 2.0 gives 6px.
        mPadding = isDpValue ? dp(padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) {
            // The shadow has a 1dp blur, is offset 1dp down, and is black at alpha 0x33.
            mBadgePaint.setShadowLayer(dp(1), 0, dp(1), Color.argb(0x33, 0, 0, 0));
        } else {
            mBadgePaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The flag is cleared at once. The fade then ends by restoring full alpha and redrawing
        // with nothing shown, so a later setBadgeText appears at full opacity.
        mShown = false;
        if (animate) {
            animate().alpha(0f).withEndAction(() -> {
                setAlpha(1f);
                invalidate();
            }).start();
        } else {
            invalidate();
        }
    }

    public boolean isBadgeShown() {
        return mShown;
    }

    public String getBadgeText() {
        return mText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShown || mTarget == null) {
            return;
        }
        float radius;
        if (TextUtils.isEmpty(mText)) {
            radius = mPadding;
        } else {
            // The circle fits the larger of the text width and the text size, plus the padding.
            // With a 20px text size, a text 30px wide gives a radius of 15 + 10 = 25 with 10px
            // padding.
            radius = Math.max(mTextPaint.measureText(mText), mTextPaint.getTextSize()) / 2f + mPadding;
        }
        // The circle touches the top and right edges of this view.
        float cx = getWidth() - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, mBadgePaint);
        if (!TextUtils.isEmpty(mText)) {
            Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
            // Subtracting half of ascent + descent (ascent is negative) puts the middle of the
            // glyphs on cy, so the text is centred vertically in the circle.
            canvas.drawText(mText, cx, cy - (metrics.ascent + metrics.descent) / 2f, mTextPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
