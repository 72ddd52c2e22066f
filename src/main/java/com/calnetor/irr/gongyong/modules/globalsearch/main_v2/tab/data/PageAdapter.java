package com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.data;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calnetor.irr.gongyong.comm.adapter.BaseFragmentPageAdapter;
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.data.indicator.IndicatorDataFragment;
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.tab.data.report.ReportDataFragment;

/**
 * SearchDataFragment's two pages: 0 the indicator data, 1 the report data (its radio buttons and
 * the shared view model's curTabData use the same indexes).
 */
class PageAdapter extends BaseFragmentPageAdapter {

    PageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new IndicatorDataFragment() : new ReportDataFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
