/*
 * Routes named calls from web pages to native actions: sharing a link, opening the WeChat app,
 * launching a mini program, browsing an image list and sharing a Base64 image. onJsCallNative
 * matches the call type and hands param, a JSON string, to a private handler. Each handler catches
 * and logs its own parse errors. A link share goes from doShare to doShareHandler, then either
 * straight to ShareHelper or to doCommonShareDialog, which picks RfShareDialog or
 * ShareDialogFactory by ServiceThirdParty.isIRobot. Image browsing uses the IShareService resolved
 * through ARouter and sizes thumbnail URLs from the screen width.
 */
package com.calnetor.servicethirdparty

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Base64

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calnetor.common_imageloader.view.imageviewer.PhotoBrowserActivity
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.common_utils.parse.GsonUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.irr.rrp_api.ICommonCallBack
import com.calnetor.irr.rrp_api.share.IShareService
import com.calnetor.servicethirdparty.share.RfShareDialog
import com.calnetor.servicethirdparty.share.ShareDialogFactory
import com.calnetor.servicethirdparty.share.ShareHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * 用于各种Web端触发的分享邀请业务
 */
class ShareJsCallNative {

    /**
     * web 调用原生方法
     * @param callType 方法类型
     * @param param    方法参数
     * @param exParam1 其他参数 1
     * @param exParam2 其他参数 2
     */
    fun onJsCallNative(jsCallBack: Any, context: Context,callType: String, param: String?, exParam1: Any?, exParam2: Any?): Boolean? {
        // The result is null for the share, open and image calls, true only for openMiniProgram,
        // and false for any callType not listed.
        when (callType) {
            //微信分享
            "share" -> {
                // A null param makes "share" do nothing, yet it still returns null like a handled
                // call.
                param?.let {
                    doShare(context, param, exParam1)
                }
                return null
            }
            //打开微信
            "openWechat" -> {
                openWeChatHandler(context)
                return null
            }
            //打开小程序
            "openMiniProgram" -> {
                openMiniProgram(param)
                return true
            }

            "showImageList" -> {
                onShowImageList(context, param)
                return null
            }
            //shareWithImg
            "shareWithImg" -> {
                onShareWithImg(context, param, exParam1)
                return null
            }
        }
        return false
    }

