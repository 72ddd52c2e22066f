/*
 * Hosts the announcement list fragment under the base title bar, and its right button opens the
 * announcement search route.
 */
package com.calnetor.irr.gongyong.modules.news.personal.announce;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.utils.RxJavaUtils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;
import com.calnetor.irr.gongyong.modules.news.announcement.InformationAnnounceFragment;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class AnnounceListActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Runs on every onCreate, including recreation, so a new fragment replaces whatever sits
        // in fl_contentLayout.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        InformationAnnounceFragment fragment = new InformationAnnounceFragment();
        FragmentTransaction replaced = transaction.replace(R.id.fl_contentLayout, fragment);
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_contentLayout, fragment, replaced);
        replaced.commit();

        // The right title button opens the search route with searchType set to true.
        RxJavaUtils.viewClick(mTitleBar.getRightButton(), view -> {
            VdsAgent.lambdaOnClick(view);
            ARouter.getInstance().build("/rrphome/information/search/announcement")
                    .withBoolean("searchType", true)
                    .navigation();
        });
    }


    /**
     * BaseTitleActivity inflates this layout, which must contain fl_contentLayout for the fragment
     * replace in init.
     */
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_fragment_list;
    }
}
