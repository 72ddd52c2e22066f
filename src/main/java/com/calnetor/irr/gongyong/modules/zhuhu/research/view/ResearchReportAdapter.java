package com.calnetor.irr.gongyong.modules.zhuhu.research.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calnetor.iia.module_common.view.datepicker.bean.DateBean;
import com.calnetor.irr.gongyong.comm.adapter.BaseFragmentPageAdapter;
import com.calnetor.irr.gongyong.modules.zhuhu.research.activity.ResearchReportFragment;

/**
 * Pager adapter with a single page, a ResearchReportFragment made with argument 0 each time
 * getItem is called. setTimeRange passes the range to every ResearchReportFragment the fragment
 * manager currently holds, not only the visible page.
 */
class ResearchReportAdapter extends BaseFragmentPageAdapter {

    ResearchReportAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTimeRange(DateBean beginTime, DateBean endTime) {
        // Fragments not yet added to the manager do not receive this range.
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof ResearchReportFragment) {
                ((ResearchReportFragment) fragment).setTimeRange(beginTime, endTime);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return ResearchReportFragment.newInstance(0);
    }

    @Override
    public int getCount() {
        return 1;
    }
}
