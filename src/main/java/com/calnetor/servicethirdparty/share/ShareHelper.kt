/*
 * Shares content directly, with no dialog, to WeChat chat, WeChat Moments, a WeChat mini program,
 * Weibo or SMS, using the platform objects held by ServiceThirdParty. The web-link methods return
 * silently when the platform's share API is missing or the URL is empty, and they pass the bitmap
 * through ShareDialogFactory.cloneBitmap first. The mini program share checks only that WeChat is
 * present. Weibo alone shows a toast, and only when the Sina module is absent.
 */
package com.calnetor.servicethirdparty.share

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils

import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.irr.rrp_api.login.EPlatform
import com.calnetor.servicethirdparty.ServiceThirdParty
import com.calnetor.servicethirdparty.weixin.WxShare

object ShareHelper {

    fun shareToFriends(context: Context, title: String, content: String, url: String, bitmap: Bitmap) {
        val shareApi = ServiceThirdParty.weiXin.getShareApi(EPlatform.WEIXIN)
        if (shareApi == null || TextUtils.isEmpty(url)) {
            return
        }
        shareApi.web(context, url, ShareDialogFactory.cloneBitmap(bitmap), title, content)
    }

    /**
     *
     * @param programId 分享微信小程序跳到其他小程序的appid，不传就跳到和分享方相同的小程序
     */
    fun shareProgramToFriends(context: Context, programPath:String, title: String, content: String, url: String, bitmap: Bitmap,programId: String? = null) {
        // Casts the mini program share API to WxShare to reach miniProgram; a null programId falls
        // back to weiXin.getMiniProgramId().
        val weiXin = ServiceThirdParty.weiXin
        if (weiXin != null ) {
            (weiXin.getShareApi(EPlatform.WEIXIN_MIN_PROGRAM) as WxShare).miniProgram(context,bitmap, programPath,title,content, url, programId ?: weiXin.getMiniProgramId())
        }
    }

    fun shareToMoments(context: Context, title: String, content: String, url: String, bitmap: Bitmap) {
        val shareApi = ServiceThirdParty.weiXin.getShareApi(EPlatform.WEIXIN_FRIENDS)
        if (shareApi == null || TextUtils.isEmpty(url)) {
            return
        }
        shareApi.web(context, url, ShareDialogFactory.cloneBitmap(bitmap), title, content)
    }

    fun shareWeibo(context: Context, title: String, content: String, url: String, bitmap: Bitmap) {
        val sina = ServiceThirdParty.sina
        if (sina != null) {
            // A missing Sina share API or an empty URL returns silently; only an absent sina
            // object reaches the toast below.
            val shareApi = sina.getShareApi() ?: return
            if (TextUtils.isEmpty(url)) {
                return
            }
            shareApi.web(context, url, ShareDialogFactory.cloneBitmap(bitmap), title, content)
        } else {
            ToastUtils.showShortToastSafe(context, "敬请期待!")
        }
    }

    fun shareSms(context: Context, title: String, content: String, url: String, bitmap: Bitmap) {
        val sms = ServiceThirdParty.sms
        // Sends through sms.web with the same arguments as the WeChat link shares, and does
        // nothing when sms is null or the URL is empty.
        if (sms != null && !TextUtils.isEmpty(url)) {
            sms.web(context, url, ShareDialogFactory.cloneBitmap(bitmap), title, content)
        }
    }
}
