/*
 * Routes share requests to third-party clients. Dialog requests either build a dialog through
 * ShareDialogFactory or, when the shared ServiceThirdParty.isIRobot flag is set, hand off to
 * RfShareDialog. Direct per-platform shares go to ShareHelper. Availability checks, mini program
 * launches and the WeCom branch read clients and flags held on ServiceThirdParty, so those must be
 * set up before these methods run. Every dialog overload does nothing unless the given context is
 * an Activity.
 */
package com.calnetor.servicethirdparty.share

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.irr.rrp_api.login.EPlatform
import com.calnetor.irr.rrp_api.share.IShareService
import com.calnetor.servicethirdparty.ServiceThirdParty
import com.growingio.android.sdk.autoburry.VdsAgent

class ShareServiceImpl : IShareService {

    override fun init(context: Context) {

    }

    /**
     * Returns true only when the sina client exists and isSinaEnable is on; if either is missing,
     * it returns false.
     */
    override fun isWeiboAvailable(): Boolean {
        return ServiceThirdParty.sina != null && ServiceThirdParty.isSinaEnable
    }

    override fun launchMiniProgram(path: String) {
        // When wxMiniProgram is null, the safe call skips the launch silently.
        ServiceThirdParty.wxMiniProgram?.openProgram(path)
    }

    override fun launchMiniProgram(programId: String?, path: String) {
        // A null or empty id falls back to the path-only overload. For example, programId "" opens
        // openProgram(path) with no id.
        if (programId == null || programId.isEmpty()) {
            launchMiniProgram(path)
        } else {
            ServiceThirdParty.wxMiniProgram?.openProgram(programId, path)
        }
    }

    override fun onShareDialog(context: Context, iconBitmap: Bitmap, title: String, desc: String, url: String) {
        // Fixes isLight to true, so the factory always gets isWhite(true) from this overload.
        onShareDialog(context, iconBitmap, title, desc, url, true)
    }

    override fun onShareDialog(context: Context, iconBitmap: Bitmap, title: String, desc: String, url: String, isLight: Boolean) {
        // Any other Context is ignored with no feedback, because showing a dialog needs an
        // Activity window.
        if (context is Activity) {
            // The isIRobot branch shares the link through RfShareDialog directly and does not use
            // isLight.
            if (ServiceThirdParty.isIRobot) {
                RfShareDialog.shareLink(context, title, desc, iconBitmap, url)
            } else {
                val shareDialog: Dialog = ShareDialogFactory(title, desc, iconBitmap, url, context)
                        .wechatCircle(true)
                        .wechatFriend(true)
                        .weibo(true)
                        .isWhite(isLight)
                        .getShareDialog(context)
                shareDialog.show()
                // Reports the dialog that was just shown to the GrowingIO agent, so each dialog
                // path calls it right after show.
                VdsAgent.showDialog(shareDialog)
            }
        }
    }

    override fun onShareDialog(context: Context, title: String, desc: String, bitmap: Bitmap, isLight: Boolean) {
        if (context is Activity) {
            if (ServiceThirdParty.isIRobot) {
                RfShareDialog.shareImg(context, title, desc, bitmap)
            } else {
                // This image share passes no url and sets no platform toggles, so the factory's
                // own defaults decide which targets appear.
                val shareDialog: Dialog = ShareDialogFactory(title, desc, bitmap, context)
                        .isWhite(isLight)
                        .getShareDialog(context)
                shareDialog.show()
                VdsAgent.showDialog(shareDialog)
            }
        }
    }

    override fun onShareDialog(context: Context, title: String, desc: String, filePathName: String, isLight: Boolean) {
        if (context is Activity) {
            if (ServiceThirdParty.isIRobot) {
                RfShareDialog.shareImgByFile(context, title, desc, filePathName)
            } else {
                // Same flow as the bitmap overload, but the factory receives the image as a file
                // path.
                val shareDialog: Dialog = ShareDialogFactory(title, desc, filePathName, context)
                        .isWhite(isLight)
                        .getShareDialog(context)
                shareDialog.show()
                VdsAgent.showDialog(shareDialog)
            }
        }
    }

    override fun onShareDialog(context: Context, iconBitmap: Bitmap, title: String, desc: String,
                               url: String, isLight: Boolean, miniProgramPath: String, miniProgramPreviewImg: Bitmap) {
        if (context is Activity) {
            if (ServiceThirdParty.isIRobot) {
                // In isIRobot mode, miniProgramPath and the preview image are dropped and a plain
                // link is shared.
                RfShareDialog.shareLink(context, title, desc, iconBitmap, url)
            } else {
                // Builds the same link dialog as the six-argument overload, with mini program data
                // attached first.
                val shareDialog: Dialog = ShareDialogFactory(title, desc, iconBitmap, url, context)
                        .setMiniProgram(miniProgramPath, miniProgramPreviewImg)
                        .wechatCircle(true)
                        .wechatFriend(true)
                        .weibo(true)
                        .isWhite(isLight)
                        .getShareDialog(context)
                shareDialog.show()
                VdsAgent.showDialog(shareDialog)
            }
        }
    }

    override fun onShareLink(context: Context, iconBitmap: Bitmap, title: String, desc: String, url: String, platForm: EPlatform) {
        // Platforms without a case fall into the empty else branch, and nothing happens.
        when (platForm) {
            EPlatform.WEIXIN -> onShareWechart(context, iconBitmap, title, desc, url);
            EPlatform.WEIXIN_FRIENDS -> onShareMoment(context, iconBitmap, title, desc, url);
            EPlatform.WEIXIN_COMPANY ->
                if (ServiceThirdParty.weiXinCompany != null && !TextUtils.isEmpty(url)) {
                    // Passes a copy made by cloneBitmap, not the caller's bitmap.
                    ServiceThirdParty.weiXinCompany?.web(context, url, ShareDialogFactory.cloneBitmap(iconBitmap), title, desc)
                } else {
                    ToastUtils.showShortToastSafe(Utils.getContext(), "敬请期待!")
                }
            EPlatform.SINA -> onShareWeibo(context, iconBitmap, title, desc, url)
            EPlatform.SMS -> onShareSms(context, iconBitmap, title, desc, url)
            else -> {
            }
        }
    }

    override fun onShareMoment(context: Context, iconBitmap: Bitmap, title: String, desc: String, url: String) {
        ShareHelper.shareToMoments(context, title, desc, url, iconBitmap)
    }

    override fun onShareProgram(context: Context, title: String, desc: String, url: String, bitmap: Bitmap, programPath: String, programId: String?) {
        // ShareHelper takes programPath second, ahead of title, and receives the nullable
        // programId unchanged.
        ShareHelper.shareProgramToFriends(context, programPath, title, desc, url, bitmap, programId)
    }

    override fun onShareWechart(context: Context, iconBitmap: Bitmap, title: String, desc: String, url: String) {
        ShareHelper.shareToFriends(context, title, desc, url, iconBitmap)
    }

    override fun onShareWeibo(context: Context, iconBitmap: Bitmap, title: String, desc: String, url: String) {
        ShareHelper.shareWeibo(context, title, desc, url, iconBitmap)
    }

    override fun onShareSms(context: Context, iconBitmap: Bitmap, title: String, desc: String, url: String) {
        ShareHelper.shareSms(context, title, desc, url, iconBitmap)
    }

    override fun openSharePhotoBrowser(context: Context, pos: Int, infos: String) {
        // pos is the starting index and infos is passed through as a raw string.
        SharePhotoBrowserActivity.show(context, pos, infos)
    }
}
