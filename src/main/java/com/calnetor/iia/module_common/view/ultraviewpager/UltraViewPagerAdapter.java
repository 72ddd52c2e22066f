package com.calnetor.iia.module_common.view.ultraviewpager;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps a pager's own adapter so that the pages can loop: with the loop on it reports many rounds
 * of the real pages and maps each position back onto a real one.
 */
public class UltraViewPagerAdapter extends PagerAdapter {

    /** How many rounds of the real pages a looping pager offers. */
    static final int LOOP_ROUNDS = 400;

    private final PagerAdapter mAdapter;
    private boolean mInfiniteLoop;

    public UltraViewPagerAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        if (mInfiniteLoop != infiniteLoop) {
            mInfiniteLoop = infiniteLoop;
            notifyDataSetChanged();
        }
    }

    public boolean isInfiniteLoop() {
        return mInfiniteLoop && getRealCount() > 1;
    }

    public int getRealCount() {
        return mAdapter.getCount();
    }

    /** The real page a position stands for. */
    public int getRealPosition(int position) {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : position % realCount;
    }

    /** Where a looping pager starts: the first page of a middle round. */
    public int getStartPosition() {
        return isInfiniteLoop() ? getRealCount() * (LOOP_ROUNDS / 2) : 0;
    }

    @Override
    public int getCount() {
        return isInfiniteLoop() ? getRealCount() * LOOP_ROUNDS : getRealCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return mAdapter.instantiateItem(container, getRealPosition(position));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mAdapter.destroyItem(container, getRealPosition(position), object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return mAdapter.isViewFromObject(view, object);
    }

    @Override
    public float getPageWidth(int position) {
        return mAdapter.getPageWidth(getRealPosition(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mAdapter.getPageTitle(getRealPosition(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
