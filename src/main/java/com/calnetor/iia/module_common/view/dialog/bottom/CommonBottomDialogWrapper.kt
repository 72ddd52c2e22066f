/*
 * Builds, caches and shows a bottom sheet of share targets and page tools for the activity it is
 * given. Content comes from IShare, and each outcome is reported to the optional
 * OnShareAllCallback. showDialog builds the sheet on its first call only. The item actions then
 * reach share, sales and history services resolved through ARouter, or the shared X5WebViewManager
 * font setting. The dialog, collection item and font item stay null until the first showDialog, so
 * changeCollectionState does nothing before then.
 */
package com.calnetor.iia.module_common.view.dialog.bottom

import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.common_utils.log.LogUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.R
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.x5webview.X5WebViewManager
import com.calnetor.iia.module_common.utils.ClipboardUtils
import com.calnetor.iia.module_common.view.widget.FontSizeChangeView
import com.calnetor.irr.rrp_api.history.BrowseHistoryService
import com.calnetor.irr.rrp_api.login.EPlatform
import com.calnetor.irr.rrp_api.sales.ISalesService
import com.calnetor.irr.rrp_api.share.IShareService
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 自定义底部Dialog管理类
 */
class CommonBottomDialogWrapper constructor(
    private val ctx: BaseActivity,
    private val iShare: IShare,
    private val callback: OnShareAllCallback? = null
) {
    /**
     * Built once by initDialog and reused afterwards; non-null means the item lists are already
     * built.
     */
    private var dialog: BottomDialog? = null

    /**
     * First grid row: share targets in fixed order, with Weibo and Company WeChat added only when
     * their checks pass at build time.
     */
    private var items: MutableList<BottomGridViewBuilder.GridItem>? = null
    /**
     * Second grid row: history, collection, copy link and font tools.
     */
    private var items2: MutableList<BottomGridViewBuilder.GridItem>? = null

    /**
     * Kept so changeCollectionState can swap this item's icon after the sheet is built.
     */
    private var collectionItem: BottomGridViewBuilder.GridItem? = null

    //字体设置
    private var fontItem: BottomGridViewBuilder.GridItem? = null

    /**
     * Resolved lazily through ARouter and nullable. When it is null, Weibo stays hidden and share
     * taps send nothing but still report to the callback.
     */
    private val shareService: IShareService? by lazy {
        ARouter.getInstance().navigation(IShareService::class.java)
    }

    /**
     * Used only to derive a mini-program path from the share URL.
     */
    private val salesService: ISalesService? by lazy {
        ARouter.getInstance().navigation(ISalesService::class.java)
    }

    private val browseHistoryService: BrowseHistoryService? by lazy {
        ARouter.getInstance().navigation(BrowseHistoryService::class.java)
    }

    /**
     * Resolved once and reused, so every history tap shows this same fragment instance.
     */
    private val historyDialog: DialogFragment? by lazy {
        ARouter.getInstance().navigation(BrowseHistoryService::class.java)?.getHistoryDialog(null)
    }

    /**
     * Created on the first font tap and reused. Done dismisses the sheet and then applies the size
     * the view currently holds. Closing it any other way leaves the font unchanged.
     */
    private val fontDialog: BottomSheetDialog by lazy {
        val dialog = BottomSheetDialog(ctx)
        dialog.setContentView(R.layout.common_font_change_dialog_layout)
        val fontView: FontSizeChangeView? = dialog.findViewById(R.id.font_view)
        dialog.findViewById<View>(R.id.btn_done)?.setOnClickListener {
            dialog.dismiss()
            fontView?.let { view ->
                updateFontSize(view.curFontSize)
            }
        }
        dialog
    }

    /**
     * Runs its body only while dialog is null, so items, icons and service checks are evaluated
     * once per wrapper instance.
     */
    private fun initDialog() {
        if (dialog == null) {
            items = ArrayList()
            items?.add(object : BottomGridViewBuilder.GridItem("微信", R.drawable.servicethirdparty_view_wechat_white) {
                override fun action() {
                    handleShare(EPlatform.WEIXIN)
                }
            })
            items?.add(object : BottomGridViewBuilder.GridItem("朋友圈", R.drawable.servicethirdparty_view_circle_white) {
                override fun action() {
                    handleShare(EPlatform.WEIXIN_FRIENDS)
                }
            })
            if (canWeiboShare()) {
                items?.add(object : BottomGridViewBuilder.GridItem("微博", R.drawable.servicethirdparty_view_micro_blog_white) {
                    override fun action() {
                        handleShare(EPlatform.SINA)
                    }
                })
            }
            if (canWeiXinCompanyShare()) {
                items?.add(object : BottomGridViewBuilder.GridItem("企业微信", R.drawable.servicethirdparty_ic_wx_company) {
                    override fun action() {
                        handleShare(EPlatform.WEIXIN_COMPANY)
                    }
                })
            }
            items?.add(object : BottomGridViewBuilder.GridItem("短信", R.drawable.servicethirdparty_ic_share_message) {
                override fun action() {
                    handleShare(EPlatform.SMS)
                }
            })

            items2 = ArrayList()
            // The red-dot icon is chosen only at build time. A later change in red-dot state does
            // not redraw it while this wrapper is reused.
            val scanHistoryIconRes = if (browseHistoryService?.checkShowRedDot() == true)
                R.drawable.common_ic_scan_history_with_dot
            else
                R.drawable.common_ic_scan_history

            items2?.add(object : BottomGridViewBuilder.GridItem("浏览记录", scanHistoryIconRes) {
                override fun action() {
                    handleScanHistory()
                }
            })
            collectionItem = object : BottomGridViewBuilder.GridItem("收藏", R.drawable.common_ic_dialog_collection_unchecked) {
                override fun action() {
                    handleCollection()
                }
            }
            items2?.add(collectionItem!!)
            items2?.add(object : BottomGridViewBuilder.GridItem("复制链接", R.drawable.common_ic_copy_link) {
                override fun action() {
                    handleCopyLink()
                }
            })
            fontItem = object : BottomGridViewBuilder.GridItem("调整字体", R.drawable.common_ic_adjust_font_plus) {
                override fun action() {
                    handleFontSetting()
                }
            }
            items2?.add(fontItem!!)
            dialog = BottomDialog(ctx).also {
                it.setContentView(
                    BottomGridViewBuilder.Builder()
                        .setIconSize(ScreenUtils.dp2px(40f))
                        .setMaxCountInRow(5)
                        .setBackgroundRes(R.drawable.common_rect_solid_w1_corners_top_4)
                        .setContainerPadding(ScreenUtils.dp2px(15f))
                        .setFirstRow(items!!)
                        .setSecondRow(items2!!)
                        .setButtonBackgroundColorRes(R.color.color_W1)
                        .setButtonTextColorRes(R.color.color_H5)
                        .setButtonText("取消")
                        .attach(it)
                )
            }

            // onInit fires once, right after the sheet is built and before it is shown.
            callback?.onInit(this)
        }
    }

    private fun canWeiXinCompanyShare(): Boolean {
        // Company WeChat is offered only to logged-in users whose active account domain is exactly
        // "calnetor.com"; the match is case-sensitive.
        return User.INSTANCE.isLogin() && User.INSTANCE.getAccountBean()?.getActivieAccount()?.getDomain()?.equals("calnetor.com") == true
    }

    private fun canWeiboShare(): Boolean {
        // A missing share service counts as unavailable.
        return shareService?.isWeiboAvailable() ?: false
    }

    /**
     * Null share fields become empty strings. The mini-program path is looked up for every
     * platform but is used only for the WeChat branch.
     */
    private fun handleShare(platform: EPlatform) {
        var url = iShare.shareUrl ?: ""
        val title = iShare.shareTitle ?: ""
        var desc = iShare.shareDesc ?: ""
        val path = salesService?.getSaleProgramPath(url)

        // Mini-program sharing needs all four conditions: WeChat chat target, isMiniProgram true
        // (null counts as false), a non-empty path and a share bitmap. Any failure falls back to a
        // link share with the bundled logo bitmap.
        if (platform == EPlatform.WEIXIN && iShare.isMiniProgram ?: false
            && !path.isNullOrEmpty() && iShare.shareBitmap != null
        ) {
            LogUtils.i("SCRM>>title=${iShare.shareTitle}, desc=${iShare.shareDesc}, url=$url, path=$path")
            shareService?.onShareProgram(ctx, title, desc, url, iShare.shareBitmap!!, path)
        } else {
            shareService?.let {
                val logoBitmap =
                    ImageUtils.getBitmap(ctx, R.drawable.common_ic_share_logo)
                it.onShareLink(ctx, logoBitmap, title, desc, url, platform)
            }
        }

        // 埋点
        var platformName = ""
        // Maps the platform to the label passed to onShare. Any platform not listed gets an empty
        // name.
        when (platform) {
            EPlatform.WEIXIN -> platformName = "微信"
            EPlatform.WEIXIN_FRIENDS -> platformName = "朋友圈"
            EPlatform.SINA -> platformName = "新浪"
            EPlatform.SMS -> platformName = "短信"
            EPlatform.WEIXIN_COMPANY -> platformName = "企业微信"
            else -> {
            }
        }
        // Called even when shareService is null and nothing was shared.
        callback?.onShare(this, platform, platformName)
    }

    /**
     * Logged-out users are routed to the login input page as a dialog instead of the history
     * sheet.
     */
    private fun handleScanHistory() {
        if (User.INSTANCE.isLogin()) {
            // A null history dialog gives null == false, which is false, so nothing is shown. An
            // already-added dialog is not shown twice.
            if (historyDialog?.isAdded == false) {
                historyDialog?.show(ctx.supportFragmentManager, "HistoryDialog")
                val historyService = browseHistoryService
                // The red-dot click is recorded only if a dot is pending at the moment the history
                // sheet opens.
                if (historyService?.checkShowRedDot() == true) {
                    val service = browseHistoryService
                    service?.recoreRedDotClick()
                }
            }
        } else {
            ARouter.getInstance()
                .build("/dycloud/mobile/input")
                .withBoolean("useDialog", true)
                .navigation()
        }
    }

    private fun handleCopyLink() {
        val copyLink = iShare.copyLink
        // A null or empty link copies nothing and shows no toast.
        if (!copyLink.isNullOrEmpty()) {
            ClipboardUtils.copyToClipboard(ctx, copyLink)
            ToastUtils.showShortToastSafe(ctx, "已复制到剪贴板")
        }
    }

    /**
     * Only reports the tap; the caller decides the new state and reflects it through
     * changeCollectionState.
     */
    private fun handleCollection() {
        callback?.onCollection(this@CommonBottomDialogWrapper)
    }

    /**
     * Writes the font value to the web view manager first, then notifies the callback with the
     * chosen enum.
     */
    private fun updateFontSize(fontSize: FontSizeChangeView.FontEnum) {
        X5WebViewManager.setFontSize(fontSize.font)
        callback?.onFontSetting(this, fontSize)
    }

    private fun handleFontSetting() {
        // Treats the stored font size as 1-based; for example, a stored 2 selects
        // FontEnum.values()[1]. The stored value must fall within 1..values().size for the index
        // to be valid.
        val curFontIndex = X5WebViewManager.getFontSize() - 1
        fontDialog.apply {
            findViewById<FontSizeChangeView>(R.id.font_view)?.apply {
                curFontSize = FontSizeChangeView.FontEnum.values()[curFontIndex]
            }
        }.show()
    }

    /**
     * Builds the sheet if needed, shows it, then fires onShow on every call.
     */
    fun showDialog() {
        initDialog()
        dialog?.show()
        callback?.onShow(this)
    }

    /**
     * Only swaps the collection icon; it keeps no state of its own. No effect before the first
     * showDialog or while iconView is null.
     */
    fun changeCollectionState(isCollection: Boolean) {
        if (isCollection) {
            collectionItem?.let {
                val drawable =
                    ContextCompat.getDrawable(ctx, R.drawable.common_ic_dialog_collection_checked)
                it.iconView?.setImageDrawable(drawable)
            }
        } else {
            collectionItem?.let {
                val drawable =
                    ContextCompat.getDrawable(ctx, R.drawable.common_ic_dialog_collection_unchecked)
                it.iconView?.setImageDrawable(drawable)
            }
        }
    }

    /**
     * All methods are optional hooks. With no callback, sharing, copying and font changes still
     * happen locally.
     */
    interface OnShareAllCallback {
        /***
         * 弹窗初始化完成
         */
        fun onInit(dialogWrapper: CommonBottomDialogWrapper)

        fun onShow(dialogWrapper: CommonBottomDialogWrapper)

        fun onShare(
            dialogWrapper: CommonBottomDialogWrapper,
            platform: EPlatform,
            platformName: String
        )

        fun onCollection(dialogWrapper: CommonBottomDialogWrapper)

        fun onFontSetting(
            dialogWrapper: CommonBottomDialogWrapper,
            fontSize: FontSizeChangeView.FontEnum
        )
    }
}
