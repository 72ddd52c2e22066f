/*
 * Builds WeChat open-SDK share requests for text, bitmaps, local image files, web links and mini
 * programs. Each call sends through the IWXAPI fetched at that moment from
 * ServiceThirdParty.INSTANCE.getWeiXin(). The platform given at construction picks the scene
 * (chat, moments or favourites) for every request except mini programs, which always go to a chat
 * session. Before dispatch, each send checks that WeChat is installed, scales any thumbnail and
 * encodes it to PNG bytes, and trims titles and descriptions to fixed lengths.
 */
package com.calnetor.servicethirdparty.weixin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.toast.ToastUtils;
import com.calnetor.irr.rrp_api.login.EPlatform;
import com.calnetor.servicethirdparty.ServiceThirdParty;
import com.calnetor.servicethirdparty.share.IShareApi;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

public class WxShare implements IShareApi {
    /**
     * getTitle keeps titles to at most 128 characters, and getDescription keeps descriptions to at
     * most 256.
     */
    private static final int MAX_TITLE_LENGTH = 128;
    private static final int MAX_DESCRIPTION_LENGTH = 256;

    private final EPlatform mPlatform;
    /**
     * Package-private, so sharers are created within this package, for example one per platform by
     * WeiXin.getShareApi.
     */
    WxShare(EPlatform platform) {
        this.mPlatform = platform;
    }

    private static int getTimeLineType(EPlatform platform)
    {
        // Any platform other than favourites or friends, including WEIXIN and WEIXIN_MIN_PROGRAM,
        // falls back to the chat session scene.
        int type = SendMessageToWX.Req.WXSceneSession;
        if (platform == EPlatform.WEIXIN_SHOUCHANG) { //收藏
            type = SendMessageToWX.Req.WXSceneFavorite;
        } else if (platform == EPlatform.WEIXIN_FRIENDS) { //朋友圈
            type = SendMessageToWX.Req.WXSceneTimeline;
        }
        return type;
    }

    private static byte[] bmpToByteArray(final Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored; the callers keep these bytes small
        // by scaling the thumbnail down first.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String buildTransaction(final String type) {
        // The id is the prefix followed by the current millisecond time, so "img" at time 1000
        // gives "img1000". Two calls with the same type in the same millisecond get the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void text(Context context, String shareText) {
        IWXAPI iwxapi = ServiceThirdParty.INSTANCE.getWeiXin().getWXApi();
        if (iwxapi == null || !iwxapi.isWXAppInstalled())
            ToastUtils.showShortToastSafe(Utils.getContext(), "未安装微信客户端");
        else {
            WXTextObject textObj = new WXTextObject();
            textObj.text = shareText;

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObj;
            // Text shares also copy the text into the description, cut to 256 characters, while
            // the text object keeps the full string.
            msg.description = getDescription(shareText);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("text");
            req.message = msg;
            req.scene = getTimeLineType(mPlatform);
            iwxapi.sendReq(req);
        }
    }

