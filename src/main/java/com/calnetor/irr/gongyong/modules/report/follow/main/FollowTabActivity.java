/*
 * Tab screen with two pages, titled from the researchReportRankingTabTitles array: the
 * followed-analyst list at position 0 and the followed-institution list at position 1. An index
 * passed in the "bundle_tab_index" extra preselects a tab.
 */
package com.calnetor.irr.gongyong.modules.report.follow.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.tab.BaseMagicTabActivity;
import com.calnetor.irr.gongyong.utils.ConstantUtils;

import java.util.List;

public class FollowTabActivity extends BaseMagicTabActivity {
    //跳转过来设置的selectIndex
    @Autowired(name = "bundle_tab_index")
    int mTabIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index is applied only when it is below the adapter's page count. For example, 5 with
        // two pages leaves the selection unchanged.
        if (mTabIndex < mAdapter.getCount()) {
            setTabIndex(mTabIndex, false);
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_follow_tab;
    }

    @Override
    protected List<String> getTitleList() {
        return ConstantUtils.getResArrayList(R.array.researchReportRankingTabTitles);
    }

    @Override
    protected Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return new FollowAnalystListFragment();
            case 1:
                return new FollowInstitutionListFragment();
        }
        // Any position other than 0 or 1 yields no fragment.
        return null;
    }
}
