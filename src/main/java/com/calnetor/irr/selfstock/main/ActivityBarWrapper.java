package com.calnetor.irr.selfstock.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calnetor.irr.selfstock.R;

/**
 * The line under the watch list's function icons that announces a running activity. Nothing in
 * the app hands it an activity, so it shows only when its text has been set.
 */
class ActivityBarWrapper {

    private final TextView mTvBar;

    ActivityBarWrapper(View rootView) {
        mTvBar = rootView.findViewById(R.id.tv_activity_bar);
    }

    void onVisible() {
        if (mTvBar != null) {
            mTvBar.setVisibility(TextUtils.isEmpty(mTvBar.getText()) ? View.GONE : View.VISIBLE);
        }
    }
}
