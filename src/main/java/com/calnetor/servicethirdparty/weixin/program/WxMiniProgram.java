package com.calnetor.servicethirdparty.weixin.program;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.servicethirdparty.weixin.WeiXin;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Opens a page of a WeChat mini program through the WeChat client; without an id the app's own
 * mini program (the WeiXin's mini program id) is opened.
 */
public class WxMiniProgram {

    private final WeiXin mWeiXin;
    private final int mMiniProgramType;

    public WxMiniProgram(WeiXin weiXin, int miniProgramType) {
        this.mWeiXin = weiXin;
        this.mMiniProgramType = miniProgramType;
    }

    public void openProgram(String path) {
        openProgram(mWeiXin.getMiniProgramId(), path);
    }

    public void openProgram(String programId, String path) {
        IWXAPI api = mWeiXin.getWXApi();
        if (api == null || !api.isWXAppInstalled()) {
            ToastUtils.showShortToastSafe(Utils.getContext(), "请安装微信客户端");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = programId;
        req.path = path;
        req.miniprogramType = mMiniProgramType;
        api.sendReq(req);
    }
}
