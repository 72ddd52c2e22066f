/*
 * A tab title for a MagicIndicator common navigator that inflates one text view and restyles it as
 * the pager moves. onEnter sets the selected colour, bold text and one rounded background. onLeave
 * restores the normal colour, regular weight and another rounded background. Both colours are 0
 * until their setters are called, so callers set them before paging starts.
 */
package com.calnetor.iia.news.main_v2.common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.calnetor.iia.module_common.utils.ShapeUtils;
import com.calnetor.iia.news.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TagPagerTitleView extends CommonPagerTitleView {


    private TextView mTvTitle;
    private int mNormalTextColor;
    private int mSelectedTextColor;

    public TagPagerTitleView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setContentView(R.layout.news_item_tag_pager_title);
        mTvTitle = findViewById(R.id.tv_title);
    }


    public void setNormalTextColor(int normalTextColor) {
        mNormalTextColor = normalTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mSelectedTextColor = selectedTextColor;
    }

    /**
     * The leave percentage is not used, so the style switches completely on every callback. A new
     * background drawable is built on each call.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        if (mTvTitle != null) {
            mTvTitle.setTextColor(mNormalTextColor);
            mTvTitle.getPaint().setFakeBoldText(false);
            GradientDrawable background = ShapeUtils.createRectRadius(R.color.color_H14, 13);
            mTvTitle.setBackground(background);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        if (mTvTitle != null) {
            mTvTitle.setTextColor(mSelectedTextColor);
            mTvTitle.getPaint().setFakeBoldText(true);
            GradientDrawable background = ShapeUtils.createRectRadius(R.color.color_B13, 13);
            mTvTitle.setBackground(background);
        }
    }

    /**
     * The selection callbacks only pass through to the base class. All styling is done in onEnter
     * and onLeave.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
    }


    /**
     * Sets the text of the inflated title view. The call is skipped if that view was not found.
     */
    public void setTabTitle(CharSequence tabTitle) {
        if (mTvTitle != null) {
            mTvTitle.setText(tabTitle);
        }
    }

    public TextView getTitleView() {
        return mTvTitle;
    }
}
