/*
 * Provides a base for screens with a TabLayout over a ViewPager. Subclasses supply the tab titles
 * and a fragment for each position. onCreate finds both views by id, builds the adapter from the
 * titles, links the tabs to the pager and selects the tab passed under INIT_TAB_INDEX. reset()
 * reloads the titles and rebuilds the pages in place. Some helpers reach into TabLayout internals
 * by reflection to read tab views or change tab margins.
 */
package com.calnetor.irr.balance.blindbox.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.common_utils.sys.ScreenUtils;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.gongyong.comm.view.inter.ITitleTabView;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseTabActivity extends BaseTitleActivity implements ITitleTabView {

    public static String INIT_TAB_INDEX = "init_tab_index";
    protected TabLayout mTabLayout;
    protected ViewPager mVpContainer;
    /**
     * Holds the selected index when the pager is absent, such as the intent value read before
     * initTab runs.
     */
    private int mCurTabIndex = 0;
    private Adapter mAdapter;
    private List<String> mInitTitles;
    private TabLayoutRunnable mTabRunnable;

    @Override
    public void setTabIndex(int tab, boolean smoothScroll) {
        if (mVpContainer != null) {
            mCurTabIndex = tab;
            // The index is stored only when a pager exists. Otherwise the call is ignored.
            mVpContainer.setCurrentItem(tab, smoothScroll);
        }
    }

    @Override
    public int getCurTabIndex() {
        if (mVpContainer != null) {
            // When a pager exists, its current item is the source and refreshes the stored copy.
            // Otherwise the stored value is returned.
            mCurTabIndex = mVpContainer.getCurrentItem();
        }
        return mCurTabIndex;
    }

    public void setTabLineMarginDp(int lineMargin) {
        if (mTabLayout != null) {
            if (mTabRunnable == null) {
                mTabRunnable = new TabLayoutRunnable();
            }
            mTabRunnable.marginDp = lineMargin;
            // Posting runs the margin change after the tab strip has been laid out. One runnable
            // instance is reused, so the margin from the last call before it runs is the one
            // applied.
            mTabLayout.post(mTabRunnable);
        }
    }

    public void setTabVisible(boolean visible) {
        if (mTabLayout != null) {
            int visible2Id = visible ? View.VISIBLE : View.GONE;
            mTabLayout.setVisibility(visible2Id);
        }
    }

    public TabLayout.Tab getTab(int index) {
        if (mTabLayout != null) {
            return mTabLayout.getTabAt(index);
        }
        return null;
    }

    /**
     * 获取每个tab view
     */
    public ViewGroup getTabView(int index) {
        TabLayout.Tab tab = getTab(index);
        ViewGroup tabView = null;
        if (tab != null) {
            Field view = null;
            try {
                // Reads the private "view" field of TabLayout.Tab. If the field is missing or
                // unreadable, the error is logged and null is returned.
                view = TabLayout.Tab.class.getDeclaredField("view");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            if (view != null) {
                view.setAccessible(true);
                try {
                    tabView = (ViewGroup) view.get(tab);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return tabView;
    }

    /**
     * 获取每个tab view上的textview
     */
    public TextView getTabTextView(int index) {
        ViewGroup tabView = getTabView(index);
        if (tabView != null) {
            // The child at index 1 is cast to TextView, so this depends on the text view being the
            // tab view's second child.
            return (TextView) tabView.getChildAt(1);
        }
        return null;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mVpContainer != null) {
            mVpContainer.addOnPageChangeListener(listener);
        }
    }

    public Fragment getFragmentByPosition(int position) {
        if (mVpContainer != null) {
            // Rebuilds the tag that FragmentPagerAdapter gives the fragments it adds. For example,
            // pager id 100 and position 2 give "android:switcher:100:2". The result is null until
            // that page has been created.
            String mSelfMakeTag = makeFragmentName(mVpContainer.getId(), position);
            return getSupportFragmentManager().findFragmentByTag(mSelfMakeTag);
        }
        return null;
    }


    public String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化 首页默认tab
        Intent intent = getIntent();
        if (intent.hasExtra(INIT_TAB_INDEX)) {
            mCurTabIndex = intent.getIntExtra(INIT_TAB_INDEX, 0);
        }
        mTabLayout = findViewById(R.id.tab_layout);
        mVpContainer = findViewById(R.id.tab_container);
        initTab();
    }

    private void initTab() {
        if (mTabLayout == null || mVpContainer == null) {
            return;
        }
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not recreate their fragments.
        mVpContainer.setOffscreenPageLimit(3);
        mInitTitles = getInitTabTitles();
        // With no titles no adapter is set, so reset() and the pager-based helpers have nothing to
        // work on.
        if (mInitTitles == null || mInitTitles.isEmpty()) {
            return;
        }
        mAdapter = new Adapter(getSupportFragmentManager());
        mVpContainer.setAdapter(mAdapter);

        // The second argument makes the tabs rebuild themselves when the adapter reports a data
        // change, and reset() depends on that.
        mTabLayout.setupWithViewPager(mVpContainer, true);

        //设置默认选中
        if (mCurTabIndex != 0)
            mVpContainer.setCurrentItem(mCurTabIndex, false);
    }

    public void reset() {
        if (mAdapter != null) {
            mVpContainer.post(new Runnable() {
                @Override
                public void run() {
                    mInitTitles = getInitTabTitles();
                    if (mInitTitles == null || mInitTitles.isEmpty()) {
                        return;
                    }
                    // Rebuilding the tabs resets their horizontal scroll, so the offset is saved
                    // here and restored afterwards.
                    int tempScrollX = mTabLayout.getScrollX();
                    mAdapter.notifyDataSetChanged();

                    // The pager's current item is read after the data change. For example, if five
                    // tabs shrink to three while index 3 is current, the stored index becomes 2.
                    // Only the stored index changes here, not the pager.
                    int tempCurIndex = getCurTabIndex();
                    //如果现在的position 超过了最大position 就记为最后一个position
                    if (mInitTitles.size() <= tempCurIndex) {
                        tempCurIndex = mInitTitles.size() - 1;
                        mCurTabIndex = tempCurIndex;
                    }
                    //恢复刷新前的横向滚动位置
                    mTabLayout.scrollTo(tempScrollX, 0);
                }


            });
        }
    }

    /**
     * 初始 tab 的 标题
     */
    protected abstract List<String> getInitTabTitles();

    /**
     * 获取每个 tab 的 内容view
     */
    protected abstract Fragment getFragment(int position);

    private class TabLayoutRunnable implements Runnable {
        private int marginDp;

        @Override
        public void run() {
            if (mTabLayout == null) {
                return;
            }
            // For example, marginDp 8 is converted to pixels once and used for both the start and
            // end margin of every tab.
            int margin = ScreenUtils.dp2px(marginDp);
            try {
                // Reads TabLayout's private "mTabStrip" field. If the field is absent, the
                // exception is caught and logged, and the tabs keep their layout.
                Field field = mTabLayout.getClass().getDeclaredField("mTabStrip");
                field.setAccessible(true);
                LinearLayout linearLayout = (LinearLayout) field.get(mTabLayout);
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    final View child = linearLayout.getChildAt(i);
                    child.setPadding(0, 0, 0, 0);
                    // Width 0 with weight 1 gives each tab an equal share of the strip. Padding is
                    // cleared, so only the margin separates the tabs.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    params.setMarginStart(margin);
                    params.setMarginEnd(margin);
                    child.setLayoutParams(params);
                    child.invalidate();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            // The page count follows the current title list, so reloading mInitTitles before
            // notifyDataSetChanged changes the number of pages.
            return mInitTitles != null ? mInitTitles.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions past the end of the title list fall back to the superclass title.
            if (mInitTitles == null || mInitTitles.size() <= position) {
                return super.getPageTitle(position);
            }
            return mInitTitles.get(position);
        }
    }
}
