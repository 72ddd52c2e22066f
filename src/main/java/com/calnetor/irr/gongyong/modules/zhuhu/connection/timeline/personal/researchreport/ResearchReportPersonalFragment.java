/*
 * Shows one account's research reports as a list that can be refreshed and can load more pages. It
 * supplies the layout, row view, row holder and presenter that BasePersonalFragment builds on.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.researchreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.contract.IPageContract;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.ZoneReportBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.comment.holder.ZoneReportViewHolder;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.base.BasePersonalFragment;

public class ResearchReportPersonalFragment extends BasePersonalFragment<ZoneReportBean, ZoneReportViewHolder> implements IContract.IView {

    /**
     * setAccount must run before start() because the presenter sends mAccount with every request.
     * The cast only holds while mPresenter was set by createPagePresenter below.
     */
    public void start(String account) {
        ((ResearchReportPersonalPresenter) mPresenter).setAccount(account);
        mPresenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Pull-to-refresh and load-more are both switched on after the base view is built.
        setRefreshEnable(true);
        setMoreEnable(true);
        return view;
    }

    @Override
    protected View createHolderView() {
        // The row is inflated with no parent, so the item layout's root layout params are not
        // applied here.
        return View.inflate(mContext, R.layout.item_personal_research_report, null);
    }

    @Override
    protected ZoneReportViewHolder createHolder(View v) {
        return new ZoneReportViewHolder(getContext(), v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_research_report;
    }

    @Override
    protected IPageContract.IPagePresenter<ZoneReportBean> createPagePresenter() {
        // The presenter is stored in mPresenter as well as returned, because start() casts
        // mPresenter back to set the account.
        mPresenter = new ResearchReportPersonalPresenter(getContext(), this);
        return mPresenter;
    }
}
