/*
 * Shows one company leader: the name from the intent becomes the screen title, and the background
 * text fills the description. When there is no background text, a "no related content" string is
 * shown instead.
 */
package com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyinfo.detail.leader;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.iia.module_common.base.BaseTitleActivity;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;

public class LeaderDetailActivity extends BaseTitleActivity {

    /**
     * Extra-key names a caller must use; the background key's value differs from the constant's
     * name.
     */
    public static final String LEADER_BG = "mLeaderBackground";
    public static final String LEADER_KEY = "LEADER_KEY";
    private String mLeaderBackground;
    private String mLeaderName;
    @BindView(R2.id.tv_leader_description)
    TextView tvLeaderDescription;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.global_search_activity_leader_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Both extras are read only when the name extra is present, so a missing name also leaves
        // the background null and triggers the fallback.
        if (getIntent().hasExtra(LEADER_KEY)) {
            mLeaderName = getIntent().getStringExtra(LEADER_KEY);
            mLeaderBackground = getIntent().getStringExtra(LEADER_BG);
        }

        // A null name gives an empty title.
        setTitleStr(mLeaderName == null ? "" : mLeaderName);
        if (!TextUtils.isEmpty(mLeaderBackground)) {
            tvLeaderDescription.setText(mLeaderBackground);
        } else {
            tvLeaderDescription.setText(getString(R.string.search_no_related_content));
        }
    }

}
