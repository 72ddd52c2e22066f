/*
 * Builds a tab strip with no indicator, where the selected tab is shown by its title color alone:
 * white when selected, a color resource otherwise. Each title view forwards its select and
 * deselect callbacks, with the tab index, to the layout's tab listener when one is set. Titles
 * come from the attached pager adapter when there is one. Otherwise they come from the mTitles
 * list when it has an entry at that index, and a literal placeholder covers any remaining case.
 */
package com.calnetor.iia.news.main_v2.recommend;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.calnetor.common_view.widget.DYTabLayout;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.main_v2.common.TagPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TagTabLayout extends DYTabLayout {
    public TagTabLayout(Context context) {
        super(context);
    }

    public TagTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected IPagerIndicator getPagerIndicator(Context context) {
        // Returning null draws no indicator under the tabs.
        return null;
    }

    @Override
    protected IPagerTitleView getPagerTitleView(Context context, final int index) {
        TagPagerTitleView pagerTitleView = new TagPagerTitleView(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabSelected(index);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                if (mOnTabSelectedListener != null) {
                    mOnTabSelectedListener.onTabUnselected(index);
                }
            }
        };
        pagerTitleView.setSelectedTextColor(Color.WHITE);
        pagerTitleView.setNormalTextColor(ContextCompat.getColor(context, R.color
                .color_H22));
        // The adapter takes precedence over mTitles even when both are present. The size check
        // keeps an index past the end of mTitles from reaching get.
        if (null != mViewPager && null != mViewPager.getAdapter()) {
            pagerTitleView.setTabTitle(mViewPager.getAdapter().getPageTitle(index));
        } else if (mTitles != null && mTitles.size() > index) {
            pagerTitleView.setTabTitle(mTitles.get(index));
        } else {
            pagerTitleView.setTabTitle("error");
        }
        return pagerTitleView;
    }
}
