package com.calnetor.iia.module_common.view.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The view pager inside an UltraViewPager (or on its own with an indicator): it knows the page
 * after the current one, going round to the first when the adapter does not loop.
 */
public class UltraViewPagerView extends ViewPager {

    private UltraViewPager.ScrollMode mScrollMode = UltraViewPager.ScrollMode.HORIZONTAL;

    public UltraViewPagerView(Context context) {
        super(context);
    }

    public UltraViewPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UltraViewPager.ScrollMode getScrollMode() {
        return mScrollMode;
    }

    public void setScrollMode(UltraViewPager.ScrollMode scrollMode) {
        mScrollMode = scrollMode;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof UltraViewPagerAdapter) {
            setCurrentItem(((UltraViewPagerAdapter) adapter).getStartPosition(), false);
        }
    }

    /** The page a step forward shows. */
    public int getNextItem() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return 0;
        }
        return (getCurrentItem() + 1) % adapter.getCount();
    }

    /** The real page shown (for a looping adapter, the page its position stands for). */
    public int getCurrentRealItem() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof UltraViewPagerAdapter) {
            return ((UltraViewPagerAdapter) adapter).getRealPosition(getCurrentItem());
        }
        return getCurrentItem();
    }

    /** How many real pages there are. */
    public int getRealCount() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof UltraViewPagerAdapter) {
            return ((UltraViewPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }
}
