/*
 * Share screen with three buttons: one closes the page, and two share the same logo, title,
 * description and download link through the routed share service. They differ only in which share
 * method they call.
 */
package com.calnetor.irr.my.simplepage;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common_utils.image.ImageUtils;
import com.calnetor.iia.module_common.base.BaseActivity;
import com.calnetor.irr.my.R;
import com.calnetor.irr.rrp_api.share.IShareService;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * @describe app分享页
 */
@PageTracking(moduleId = 5, pageId = 4, pageName = "分享App页面")
public class ShareAppActivity extends BaseActivity {
    /**
     * Looked up once in onCreate; while it is null, both share buttons do nothing.
     */
    private IShareService mShareService;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.my_app_share_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mShareService = ARouter.getInstance().navigation(IShareService.class);

        findViewById(R.id.iv_back_).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        findViewById(R.id.tv_share_friends).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mShareService != null) {
                // The logo bitmap is decoded again on every tap rather than cached.
                Bitmap shareBmp = ImageUtils.getBitmap(getBaseContext(), R.drawable.common_ic_share_logo);
                mShareService.onShareMoment(getBaseContext(), shareBmp, "发现一款投资研究利器，让投资更高效！",
                        "基于大数据和机器学习的智能投研移动平台，让你随时随地做研究！", "https://app.example/home/download_redirect.html");
            }
        });
        findViewById(R.id.tv_share_weixin).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mShareService != null) {
                Bitmap shareBmp = ImageUtils.getBitmap(getBaseContext(), R.drawable.common_ic_share_logo);
                mShareService.onShareWechart(getBaseContext(), shareBmp, "发现一款投资研究利器，让投资更高效！",
                        "基于大数据和机器学习的智能投研移动平台，让你随时随地做研究！", "https://app.example/home/download_redirect.html");
            }
        });
    }
}
