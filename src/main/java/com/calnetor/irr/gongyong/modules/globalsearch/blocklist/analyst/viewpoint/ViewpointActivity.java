/*
 * Shows an analyst's viewpoints as four tabs, each a ViewpointFragment filtered by a type
 * argument, with the author id taken from the launching intent's "authorId" extra. Tab titles and
 * fragment types share one order: all, then the three categories that
 * ViewpointPresenter.formatSource maps from 0, 1 and 2.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.viewpoint;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.tab.BaseMagicTabActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.viewpoint.ViewpointFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewpointActivity extends BaseMagicTabActivity {
    private String authorID;

    @Override
    protected Fragment getFragment(final int positionNum) {
        ViewpointFragment fragment = new ViewpointFragment();
        Bundle bundle = new Bundle();
        bundle.putString("authorId", authorID);
        if(positionNum == 0){
            bundle.putString("type", "");
        }else if(positionNum == 1){
            bundle.putString("type", "0");
        }else if(positionNum == 2){
            bundle.putString("type", "1");
        }else if(positionNum == 3){
            bundle.putString("type", "2");
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set first, then the intent is read; the id is stored only when the extra is
        // present.
        initView();
        handleIntent();
    }

    @Override
    protected List<String> getTitleList() {
        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.all_text));
        strings.add(getString(R.string.analyst_viewpoint_hg));
        strings.add(getString(R.string.analyst_viewpoint_zq));
        strings.add(getString(R.string.analyst_viewpoint_hb));
        return strings;
    }

    private void initView() {
        mTitleBar.setTitleText(getString(R.string.analyst_viewpoint));
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if(intent.hasExtra("authorId")){
            authorID = intent.getStringExtra("authorId");
        }
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_analyst_common_viewpager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to every attached fragment so the tab that started an activity can
        // receive its reply.
        super.onActivityResult(requestCode, resultCode, data);

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
