/*
 * Hosts a DYTabLayout bound to a ViewPager whose pages come from getFragment and whose tab titles
 * come from getTitleList. onCreate finds both views and runs init, which builds the adapter, links
 * the tab strip and opens the tab named by the INIT_TAB_INDEX intent extra. The adapter counts
 * pages by the size of mTitleList, so there is one page per title, and notifyTabs refills that
 * list in place.
 */
package com.calnetor.irr.gongyong.comm.activity.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.comm.view.DYTabLayout;
import com.calnetor.irr.gongyong.comm.view.UnableTouchViewPage;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * 带滑标的Tab Activity
 */
@Deprecated
public abstract class BaseMagicTabActivity extends BaseTitleActivity {
    protected DYTabLayout mDYTabLayout;
    protected ViewPager mViewPager;
    protected List<String> mTitleList;
    protected FragmentPagerAdapter mAdapter;

    public static String INIT_TAB_INDEX = "init_tab_index";
    /**
     * Swipes do not update this cached index; getCurTabIndex refreshes it from the pager, and
     * setTabIndex sets it directly.
     */
    private int mCurTabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids must be in the content view by the time super.onCreate returns, otherwise
        // findViewById yields null and init fails on it.
        mDYTabLayout = findViewById(R.id.tl_tablayout);
        mViewPager = findViewById(R.id.vp_container);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent.hasExtra(INIT_TAB_INDEX)) {
            mCurTabIndex = intent.getIntExtra(INIT_TAB_INDEX, 0);
        }
        mTitleList = getTitleList();
        mAdapter = new Adapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(getOffscreenPageLimit());
        mDYTabLayout.setEModel(tabLayoutModel());
        mDYTabLayout.setupWithViewPager(mViewPager);
        // The pager already starts on page 0, so only a non-zero index moves it, without
        // animation; an extra of 2 opens straight on the third page.
        if (mCurTabIndex != 0) {
            mViewPager.setCurrentItem(mCurTabIndex, false);
        }
    }

    protected DYTabLayout.EModel tabLayoutModel() {
        return DYTabLayout.EModel.AUTO_ADJUST;
    }

    /**
     * Finds a page by the tag FragmentPagerAdapter gives it, for example pager id 123 and page 2
     * give android:switcher:123:2; returns null for a page not yet created or when there is no
     * pager.
     */
    public Fragment getFragmentByPosition(int pos) {
        if (null != mViewPager) {
            final String name = makeFragmentName(mViewPager.getId(), pos);
            return getSupportFragmentManager().findFragmentByTag(name);
        }
        return null;
    }

    public String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    /**
     * GONE frees the space the strip took; the same flag is passed to setTouchEnabled when the
     * pager is an UnableTouchViewPage.
     */
    public void setTabVisible(boolean show) {
        if (mDYTabLayout != null) {
            mDYTabLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            VdsAgent.onSetViewVisibility(mDYTabLayout, show ? View.VISIBLE : View.GONE);

            if (mViewPager instanceof UnableTouchViewPage) {
                ((UnableTouchViewPage) mViewPager).setTouchEnabled(show);
            }
        }
    }

    public void setTabIndex(int index, boolean smoothScroll) {
        if (mViewPager != null) {
            mCurTabIndex = index;
            mViewPager.setCurrentItem(index, smoothScroll);
        }
    }

    public int getCurTabIndex() {
        if (mViewPager != null) {
            mCurTabIndex = mViewPager.getCurrentItem();
        }
        return mCurTabIndex;
    }

    /**
     * Posted to the tab strip so the refill runs on its UI thread; the list from getTitleList is
     * cleared and refilled rather than replaced, so it must be mutable.
     */
    public void notifyTabs() {
        mDYTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTitleList.clear();
                mTitleList.addAll(getTitleList());
                mDYTabLayout.notifyDataSetChanged();
            }
        });
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(listener);
        }
    }

    protected int getOffscreenPageLimit() {
        return 3;
    }

    //========================================== implement
    protected abstract Fragment getFragment(int x);

    protected abstract List<String> getTitleList();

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
            // A position past the end of the title list falls back to the base class title instead
            // of throwing.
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
