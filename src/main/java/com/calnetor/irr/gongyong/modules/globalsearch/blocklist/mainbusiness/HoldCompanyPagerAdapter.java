/*
 * Supplies one HoldCompanyFragment page per sub-company, titled with the company name and loading
 * data for that company's entity id.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.mainbusiness;

import androidx.fragment.app.FragmentManager;

import com.calnetor.iia.search.common.beans.ComplexSearchBean;
import com.calnetor.irr.gongyong.comm.adapter.BaseFragmentPageAdapter;
import com.calnetor.irr.gongyong.comm.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

class HoldCompanyPagerAdapter extends BaseFragmentPageAdapter {

    /**
     * Index-aligned with mEntityIdList: entry i of both lists comes from sub-company i.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<String> mEntityIdList = new ArrayList<>();

    HoldCompanyPagerAdapter(FragmentManager fm, List<ComplexSearchBean.KMapBasicInfo.BlockBean.Properties.SubCompanyInfo> list) {
        super(fm);

        // A null list leaves both lists empty, giving a pager with zero pages.
        if (list == null) {
            return;
        }
        mTitles.clear();
        mEntityIdList.clear();
        for (ComplexSearchBean.KMapBasicInfo.BlockBean.Properties.SubCompanyInfo info : list) {
            mTitles.add(info.getCompanyName());
            mEntityIdList.add(info.getEntityId());
        }

    }

    @Override
    public BaseFragment getItem(int position) {
        // A fresh fragment is built for the position's entity id each time the pager asks for one.
        return HoldCompanyFragment.newInstance(mEntityIdList.get(position));
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

}
