/*
 * Shares text, images and links through the enterprise WeChat (wework) SDK, tagging each message
 * with this app's package name, label, app id and agent id. The constructor registers the IWWAPI
 * with the corp id, reads the app label once, and builds one event handler that every send reuses
 * to toast cancel, failure or success. Each share method checks that the client is installed,
 * fills in a media object and sends it with that handler. Any exception is printed rather than
 * shown to the user. canWeiXinCompanyShare lets callers decide, from the logged-in user's active
 * account domain, whether to offer this route at all.
 */
package com.calnetor.servicethirdparty.weixin;

import android.content.Context;
import android.graphics.Bitmap;

import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.AppUtils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.servicethirdparty.ServiceThirdParty;
import com.calnetor.servicethirdparty.share.IShareApi;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.IWWAPIEventHandler;
import com.tencent.wework.api.WWAPIFactory;
import com.tencent.wework.api.model.WWAuthMessage;
import com.tencent.wework.api.model.WWMediaImage;
import com.tencent.wework.api.model.WWMediaLink;
import com.tencent.wework.api.model.WWMediaText;

public class WeiXinCompany implements IShareApi {
    private final IWWAPI iwwapi;
    private final String mAppId;
    private final String mAgentId;

    private final String mAppName;

    private final IWWAPIEventHandler mApiEventHandler;

    /**
     * 初始化微信企业第三方分享
     * @param context 上下文
     * @param mAppId appId
     * @param mAgentId agentId
     * @param mCorpId 注册用的id
     */
    public WeiXinCompany(Context context, String mAppId, String mAgentId, String mCorpId) {
        this.iwwapi = WWAPIFactory.createWWAPI(context);
        // Registration uses the corp id, while messages carry mAppId and mAgentId. The corp id is
        // not kept after this point.
        this.iwwapi.registerApp(mCorpId);

        this.mAppId = mAppId;
        this.mAgentId = mAgentId;

        // The app label is resolved once and reused as appName, and also as fileName for images.
        this.mAppName = context.getString(context.getApplicationInfo().labelRes);

        // Only WWAuthMessage.Resp is handled. Any other response type, or an errCode other than
        // -1, 0 or 1, produces no toast.
        this.mApiEventHandler = baseMessage -> {

            if (baseMessage instanceof WWAuthMessage.Resp) {
                WWAuthMessage.Resp resp = (WWAuthMessage.Resp)baseMessage;

                if (resp.errCode == -1 ) { //用户点击取消后的回调
                    ToastUtils.showShortToastSafe(Utils.getContext(), "取消分享");
                } else if (resp.errCode == 1 ) {//发送失败
                    ToastUtils.showShortToastSafe(Utils.getContext(), "分享失败");
                } else if (resp.errCode == 0 ) {//发送成功
                    ToastUtils.showShortToastSafe(Utils.getContext(), "分享成功");
                }
            }
        };
    }

    /**
     * 是否可以微信企业第三方分享
     * @return boolean
     */
    public boolean canWeiXinCompanyShare() {
        // Returns true only when a user is logged in, has an account bean and an active account,
        // and that account's domain equals the fixed domain string. A null anywhere along this
        // chain gives false.
        if (User.INSTANCE.isLogin()) {
            AccountBean accountBean = User.INSTANCE.getAccountBean();
            if (accountBean != null) {
                AccountBean.AccountsBean accountsBean = accountBean.getActivieAccount();
                if (accountsBean != null) {
                    String accountsBeanDomain = accountsBean.getDomain();
                    // Calling equals on the literal means a null domain does not throw; it simply
                    // yields false.
                    return "vendor.example".equals(accountsBeanDomain);
                }
            }
        }

        return false;
    }

    @Override
    public void text(Context context, String shareText) {
        // A null SDK handle or a missing client shows the install toast, and nothing is sent.
        if (iwwapi == null || !iwwapi.isWWAppInstalled())
            ToastUtils.showShortToastSafe(Utils.getContext(), "请安装企业信客户端");
        else {
            // Exceptions from building or sending are only printed, so a send that throws shows
            // the user no toast at all.
            try {
                WWMediaText mediaText = new WWMediaText(shareText);
                mediaText.appPkg     = AppUtils.getPackageName(context);
                mediaText.appName    = mAppName;
                mediaText.appId      = mAppId;
                mediaText.agentId    = mAgentId;
                iwwapi.sendMessage(mediaText, mApiEventHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void imageWithLocalPath(Context context, String path) {
        if (iwwapi == null || !iwwapi.isWWAppInstalled())
            ToastUtils.showShortToastSafe(Utils.getContext(), "请安装企业信客户端");
        else {
            try {
                WWMediaImage image   = new WWMediaImage();
                // fileName is set to the app label, not to a name taken from path.
                image.fileName       = mAppName;
                image.filePath       = path;
                image.appPkg         = AppUtils.getPackageName(context);
                image.appName        = mAppName;
                image.appId          = mAppId;
                image.agentId        = mAgentId;
                iwwapi.sendMessage(image, mApiEventHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void web(Context context, String url, int resId, String title, String desc) {
        if (iwwapi == null || !iwwapi.isWWAppInstalled())
            ToastUtils.showShortToastSafe(Utils.getContext(), "请安装企业信客户端");
        else {
            try {
                WWMediaLink link = new WWMediaLink();
                link.appPkg = AppUtils.getPackageName(context);
                link.thumbUrl = "android.resource://" + link.appPkg + "/" + ServiceThirdParty.INSTANCE.getShareIconRes();
                link.webpageUrl = url;
                link.title = title;
                link.description = desc;

                link.appName = mAppName;
                link.appId = mAppId;
                link.agentId = mAgentId;

                iwwapi.sendMessage(link, mApiEventHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void web(Context context, String url, Bitmap bitmap, String title, String desc) {
        if (iwwapi == null || !iwwapi.isWWAppInstalled())
            ToastUtils.showShortToastSafe(Utils.getContext(), "请安装企业信客户端");
        else {
            try {
                WWMediaLink link = new WWMediaLink();
                link.appPkg     = AppUtils.getPackageName(context);
                // The link is built the same way as in the resource-id overload, with the
                // thumbnail taken from the shared icon URI.
                link.thumbUrl   = "android.resource://" + link.appPkg + "/" + ServiceThirdParty.INSTANCE.getShareIconRes();
                link.webpageUrl = url;
                link.title      = title;
                link.description= desc;

                link.appPkg  = AppUtils.getPackageName(context);
                link.appName = mAppName;
                link.appId   = mAppId;
                link.agentId = mAgentId;

                iwwapi.sendMessage(link, mApiEventHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void image(Context context, Bitmap bmp) {
        if (iwwapi == null || !iwwapi.isWWAppInstalled())
            ToastUtils.showShortToastSafe(Utils.getContext(), "请安装企业信客户端");
        else {
            try {
                // Here the image comes from the bitmap passed to the WWMediaImage constructor and
                // no filePath is set; fileName still uses the app label.
                WWMediaImage image   = new WWMediaImage(bmp);
                image.fileName       = mAppName;
                image.appPkg         = AppUtils.getPackageName(context);
                image.appName        = mAppName;
                image.appId          = mAppId;
                image.agentId        = mAgentId;
                iwwapi.sendMessage(image, mApiEventHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
