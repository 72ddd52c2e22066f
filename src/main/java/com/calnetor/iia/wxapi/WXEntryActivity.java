package com.calnetor.iia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calnetor.common_bus.BusManager;
import com.calnetor.irr.gongyong.comm.router.RouteHelper;
import com.calnetor.irr.rrp_api.login.ThirdPartyLoginEvent;
import com.calnetor.servicethirdparty.ServiceThirdParty;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The screen WeChat opens with its answers (the app's own <package>.wxapi.WXEntryActivity extends
 * it). The intent goes to the WeChat SDK (IWXAPI.handleIntent), which calls back:
 * - a login the user allowed (SendAuth, the state that WeiXin.weiXinOauth sent): a
 *   ThirdPartyLoginEvent with the authorisation code as user, on the app's bus;
 * - a one-time subscription the user confirmed (SubscribeMessage, action "confirm"): a
 *   ThirdPartyLoginEvent with its scene, template id and open id;
 * - a page that WeChat asks the app to show (ShowMessageFromWX: the message's extra info) or the
 *   link a mini program hands back (WXLaunchMiniProgram: extMsg): onJumpWeChartOpenPage.
 * The screen shows nothing and closes after each intent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** The state that WeiXin.weiXinOauth sends with a login request. */
    private static final String LOGIN_STATE = "calnetor_wx_login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        try {
            ServiceThirdParty.INSTANCE.getWeiXin().getWXApi().handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        if (req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            ShowMessageFromWX.Req show = (ShowMessageFromWX.Req) req;
            if (show.message != null && !TextUtils.isEmpty(show.message.messageExt)) {
                onJumpWeChartOpenPage(show.message.messageExt);
            }
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp auth = (SendAuth.Resp) resp;
                if (auth.errCode == BaseResp.ErrCode.ERR_OK && LOGIN_STATE.equals(auth.state)) {
                    BusManager.getBus().post(new ThirdPartyLoginEvent(auth.code));
                }
                break;
            case ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE:
                SubscribeMessage.Resp subscribe = (SubscribeMessage.Resp) resp;
                if ("confirm".equals(subscribe.action)) {
                    BusManager.getBus().post(new ThirdPartyLoginEvent(subscribe.scene, subscribe.templateID, subscribe.openId));
                }
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                String link = ((WXLaunchMiniProgram.Resp) resp).extMsg;
                if (!TextUtils.isEmpty(link)) {
                    onJumpWeChartOpenPage(link);
                }
                break;
            default:
                break;
        }
    }

    /** Opens the app's page that a link from WeChat names, through the app's routes. */
    protected void onJumpWeChartOpenPage(String s) {
        RouteHelper.launchUrl(s);
    }
}
