/*
 * Decides what to open when ARouter finds no route for a Postcard, branching on the link's scheme.
 * Placeholder-scheme links only show an error toast. App-scheme links are switched to https and
 * opened in the web view. http and https links go to whichever target is checked first and
 * matches: the React web view, the external browser, the WebRTC web view or the plain web view. A
 * null Uri, the main path and any other scheme produce nothing.
 */
package com.calnetor.irr.gongyong.comm.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.comm.activity.ReactWebViewActivity;
import com.calnetor.irr.gongyong.comm.router.webrtcurl.WebRTCUrlManager;
import com.calnetor.irr.gongyong.comm.router.whiteurl.DegradeWhiteUrlManager;

public class DegradeServiceImpl implements DegradeService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void onLost(Context context, Postcard postcard) {
        Uri uri = postcard.getUri();
        if (uri != null) {
            String urlStr = uri.toString();
            // Returns before any scheme check, so the main path never gets a fallback, whatever
            // its scheme.
            if ("/rrpapp/main".equals(uri.getPath())) {
                return;
            }
            if ("noscheme".equals(uri.getScheme())) {
                ToastUtils.showShortToastSafe(Utils.getContext(), "非法链接：" + urlStr);
            } else if ("datayesrrpapp".equals(uri.getScheme())) {
                uri = uri.buildUpon().scheme("https").build();
                ARouter.getInstance().build("/datayesiia/webview").withString("url", uri.toString()).navigation();
            } else if (ARouterScheme.HTTP.equals(uri.getScheme()) || ARouterScheme.HTTPS.equals(uri.getScheme())) {
                // Checked before the white list, so a React address that is also white-listed
                // stays in the app.
                if (urlStr.contains(Config.INSTANCE.getReactWebBaseUrl())) {
                    ARouter.getInstance().build("/react/web/view")
                            .withString(ReactWebViewActivity.URL, urlStr)
                            .navigation();
                }else if (DegradeWhiteUrlManager.INSTANCE.isBrowerOpenWhiteUrl(urlStr)){
                    Intent webIntent = new Intent("android.intent.action.VIEW", Uri.parse(urlStr));
                    webIntent.addCategory("android.intent.category.DEFAULT");
                    webIntent.addCategory("android.intent.category.BROWSABLE");
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Utils.getContext().startActivity(webIntent);
                }else if (WebRTCUrlManager.INSTANCE.isNeedSupportWebRTCUrl(urlStr)) {
                    ARouter.getInstance().build("/datayesiia/rtcwebview").withString("url", uri.toString()).navigation();
                } else {
                    ARouter.getInstance().build("/datayesiia/webview").withString("url", uri.toString()).navigation();
                }
            }
        }
    }
}
