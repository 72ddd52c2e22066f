/*
 * Paints a rectangle as wide as the screen and as tall as the status bar, filled with a settable
 * color at a settable alpha. Measurement defaults to those same screen sizes unless the parent
 * gives an exact size. Both setters store the value and call invalidate, so onDraw repaints with
 * it.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.irr.gongyong.R;

/**
 * @des 可改变背景色和透明度的顶部View
 */
@Deprecated
public class DYStatusBarView extends View {

	private int mDefaultColor;
	private Paint mPaint;

	/**
	 * 透明度：0 - 255 透明度 -> 正整数
	 */
	private int mViewAlpha = 255;

	public DYStatusBarView(Context context) {
		super(context);
		init();
	}

	public DYStatusBarView(Context context, AttributeSet attr) {
		super(context, attr);
		init();
	}

	public DYStatusBarView(Context context, AttributeSet attr, int defaultStyle) {
		super(context, attr, defaultStyle);
		init();
	}

	private void init() {
		mDefaultColor = ContextCompat.getColor(getContext(), R.color.color_W1);
	}

	/**
	 * EXACTLY takes the parent's size; AT_MOST and UNSPECIFIED both use defaultSize, even when it
	 * exceeds an AT_MOST limit.
	 */
	private int getSize(int defaultSize, int measureSpec) {
		int result = 0;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (mode == MeasureSpec.EXACTLY) {
			result = size;
		} else {
			result = defaultSize;
		}
		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getSize((int) ScreenUtils.getScreenWidth(getContext()), widthMeasureSpec), getSize(ScreenUtils.getStatusHeight(getContext()), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mPaint == null) {
			mPaint = new Paint();
		}
		// Alpha is applied after the color because setColor also replaces the paint's alpha; for
		// example, an opaque color with mViewAlpha 128 draws at about half opacity.
		mPaint.setColor(mDefaultColor);
		mPaint.setAlpha(mViewAlpha);
		canvas.drawRect(0, 0, ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getStatusHeight(getContext()), mPaint);
	}

	/**
	 * 修改背景色
	 *
	 * @param color 需要改变的颜色
	 */
	public void setStatusBarColor(int color) {
		mDefaultColor = color;
		invalidate();
	}

	/**
	 * 修改透明度，0-255
	 *
	 * @param alpha 需要改变的透明度
	 */
	public void setViewAlpha(int alpha) {
		// Out-of-range values are clamped, so -5 becomes 0 and 300 becomes 255.
		if (alpha < 0) {
			alpha = 0;
		}
		if (alpha > 255) {
			alpha = 255;
		}
		mViewAlpha = alpha;
		invalidate();
	}
}
