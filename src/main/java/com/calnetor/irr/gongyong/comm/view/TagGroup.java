/*
 * Turns a list of tags into one TextView each and places them left to right, starting a new row
 * when the next tag would pass the available width. setTags wraps plain strings into TagItems and
 * hands them to setTagsWithObject, which replaces every child. onMeasure and onLayout run the same
 * wrapping walk with the same spacing, so the measured height matches where the children end up.
 * The click listener is read at tap time, so it can be set before or after the tags.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnetor.irr.gongyong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of text tags laid out in rows (a new row when the next tag does not fit), as the hot
 * words of the indicator search and the stock names of a research report show them. A tag may
 * carry an object (TagItem); a tap hands the tag's text and its object to the listener.
 */
public class TagGroup extends ViewGroup {

    /**
     * Receives the tapped tag's text and the object stored in its TagItem; for tags given through
     * setTags the object is null.
     */
    public interface OnTagClickListener {
        void onTagClick(String tag, Object object);
    }

    /** One tag: its text and the object it stands for. */
    public static class TagItem {
        private String tag;
        private Object object;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public Object getObject() {
            return object;
        }

        public void setObject(Object object) {
            this.object = object;
        }
    }

    /**
     * Gap in pixels (8dp) used both between tags in a row and between rows; fixed at construction.
     */
    private final int mSpacing;
    private OnTagClickListener mOnTagClickListener;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = dp(8);
    }

    /**
     * Converts dp to pixels with the display density and truncates, e.g. 8dp at density 2.0 gives
     * 16.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * Each string becomes a TagItem without an object; a null list gives an empty list, which
     * clears the group.
     */
    public void setTags(List<String> tags) {
        List<TagItem> items = new ArrayList<>();
        if (tags != null) {
            for (String tag : tags) {
                TagItem item = new TagItem();
                item.setTag(tag);
                items.add(item);
            }
        }
        setTagsWithObject(items);
    }

    public void setTagsWithObject(List<TagItem> tags) {
        // Old tags are removed first, so passing null or an empty list leaves the group empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (final TagItem item : tags) {
            TextView tagView = new TextView(getContext());
            tagView.setText(item.getTag());
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tagView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_H9));
            tagView.setBackgroundResource(R.drawable.rectangle_solid_w1_stroke_h2_corner_4);
            tagView.setPadding(dp(8), dp(3), dp(8), dp(3));
            // The listener field is read when the tap happens, not captured here, so a listener
            // set later still gets taps on existing tags.
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(item.getTag(), item.getObject());
                    }
                }
            });
            addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width no tag ever wraps, so all tags stay on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A tag wraps only when it is not first in its row (x > 0), so a tag wider than the
            // row gets a row to itself. Example: maxWidth 300, spacing 16, tags 120, 150, 40: x
            // becomes 136, then 136+150=286 fits and x becomes 302; 302+40 > 300, so the third tag
            // starts row two.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            x += w + mSpacing;
            // x carries a trailing spacing after each tag, so subtracting it gives the row's real
            // right edge.
            usedWidth = Math.max(usedWidth, x - mSpacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // y holds the finished rows plus their gaps, and rowHeight is the last row; with no
        // visible children only the padding remains.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // An EXACTLY width is kept as given; otherwise the widest row plus padding is reported,
        // and resolveSize clamps it to an AT_MOST limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Must wrap with the same test and spacing as onMeasure, or children would be placed
        // outside the measured height.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            // Tags are top-aligned in their row; a shorter tag is not centred within the row
            // height.
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
