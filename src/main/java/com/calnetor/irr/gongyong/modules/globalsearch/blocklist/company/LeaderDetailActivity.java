/*
 * Shows one executive's background text under a title built from their name. Both values come from
 * the intent extras that ManagerViewHolder.onClick sets.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.base.BaseActivity;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;

/**
 * 公司详情 - 管理层：高管背景详情
 */
public class LeaderDetailActivity extends BaseActivity {

    DYTitleBar mTitleBar;
    TextView mTvLeaderDesc;

    private String mLeaderName;
    private String mLeaderBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInnerContentView(R.layout.activity_leader_detail);

        mTitleBar = findViewById(R.id.titleBar);
        mTvLeaderDesc = findViewById(R.id.tv_leader_description);

        // Either extra may be absent; initView then keeps the title bar's default title and shows
        // the no-related-content text.
        if (getIntent() != null) {
            mLeaderName = getIntent().getStringExtra("bundleTitleName");
            mLeaderBackground = getIntent().getStringExtra("bundle_leader_background");
        }

        initView();
    }

    private void initView() {
        if (!TextUtils.isEmpty(mLeaderName)) {
            // The name fills the leader_desc format string, so that resource must hold exactly one
            // string placeholder.
            String title = String.format(getString(R.string.leader_desc), mLeaderName);
            mTitleBar.setTitleText(title);
        }
        mTitleBar.setLeftButtonClickListener(view -> finish());

        if (!TextUtils.isEmpty(mLeaderBackground)) {
            mTvLeaderDesc.setText(mLeaderBackground);
        } else {
            mTvLeaderDesc.setText(getString(R.string.no_related_content));
        }
    }
}
