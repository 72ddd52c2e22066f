/*
 * Keeps its state in one boolean and draws it in every onDraw with a single paint. The constructor
 * makes the view clickable and routes clicks to toggle, which does nothing while the view is
 * disabled. setChecked is the one place that changes the state, asks for a redraw and calls the
 * listener. The default size is 44 by 26 dp unless the parent's spec says otherwise.
 */
package com.calnetor.iia.module_common.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.calnetor.common_utils.sys.ScreenUtils;

/**
 * An on/off switch: a rounded track (blue when on, grey when off) with a white knob at the end of
 * its state; a tap toggles it and tells the listener.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int ON_COLOR = 0xFF3D7DFF;
    private static final int OFF_COLOR = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Returns early on an unchanged value, so the listener fires only on a real change,
        // whether it comes from a tap or from code.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        // The listener is called after the state is stored, so isChecked() inside it already
        // returns the new value.
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        if (isEnabled()) {
            setChecked(!mChecked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the default under UNSPECIFIED, takes an exact size as given, and under
        // AT_MOST uses the smaller of the two.
        int width = resolveSize(ScreenUtils.dp2px(44f), widthMeasureSpec);
        int height = resolveSize(ScreenUtils.dp2px(26f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // The radius is half the height, so the track ends are semicircles. For a 44 by 26 px
        // switch the knob centre is at x 13 when off and x 31 when on, and its radius is 2dp
        // smaller, 11 at a density of 1.
        float radius = height / 2f;
        mRect.set(0, 0, getWidth(), height);
        mPaint.setColor(mChecked ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        float knobX = mChecked ? getWidth() - radius : radius;
        canvas.drawCircle(knobX, radius, radius - ScreenUtils.dp2px(2f), mPaint);
    }
}
