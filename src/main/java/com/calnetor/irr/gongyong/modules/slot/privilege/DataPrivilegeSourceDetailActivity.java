/*
 * Shows one data source from three intent extras. The name becomes the title, a boolean picks
 * between the owned and not-owned text, and the description is shown as sent. The keys are
 * package-private so the list screen in this package can fill the same extras when it opens this
 * one.
 */
package com.calnetor.irr.gongyong.modules.slot.privilege;

import android.os.Bundle;
import android.widget.TextView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.activity.BaseTitleActivity;

/**
 * One data source (route /rrphome/data/privilege/source/detail, opened from the source list): its
 * name, whether the user has rights to it, and its description.
 */
public class DataPrivilegeSourceDetailActivity extends BaseTitleActivity {

    /**
     * Extra keys shared with DataPrivilegeSourceListActivity.openDetail, so renaming one here
     * changes both ends.
     */
    static final String BUNDLE_SOURCE_NAME = "bundle_source_name";
    static final String BUNDLE_SOURCE_DESCRIPTION = "bundle_source_description";
    static final String BUNDLE_HAS_PRIVILEGE = "bundle_has_privilege";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra(BUNDLE_SOURCE_NAME);
        if (mTitleBar != null) {
            // A missing name falls back to the generic source title.
            mTitleBar.setTitleText(name != null ? name : getString(R.string.privilege_source_title));
        }
        TextView state = findViewById(R.id.tv_privilege_state);
        // A missing flag reads as no rights.
        state.setText(getIntent().getBooleanExtra(BUNDLE_HAS_PRIVILEGE, false)
                ? R.string.privilege_source_owned : R.string.privilege_source_not_owned);
        TextView description = findViewById(R.id.tv_description);
        description.setText(getIntent().getStringExtra(BUNDLE_SOURCE_DESCRIPTION));
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_privilege_source_detail;
    }
}
