/*
 * Builds a screen where a TabLayout and a ViewPager are driven by one FragmentPagerAdapter.
 * Subclasses supply the tab titles and the fragment for each position. onCreate reads an optional
 * start index from the Intent, then finds both views and wires them in initTab. The adapter reads
 * the shared mInitTitles list for its page count and titles, so reset only has to re-query that
 * list and notify the adapter. The other methods reach into the tab views after layout, either
 * through a posted Runnable or through reflection.
 */
package com.calnetor.irr.gongyong.comm.activity;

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
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.inter.ITitleTabView;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.reflect.Field;
import java.util.List;

@Deprecated
public abstract class BaseTabActivity extends BaseTitleActivity implements ITitleTabView {

    /**
     * Intent extra key for the tab to open first. It is read once in onCreate, and a missing key
     * leaves the index at 0.
     */
    public static String INIT_TAB_INDEX = "init_tab_index";

    /**
     * Cached tab index. It holds the start index until initTab applies it, and it is refreshed
     * from the pager whenever getCurTabIndex runs.
     */
    private int mCurTabIndex = 0;

    protected TabLayout mTabLayout;
    protected ViewPager mVpContainer;

    private List<String> mInitTitles;
    /**
     * Created once and reused, so repeated margin calls overwrite marginDp and a still-pending
     * post applies only the latest value.
     */
    private TabLayoutRunnable mTabRunnable;
    private Adapter mAdapter;

    @Override
    public void setTabIndex(int index, boolean smoothScroll) {
        // Without a pager nothing is recorded, so an index set before setup is lost.
        if (mVpContainer != null) {
            mCurTabIndex = index;
            mVpContainer.setCurrentItem(index, smoothScroll);
        }
    }

    @Override
    public int getCurTabIndex() {
        if (mVpContainer != null) {
            mCurTabIndex = mVpContainer.getCurrentItem();
        }
        return mCurTabIndex;
    }

    /**
     * Posting defers the margin change until the TabLayout's queue runs, after its tab views
     * exist. An absent TabLayout makes this a no-op.
     */
    public void setTabLineMarginDp(int tabLineMarginDp) {
        if (mTabLayout != null) {
            if (null == mTabRunnable) {
                mTabRunnable = new TabLayoutRunnable();
            }
            mTabRunnable.marginDp = tabLineMarginDp;
            mTabLayout.post(mTabRunnable);
        }
    }

