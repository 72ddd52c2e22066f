package com.calnetor.iia.module_common.router;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;

/**
 * Where a route that no table knows ends: a web address (http, https, or the app's own scheme
 * datayesrrpapp, read as https) opens in the app's web view; the app's main path is left alone;
 * anything else is told to the user as a page that does not exist.
 */
@Route(path = "/datayesiia/degrade")
public class DegradeServiceImpl implements DegradeService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void onLost(Context context, Postcard postcard) {
        Uri uri = postcard.getUri();
        if (uri == null) {
            ToastUtils.showShortToastSafe(Utils.getContext(), "页面不存在：" + postcard.getPath());
            return;
        }
        if ("/rrpapp/main".equals(uri.getPath())) {
            return;
        }
        String scheme = uri.getScheme();
        if ("datayesrrpapp".equals(scheme)) {
            uri = uri.buildUpon().scheme("https").build();
            scheme = "https";
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            ARouter.getInstance().build("/datayesiia/webview").withString("url", uri.toString()).navigation(context);
        } else {
            ToastUtils.showShortToastSafe(Utils.getContext(), "页面不存在：" + uri);
        }
    }
}
