package com.calnetor.iia.announce.detail;

import android.content.Intent;
import android.text.TextUtils;

import com.calnetor.iia.module_common.CommonConfig;
import com.calnetor.iia.module_common.base.webview.DefaultWebViewActivity;

/**
 * An announcement's page (route /announce/detail, extra "id"): the H5 page of the announcement,
 * under the robot web address as the other announcement H5 screens load theirs (the path of the
 * route, the id as its query).
 */
public class AnnounceWebViewActivity extends DefaultWebViewActivity {

    @Override
    protected void init() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("id")) {
            String id = intent.getStringExtra("id");
            // Ids can arrive in float form ("12345.0").
            if (id != null && id.contains(".0")) {
                id = id.replace(".0", "");
            }
            if (!TextUtils.isEmpty(id)) {
                intent.putExtra("url", CommonConfig.INSTANCE.getMRobotWebBaseUrl() + "/announce/detail?id=" + id);
            }
        }
        setTitleStr("公告详情");
        super.init();
    }
}
