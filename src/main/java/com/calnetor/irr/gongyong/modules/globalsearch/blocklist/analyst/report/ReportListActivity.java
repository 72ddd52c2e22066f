/*
 * Hosts a single AnalystReportFragment under a research-report title and passes activity results
 * down to its fragments. onCreate sets the title first, then places the fragment in the fl_content
 * container of the analyst_common layout.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.report;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.researchreport.AnalystReportFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ReportListActivity extends BaseTitleActivity {
    private AnalystReportFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        createFragment();
    }

    private void initView() {
        mTitleBar.setTitleText(getString(R.string.research_report));
    }

    private void createFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mFragment = new AnalystReportFragment();
        // The replace runs as an argument before VdsAgent sees the transaction, so the fragment is
        // swapped in even though the call is wrapped; commit must follow both.
        VdsAgent.onFragmentTransactionReplace(fragmentTransaction, R.id.fl_content, mFragment,
                fragmentTransaction.replace(R.id.fl_content, mFragment));
        fragmentTransaction.commit();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_analyst_common;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every fragment in the support manager gets the result, not just mFragment, so whichever
        // attached fragment started the request receives its reply.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
