/*
 * Hosts the two ranking tabs on a BaseMagicTabActivity, analyst at position 0 and organization at
 * position 1. It opens on the tab given by the routed bundle_tab_index. Leaving the screen resets
 * the shared filter manager's sort choices.
 */
package com.calnetor.irr.gongyong.modules.report.rank.ranking;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.tab.BaseMagicTabActivity;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.fragment.RankingAnalystFragment;
import com.calnetor.irr.gongyong.modules.report.rank.ranking.fragment.RankingOrganizationFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 精确Rank主页
 */
public class ResReportRankingMainActivity extends BaseMagicTabActivity{

    @Autowired(name = "bundle_tab_index")
    int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mIndex stays 0, the analyst tab, when nothing has set it.
        setTabIndex(mIndex, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The filter manager enum outlives this activity, so without this reset the next visit
        // would open with the last sort.
        ResReportRankingFilterManager.INSTANCE.resetOrders();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_research_report_detail;
    }

    @Override
    protected List<String> getTitleList() {
        return Arrays.asList(getResources().getStringArray(R.array.researchReportRankingTabTitles));
    }

    @Override
    protected Fragment getFragment(int position) {
        if(position == 0){
            return RankingAnalystFragment.newInstance();
        }else if(position == 1){
            return RankingOrganizationFragment.newInstance();
        }
        // Any position other than 0 or 1 yields no fragment.
        return null;
    }
}