    public void setTabVisible(boolean visible) {
        if (mTabLayout != null) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            mTabLayout.setVisibility(visibility);
            // VdsAgent is told about each visibility change made here.
            VdsAgent.onSetViewVisibility((View) mTabLayout, visibility);
        }
    }

    public TabLayout.Tab getTab(int index) {
        return mTabLayout != null ? mTabLayout.getTabAt(index) : null;
    }


    /**
     * Reads TabLayout.Tab's declared field named "view" through reflection. A missing field or a
     * failed access is printed and yields null, as does an index with no tab.
     */
    public ViewGroup getTabView(int index) {
        ViewGroup tabView = null;
        TabLayout.Tab tab = getTab(index);
        if (tab != null) {
            Field f = null;
            try {
                f = TabLayout.Tab.class.getDeclaredField("view");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

            if (f != null) {
                f.setAccessible(true);
                try {
                    tabView = (ViewGroup) f.get(tab);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return tabView;
    }

    public TextView getTabTextView(int index) {
        TextView textView = null;
        ViewGroup tabView = getTabView(index);
        if (null != tabView) {
            // Expects the tab's text to be its second child. A non-TextView there throws
            // ClassCastException.
            textView = (TextView) tabView.getChildAt(1);
        }
        return textView;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        if (mVpContainer != null) {
            mVpContainer.addOnPageChangeListener(onPageChangeListener);
        }
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives each fragment it adds, so only fragments the
     * adapter has already instantiated are found. Otherwise the result is null.
     */
    public Fragment getFragmentByPosition(int position) {
        if (mVpContainer != null) {
            String tag = makeFragmentName(mVpContainer.getId(), position);
            // 调用 getSupportFragmentManager 获取 fragment 容器
            return getSupportFragmentManager().findFragmentByTag(tag);
        }
        return null;
    }

    /**
     * Example: viewId 2131 and id 0 give "android:switcher:2131:0".
     */
    public String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Gives every tab an equal share of the strip width, with the same margin on both sides.
     * Example: marginDp 8 leaves 16 dp between neighbouring tabs.
     */
    private class TabLayoutRunnable implements Runnable {

        private int marginDp;

        @Override
        public void run() {
            if (mTabLayout != null) {
                int marginPx = ScreenUtils.dp2px(marginDp);
                try {
                    // Treats the TabLayout's first child as the strip that holds the tab views. A
                    // different child type ends in the catch below.
                    LinearLayout mTabStrip = (LinearLayout) mTabLayout.getChildAt(0);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //clear padding
                        tabView.setPadding(0, 0, 0, 0);

                        //1.TabStrip内部是设置的weightSum,即：" 权重 "
                        //2.要减小 Tab 之间的间距，也就是设置 LinearLayout 的 Margin 即可
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        lp.setMarginStart(marginPx);
                        lp.setMarginEnd(marginPx);
                        tabView.setLayoutParams(lp);

                        tabView.invalidate();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /* ABSTRACTED */

    /**
     * @return InitTabList
     */
    protected abstract List<String> getInitTabTitles();

    /**
     * fragment to be loaded
     */
    protected abstract Fragment getFragment(int index);

    /* ABSTRACTED */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass inflates the content layout here, so the findViewById calls below can see
        // the tab and pager views.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.hasExtra(INIT_TAB_INDEX)) {
            mCurTabIndex = getIntent().getIntExtra(INIT_TAB_INDEX, 0);
        }
        mTabLayout = findViewById(R.id.tl_tab_titles);
        mVpContainer = findViewById(R.id.vp_container);

        initTab();
    }

    private void initTab() {
        // If either view is missing or there are no titles, no adapter is created, and reset()
        // later does nothing.
        if (null == mTabLayout || null == mVpContainer) {
            return;
        }

        //设置ViewPager滑动静止时预加载的页面个数，默认为1，若有5个页面，那么滑动静止时会默认加载3个页面（左边1个、右边1个）。
        mVpContainer.setOffscreenPageLimit(3);
        mInitTitles = getInitTabTitles();
        if (mInitTitles == null || mInitTitles.isEmpty()) {
            return;
        }
        mAdapter = new Adapter(getSupportFragmentManager());
        mVpContainer.setAdapter(mAdapter);
        // The second argument, true, lets the tabs rebuild when the adapter later reports a data
        // change, which reset relies on.
        mTabLayout.setupWithViewPager(mVpContainer, true);
        // The pager already starts at 0, so only a non-zero start index needs an explicit,
        // unanimated jump.
        if (mCurTabIndex != 0) {
            mVpContainer.setCurrentItem(mCurTabIndex, false);
        }
    }

    @SuppressWarnings("unused")
    public void reset() {
        if (null == mAdapter) {
            return;
        }
        // Posted to the pager's queue, so the refresh runs after any pending layout work.
        mVpContainer.post(new Runnable() {
            @Override
            public void run() {
                mInitTitles = getInitTabTitles();
                if (mInitTitles == null || mInitTitles.isEmpty()) {
                    return;
                }
                // The strip's horizontal scroll is saved before the refresh and restored
                // afterwards, so the visible tabs do not jump.
                int scrollX = mTabLayout.getScrollX();
                mAdapter.notifyDataSetChanged();
                int curIndex = getCurTabIndex();
                // Clamps the cached index when the list shrank. Example: index 4 with 3 new titles
                // leaves mCurTabIndex at 2.
                if (mInitTitles.size() <= curIndex) {
                    mCurTabIndex = mInitTitles.size() - 1;
                }
                mTabLayout.scrollTo(scrollX, 0);
            }
        });
    }

    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return BaseTabActivity.this.getFragment(position);
        }

        @Override
        public int getCount() {
            // Counts from the shared title list, so replacing mInitTitles changes the page count
            // at the next notify.
            return mInitTitles != null ? mInitTitles.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position past the end of the list falls back to the superclass title.
            return null != mInitTitles && mInitTitles.size() > position ? mInitTitles.get(position) : super.getPageTitle(position);
        }
    }

}
