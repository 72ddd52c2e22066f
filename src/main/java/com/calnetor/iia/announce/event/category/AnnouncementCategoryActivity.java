/*
 * Builds a four-tab pager from TITLES: onCreate injects the "tab" extra into mTab, fills the pager
 * with one fragment per title through a FragmentPagerAdapter, links the TabLayout to it, then
 * moves to mTab if it names a page. The order of TITLES must match the switch in getItem, since a
 * title's index is the position its fragment is created for.
 */
package com.calnetor.iia.announce.event.category;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.announce.R;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.attribution.EventIncomeAttributionFragment;
import com.calnetor.iia.announce.event.category.performancenotice.backtesting.income.EventIncomeFragment;
import com.calnetor.iia.announce.event.category.performancenotice.statistics.StatisticsEventFragment;
import com.calnetor.iia.announce.event.category.performancenotice.stock.StockEventFragment;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * The performance-notice event category (route /announce/event/category/main, int extra "tab"):
 * its pages in tabs, the event statistics, the event returns, the stocks of the events and the
 * returns' attribution; "tab" picks the page it opens on.
 */
public class AnnouncementCategoryActivity extends BaseTitleActivity {

    private static final String[] TITLES = {"事件统计", "事件收益", "事件个股", "收益归因"};

    @Autowired(name = "tab")
    int mTab = 0;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.announce_event_activity_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before mTab is read below; without it mTab stays 0 and the screen
        // always opens on the first tab.
        ARouter.getInstance().inject(this);
        setTitleStr("业绩预告");

        ViewPager viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // A limit equal to the page count keeps all four pages' fragments attached once created
        // instead of destroying distant ones.
        viewPager.setOffscreenPageLimit(TITLES.length);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed; the others
        // stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 1:
                        return EventIncomeFragment.newInstance();
                    case 2:
                        return StockEventFragment.newInstance(null, -1, "业绩预告");
                    case 3:
                        return EventIncomeAttributionFragment.newInstance();
                    // Position 0 and any unexpected position fall to the statistics page.
                    default:
                        return StatisticsEventFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Out-of-range values such as 7 or -1 are ignored, and the pager stays on page 0.
        if (mTab >= 0 && mTab < TITLES.length) {
            viewPager.setCurrentItem(mTab);
        }
    }
}
