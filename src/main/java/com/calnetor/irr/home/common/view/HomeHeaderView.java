/*
 * Builds a header row with a title, an optional subtitle and a right-hand action view, styled from
 * XML attributes. Construction first reads the attributes into fields, then inflates the layout
 * and pushes each value onto its TextView through the same setters that callers use later. Sizes
 * are kept in pixels and applied as raw pixel text sizes. The public setters let callers change
 * the text, colors, subtitle visibility and click action afterwards.
 */
package com.calnetor.irr.home.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calnetor.irr.home.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class HomeHeaderView extends RelativeLayout {

    private TextView mTvTitle;
    private TextView mTvSubtitle;
    private TextView mTvRight;

    /**
     * Filled by initAttrs and applied by initView, so they must be set before the views are
     * inflated.
     */
    private String mTitle;
    private float mTitleSize;
    private int mTitleColor;
    private String mSubtitle;
    private int mSubtitleColor;
    private float mSubtitleSize;
    private boolean mSubTitleVisible;

    public HomeHeaderView(Context context) {
        this(context, null);
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. initAttrs must run before initView, because initView
     * applies the values it reads.
     */
    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initView();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HomeHeaderView);
        mTitle = typedArray.getString(R.styleable.HomeHeaderView_title);
        // getDimension returns pixels already scaled from the dimen resource, which is why
        // setTitleSize applies the value with COMPLEX_UNIT_PX instead of scaling it a second time.
        mTitleSize = typedArray.getDimension(R.styleable.HomeHeaderView_title_size, getResources().getDimension(R.dimen.t9));
        mTitleColor = typedArray.getColor(R.styleable.HomeHeaderView_title_color, getColor(R.color.color_H20));
        mSubtitle = typedArray.getString(R.styleable.HomeHeaderView_subtitle);
        mSubtitleSize = typedArray.getDimension(R.styleable.HomeHeaderView_subtitle_size, getResources().getDimension(R.dimen.t3));
        mSubtitleColor = typedArray.getColor(R.styleable.HomeHeaderView_subtitle_color, getColor(R.color.color_H5));
        // The subtitle is shown unless the attribute explicitly sets it to false.
        mSubTitleVisible = typedArray.getBoolean(R.styleable.HomeHeaderView_subtitleVisible, true);
        typedArray.recycle();
    }

    private void initView() {
        // Attaching to this view makes the children part of this RelativeLayout, and the returned
        // root is this view itself, so the lookups below search its inflated children.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.home_view_common_header, this, true);
        mTvTitle = root.findViewById(R.id.tv_title);
        mTvSubtitle = root.findViewById(R.id.tv_subtitle);
        mTvRight = root.findViewById(R.id.tv_right);

        setTitle(mTitle);
        setTitleColor(mTitleColor);
        setTitleSize(mTitleSize);
        setSubtitle(mSubtitle);
        setSubtitleColor(mSubtitleColor);
        setSubtitleSize(mSubtitleSize);
        setSubTitleVisible(mSubTitleVisible);
    }

    private void setTitleSize(float titleSize) {
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    }

    /**
     * Also updates the stored title, so the field keeps matching the shown text.
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
        mTvTitle.setText(this.mTitle);
    }

    public void setTitleColor(int titleColor) {
        this.mTitleColor = titleColor;
        mTvTitle.setTextColor(mTitleColor);
    }

    private void setSubtitleSize(float subtitleSize) {
        mTvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleSize);
    }

    public void setSubtitle(String mSubtitle) {
        this.mSubtitle = mSubtitle;
        mTvSubtitle.setText(this.mSubtitle);
    }

    public void setSubtitleColor(int subtitleColor) {
        this.mSubtitleColor = subtitleColor;
        mTvSubtitle.setTextColor(mSubtitleColor);
    }

    /**
     * Only switches between VISIBLE and GONE, and VdsAgent is notified of each change; the stored
     * mSubTitleVisible is left as it is.
     */
    public void setSubTitleVisible(boolean subTitleVisible) {
        int visibility = subTitleVisible ? VISIBLE : GONE;
        mTvSubtitle.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(mTvSubtitle, visibility);
    }

    private int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * Passing null removes any listener from the right-hand view.
     */
    public void setMoreClickListener(@Nullable View.OnClickListener listener) {
        mTvRight.setOnClickListener(listener);
    }
}
