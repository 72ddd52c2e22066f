/*
 * Shows analyst news on its own screen. onCreate first lets the base title activity inflate
 * activity_analyst_common and supply mTitleBar, then sets the title and places a
 * NewsAnalystFragment in fl_content. Activity results are forwarded to the fragments it hosts.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.news;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.news.NewsAnalystFragment;

public class NewsListActivity extends BaseTitleActivity {

    private NewsAnalystFragment mFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because mTitleBar is only available once the base class has
        // set up the layout.
        initView();
        createFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        mTitleBar.setTitleText(getString(R.string.analyst_news));
    }

    private void createFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mFragment = new NewsAnalystFragment();
        // replace clears anything already in fl_content. commit only schedules the change, so the
        // fragment is not attached yet when onCreate returns.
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
