/*
 * Shows a list of tag items as a row-wrapping flexbox of TagViews. The constructor sets dp and sp
 * defaults and lets the AndroidTagView attributes override them; these values are kept in fields
 * and applied by initTagView to each TagView that setTags creates. setTags copies the items,
 * rebuilds all children and gives each TagView its index as its view tag, which TagView reports as
 * the position to the click listener. The listener and setTagBackgroundColor reach both the tags
 * shown and, through the fields, tags made later.
 */
package com.calnetor.common_view.widget.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.calnetor.common_view.R;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out one TagView per tag item in rows that wrap, styled from the AndroidTagView attributes:
 * the colours come from the tag theme (0 random, 1 cyan, 2 teal, any other value the tag colour
 * attributes and setTagBackgroundColor).
 */
public class TagContainerLayout extends FlexboxLayout {

    /**
     * Matches no case in colors(), so the stored colours are used.
     */
    private static final int THEME_CUSTOM = -1;

    private int mVerticalInterval;
    private int mHorizontalInterval;
    /**
     * 1 is the cyan theme, used when no tag_theme attribute is given.
     */
    private int mTheme = 1;
    private int mTagMaxLength = 23;
    private float mTagBorderWidth;
    private float mTagBorderRadius;
    private float mTagTextSize;
    private int mTagHorizontalPadding;
    private int mTagVerticalPadding;
    private int mTagBorderColor = Color.parseColor("#88F44336");
    private int mTagBackgroundColor = Color.parseColor("#33F44336");
    private int mTagTextColor = Color.parseColor("#FF666666");
    private boolean mTagClickable;
    private TagView.OnTagClickListener mOnTagClickListener;
    private final List<TagView.TagItem> mTags = new ArrayList<>();

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
        mVerticalInterval = dp(5);
        mHorizontalInterval = dp(5);
        mTagBorderWidth = dp(0.5f);
        mTagBorderRadius = dp(15);
        // 14 sp in pixels, so the tag text follows the user's font scale.
        mTagTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mTagHorizontalPadding = dp(10);
        mTagVerticalPadding = dp(8);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AndroidTagView);
            // Dimension attributes arrive in pixels; the int casts truncate.
            mVerticalInterval = (int) array.getDimension(R.styleable.AndroidTagView_vertical_interval, mVerticalInterval);
            mHorizontalInterval = (int) array.getDimension(R.styleable.AndroidTagView_horizontal_interval, mHorizontalInterval);
            mTheme = array.getInt(R.styleable.AndroidTagView_tag_theme, mTheme);
            mTagMaxLength = array.getInt(R.styleable.AndroidTagView_tag_max_length, mTagMaxLength);
            mTagBorderWidth = array.getDimension(R.styleable.AndroidTagView_tag_border_width, mTagBorderWidth);
            mTagBorderRadius = array.getDimension(R.styleable.AndroidTagView_tag_corner_radius, mTagBorderRadius);
            mTagTextSize = array.getDimension(R.styleable.AndroidTagView_tag_text_size, mTagTextSize);
            mTagHorizontalPadding = (int) array.getDimension(R.styleable.AndroidTagView_tag_horizontal_padding, mTagHorizontalPadding);
            mTagVerticalPadding = (int) array.getDimension(R.styleable.AndroidTagView_tag_vertical_padding, mTagVerticalPadding);
            mTagBorderColor = array.getColor(R.styleable.AndroidTagView_tag_border_color, mTagBorderColor);
            mTagBackgroundColor = array.getColor(R.styleable.AndroidTagView_tag_background_color, mTagBackgroundColor);
            mTagTextColor = array.getColor(R.styleable.AndroidTagView_tag_text_color, mTagTextColor);
            // Without attributes the field stays false, so tags are not clickable.
            mTagClickable = array.getBoolean(R.styleable.AndroidTagView_tag_clickable, false);
            array.recycle();
        }
    }

    /**
     * Replaces every tag with one per item (a null list leaves none).
     */
    public void setTags(List<TagView.TagItem> tags) {
        // The items are copied, so later changes to the caller's list don't reach the layout.
        mTags.clear();
        if (tags != null) {
            mTags.addAll(tags);
        }
        removeAllViews();
        for (int i = 0; i < mTags.size(); i++) {
            TagView tagView = new TagView(getContext(), mTags.get(i));
            initTagView(tagView);
            // The index becomes the position that TagView's click callbacks report.
            tagView.setTag(i);
            addView(tagView);
        }
    }

    public List<TagView.TagItem> getTags() {
        // A copy: adding or removing items in it changes nothing shown; the items themselves are
        // shared.
        return new ArrayList<>(mTags);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        mOnTagClickListener = listener;
        // Tags already shown get the listener here; later ones get it from the field in
        // initTagView.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView) {
                ((TagView) child).setOnTagClickListener(listener);
            }
        }
    }

    /**
     * Gives every tag (those shown and later ones) this background; the other colours stay.
     */
    public void setTagBackgroundColor(int color) {
        // Read before the theme becomes custom, so border and text colours still come from the
        // current theme (under theme 0, a new random pick); from then on colors() returns the
        // three stored colours.
        int[] colors = colors();
        mTagBorderColor = colors[1];
        mTagTextColor = colors[2];
        mTagBackgroundColor = color;
        mTheme = THEME_CUSTOM;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView) {
                ((TagView) child).setTagBackgroundColor(color);
            }
        }
    }

    private void initTagView(TagView tagView) {
        int[] colors = colors();
        tagView.setTagBackgroundColor(colors[0]);
        tagView.setTagBorderColor(colors[1]);
        tagView.setTagTextColor(colors[2]);
        tagView.setTagMaxLength(mTagMaxLength);
        tagView.setBorderWidth(mTagBorderWidth);
        tagView.setBorderRadius(mTagBorderRadius);
        tagView.setTextSize(mTagTextSize);
        tagView.setHorizontalPadding(mTagHorizontalPadding);
        tagView.setVerticalPadding(mTagVerticalPadding);
        tagView.setIsViewClickable(mTagClickable);
        tagView.setOnTagClickListener(mOnTagClickListener);
        // Each tag gets the interval on both sides, so with 5 dp intervals neighbouring tags are
        // 10 dp apart.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(mHorizontalInterval, mVerticalInterval, mHorizontalInterval, mVerticalInterval);
        tagView.setLayoutParams(params);
    }

    /**
     * Background, border and text colour of a new tag.
     */
    private int[] colors() {
        // Called once per tag, so under theme 0 each tag gets its own random colour set.
        switch (mTheme) {
            case 0:
                return ColorFactory.onRandomBuild();
            case 1:
                return ColorFactory.onPureBuild(ColorFactory.PURE_COLOR.CYAN);
            case 2:
                return ColorFactory.onPureBuild(ColorFactory.PURE_COLOR.TEAL);
            default:
                return new int[]{mTagBackgroundColor, mTagBorderColor, mTagTextColor};
        }
    }

    private int dp(float value) {
        // Truncates toward zero: 0.5 dp at density 3 is 1.5 px and becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
