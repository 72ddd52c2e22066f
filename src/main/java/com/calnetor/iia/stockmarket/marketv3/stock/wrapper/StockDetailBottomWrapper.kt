/*
 * Drives the bottom action bar of a stock detail screen: diagnosis, trade, reminder, a "more"
 * sheet and a watchlist add/edit button, all acting on the stock last passed to refreshView.
 * attach wires the click handlers once and subscribes to the view model's watchlist results.
 * refreshView stores the StockBean and updates the watchlist button. Every handler reads stockBean
 * when it is clicked, so a later refreshView changes what each button acts on. Watchlist changes
 * are asked of StockDetailViewModel, and its LiveData results come back through registerLiveData,
 * which shows a toast and, on add or delete success, redraws the button.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.wrapper

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.iia.stockmarket.marketv3.common.wrapper.BottomSheetMenuDialogWrapper
import com.calnetor.iia.stockmarket.marketv3.stock.StockDetailViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.wrapper.trade.StockDetailBottomTradeWrapper
import com.calnetor.irr.rrp_api.conformance.IConformanceService
import com.calnetor.irr.rrp_api.feedback.IFeedBackService
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean
import com.calnetor.irr.rrp_api.share.IShareService
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.max
import skin.support.utils.SkinPreference
import skin.support.widget.SkinCompatTextView

class StockDetailBottomWrapper(private val contentView: View?, private val viewModel: StockDetailViewModel) {
    /**
     * Resolved lazily from the root view; stays null when contentView is null, which makes every
     * button field below null too.
     */
    private val context: Context? by lazy { contentView?.context }
    private val btnDiagnosis: AppCompatTextView? =  contentView?.findViewById(R.id.btnDiagnosis)
    private val btnRemind: SkinCompatTextView? = contentView?.findViewById(R.id.btnRemind)
    private val btnMore: SkinCompatTextView? = contentView?.findViewById(R.id.btnMore)
    private val btnStock: SkinCompatTextView? = contentView?.findViewById(R.id.btnStock)

    /**
     * Set only by refreshView; null until then, and most handlers then do nothing or pass a null
     * or empty code.
     */
    private var stockBean: StockBean? = null

    private val selfStockService by lazy { ARouter.getInstance().navigation(ISelfStockService::class.java) }
    private val feedBackService by lazy { ARouter.getInstance().navigation(IFeedBackService::class.java) }
    /**
     * Bounds are set by hand because setCompoundDrawables uses the drawable's existing bounds, and
     * without them the icon would draw with no size.
     */
    private val addStockDraw by lazy { context?.let { SkinColorUtils.getSkinDrawable(it, "stockmarket_ic_bottom_stock_add_2") }?.apply {
        setBounds(0, 0, minimumWidth, minimumHeight) } }
    private val setStockDraw by lazy { context?.let { SkinColorUtils.getSkinDrawable(it, "stockmarket_ic_bottom_set_stock_2") }?.apply {
        setBounds(0, 0, minimumWidth, minimumHeight) } }

    private var tradeWebView: StockDetailBottomTradeWrapper? = null

    /**
     * Built on first show only, so its listeners are attached once; they read stockBean when
     * clicked rather than when the sheet is built.
     */
    private val moreDialog by lazy {
        BottomSheetDialog(context!!).apply {
            setContentView(R.layout.stockmarket_dialog_stockdetail_more_layout)
            RxJavaUtils.viewClick(findViewById<View>(R.id.btnChip)) {
                // With no stock loaded the route still opens, with an empty ticker string.
                ARouter.getInstance().build("/market/clip/distribution")
                        .withString("ticker", stockBean?.code ?: "")
                        .navigation()
                dismiss()
            }
            RxJavaUtils.viewClick(findViewById<View>(R.id.btnSimilarKline)) {
                // Navigation and tracking are skipped when no stock is set, but the sheet is still
                // dismissed below.
                stockBean?.let {
                    ARouter.getInstance().build("/stock/similarkline/detail")
                            .withString("securityId", it.code)
                            .withString("securityName", it.name)
                            .navigation()
                    Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder()
                            .setModuleId(8)
                            .setPageId(2)
                            .setName("相似k线")
                            .setClickId(9)
                            .build())
                }
                dismiss()
            }
            // Unlike the other entries, this one and the share button leave the sheet open.
            RxJavaUtils.viewClick(findViewById<View>(R.id.btnRemind)) {
                onRemindClicked()
            }
            RxJavaUtils.viewClick(findViewById<View>(R.id.btnFeedback)) {
                feedBackService?.openFeedBack()
                dismiss()
            }
            RxJavaUtils.viewClick(findViewById<View>(R.id.btnCancel)) {
                dismiss()
            }
            findViewById<View>(R.id.btn_share)?.setOnClickListener {
                onShareClicked()
            }
        }
    }

    /**
     * Must run before the buttons respond; calling it twice would register the click handlers and
     * LiveData observers a second time.
     */
    fun attach() {
        contentView?.apply {
            btnDiagnosis?.let { RxJavaUtils.viewClick(it) {
                onStockDiagnosisClicked()
            } }
            findViewById<View>(R.id.btn_trade)?.apply {
                // The trade button shows unless the config explicitly returns false: with no
                // service the call yields null, null != false is true, and the button stays
                // VISIBLE.
                val conformanceService = ARouter.getInstance().navigation(IConformanceService::class.java)
                visibility = if (conformanceService?.getConformanceConfigByKey("trade_enable",
                                true) != false) {
                    setOnClickListener {
                        // The trade wrapper is created on the first tap and then reused; cleanView
                        // forwards to it only once it exists.
                        if (tradeWebView == null)
                            tradeWebView = StockDetailBottomTradeWrapper(this@StockDetailBottomWrapper.contentView)
                        tradeWebView?.trade(stockBean)
                    }
                    View.VISIBLE
                } else View.GONE
            }
            btnRemind?.let { RxJavaUtils.viewClick(it) {
                onRemindClicked()
            } }
            btnMore?.let { RxJavaUtils.viewClick(it) {
                onMoreClicked()
            } }
            btnStock?.let { RxJavaUtils.viewClick(it) {
                onStockClicked()
            } }
        }
        registerLiveData()
    }

    private fun registerLiveData() {
        // Observers are bound to the hosting screen's lifecycle; if the context is not a
        // LifecycleOwner, no result toasts or button refreshes happen.
        if (context is LifecycleOwner) {
            viewModel.addSelfStockResource.observe(context as LifecycleOwner, Observer {
                // A null result counts as failure, since only an exact true takes the success
                // branch.
                if (it == true) {
                    ToastUtils.showShortToast(context, "添加成功")
                    refreshBtnStock()
                } else {
                    ToastUtils.showShortToast(context, "添加失败")
                }
            })
            viewModel.deleteSelfStockResource.observe(context as LifecycleOwner, Observer {
                if (it == true) {
                    ToastUtils.showShortToast(context, "已从自选删除")
                    refreshBtnStock()
                } else {
                    ToastUtils.showShortToast(context, "删除失败")
                }
            })
            viewModel.alterSelfStockGroupResource.observe(context as LifecycleOwner, Observer {
                if (it == true) {
                    ToastUtils.showShortToast(context, "分组修改成功")
                } else {
                    ToastUtils.showShortToast(context, "分组修改失败")
                }
            })
        }
    }

    /**
     * checkSelfStock may return null, e.g. with no stock set; comparing with true makes that the
     * "not in watchlist" state.
     */
    private fun refreshBtnStock() {
        refreshBtnStockView(viewModel.checkSelfStock(stockBean?.code) == true)
    }

    private fun refreshBtnStockView(status: Boolean) {
        btnStock?.apply {
            // true shows the edit label and set-stock icon, false shows the add label and add
            // icon.
            text = if (status) "设自选" else "加自选"
            setCompoundDrawables(null, if (status) setStockDraw else addStockDraw, null, null)
        }
    }

    private fun onStockDiagnosisClicked() {
        stockBean?.let {
            ARouter.getInstance().build("/stockmarket/stock/stockDiagnose")
                    .withString("url", StockMarket.INSTANCE.getIiaStockDiagnoseUrl(it.code, it.name))
                    .withString("title", it.name)
                    .navigation()
            Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder()
                    .setModuleId(8)
                    .setPageId(2)
                    .setName("个股诊断")
                    .setClickId(8)
                    .build())
        }
    }

    /**
     * Builds one image from the screen's title bar, the scrollable content and a bottom logo
     * strip, then hands it to the share service.
     */
    private fun onShareClicked() {
        contentView?.findViewById<AppBarLayout>(R.id.appBarLayout)?.apply {
            // Expands the app bar without animation so the header is fully shown in the capture.
            setExpanded(true, false)
            // Drawing is deferred by 50 ms so the expanded layout can be applied before the views
            // are drawn into bitmaps.
            postDelayed({
                val activity = context as Activity
                if (activity.isFinishing) return@postDelayed
                val topBitmap = activity.findViewById<View>(R.id.title)?.let {
                    val ret = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.RGB_565)
                    ret?.let { bitmap ->
                        val canvas = Canvas(bitmap)
                        it.draw(canvas)
                    }
                    ret
                }

                val middleBitmap = createShareBitmap()

                val bodyBitmap = contentView?.findViewById<View>(R.id.contentLayout)?.let {
                    val ret = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.RGB_565)
                    ret?.let { bitmap ->
                        if (SkinColorUtils.isLight()) bitmap.eraseColor(-1)
                        val canvas = Canvas(bitmap)
                        it.draw(canvas)
                    }
                    ret
                }

                // Sharing needs all three parts; if the title or content view is missing, nothing
                // is shared.
                val shareBitmap = if (topBitmap != null && middleBitmap != null && bodyBitmap != null) {
                    val mergeBitmap = convertMergeBitmap(topBitmap, bodyBitmap, middleBitmap)
                    // The three parts are recycled once merged, because only the merged bitmap is
                    // passed on.
                    topBitmap.recycle()
                    bodyBitmap.recycle()
                    middleBitmap.recycle()
                    mergeBitmap
                } else null

                shareBitmap?.let {
                    val shareService = ARouter.getInstance().navigation(IShareService::class.java)
                    shareService?.onShareDialog(context, "萝卜股票", "个股详情", it, isLightTheme())
                }
            }, 50)
        }
    }


    private fun onRemindClicked() {
        // Tracking below is also skipped on this early return.
        if (selfStockService == null || stockBean == null) return
        // Reminders can only be set for stocks already in the watchlist; otherwise a toast asks
        // the user to add it to a group first.
        if (selfStockService?.isContainsSelfStock(stockBean!!.code) == true) {
            ARouter.getInstance().build("/rrp_user/remind/setting/stock")
                    .withString("bundle_ticker_name", stockBean!!.name)
                    .withString("tickerCode", stockBean!!.code)
                    .navigation()
        } else {
            ToastUtils.showLongToast(context!!, "请先加入自选股分组")
        }
        Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder()
                .setModuleId(8)
                .setPageId(2)
                .setName("提醒")
                .setClickId(12)
                .build())
    }

    private fun onMoreClicked() {
        moreDialog.show()
    }

    private fun onStockClicked() {
        // A watched stock opens a menu to change its group (only when supported) or delete it; an
        // unwatched stock is added at once. In both cases the outcome arrives through the
        // observers in registerLiveData.
        if (viewModel.checkSelfStock(stockBean?.code) == true) {
            BottomSheetMenuDialogWrapper(context!!)
                    .apply {
                        if (StockMarket.INSTANCE.isSupportChangeGroup) {
                            addCustomListener("修改分组") {
                                // Changing groups needs a signed-in user; otherwise a dialog
                                // offers to open the login route.
                                if (User.INSTANCE.isLogin) {
                                    viewModel.alterStockGroup(context!!, stockBean?.secid)
                                } else {
                                    AlertDialog.Builder(context!!)
                                            .setTitle("温馨提示")
                                            .setMessage("修改分组需登录后方可使用")
                                            .setPositiveButton("登录") { _, _ ->
                                                ARouter.getInstance().build("/rrpmy/mobile/input").navigation()
                                            }
                                            .setNegativeButton("取消", null)
                                            .show()
                                }
                            }
                        }

                    }
                    .addCustomListener("删除自选") {
                        viewModel.deleteSelfStock(context!!, stockBean?.code)
                    }
                    .setCancelText("取消")
                    .show()
        } else {
            viewModel.addSelfStock(context!!, stockBean?.code)
        }
    }

    /**
     * Stacks top, body and the logo strip vertically, each at x = 0, in that order. Example: top
     * 1080x200, body 1080x1500, logo 1080x270 gives a 1080x1970 bitmap with the body at y = 200
     * and the logo at y = 1700. The width is the widest part, narrower parts leave a strip on the
     * right, and the body's config is used.
     */
    private fun convertMergeBitmap(topBitmap: Bitmap?, bodyBitmap: Bitmap, middleBitmap: Bitmap): Bitmap {
        val width = max(bodyBitmap.width, middleBitmap.width)
        val height = bodyBitmap.height + middleBitmap.height
        return topBitmap?.let {
            val ret = Bitmap.createBitmap(max(width, it.width), (height + it.height),
                    bodyBitmap.config)
            //create a canvas object and draw bitmap over it
            val canvas = Canvas(ret)
            canvas.drawBitmap(it, 0f, 0f, null)
            canvas.drawBitmap(bodyBitmap, 0f, it.height.toFloat(), null)
            canvas.drawBitmap(middleBitmap, 0f, it.height + bodyBitmap.height.toFloat(), null)
            return ret
        } ?: run {
            val ret = Bitmap.createBitmap(width, height,
                    bodyBitmap.config)
            //create a canvas object and draw bitmap over it
            val canvas = Canvas(ret)
            canvas.drawBitmap(bodyBitmap, 0f, 0f, null)
            canvas.drawBitmap(middleBitmap, 0f, bodyBitmap.height.toFloat(), null)
            return ret
        }
    }

    private fun createShareBitmap(): Bitmap {
        // The container is passed only so the inflated root gets layout params; attachToRoot is
        // false, so the view is never added to the screen.
        val inflate = LayoutInflater.from(context).inflate(R.layout.stockmarket_layout_share_bottom_logo_new,
                contentView!!.findViewById<ViewGroup>(R.id.llStockDetailContainer),
                false)

        val width = ScreenUtils.getScreenWidth(context).toInt()

        // The view is measured at exactly the screen width with unbounded height, then laid out
        // off screen so it can be drawn straight into a bitmap.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        inflate.layout(0, 0, width, inflate.measuredHeight)

        // The bitmap is a fixed 90 dp tall whatever the measured height, so the logo view is drawn
        // into that height.
        val height = ScreenUtils.dp2px(90F)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        inflate.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Compares against the skin name, so only a skin named exactly "light" counts as the light
     * theme for the share dialog.
     */
    private fun isLightTheme() = SkinPreference.getInstance().skinName == "light"

    /**
     * Call after attach; it replaces the stock that every handler acts on and immediately redraws
     * the watchlist button from the view model.
     */
    fun refreshView(stockBean: StockBean?) {
        this.stockBean = stockBean
        refreshBtnStock()
    }

    /**
     * Shows the add-to-watchlist state but keeps stockBean, so handlers still act on the last
     * stock until refreshView is called again.
     */
    fun cleanView() {
        refreshBtnStockView(false)
        tradeWebView?.cleanView()
    }
}
