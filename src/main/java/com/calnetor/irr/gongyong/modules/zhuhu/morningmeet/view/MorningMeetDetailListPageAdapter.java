/*
 * Supplies three MorningMeetDetailListFragment pages, each created with its page index in its
 * arguments. resetAllFragmentData asks every such fragment held by the fragment manager to reset
 * its list.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calnetor.irr.gongyong.comm.adapter.BaseFragmentPageAdapter;
import com.calnetor.irr.gongyong.modules.zhuhu.morningmeet.activity.MorningMeetDetailListFragment;

import java.util.List;

public class MorningMeetDetailListPageAdapter extends BaseFragmentPageAdapter {
    public MorningMeetDetailListPageAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new MorningMeetDetailListFragment();
        Bundle bundle = new Bundle();
        // The fragment reads its index from this key; the pager treats 0, 1 and 2 as the previous,
        // current and next date.
        bundle.putInt("bundle_morning_meet", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void resetAllFragmentData() {
        // Covers every MorningMeetDetailListFragment in this manager, not only the pages of this
        // adapter.
        List<Fragment> fragments = mFragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof MorningMeetDetailListFragment) {
                    ((MorningMeetDetailListFragment) fragment).resetDetailList();
                }
            }
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
