/*
 * A text view that, once setAutoFitTextSize(true) is called, shrinks its font until the text fits
 * the view's width. Trial sizes are measured on a private copy of the paint, so only the final
 * size touches the view. Fitting runs on text changes and on width changes, and always starts from
 * the text size captured at construction. onMeasure can also replace the height with an estimate
 * from line count and font metrics.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnetor.common_utils.sys.ScreenUtils;

/**
 * 作废（自动调整字体大小）
 */
@Deprecated
public class AutoFontSizeTextView extends AppCompatTextView {

	private Paint mPaint_;
	/**
	 * This is the starting size for every fit. Later setTextSize calls do not update it, so each
	 * refit begins from the original size.
	 */
	private float mMaxFontSize_;
	private boolean mIsAutoFitTextSize_ = false;
	private boolean mIsLineMearsureHeight_ = false;

	public AutoFontSizeTextView(Context context) {
		super(context);
		initialise();
	}

	public AutoFontSizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialise();
	}

	public AutoFontSizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialise();
	}
	public void setAutoFitTextSize(boolean isAutoFitTextSize) {
		mIsAutoFitTextSize_ = isAutoFitTextSize;
	}

	private void initialise() {
		mPaint_ = new Paint();
		mPaint_.set(getPaint());
		mMaxFontSize_ = getTextSize();
	}

	/**
	* Re size the font so the specified text fits in the text box
	* assuming the text box is the specified width.
	*/
	private void refitText(String text, int textWidth) {
		// A width of zero or less, as before layout, skips fitting.
		if (textWidth > 0) {
			int availableWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
			float trySize = mMaxFontSize_;

			mPaint_.setTextSize(trySize);
			int repsCount = 0;

			// Shrinks by one pixel per step, for at most 10 steps. For example, starting at 40px,
			// text 230px wide in a 200px space tries 39, 38 and so on, down to 30px at most.
			while ((int)mPaint_.measureText(text) > availableWidth) {
				repsCount++;
				trySize -= 1.0f;
				mPaint_.setTextSize(trySize);

				if(repsCount>=10) {
					break;
				}
			}

			if(trySize > 0) {
				// trySize is in pixels, so it is converted to sp and reduced by one more before
				// being applied.
				this.setTextSize(ScreenUtils.px2sp(trySize)-1);
			}

		}
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before,
			final int after) {

		super.onTextChanged(text, start, before, after);
		if(mIsAutoFitTextSize_) {
			// getWidth() is 0 until layout, so this call does nothing then, and onSizeChanged does
			// the first fit.
			refitText(text.toString(), this.getWidth());
		}
	}

	@Override
	protected void onSizeChanged (int w, int h, int oldw, int oldh) {
		// With fitting on, the superclass call is skipped and only a width change refits.
		if(mIsAutoFitTextSize_) {
			if (w != oldw) {
				refitText(getText().toString(), w);
			}
		} else {
			super.onSizeChanged(w, h, oldw, oldh);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(mIsLineMearsureHeight_ && this.getLayout() != null) {
			int height = (int)Math.ceil(getMaxLineHeight(this.getText().toString()))
					+ this.getCompoundPaddingTop() + this.getCompoundPaddingBottom();
			int width = getMeasuredWidth();
			setMeasuredDimension(width, height);
		}
	}
	private float getMaxLineHeight(String str)
	{
		float height = 0.0f;
		// The usable width is the screen width minus 15dp on each side, not the view's own width.
		float screenW = Resources.getSystem().getDisplayMetrics().widthPixels
				- ScreenUtils.dp2px(15)
				- ScreenUtils.dp2px(15);
		float textWidth = getPaint().measureText(str);
		// For example, 700px of text over 1000px gives ceil(0.7)=1 line, capped at getMaxLines().
		int lineCount = (int) (Math.ceil(textWidth/screenW));
		if(lineCount > getMaxLines()) lineCount = getMaxLines();
		height = (getPaint().getFontMetrics().descent-getPaint().getFontMetrics().ascent) * lineCount;
		return height;
	}
}
