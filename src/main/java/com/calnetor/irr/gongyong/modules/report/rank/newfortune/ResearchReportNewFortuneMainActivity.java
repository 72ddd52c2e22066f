/*
 * Supplies a tab activity with its layout, tab titles read from a string array resource, and a
 * fragment for each tab index: the analyst ranking at 0 and the organization ranking at 1.
 * onCreate then opens the tab held in mIndex, which comes from the launching intent.
 */
package com.calnetor.irr.gongyong.modules.report.rank.newfortune;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.tab.BaseMagicTabActivity;
import com.calnetor.irr.gongyong.modules.report.rank.newfortune.fragment.NewFortuneAnalystFragment;
import com.calnetor.irr.gongyong.modules.report.rank.newfortune.fragment.NewFortuneOrganizationFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 新财富最佳分析师
 */
public class ResearchReportNewFortuneMainActivity extends BaseMagicTabActivity {

    /**
     * Read from the launching intent's "bundle_tab_index" extra by this class's ARouter injector,
     * and left at 0 when the extra is missing.
     */
    @Autowired(name = "bundle_tab_index")
    int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Selects the starting tab from mIndex once the base setup in super.onCreate has run.
        setTabIndex(mIndex, false);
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
    protected Fragment getFragment(int index) {
        if (index == 0) {
            return NewFortuneAnalystFragment.newInstance();
        } else if (index == 1) {
            return NewFortuneOrganizationFragment.newInstance();
        }
        // Any index other than 0 or 1 gets no fragment.
        return null;
    }

}
