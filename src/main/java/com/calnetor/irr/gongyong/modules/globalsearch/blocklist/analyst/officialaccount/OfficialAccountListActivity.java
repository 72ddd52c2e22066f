/*
 * Shows an analyst's official-account articles on their own screen. onCreate lets the base title
 * activity inflate activity_analyst_common and supply mTitleBar, then sets the title and places an
 * OfficialAccountFragment in fl_content. Activity results are handed on to the hosted fragments.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.officialaccount;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.officialaccount.OfficialAccountFragment;

public class OfficialAccountListActivity extends BaseTitleActivity {

    private OfficialAccountFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, because mTitleBar and the layout only exist once the base
        // class has run.
        initView();
        createFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        mTitleBar.setTitleText(getString(R.string.analyst_official_account));
    }

    private void createFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mFragment = new OfficialAccountFragment();
        // replace clears whatever fl_content already holds. commit is asynchronous, so the
        // fragment is not attached when onCreate returns.
        transaction.replace(R.id.fl_content, mFragment);
        transaction.commit();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_analyst_common;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment the manager currently holds receives the same request code, result code
        // and data, after the activity's own handling.
        for (Fragment item : getSupportFragmentManager().getFragments()) {
            item.onActivityResult(requestCode, resultCode, data);
        }
    }
}
