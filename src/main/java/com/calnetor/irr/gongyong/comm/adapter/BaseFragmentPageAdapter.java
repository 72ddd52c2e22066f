/*
 * Pager adapter that remembers the fragment ViewPager last made primary and its position, and
 * tells an optional listener when that fragment changes.
 */
package com.calnetor.irr.gongyong.comm.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

@Deprecated
public abstract class BaseFragmentPageAdapter extends FragmentPagerAdapter {
    protected final FragmentManager mFragmentManager;
    protected Fragment mCurrentPrimaryItem;
    protected int mCurrentPostion;

    public Fragment getCurrentPrimaryItem() {
        return mCurrentPrimaryItem;
    }

    public int getCurrentPostion() {
        return mCurrentPostion;
    }

    public interface IOnCurrentItemChanged {
        void onCurrentItemChanged(Fragment current, int position);
    }

    private IOnCurrentItemChanged mOnCurrentItemChanged;

    public void setOnCurrentItemChanged(IOnCurrentItemChanged onCurrentItemChanged) {
        mOnCurrentItemChanged = onCurrentItemChanged;
    }

    public BaseFragmentPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        mFragmentManager = fragmentManager;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager can call setPrimaryItem many times for the same page, so the identity check
        // fires the listener only when a different fragment becomes primary; swiping from page 0
        // to 1 reports page 1's fragment once, while the position is stored on every call.
        boolean isPrimaryChanged = mCurrentPrimaryItem != object;
        Fragment temp = mCurrentPrimaryItem = (Fragment) object;
        mCurrentPostion = position;
        if (isPrimaryChanged && mOnCurrentItemChanged != null) {
            mOnCurrentItemChanged.onCurrentItemChanged(temp, position);
        }
    }
}
