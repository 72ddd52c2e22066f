// Stand-in for quicksidebar (com.bigkoo.quicksidebar), written for this build from the app's calls;
// the library is not served by Maven Central.
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical bar of letters in equal rows. Touching or dragging over it reports the letter under
 * the finger to the listener; the touched letter is drawn in the highlight colour.
 */
public class QuickSideBarView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The bar starts with no letters, so it draws nothing and ignores touches until setLetters is
     * called; the library starts with a default alphabet.
     */
    private List<String> mLetters = new ArrayList<>();
    private OnQuickSideBarTouchListener mListener;
    private int mChoose = -1;
    private final int mTextColor = Color.parseColor("#666666");
    private final int mTextColorChoose = Color.parseColor("#3D77C7");

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The colours and the 11sp text size are fixed here, and the AttributeSet goes only to
        // View, so the library's own sidebar text attributes have no effect.
        mPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(List<String> letters) {
        mLetters = letters == null ? new ArrayList<String>() : letters;
        mChoose = -1;
        invalidate();
    }

    public void setOnQuickSideBarTouchListener(OnQuickSideBarTouchListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        return mLetters.isEmpty() ? 0 : (float) getHeight() / mLetters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mLetters.size(); i++) {
            mPaint.setColor(i == mChoose ? mTextColorChoose : mTextColor);
            float baseline = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mLetters.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLetters.isEmpty()) {
            return false;
        }
        float itemHeight = itemHeight();
        int index = (int) (event.getY() / itemHeight);
        index = Math.max(0, Math.min(index, mLetters.size() - 1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChanged(mLetters.get(index), index, itemHeight * index + itemHeight / 2);
                    }
                    invalidate();
                }
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mListener != null) {
                    mListener.onLetterTouching(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mListener != null) {
                    mListener.onLetterTouching(false);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
