package com.calnetor.common_view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A fragment pager adapter that keeps the page shown (its fragment and position) and tells a
 * listener when it changes.
 */
public abstract class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    protected final FragmentManager mFragmentManager;
    protected Fragment mCurrentPrimaryItem;
    protected int mCurrentPostion;

    public interface IOnCurrentItemChanged {
        void onCurrentItemChanged(Fragment current, int position);
    }

    private IOnCurrentItemChanged mOnCurrentItemChanged;

    public BaseFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        mFragmentManager = fragmentManager;
    }

    /**
     * The page's fragment; a subclass may have none for a position.
     */
    @Nullable
    @Override
    public abstract Fragment getItem(int position);

    public Fragment getCurrentPrimaryItem() {
        return mCurrentPrimaryItem;
    }

    public int getCurrentPostion() {
        return mCurrentPostion;
    }

    public void setOnCurrentItemChanged(IOnCurrentItemChanged onCurrentItemChanged) {
        mOnCurrentItemChanged = onCurrentItemChanged;
    }

    /**
     * The pager calls this repeatedly while settling, so the listener is told only when the
     * fragment shown changes.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        boolean isPrimaryChanged = mCurrentPrimaryItem != object;
        mCurrentPrimaryItem = (Fragment) object;
        mCurrentPostion = position;
        if (isPrimaryChanged && mOnCurrentItemChanged != null) {
            mOnCurrentItemChanged.onCurrentItemChanged(mCurrentPrimaryItem, position);
        }
    }
}
