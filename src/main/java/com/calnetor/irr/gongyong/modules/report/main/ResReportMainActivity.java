/*
 * Research-report home screen, built on a tabbed base activity whose tab titles come from a string
 * array resource. Position 0 shows the recommend fragment and position 1 the ranking fragment. The
 * title bar's right button routes to the search page. The starting tab comes from the routed "tab"
 * extra. Child fragments can switch tabs through onTabChange, part of the ITabHost contract. For
 * logged-in users, creation also requests all contacts and fetches followed-institution info, so
 * later screens can use that data.
 */
package com.calnetor.irr.gongyong.modules.report.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.tab.BaseMagicTabActivity;
import com.calnetor.irr.gongyong.modules.report.common.ITabHost;
import com.calnetor.irr.gongyong.modules.report.institution.InstitutionManager;
import com.calnetor.irr.gongyong.modules.report.rank.fragment.ResReportRankingFragment;
import com.calnetor.irr.gongyong.modules.report.recommend.ResReportRecommendFragment;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.ContactManager;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Arrays;
import java.util.List;

/**
 * Desc: 研报首页<br/>
 */
public class ResReportMainActivity extends BaseMagicTabActivity implements ITabHost {

    /**
     * Filled from the "tab" intent extra by the generated ARouter injector; it stays 0 when no
     * extra is passed.
     */
    @Autowired(name = "tab")
    int tab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setRightButtonVisible(true);
        mTitleBar.setRightButtonResource(R.drawable.ic_search_gray);
        mTitleBar.setRightButtonClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ARouter.getInstance().build("/outreport/searchpage").navigation();

        });
        // Tab 0 is skipped because it is already the default. Values past the title count are
        // ignored, so tab=5 with two titles stays on the first tab.
        if (tab > 0 && tab < getTitleList().size()) {
            setTabIndex(tab, false);
        }

        // These prefetches run only when the user is logged in; logged-out users trigger no
        // contact or follow requests.
        if (User.INSTANCE.isLogin()) {
            ContactManager.INSTANCE.requestContactAllByTimestamp(null);
            InstitutionManager.getInstance().fetchFollowedInfo();
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_research_report_main;
    }

    @Override
    protected List<String> getTitleList() {
        return Arrays.asList(getResources().getStringArray(R.array.researchReportTabTitles));
    }

    /**
     * Only positions 0 and 1 get a fragment and any other position returns null, so the title
     * array should not hold more than two entries.
     */
    @Override
    protected Fragment getFragment(int position) {
        if (position == 0) {
            return new ResReportRecommendFragment();
        } else if (position == 1) {
            return new ResReportRankingFragment();
        }
        return null;
    }

    @Override
    public void onTabChange(int target) {
        // A target at or past the adapter count is ignored instead of being passed on to
        // setTabIndex.
        if (target < mAdapter.getCount()) {
            setTabIndex(target, true);
        }
    }
}