    private fun doShare(context: Context, param: String, exParam1: Any?) {
        try {
            val json = JSONObject(param)
            // Nothing happens unless url, title and desc are all present and exParam1 is an
            // ICommonCallBack.
            if(json.has("url") && json.has("title") && json.has("desc") && exParam1 is ICommonCallBack) {
                val title = json.getString("title")
                // A missing friendTitle falls back to title.
                val friendTitle = if (json.has("friendTitle")) json.getString("friendTitle") else title
                val desc = json.getString("desc")
                val url = json.getString("url")
                var shareRequestId: String? = null
                if(json.has("_requestId")) {
                    shareRequestId = json.getString("_requestId")
                }
                val shareType = if(json.has("type")) json.getString("type") else null
                val imgUrl = if(json.has("imgUrl")) json.getString("imgUrl") else null
                // An empty image URL or the literal string "null" counts as no image and uses the
                // default icon.
                if (!imgUrl.isNullOrEmpty() && "null" != imgUrl) {
                    Glide.with(context).asBitmap().load(imgUrl)
                            .into(object : CustomTarget<Bitmap>() {
                                // Glide can call more than one of the three callbacks below; this
                                // flag lets only the first start the share, e.g. onLoadCleared
                                // after onResourceReady returns early.
                                private var shareStarted = false
                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    if (shareStarted) return
                                    shareStarted = true
                                    // A failed load still shares, using the default icon resource.
                                    val iconBitmap = ImageUtils.getBitmap(context, ServiceThirdParty.shareIconRes)
                                    doShareHandler(context, shareType, iconBitmap, title, friendTitle, desc, url, shareRequestId, (exParam1 as ICommonCallBack))
                                }
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    if (shareStarted) return
                                    shareStarted = true
                                    // Bitmap.copy makes a new RGB_565 bitmap, so the share uses a
                                    // bitmap apart from the one Glide handed to this target.
                                    val shareIcon = resource.copy(Bitmap.Config.RGB_565, true)
                                    doShareHandler(context, shareType, shareIcon, title, friendTitle, desc, url, shareRequestId, (exParam1 as ICommonCallBack))
                                }

                                // A load cleared before any result also falls back to the default
                                // icon and starts the share.
                                override fun onLoadCleared(placeholder: Drawable?) {
                                    if (shareStarted) return
                                    shareStarted = true
                                    val iconBitmap = ImageUtils.getBitmap(context, ServiceThirdParty.shareIconRes)
                                    doShareHandler(context, shareType, iconBitmap, title, friendTitle, desc, url, shareRequestId, (exParam1 as ICommonCallBack))
                                }

                            })
                } else {
                    // With no image URL, the default icon is used and the share starts at once.
                    val shareIcon = ImageUtils.getBitmap(context, ServiceThirdParty.shareIconRes)
                    doShareHandler(context, shareType, shareIcon, title, friendTitle, desc, url, shareRequestId, (exParam1 as ICommonCallBack))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun doShareHandler(context: Context, shareType: String?, iconBitmap: Bitmap, title: String, friendTitle: String?, desc: String, url: String, shareRequestId: String?, callback: ICommonCallBack?) {
        try {
            // Type "wechat" or "moments" shares directly with no dialog; any other value, null
            // included, opens the share dialog.
            if (shareType == "wechat") {
                ShareHelper.shareToFriends(context, title, desc, url, iconBitmap)
            } else if (shareType == "moments") {
                ShareHelper.shareToMoments(context, title, desc, url, iconBitmap)
            } else {
                doCommonShareDialog(context, iconBitmap, title, friendTitle, desc, url, shareRequestId, callback)
            }
        } catch (e: Exception) {
            // Exceptions from the share helpers are logged and not passed back to the web call.
            e.printStackTrace()
        }
    }

    private fun doCommonShareDialog(context: Context, iconBitmap: Bitmap, title: String, friendTitle: String?, desc: String, url: String, shareRequestId: String?, callback: ICommonCallBack?) {
        // A non-Activity context shows nothing and never calls the callback.
        if (context is Activity) {
            // A listener exists only with a non-empty request id and a callback; it reports
            // "cancel" as false and "start" as true with that id and ignores other results.
            val shareResultListener = if(!shareRequestId.isNullOrEmpty() && callback != null) ShareDialogFactory.IShareResultListener {
                if(it == "cancel") callback.onCallBack(false, shareRequestId)
                else if(it == "start"){ callback.onCallBack(true, shareRequestId)}
            }else null
            if (ServiceThirdParty.isIRobot) {
                val shareDialog = RfShareDialog.shareLink(context, title, desc, iconBitmap, url, friendTitle)
                shareDialog.shareResultListener = shareResultListener
            } else {
                val dialogFactory = ShareDialogFactory(title, desc, iconBitmap, url, context)
                // The standard dialog turns on moments, friend and weibo targets with the white
                // style.
                val shareDialog = dialogFactory.wechatCircle(true)
                        .wechatFriend(true)
                        .weibo(true)
                        .isWhite(true)
                shareDialog.setShareResultListener(shareResultListener)
                val dialog = shareDialog.getShareDialog(context)
                dialog.show()
            }
        }

    }

    private fun onShareWithImg(context: Context, param: String?, exParam1: Any?) {
        try {
            // A null param is parsed as "{}", which has no imgBase64, so nothing is shown.
            val json = JSONObject(param ?: "{}")
            if (json.has("imgBase64") && context is Activity) {
                val base64 = json.getString("imgBase64")
                if (!base64.isNullOrEmpty()) {
                    val bytes = Base64.decode(base64, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                    if (ServiceThirdParty.isIRobot) {
                        // While an RfShareDialog is showing, no second image share is opened.
                        if(!RfShareDialog.isShow) RfShareDialog.shareImg(context, "", "", bitmap)
                    } else {
                        // An image-only share passes empty title and description.
                        val dialogFactory = ShareDialogFactory("", "", bitmap, context)
                        val shareDialog = dialogFactory.isWhite(true)
                        val dialog = shareDialog.getShareDialog(context)
                        dialog.show()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun openWeChatHandler(context: Context) {
        ServiceThirdParty.weiXin.openWXApp(context);
    }

    /**
     * 跳转微信小程序
     */
    private fun openMiniProgram(param: String?) {
        if (!param.isNullOrBlank()) {
            try {
                val json = JSONObject(param)
                if (json.has("path")) {
                    val path = json.getString("path")
                    // username is read with getString, so a "path" without "username" throws; the
                    // catch below logs it and nothing is launched.
                    val username = json.getString("username")
                    // If ARouter finds no IShareService, the safe call skips the launch.
                    ARouter.getInstance().navigation(IShareService::class.java)?.launchMiniProgram(username, path)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    /**
     * 调起图集浏览器 (目前用于报告中的图片浏览)
     */
    private fun onShowImageList(context: Context, param: String?) {
        try {
            val service = ARouter
                    .getInstance()
                    .navigation(IShareService::class.java)

            service?.let {
                val paramJson = JSONObject(param)
                // Without an "imgs" array the let block ends and no browser opens.
                val imgs = paramJson.optJSONArray("imgs") ?: return@let
                val imgList = ArrayList<String>()
                val len = imgs.length()
                for (pos in 0..(len - 1)) {
                    // Each element is cast to JSONObject; an item without imgUrl adds an empty
                    // string.
                    val item = imgs.get(pos) as JSONObject
                    imgList.add(item.optString("imgUrl"))
                }
                // A missing selectIndex opens the browser at index 0.
                val selectIndex = paramJson.optInt("selectIndex")
                val size = imgList.size
                val infoList = ArrayList<PhotoBrowserActivity.Info>()
                for (i in 0..(size - 1)) {
                    val url = imgList[i]
                    // The thumbnail width depends on how many images there are in all.
                    val thumbnailUrl = getPhotoBrowserThumbnail(url, size)
                    val info = PhotoBrowserActivity.Info(url, thumbnailUrl)
                    infoList.add(info)
                }
                val imageListJson = GsonUtils.createGsonString(infoList)
                it.openSharePhotoBrowser(context, selectIndex, imageListJson)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun getPhotoBrowserThumbnail( url:  String, size: Int): String {
        // For example, "a.jpg" with width 330 becomes "a.jpg?imageView2/0/w/330/q/75"; an empty
        // URL is returned unchanged.
        return if (!TextUtils.isEmpty(url)) url + "?imageView2/0/w/" + getPhotoBrowserImageWidth(size) + "/q/75" else url
    }

    private fun getPhotoBrowserImageWidth(size: Int): Int {
        // The 15dp padding is counted once for each side.
        val paddingHorizontal = ScreenUtils.dp2px(15f) * 2
        // For example, a 1080px screen where 15dp is 45px leaves 990; one image gets 990 and any
        // other count gets 990 / 3 = 330.
        val screenWidth = ScreenUtils.getScreenWidth(Utils.getContext()).toInt() - paddingHorizontal
        // With space at 0, the three columns split the padded width evenly.
        val space = 0
        return when (size) {
            1 -> screenWidth
            else -> (screenWidth - 2 * space) / 3
        }
    }
}