    @Override
    public void image(Context context, Bitmap bitmap) {
        IWXAPI iwxapi = ServiceThirdParty.INSTANCE.getWeiXin().getWXApi();
        if (iwxapi == null || !iwxapi.isWXAppInstalled())
            ToastUtils.showShortToastSafe(Utils.getContext(), "未安装微信客户端");
        else {
            //初始化 WXImageObject 和 WXMediaMessage 对象
            WXImageObject imgObj = new WXImageObject(bitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            //设置缩略图
            int scale = Math.max(1, Math.max(bitmap.getWidth() / 100, bitmap.getHeight() / 100));
            // scale is the larger of width/100 and height/100, and at least 1. A 1080x720 bitmap
            // gives max(10,7)=10 and a 108x72 thumbnail. An 80x60 bitmap gives max(0,0), raised to
            // 1, so it stays 80x60. Because of integer division, a long side of at least 100 ends
            // up between 100 and 199 pixels.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scale, bitmap.getHeight() / scale, true);

            msg.thumbData = bmpToByteArray(thumbBmp);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = getTimeLineType(mPlatform);
            iwxapi.sendReq(req);
        }
    }

    @Override
    public void imageWithLocalPath(Context context, String path) {
        IWXAPI iwxapi = ServiceThirdParty.INSTANCE.getWeiXin().getWXApi();
        if (iwxapi == null || !iwxapi.isWXAppInstalled())
            ToastUtils.showShortToastSafe(Utils.getContext(), "未安装微信客户端");
        else {
            // The image is referenced by its path rather than loaded here, and no thumbnail is
            // attached.
            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(path);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = getTimeLineType(mPlatform);
            iwxapi.sendReq(req);
        }
    }

    @Override
    public void web(Context context, String url, int resId, String title, String desc) {
        // Decodes the drawable resource into a bitmap and delegates to the bitmap overload, so
        // both link shares build the same request.
        web(context, url, BitmapFactory.decodeResource(context.getResources(), resId), title, desc);
    }

    @Override
    public void web(Context context, String url, Bitmap bitmap, String title, String desc) {
        IWXAPI iwxapi = ServiceThirdParty.INSTANCE.getWeiXin().getWXApi();
        if (iwxapi == null || !iwxapi.isWXAppInstalled())
            ToastUtils.showShortToastSafe(Utils.getContext(), "未安装微信客户端");
        else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;

            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = getTitle(title);
            msg.description = getDescription(desc);

            // Link thumbnails are forced to 100x100 whatever the source aspect ratio, so
            // non-square images are stretched.
            Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            msg.thumbData = bmpToByteArray(thumbBitmap);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = getTimeLineType(mPlatform);

            iwxapi.sendReq(req);
        }
    }


    public void miniProgram(Context context, Bitmap bitmap, String id, String title, String desc, String url, String gh) {
        IWXAPI iwxapi = ServiceThirdParty.INSTANCE.getWeiXin().getWXApi();
        if (iwxapi == null || !iwxapi.isWXAppInstalled())
            ToastUtils.showShortToastSafe(Utils.getContext(), "未安装微信客户端");
        else {
            // The mini-program original id (gh) is required; without it the share stops with a
            // toast and nothing is sent.
            if (TextUtils.isEmpty(gh)) {
                ToastUtils.showShortToastSafe(Utils.getContext(), "缺少小程序id");
                return;
            }
            // 没有页面路径时按网页分享
            if (TextUtils.isEmpty(id)) {
                // The fallback uses this sharer's own scene, whereas the mini-program path below
                // always uses the chat session.
                web(context, url, bitmap, title, desc);
                return;
            }
            WXMiniProgramObject mp = new WXMiniProgramObject();
            mp.webpageUrl = url;                    // 兼容低版本的网页链接
            mp.miniprogramType = ServiceThirdParty.INSTANCE.getMiniprogramType();
            mp.userName = gh;                       // 小程序原始id
            mp.path = id;                           // 小程序页面路径

            WXMediaMessage msg = new WXMediaMessage(mp);
            msg.title = getTitle(title);                    // 小程序消息title
            msg.description = getDescription(desc);               // 小程序消息desc

            // 小程序消息封面图片
            Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 270, 270, true);
            // The cover is scaled to 270x270, larger than the 100x100 used for links, and encoded
            // as PNG in the same way.
            msg.thumbData = bmpToByteArray(thumbBitmap);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // The scene is fixed to the chat session whatever mPlatform is, so a moments or
            // favourites sharer still sends mini programs to a chat.
            req.scene = SendMessageToWX.Req.WXSceneSession;

            iwxapi.sendReq(req);
        }
    }

    private static String getTitle(final String title) {
        String strTitle = "";
        if (title != null) {
            // Titles shorter than 128 pass unchanged, a 200-character title keeps its first 128
            // characters, and null becomes "".
            if (title.length() < MAX_TITLE_LENGTH)
                strTitle = title;
            else
                strTitle = title.substring(0, MAX_TITLE_LENGTH);
        }
        return strTitle;
    }

    private static String getDescription(final String description) {
        String strDesc = "";
        if (description != null) {
            // Same rule with 256: null gives "", and a 300-character description keeps its first
            // 256 characters.
            if (description.length() < MAX_DESCRIPTION_LENGTH)
                strDesc = description;
            else
                strDesc = description.substring(0, MAX_DESCRIPTION_LENGTH);
        }
        return strDesc;
    }
}
