/*
 * Shows a guide screen from the activity_enterprise_guidence layout, and the title bar's left
 * button closes it. setStatusBarStyle(0) is called before super.onCreate, so it takes effect ahead
 * of the base class's own setup.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.permission;

import android.os.Bundle;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class EnterpriseGuideActivity extends BaseActivity  {

    private DYTitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarStyle(0);
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_enterprise_guidence);
        mTitleBar = (DYTitleBar) findViewById(R.id.titleBar);
        // init() must run after mTitleBar is assigned, because it sets a listener on that field.
        init();
    }

    private void init() {
        mTitleBar.setLeftButtonClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
    }

}
