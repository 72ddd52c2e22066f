/*
 * Shows a bottom-sheet dialog with two WeChat share targets and, when one is tapped, sends the
 * prepared text, image or link to that platform's share API. A companion factory fills in the
 * content, sets a mode and shows the dialog. onCreate styles the window and wires up the buttons.
 * A share button reports "start" to shareResultListener, turns off the cancel report, dismisses
 * the dialog and then calls sharedMessage, which picks the share call by mode and posts a
 * ShareClickEvent on the bus. Every dismissal recycles the held bitmap and clears the shared
 * isShow flag.
 */
package com.calnetor.servicethirdparty.share

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.calnetor.common_bus.BusManager
import com.calnetor.common_utils.string.StringUtil
import com.calnetor.irr.rrp_api.login.EPlatform
import com.calnetor.irr.rrp_api.share.event.ShareClickEvent
import com.calnetor.servicethirdparty.R
import com.calnetor.servicethirdparty.ServiceThirdParty

class RfShareDialog(context: Context) : Dialog(context, R.style.BottomDialog) {
    private var activity: Activity? = null
    private var title: String = ""
    private var friendTitle: String? = null
    private var contentText: String = ""
    private var filePathName: String = ""
    private var bitmap: Bitmap? = null
    /**
     * Selects the branch in sharedMessage: 0 is text, 1 is image and 2 is link; the factories set
     * only 1 or 2.
     */
    private var mode: Int = 0
    private var shareUrl: String= ""
    /**
     * Stays true for a plain dismissal (cancel button, outside touch) so the dismiss listener
     * reports "cancel"; a share button sets it to false first so the listener stays quiet.
     */
    private var canDialogDismissPostEvent: Boolean = true

    var shareResultListener: ShareDialogFactory.IShareResultListener? = null

    init {
        // Marks a dialog as open in the companion flag shared by all instances; the dismiss
        // listener resets it.
        isShow = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = LayoutInflater.from(context).inflate(R.layout.servicethirdparty_rf_share_view_sheet_layout, null)
        setContentView(rootView)

        // Makes the window full width, anchors it to the bottom and removes decor padding and
        // background, so the sheet layout reaches the screen edges.
        window?.attributes = window?.attributes?.apply { width = WindowManager.LayoutParams.MATCH_PARENT }
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        window?.decorView?.setPadding(0,0,0,0)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        setCanceledOnTouchOutside(true)

        initView(rootView)
    }

    private fun initView(contentView: View) {
        setOnDismissListener {
            if (canDialogDismissPostEvent) {
                shareResultListener?.onShareResult("cancel")
            }
            // The held bitmap is recycled on every dismissal, so share calls get it through
            // ShareDialogFactory.cloneBitmap instead of directly.
            bitmap?.apply {
                if (!isRecycled) {
                    recycle()
                }
            }
            bitmap = null
            isShow = false
        }

        contentView.findViewById<View>(R.id.tv_cancel)?.setOnClickListener { dismiss() }
        contentView.findViewById<View>(R.id.share_bottom_we_chart)?.setOnClickListener {
            if (shareResultListener != null) {
                shareResultListener?.onShareResult("start")
            }
            // Cleared before dismiss() so the dismiss listener does not also report "cancel" for
            // this tap.
            canDialogDismissPostEvent = false
            dismiss()
            onWechatFriendClick()
        }
        contentView.findViewById<View>(R.id.share_bottom_friend)?.setOnClickListener {
            if (shareResultListener != null) {
                shareResultListener?.onShareResult("start")
            }
            canDialogDismissPostEvent = false
            dismiss()
            onWechatCircleClick()
        }
    }

    private fun onWechatFriendClick() {
        ServiceThirdParty.weiXin?.let { sharedMessage(it.getShareApi(EPlatform.WEIXIN), EPlatform.WEIXIN) }
    }

    private fun onWechatCircleClick() {
        ServiceThirdParty.weiXin?.let { sharedMessage(it.getShareApi(EPlatform.WEIXIN_FRIENDS), EPlatform.WEIXIN_FRIENDS) }
    }

    /**
     * Text mode returns with no share and no event when contentText is empty, and link mode does
     * the same when the bitmap or URL is missing. Image mode prefers the in-memory bitmap over
     * filePathName and posts its "img" event even when neither is set or shareApi is null.
     */
    private fun sharedMessage(shareApi: IShareApi?, ePlatform: EPlatform) {
        when (mode) {
            0 -> {//text
                shareApi?.apply {
                    if (TextUtils.isEmpty(contentText)) {
                        return
                    }
                    text(activity, contentText)
                    BusManager.getBus().post(ShareClickEvent(getEPlatformEventType(ePlatform), "txt", ""))
                }
            }
            1 -> {//image
                val bmp = bitmap
                if (shareApi != null && bmp != null) {
                    shareApi.image(activity, ShareDialogFactory.cloneBitmap(bmp))
                } else if (shareApi != null && !StringUtil.isEmpty(filePathName)) {
                    shareApi.imageWithLocalPath(activity, filePathName)
                }
                BusManager.getBus().post(ShareClickEvent(getEPlatformEventType(ePlatform), "img", ""))
            }
            2 -> {//link
                shareApi?.apply {
                    if (bitmap == null || TextUtils.isEmpty(shareUrl)) {
                        return
                    }
                    // Moments uses friendTitle when it is set and falls back to title; with
                    // friendTitle null and title "A", both targets get "A".
                    web(activity, shareUrl, ShareDialogFactory.cloneBitmap(bitmap), if (EPlatform.WEIXIN_FRIENDS == ePlatform) friendTitle ?: title else title, contentText)
                    BusManager.getBus().post(ShareClickEvent(getEPlatformEventType(ePlatform), "link", shareUrl))
                }
            }
        }
    }

    /**
     * Turns the platform into the label carried by ShareClickEvent; platforms other than the two
     * WeChat targets share one fallback label.
     */
    private fun getEPlatformEventType(ePlatform: EPlatform): String = when(ePlatform) {
        EPlatform.WEIXIN -> "friend"
        EPlatform.WEIXIN_FRIENDS -> "friendCircle"
        else -> "其他"
    }

    companion object {
        /**
         * Shared by every instance, so it reflects the most recently created or dismissed dialog,
         * not one particular dialog.
         */
        var isShow = false
        /**
         * Only shareLink returns the dialog, which lets the caller attach shareResultListener
         * after show(); the image factories return nothing.
         */
        fun shareLink(activity: Activity, title: String, content: String, iconImg: Bitmap, url: String, friendTitle:String? = null): RfShareDialog {
            val dialog = RfShareDialog(activity)
            dialog.title = title
            dialog.friendTitle = friendTitle
            dialog.contentText = content
            dialog.bitmap = iconImg
            dialog.shareUrl = url
            dialog.mode = 2
            dialog.show()
            return dialog
        }

        fun shareImg(activity: Activity, title: String, content: String, img: Bitmap) {
            val dialog = RfShareDialog(activity)
            dialog.title = title
            dialog.contentText = content
            dialog.bitmap = img
            dialog.mode = 1
            dialog.show()
        }

        fun shareImgByFile(activity: Activity, title: String, content: String, filePath: String) {
            val dialog = RfShareDialog(activity)
            dialog.title = title
            dialog.contentText = content
            dialog.filePathName = filePath
            dialog.mode = 1
            dialog.show()
        }
    }

}
