/*
 * Builds a horizontal RadioGroup of text-only RadioButtons from a string array resource. Each
 * button's check callback passes its index to onSegmentChecked. That method records the position
 * and calls the AdapterView-style listener with a null parent, the button, and the position used
 * as both position and id. mCheckedPosition is written before any programmatic check, so the
 * resulting callback returns early and the listener only hears the user's choices.
 */
package com.calnetor.common_view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

/**
 * A row of segment buttons (one of them checked), built from a string array; checking one tells
 * the listener its position.
 */
public class DYSegment extends RadioGroup {

    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * -1 means no segment is checked. It stays -1 when the array is empty or the default position
     * is out of range.
     */
    private int mCheckedPosition = -1;

    public DYSegment(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public DYSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public int getCheckedPosition() {
        return mCheckedPosition;
    }

    /**
     * Checks the segment at position (without telling the listener).
     */
    public void setCheckedPosition(int position) {
        // A position outside the children is ignored. For example, a build with no array and the
        // default position 0 finds 0 children and checks nothing.
        if (position >= 0 && position < getChildCount()) {
            // The field is set before setChecked so that the check callback it fires sees the same
            // position in onSegmentChecked and does not call the listener.
            mCheckedPosition = position;
            ((RadioButton) getChildAt(position)).setChecked(true);
        }
    }

    private void onSegmentChecked(int position) {
        // Checking the segment that is already checked does not notify the listener again.
        if (position == mCheckedPosition) {
            return;
        }
        mCheckedPosition = position;
        if (mOnItemClickListener != null) {
            // The AdapterView argument is null, and the position is also passed as the row id.
            mOnItemClickListener.onItemClick(null, getChildAt(position), position, position);
        }
    }

    /**
     * The setters only store values; the segment and its buttons are created in build, so setters
     * called after build have no effect on a segment already built.
     */
    public static class Builder {

        private final Context mContext;
        private int mArrayRes;
        private int mTextColorRes;
        private int mTextSizeSp = 14;
        private int mLeftBackground;
        private int mCenterBackground;
        private int mRightBackground;
        private int mDefaultCheckedPosition = 0;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setRadioArray(int arrayRes) {
            mArrayRes = arrayRes;
            return this;
        }

        /**
         * A colour (state list) resource for the segments' text.
         */
        public Builder setRadioTextColor(int colorRes) {
            mTextColorRes = colorRes;
            return this;
        }

        public Builder setRadioTextSize(int sp) {
            mTextSizeSp = sp;
            return this;
        }

        /**
         * Backgrounds of the first segment, the middle ones and the last one.
         */
        public Builder setRadioBackground(int left, int center, int right) {
            mLeftBackground = left;
            mCenterBackground = center;
            mRightBackground = right;
            return this;
        }

        public Builder setDefaultCheckedPosition(int position) {
            mDefaultCheckedPosition = position;
            return this;
        }

        public DYSegment build() {
            DYSegment segment = new DYSegment(mContext);
            // An array resource of 0 yields no titles, and so an empty segment.
            String[] titles = mArrayRes != 0 ? mContext.getResources().getStringArray(mArrayRes) : new String[0];
            for (int i = 0; i < titles.length; i++) {
                RadioButton button = new RadioButton(mContext);
                // Each button gets a generated id because RadioGroup tracks the checked child by
                // id when it unchecks the others.
                button.setId(generateViewId());
                // Removing the button drawable hides the radio circle, leaving only the text and
                // the background.
                button.setButtonDrawable(null);
                button.setGravity(Gravity.CENTER);
                button.setText(titles[i]);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSizeSp);
                if (mTextColorRes != 0) {
                    button.setTextColor(ContextCompat.getColorStateList(mContext, mTextColorRes));
                }
                // The first title gets the left background, the last the right, and the others the
                // centre one. With three titles that is left, centre, right. With one title it
                // gets left, because i == 0 is tested first. A resource of 0 keeps the default
                // background.
                int background = i == 0 ? mLeftBackground : (i == titles.length - 1 ? mRightBackground : mCenterBackground);
                if (background != 0) {
                    button.setBackgroundResource(background);
                }
                // Horizontal padding is 8dp, which is 16px at density 2.0.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        mContext.getResources().getDisplayMetrics());
                button.setPadding(padding, 0, padding, 0);
                final int position = i;
                // Only checks are forwarded; the RadioGroup unchecks the previous button, and that
                // uncheck is ignored here.
                button.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        segment.onSegmentChecked(position);
                    }
                });
                segment.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            // The default segment is checked through setCheckedPosition, so building does not call
            // the listener.
            segment.setCheckedPosition(mDefaultCheckedPosition);
            return segment;
        }
    }
}
