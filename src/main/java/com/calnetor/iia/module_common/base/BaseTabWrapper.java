package com.calnetor.iia.module_common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.common_view.widget.DYTabLayout;
import com.calnetor.iia.module_common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs over pages: the root's tab bar (id modulecommon_tablayout) shows getTitleList, its pager
 * (id modulecommon_tab_viewpage) shows the fragment getFragment gives for each tab. The page in
 * front is told it is seen (user-visible hint) as the tabs change or the host shows and hides
 * (setCurUserVisibleHint).
 */
public abstract class BaseTabWrapper {

    protected Context mContext;
    protected FragmentManager mFragmentManager;
    protected View mRootView;
    protected DYTabLayout dYTabLayout;
    protected ViewPager mViewPager;
    private List<String> mTitles = new ArrayList<>();
    private TabPagerAdapter mAdapter;

    public BaseTabWrapper(Context context, FragmentManager fragmentManager, View rootView) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mRootView = rootView;
        init();
    }

    protected abstract List<String> getTitleList();

    protected abstract Fragment getFragment(int position);

    /** How the tab bar spreads its tabs (a subclass may choose another way). */
    protected DYTabLayout.EModel tabLayoutModel() {
        return DYTabLayout.EModel.AUTO_ADJUST;
    }

    protected void init() {
        dYTabLayout = mRootView.findViewById(R.id.modulecommon_tablayout);
        mViewPager = mRootView.findViewById(R.id.modulecommon_tab_viewpage);
        List<String> titles = getTitleList();
        mTitles = titles == null ? new ArrayList<>() : titles;
        if (mViewPager != null) {
            mAdapter = new TabPagerAdapter(mFragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragment(position);
                }

                @Override
                public int getCount() {
                    return mTitles.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return mTitles.get(position);
                }
            };
            mViewPager.setAdapter(mAdapter);
        }
        if (dYTabLayout != null) {
            dYTabLayout.setEModel(tabLayoutModel());
            dYTabLayout.setupWithViewPager(mViewPager);
            dYTabLayout.setTitles(mTitles);
        }
    }

    /** The pager's adapter; null when the root has no pager. */
    public TabPagerAdapter getAdapter() {
        return mAdapter;
    }

    public DYTabLayout getDYTabLayout() {
        return dYTabLayout;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /** The fragment of the tab, once the pager has made it. */
    public Fragment getFragmentByPosition(int position) {
        if (mViewPager == null) {
            return null;
        }
        return mFragmentManager.findFragmentByTag("android:switcher:" + mViewPager.getId() + ":" + position);
    }

    /** The host shows (true) or hides (false): the page in front is told. */
    public void setCurUserVisibleHint(boolean visible) {
        if (mViewPager != null) {
            Fragment fragment = getFragmentByPosition(mViewPager.getCurrentItem());
            if (fragment != null) {
                fragment.setUserVisibleHint(visible);
            }
        }
    }

    /** The titles changed: the tabs and pages follow. */
    public void notifyDataSetChanged() {
        List<String> titles = getTitleList();
        mTitles = titles == null ? new ArrayList<>() : titles;
        if (dYTabLayout != null) {
            dYTabLayout.setTitles(mTitles);
            dYTabLayout.notifyDataSetChanged();
        } else if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** The pager's adapter, which remembers the page in front. */
    public abstract static class TabPagerAdapter extends FragmentPagerAdapter {
        private Fragment mCurFragment;

        TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            mCurFragment = (Fragment) object;
        }

        /** The page in front. */
        public Fragment getCurFrament() {
            return mCurFragment;
        }
    }
}
