/*
 * Holds the app's WeChat open-SDK handle and the sharers built on it. The constructor creates and
 * registers the IWXAPI and keeps renewing that registration through a broadcast receiver. Login,
 * one-time subscription and opening WeChat each check that WeChat is installed before sending
 * through the handle, and show a toast when it is not. getShareApi hands out one WxShare per
 * scene, and each WxShare looks up the handle again through
 * ServiceThirdParty.INSTANCE.getWeiXin().
 */
package com.calnetor.servicethirdparty.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.log.LogUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.rrp_api.login.EPlatform;
import com.calnetor.servicethirdparty.share.IShareApi;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeiXin {
    private final IWXAPI mWXApi;
    private final String mAppId;

    private IShareApi mWeiXin;
    private IShareApi mFriends;
    private IShareApi mShouChang;

    /**
     * Starts as an empty string, not null, so getMiniProgramId returns "" until setMiniProgramId
     * is called.
     */
    private String mMiniProgramId = "";

    public WeiXin(Context context, String id) {
        this.mWXApi  = WXAPIFactory.createWXAPI(context, id, true);
        // The registration result is only logged below; a false value does not stop construction.
        boolean isRegister = mWXApi.registerApp(id);
        mAppId = id;

        // Each time WeChat sends this refresh action, the receiver registers the same app id
        // again, so registration is renewed on every such broadcast.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                VdsAgent.onBroadcastReceiver(this, context, intent);
                mWXApi.registerApp(mAppId);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        LogUtils.i("微信注册：" + (isRegister ? "成功" : "失败"));
    }

    public String getMiniProgramId() {
        return mMiniProgramId;
    }

    public void setMiniProgramId(String id) {
        mMiniProgramId = id;
    }

    public String getAppId() {
        return mAppId;
    }

    public void weiXinOauth(Context context) {
        boolean installed;
        if (mWXApi != null) {
            installed = mWXApi.isWXAppInstalled();
        }
        else {
            installed = false;
        }

        // If the handle were null, installed stays false and the else-if is skipped too, so
        // nothing happens at all. A toast appears only when the handle exists but WeChat is
        // missing.
        if (installed) {
            //向微信发送请求
            SendAuth.Req req = new SendAuth.Req();

            // The state is a fixed string, so every auth request carries the same value.
            req.scope = "snsapi_userinfo";
            req.state = "calnetor_wx_login";
            // The boolean only says whether the request was handed to WeChat. It is logged, and
            // the login outcome itself is not returned by this method.
            boolean result = mWXApi.sendReq(req);
            LogUtils.i("微信result：" + (result ? "true" : "false"));
        }
        else if (mWXApi != null)
            ToastUtils.showShortToastSafe(Utils.getContext(), "请安装微信客户端");
    }

    /**
     * 微信一次性订阅 api
     * @param context 上下文
     * @param scene 场景
     * @param templateID 模板id
     * @param reserved 预留信息
     */
    public void weiXinOneTimeSubscription(Context context, int scene, String templateID, String reserved) {
        boolean installed;
        if (mWXApi != null) {
            installed = mWXApi.isWXAppInstalled();
        }
        else {
            installed = false;
        }
        if (installed) {
            SubscribeMessage.Req subscribeMessage = new SubscribeMessage.Req();
            subscribeMessage.scene = scene;
            //订阅的模板id
            subscribeMessage.templateID = templateID;
            subscribeMessage.reserved = reserved;

            boolean result = mWXApi.sendReq(subscribeMessage);
            LogUtils.i("微信一次性订阅result：" + (result ? "true" : "false"));
        }
        else if (mWXApi != null) {
            ToastUtils.showShortToastSafe(Utils.getContext(), "请安装微信客户端");
        }
    }

    /** 打开微信 */
    public void openWXApp(Context context) {
        boolean installed;
        if (mWXApi != null) {
            installed = mWXApi.isWXAppInstalled();
        }
        else {
            installed = false;
        }

        if (installed)
            mWXApi.openWXApp();
        else if (mWXApi != null)
            ToastUtils.showShortToastSafe(Utils.getContext(), "请安装微信客户端");
    }

    public IWXAPI getWXApi() {
        return mWXApi;
    }

    /**
     * WEIXIN and WEIXIN_MIN_PROGRAM share the mWeiXin slot, so whichever is requested first fixes
     * the stored platform. Both map to the chat session scene in WxShare, so the shared instance
     * behaves the same for either. Each sharer is built once and then reused. Any other platform
     * returns null, which callers must handle.
     */
    public IShareApi getShareApi(EPlatform platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_MIN_PROGRAM:
                if (mWeiXin == null) mWeiXin = new WxShare(platform);
                return mWeiXin;
            case WEIXIN_FRIENDS:
                if (mFriends == null) mFriends = new WxShare(platform);
                return mFriends;
            case WEIXIN_SHOUCHANG:
                if (mShouChang == null) mShouChang = new WxShare(platform);
                return mShouChang;
            default:
                return null;
        }
    }
}
