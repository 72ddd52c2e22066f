/*
 * Builds a DYTabLayout bound to a ViewPager inside a fragment, with pages from getFragment and
 * titles from getTitleList, held by the child fragment manager so the pages are nested under this
 * fragment. onCreateView only finds the two views in the layout built by the superclass;
 * onActivityCreated then wires the adapter and tab strip. The adapter reports one page per title
 * in mTitleList.
 */
package com.calnetor.irr.gongyong.comm.activity.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.fragment.BaseFragment;
import com.calnetor.irr.gongyong.comm.view.DYTabLayout;

import java.util.List;

/**
 * 带滑标的Tab Fragment
 */
@Deprecated
public abstract class BaseMagicTabFragment extends BaseFragment {
    DYTabLayout mDYTabLayout;
    protected ViewPager mViewPager;
    private List<String> mTitleList;
    protected Adapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Both ids must exist in the view returned by super.onCreateView, or onActivityCreated
        // fails on null.
        mViewPager = view.findViewById(R.id.viewPager);
        mDYTabLayout = view.findViewById(R.id.tl_tablayout);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Wiring runs only while mAdapter is still null, so a later onActivityCreated on the same
        // instance does not build a second adapter.
        if (mAdapter == null) {
            mTitleList = getTitleList();
            mAdapter = new Adapter(getChildFragmentManager());
            mViewPager.setAdapter(mAdapter);
            // getCachePageSize decides how many pages stay alive on each side of the current one.
            mViewPager.setOffscreenPageLimit(getCachePageSize());
            mDYTabLayout.setEModel(tabLayoutModel());
            mDYTabLayout.setupWithViewPager(mViewPager);
        }
    }

    protected DYTabLayout.EModel tabLayoutModel() {
        return DYTabLayout.EModel.AUTO_ADJUST;
    }

    public void setTabIndex(int index, boolean smoothScroll) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(index, smoothScroll);
        }
    }

    protected abstract Fragment getFragment(int x);

    protected abstract List<String> getTitleList();

    protected abstract int getCachePageSize();

    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return getFragment(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the end of the titles falls back to the base class title.
            if (null != mTitleList && mTitleList.size() > position) {
                return mTitleList.get(position);
            }
            return super.getPageTitle(position);
        }

        @Override
        public int getCount() {
            return null != mTitleList ? mTitleList.size() : 0;
        }

    }

}
