// Stand-in for Tencent Matrix (com.tencent.matrix), written for this build: the served 0.6.0 lacks
// the API the app calls. It accepts the set-up and traces nothing, so no issue is ever reported.
package com.tencent.matrix.plugin;

import android.content.Context;

import com.tencent.matrix.report.Issue;

public class DefaultPluginListener {

    protected final Context context;

    public DefaultPluginListener(Context context) {
        this.context = context;
    }

    public void onReportIssue(Issue issue) {
    }
}
