/*
 * Shows a stock diagnosis detail screen for one ticker and can turn it into a single shareable
 * image. onCreate sends logged-out users to the login route and finishes. Otherwise it lets the
 * router fill the injected fields, falls back to the stockId and stockName query parameters of
 * url, and then builds the views, tabs and observers. Whenever an auth update carries a hasAuth
 * value different from the last one, the detail view model is restarted, and its result either
 * renders the header or shows the empty state. Sharing runs in order: permission request,
 * friend-support fetch, QR code load through Glide, then two delayed captures stacked into one
 * saved bitmap.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.compat.ScopedStorageCompatUtils
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.PermissionManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockActivityStockDiagnoseDetailBinding
import com.calnetor.iia.stockmarket.stockdiagnose.model.DiagnoseInfoBean
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance.DiagnoseFinanceCardViewModel
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point.DiagnosePointCardViewModel
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.valuation.DiagnoseValuationCardViewModel
import com.calnetor.iia.stockmarket.stockdiagnose.v2.main.DiagnoseDialogWrapper
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils
import com.calnetor.irr.rrp_api.selfstock.bean.DiagnoseAuthBean
import com.calnetor.irr.rrp_api.selfstock.bean.FriendSupportBean
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.servicethirdparty.share.PreviewShareDialogFactory
import java.util.Locale
import kotlin.math.abs
import skin.support.annotation.DisableSkin

@DisableSkin
class StockDiagnoseDetailV2Activity : BaseActivity() {


    /**
     * Assigned in onCreate only after the login check passes. On the early-return path it stays
     * uninitialized, and reading it then throws UninitializedPropertyAccessException.
     */
    private  lateinit var binding: StockActivityStockDiagnoseDetailBinding

    /**
     * Filled by the router in the inject call in onCreate. Every use goes through a safe call, so
     * if lookup yields null, search, float view, auth and share just do nothing.
     */
    @JvmField
    @Autowired
    var diagnoseService: IStockDiagnoseService? = null

    @JvmField
    @Autowired
    var stockTableService: IStockTableService? = null

    /**
     * Deep link whose query parameters are read only when ticker arrives blank.
     */
    @JvmField
    @Autowired
    var url = ""

    @JvmField
    @Autowired
    var ticker = ""

    @JvmField
    @Autowired
    var stockName = ""

    private val viewModel: StockDiagnoseDetailViewModel by viewModels()

    /**
     * Starts null, so the first bean whose hasAuth is true or false triggers a load. A bean with
     * null hasAuth does not trigger one while this is still null.
     */
    private var lastAuth: Boolean? = null

    /**
     * Built on first use. onStop hides it whenever the screen leaves the foreground.
     */
    private val diagnoseWrapper by lazy { DiagnoseDialogWrapper(this) }

    /**
     * These three card view models are scoped to this activity. initLiveData gives each of them
     * the ticker.
     */
    private val financeViewModel: DiagnoseFinanceCardViewModel by viewModels()

    private val valViewModel: DiagnoseValuationCardViewModel by viewModels()

    private val brViewModel: DiagnosePointCardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked before any setup. A logged-out user is routed to login as a dialog, and this
        // activity closes without setting content.
        if (!User.INSTANCE.isLogin()) {
            ARouter.getInstance()
                    .build("/dycloud/mobile/input")
                    .withBoolean("useDialog", true)
                    .navigation()
            finish()
            return
        }
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToLight(this)
        // Must run before ticker, url and stockName are read, because it overwrites them with
        // intent extras when present.
        ARouter.getInstance().inject(this)
        // For example, url "...?stockId=A1&stockName=B" with a blank ticker sets ticker to A1 and
        // stockName to B. A missing parameter becomes an empty string, and stockName is
        // overwritten even if it was already set.
        if (ticker.isBlank() && url.isNotBlank()) {
            Uri.parse(url).apply {
                ticker = getQueryParameter("stockId") ?: ""
                stockName = getQueryParameter("stockName") ?: ""
            }
        }

        // Falls back to the local stock table by ticker. If the ticker is blank or the lookup
        // finds no name, it falls back to "--".
        if (stockName.isBlank()) {
            stockName = if (ticker.isNotBlank()) {
                stockTableService?.queryStock(ticker, null)?.name ?: "--"
            } else {
                "--"
            }
        }

        binding = StockActivityStockDiagnoseDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
        initLiveData()
        StockMarketTrackUtils.diagnoseV2DetailTrack()
    }

    /**
     * Resyncs auth each time the screen returns to the foreground. The authLiveData observer then
     * decides whether anything reloads.
     */
    override fun onResume() {
        super.onResume()
        requestApi()
    }

    override fun onStop() {
        super.onStop()
        diagnoseWrapper.invisible()
    }

    private fun initView() {
        // 顶部渐变头
        val goMarketImpl = View.OnClickListener {
            ARouter.getInstance()
                .build("/stock/detail")
                .withString("ticker", ticker)
                .navigation()
        }
        binding.tvTitle.text = stockName
        // Placeholder until render sets the real subtitle.
        binding.tvSubtitle.text = "--"
        binding.tvTitle.setOnClickListener(goMarketImpl)
        binding.tvSubtitle.setOnClickListener(goMarketImpl)

        // The status bar was made translucent in onCreate, so the title bar is padded down by its
        // height.
        val height = StatusBarStyleUtils.getStatusBarHeight(binding.titleBar.context)
        binding.titleBar.setPadding(0, height, 0, 0)
        binding.ivBack.setOnClickListener { finish() }
        binding.ivSearch.setOnClickListener { diagnoseService?.jumpDiagnoseSearch() }
        binding.ivShare.setOnClickListener {
            if (User.INSTANCE.isLogin()) {
                onDiagnoseShare()
            } else {
                ARouter.getInstance()
                        .build("/dycloud/mobile/input")
                        .navigation()
            }
        }
        // percent is |offset| / totalScrollRange. For example, offset -60 with range 200 gives
        // 0.3, so the toolbar image shows. It appears only once the bar is more than 20%
        // collapsed.
        binding.appBar.addOnOffsetChangedListener { appBarLayout, i ->
            val percent = abs(i) * 1.0f / binding.appBar.totalScrollRange
            binding.stockIvToolbar.visibility = if (percent > 0.2f) {
                View.VISIBLE
            } else {
                View.GONE
            }

        }
        TabLayoutWrapper(supportFragmentManager, binding)
        initFloatView()
    }

    private fun initFloatView() {
        val floatView = binding.stockDiagnoseFloat
        // Asks, for version 2, whether the float view should appear, and handles the answer on the
        // main thread.
        diagnoseService?.needFloatViewByVersion(2)
            ?.compose(RxJavaUtils.observableIoToMain())
            ?.subscribe(object : NextObserver<Boolean>() {
                override fun onNext(t: Boolean) {
                    if (t) {
                        floatView.bindScrollView(binding.stockSvContainer)
                        // Closing dismisses the view and records the closed state for version 2.
                        // Confirming records version 1, opens the other diagnose detail page for
                        // the same stock, and closes this one.
                        floatView.closeBlock = {
                            floatView.dismiss()
                            diagnoseService?.storeCloseFloatStatus(2)
                        }
                        floatView.confirmBlock = {
                            diagnoseService?.storeUsedVersion(1)
                            diagnoseService?.jumpDiagnoseDetailPage(ticker, stockName)
                            finish()
                        }
                        floatView.visibility = View.VISIBLE
                    } else {
                        floatView.dismiss()
                    }
                }
            })
    }

    private fun initLiveData() {
        // The card view models receive the ticker before the observers below are registered.
        financeViewModel.ticker = ticker
        valViewModel.ticker = ticker
        brViewModel.ticker = ticker
        // Loading is hidden in both cases. A non-null bean renders the header and shows the
        // container. A null bean shows the no-data state with restyled text and hides the
        // container.
        viewModel.detailInfoRes.observe(this) { bean ->
            binding.stockSvEmpty.hideLoading()
            binding.stockLlContainer.visibility = if (bean != null) {
                render(bean)
                View.VISIBLE
            } else {
                binding.stockSvEmpty.onNoDataFail()
                binding.stockSvEmpty.contentTextView?.apply {
                    textSize = 14f
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_H23
                        )
                    )
                }
                View.GONE
            }

        }
        diagnoseService?.authLiveData?.observe(this) { bean ->
            // 权限状态变化时重新加载
            if (bean != null && lastAuth != bean.hasAuth) {
                lastAuth = bean.hasAuth
                // If hasAuth becomes null after a known value, the reload runs as unauthorized.
                viewModel.start(ticker, bean.hasAuth ?: false)
            }
        }

        diagnoseWrapper.showDiagnoseUpgradeDialog()
        requestApi()
    }

    private fun requestApi() {
        //request diagnose-auth
        diagnoseService?.syncAuthAndCache()?.subscribe(object : NextObserver<DiagnoseAuthBean>() {
            override fun onNext(t: DiagnoseAuthBean) {
            }
        })
    }

    private fun render(bean: DiagnoseInfoBean) {
        binding.tvTitle.text = bean.name
        binding.tvSubtitle.text = bean.subtitle
        // For example, name "B" and ticker "A1" give "B(A1)" for the share header.
        binding.tvShareTitle.text = bean.name + "(" + bean.ticker + ")"
    }

    private fun onDiagnoseShare() {
        // Asks for storage read and write permissions. doShare runs from the callback passed here.
        PermissionManager.request(
            this,
            "我们需要访问您的存储卡来帮您保存分享内容",
            {
                doShare()
            },
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
        )
    }

    private fun doShare() {
        // A fetch error shows the network-problem toast. On success, the share subtitle is stamped
        // with server time as yyyy-MM-dd HH:mm, and the QR code is loaded as a bitmap. Its arrival
        // starts the capture, and a load failure shows a toast.
        diagnoseService?.getFriendSupportInfo(true)
            ?.compose(RxJavaUtils.observableIoToMain())?.subscribe(object : NextErrorObserver<FriendSupportBean>() {
                override fun onError(e: Throwable) {
                    ToastUtils.showShortToast(
                        Utils.getContext(),
                        R.string.network_problem
                    )
                }

                override fun onNext(t: FriendSupportBean) {
                    binding.tvShareSubtitle.text =
                        IiaTimeManager.safeFormat(Locale.CHINA, "yyyy-MM-dd HH:mm", IiaTimeManager.getServerTimeStamp())
                    val renderTarget = object : CustomTarget<Bitmap>() {
                        @SuppressLint("CheckResult")
                        override fun onResourceReady(
                            qrcodeBitmap: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            createCaptureBitmap(qrcodeBitmap)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            ToastUtils.showShortToast(
                                Utils.getContext(),
                                "二维码加载失败"
                            )
                        }
                    }
                    Glide.with(this@StockDiagnoseDetailV2Activity)
                            .asBitmap().load(t.qrcode).into(renderTarget)
                }
            })
    }

    /**
     * 分享实现
     * @param qrcodeBitmap 二维码
     */
    fun createCaptureBitmap(qrcodeBitmap: Bitmap) {
        // Expands the app bar and scrolls to the top without animation, and swaps the normal title
        // group for the share title group. This way the capture shows the full header in share
        // form.
        binding.appBar.setExpanded(true, false)
        binding.stockSvContainer.scrollTo(0, 0)
        binding.groupTitleNormal.visibility = View.GONE
        binding.groupTitleShare.visibility = View.VISIBLE

        val scrollContent = binding.stockSvContainer.getChildAt(0)

        // The 50 ms delay lets these layout changes apply before drawing. The isFinishing check
        // skips capturing views of a closing activity.
        binding.root.postDelayed({
            if(isFinishing) {
                return@postDelayed
            }
            // RGB_565 uses two bytes per pixel and has no alpha channel, which keeps the long
            // content bitmap smaller than ARGB_8888.
            val topAppBar = binding.appBar.drawToBitmap(Bitmap.Config.RGB_565)
            val contentBitmap = scrollContent.drawToBitmap(Bitmap.Config.RGB_565)
            val diagnoseBitmap = mergeBitmap(topAppBar, contentBitmap) ?: return@postDelayed

            PreviewShareDialogFactory(
                getString(R.string.app_name),
                "个股诊断",
                "",
                R.layout.stock_dialog_diagnose_preview_share,
                this@StockDiagnoseDetailV2Activity
            )
                .isWhite(true)
                .setPreviewRenderListener { shareFactory, _, layout ->
                    val diagnoseImg =
                        layout.findViewById<AppCompatImageView>(R.id.stock_iv_diagnose_share_img)
                    diagnoseImg.setImageBitmap(diagnoseBitmap)

                    val qrcode =
                        layout.findViewById<AppCompatImageView>(R.id.stock_iv_diagnose_share_qrcode)
                    qrcode.setImageBitmap(qrcodeBitmap)

                    val header = layout.findViewById<View>(R.id.stock_cl_share_head_container)
                    header.postDelayed({

                        if (isFinishing) return@postDelayed
                        val headerBitmap = header.drawToBitmap(Bitmap.Config.RGB_565)
                        // The same factor is used on both axes. For example, screen width 1080
                        // over header width 540 gives 2.0, so the header matches the diagnose
                        // image width.
                        val scale = ScreenUtils.getScreenWidth(header.context).toFloat() / header.width
                        val scaleTopAppBar = ImageUtils.scale(
                            headerBitmap,
                            scale.toFloat(),
                            scale.toFloat(),
                            true
                        )

                        val fBitmap =
                            mergeBitmap(scaleTopAppBar, diagnoseBitmap) ?: return@postDelayed
                        scaleTopAppBar.recycle()

                        val path = ScopedStorageCompatUtils.saveBitmapAndReturnPath(
                            this@StockDiagnoseDetailV2Activity,
                            fBitmap
                        )
                        // Recycled right after saving, since from here on only the file path is
                        // used.
                        fBitmap.recycle()

                        shareFactory.setShareFilePath(path)
                        // Switches the title back to its normal form once the share file is ready.
                        binding.groupTitleNormal.visibility = View.VISIBLE
                        binding.groupTitleShare.visibility = View.GONE

                    }, 50)
                }
                .getShareDialog(this@StockDiagnoseDetailV2Activity)
                .show()
        }, 50)
    }


    /**
     * Stacks secondBitmap under firstBitmap. The result takes the width of firstBitmap, so a wider
     * second image is cropped and a narrower one leaves a blank strip. For example, 1080x300 over
     * 1080x2000 gives 1080x2300. If createBitmap throws an Exception, both inputs are recycled and
     * null is returned, so callers stop there without reusing the inputs.
     */
    private fun mergeBitmap(firstBitmap: Bitmap, secondBitmap: Bitmap): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createBitmap(
                firstBitmap.width,
                firstBitmap.height + secondBitmap.height,
                Bitmap.Config.RGB_565
            )
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(firstBitmap, 0f, 0f, null)
            canvas.drawBitmap(secondBitmap, 0f, firstBitmap.height.toFloat(), null)
        } catch (e: Exception) {
            firstBitmap.recycle()
            secondBitmap.recycle()
        }
        return bitmap
    }
}
