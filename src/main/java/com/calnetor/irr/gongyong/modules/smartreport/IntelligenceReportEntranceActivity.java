/*
 * Hosts the list screen for report cards and passes user and lifecycle events to a presenter that
 * calls back through the IContract.IView methods. onCreate finds the views and calls init, which
 * builds the list wrapper and the presenter. The presenter must exist before onResume, because
 * onResume reloads the list from it. The list is made of plain title strings followed by report
 * items, already built and ordered by the model.
 */
package com.calnetor.irr.gongyong.modules.smartreport;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class IntelligenceReportEntranceActivity extends BaseTitleActivity implements IContract.IView {

    RecyclerView mRecyclerView;
    private IntelligenceReportRecyclerView mIntelligenceReportRecyclerView;
    private IntelligenceReportEntrancePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFontColor(R.color.color_B1);

        mRecyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.searchView).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            onViewClicked();
        });
        // Must run inside onCreate, which comes before onResume, since init creates the mPresenter
        // that onResume uses right away.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so the list is rebuilt each time the screen comes back to
        // the foreground, not just once.
        mPresenter.getList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.clear();
    }

    private void init() {
        mIntelligenceReportRecyclerView = new IntelligenceReportRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);

        mPresenter = new IntelligenceReportEntrancePresenter(this, bindToLifecycle());
    }

    @Override
    public void showList(List<Object> list) {
        mIntelligenceReportRecyclerView.setList(list);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Sends the same visibility change to the VdsAgent tracking hook as well as the real view
        // call.
        VdsAgent.onSetViewVisibility(mRecyclerView, View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void showErrorToast() {

    }

    @Override
    public void showLoadingView() {
        showWaitDialog("");
    }

    @Override
    public void hideLoadingView() {
        hideWaitDialog();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_intelligence_report_entrance;
    }


    public void onViewClicked() {
        mPresenter.search();
    }
}
