/*
 * Shows a toolbar and three tabbed pages, each a TrackListFragment for one track type. Page
 * position p creates a fragment with type p + 1, so tabs 0, 1 and 2 load types 1, 2 and 3.
 * getCount, getPageTitle and this mapping must stay in step when pages are added.
 */
package com.calnetor.common.tracking.ui.track;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.common.tracking.R;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class TrackPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_activity_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            finish();
        });

        InnerPagerAdapter adapter = new InnerPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.viewPager);
        // With three pages and a limit of 2, every page is kept alive next to any current page, so
        // switching tabs does not rebuild fragments or reload their data.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    public static class InnerPagerAdapter extends FragmentPagerAdapter {

        public InnerPagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible page is moved to resumed; the others stop at
            // started, so their onResume forwarding fires only when shown.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // The +1 shift means no page ever asks for type 0.
            return TrackListFragment.newInstance(position + 1);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "页面时长";
                case 1:
                    return "点击事件";
                case 2:
                    return "页面曝光";
                default:
                    // Any position past the three known tabs falls back to the parent's title.
                    return super.getPageTitle(position);
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
