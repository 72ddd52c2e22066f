/*
 * Shows the hot themes screen: a search bar that doubles as the title bar, above a ViewPager with
 * one ThemeNewsListFragment per title in the theme_news_tab string array. Search input goes to
 * every list fragment the fragment manager holds. Returning the search bar to the title state
 * clears the search in those fragments. Tab switches and search openings are reported as tracking
 * clicks under module 11, page 1.
 */
package com.calnetor.iia.theme.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.bean.ClickTrackInfo;
import com.calnetor.iia.module_common.base.BaseTabWrapper;
import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.module_common.view.DYSearchBar;
import com.calnetor.iia.theme.R;

import java.util.Arrays;
import java.util.List;

@PageTracking(moduleId = 11, pageId = 1, pageName = "热门主题页")
public class ThemeNewsTabActivity extends BaseTitleActivity implements DYSearchBar.ISearchBarListener {
    DYSearchBar mSearchBar;
    DYSearchBar.ESearchStatus mCurStatus = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchBar = findViewById(R.id.search_bar);
        // The bar model and status are set before the title bar is taken from the search bar
        // below.
        mSearchBar.setBarModel(DYSearchBar.EBarModel.DOUBLE_TITLE_AND_SEARCH_BAR);
        mSearchBar.setSearchBarStatus(DYSearchBar.ESearchStatus.ON_TITLE_BAR);
        mSearchBar.setHintText(getString(R.string.inputKeyword));
        mSearchBar.setISearchBarListener(this);

        mSearchBar.getEditText().setTextColor(Color.WHITE);
        mSearchBar.setHintTextColor(Color.parseColor("#80FFFFFF"));

        // Later title settings apply to the title bar embedded in the search bar.
        mTitleBar = mSearchBar.getTitleBar();
        // 设置标题栏标题颜色
        mTitleBar.setTitleTextColor(R.color.color_W1);
        mTitleBar.setLeftButtonResource(R.drawable.common_ic_left_arrow);
        mTitleBar.setRightButtonResource(R.drawable.common_ic_white_search);
        mTitleBar.setTitleText(R.string.themeNews);

        TabWrapper tabWrapper = new TabWrapper(this, getSupportFragmentManager(), getRootView());
        tabWrapper.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                List<String> list = tabWrapper.getTitleList();
                // The bounds check keeps a position outside the title array from throwing.
                if ( list != null && position < list.size()) {
                    String name = list.get(position);
                    Tracking.INSTANCE.getHelper()
                            .clickTrack(new ClickTrackInfo.Builder()
                                    .setModuleId(11L)
                                    .setPageId(1L)
                                    .setName("tab切换")
                                    .setClickId(2L)
                                    .setInfo(name)
                                    .build());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.theme_activity_theme_news_list;
    }

    @Override
    public void onSearch(CharSequence value) {
        requestListData(value);
    }

    @Override
    public void onSearchStatusChanged(DYSearchBar.ESearchStatus status) {
        // Clears the search only when moving from another known status into ON_TITLE_BAR. The
        // first status report never triggers a reload.
        if (mCurStatus != null && mCurStatus != status && status == DYSearchBar.ESearchStatus.ON_TITLE_BAR) {
            requestListData("");
        }

        // Tracks when the previous status was none or ON_TITLE_BAR. For example, null to any
        // status and ON_TITLE_BAR to another status are tracked, but another status back to
        // ON_TITLE_BAR is not.
        if (mCurStatus == null || mCurStatus == DYSearchBar.ESearchStatus.ON_TITLE_BAR) {
            Tracking.INSTANCE.getHelper()
                    .clickTrack(new ClickTrackInfo.Builder()
                            .setModuleId(11L)
                            .setPageId(1L)
                            .setName("搜索")
                            .setClickId(1L)
                            .build());
        }
        // Updated only after both checks, because both compare against the previous status.
        mCurStatus = status;
    }

    private void requestListData(CharSequence value) {
        // Only fragments the manager currently holds receive the text.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof ThemeNewsListFragment) {
                    ThemeNewsListFragment listFragment = (ThemeNewsListFragment) fragment;
                    // String.valueOf converts the CharSequence into the String that
                    // resetSearchText compares with the current text.
                    listFragment.resetSearchText(String.valueOf(value));
                }
            }
        }
    }

    @Override
    public void onFocus() {

    }

    @Override
    public void onInputChanged(CharSequence value) {

    }

    class TabWrapper extends BaseTabWrapper {

        TabWrapper(Context context, FragmentManager fragmentManager, View rootView) {
            super(context, fragmentManager, rootView);
        }

        @Override
        protected List<String> getTitleList() {
            // Each call reads the array from resources again.
            String[] tabTitles = ThemeNewsTabActivity.this.getResources().getStringArray(R.array.theme_news_tab);
            return Arrays.asList(tabTitles);
        }

        @Override
        protected Fragment getFragment(int position) {
            // A new fragment is made per position, and its index goes through the arguments
            // bundle.
            return ThemeNewsListFragment.getInstance(position);
        }
    }
}
