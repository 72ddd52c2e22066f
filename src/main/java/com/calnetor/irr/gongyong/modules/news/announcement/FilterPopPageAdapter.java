/*
 * Serves a fixed list of prebuilt views to a ViewPager and supplies the tab titles TabLayout shows
 * for each position. It adds and removes the same View objects rather than creating new ones.
 */
package com.calnetor.irr.gongyong.modules.news.announcement;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

class FilterPopPageAdapter extends PagerAdapter {

    private List<View> mViews;

    /**
     * Three titles indexed by page position. The page count comes from mViews, so getPageTitle
     * throws ArrayIndexOutOfBoundsException for any position of 3 or more.
     */
    private String[] titles;

    FilterPopPageAdapter(List<View> views) {
        if (views != null) {
            mViews = views;
        } else {
            mViews = new ArrayList<>();
        }
        titles = new String[]{"\u6309\u80a1\u7968\u663e\u793a", "\u6309\u884c\u4e1a\u663e\u793a", "\u6309\u7c7b\u578b\u663e\u793a"};
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == obj;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup view, int position, @NonNull Object object) {
        view.removeView(mViews.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    /**
     * 此方法用来显示tab上名字
     *
     * @param position
     * @return titles
     */
    @Override
    public CharSequence getPageTitle(int position) {

        return titles[position];
    }

}
