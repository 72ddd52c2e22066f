/*
 * Hosts a report detail screen: onCreate resolves the report id, builds the tab wrapper and a
 * bottom share and collection dialog, and starts the PDF info and auth requests through
 * ReportDetailViewModel. PDF info observed from that view model is pushed into added
 * PdfReaderFragments, while collection state flows from ReportSummaryViewModel's LiveData into the
 * dialog. Share data is read on demand from whichever ReportSummaryFragment the fragment manager
 * currently holds, so those getters return null until that fragment exists. The bus registration
 * made in onCreate is undone in onDestroy, and a login event re-issues the requests in between.
 */
package com.calnetor.iia.report.detailv2

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast

import androidx.activity.viewModels

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_utils.image.ImageUtils
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.guide.SimpleGuideManager
import com.calnetor.iia.module_common.guide.handler.BubbleGuideHandler
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.dialog.bottom.CommonBottomDialogWrapper
import com.calnetor.iia.module_common.view.dialog.bottom.IShare
import com.calnetor.iia.module_common.view.widget.FontSizeChangeView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.Report
import com.calnetor.iia.report.detailv2.summary.ReportSummaryFragment
import com.calnetor.iia.report.detailv2.summary.ReportSummaryViewModel
import com.calnetor.iia.report.utils.ReportTrackUtils
import com.calnetor.irr.rrp_api.login.EPlatform
import com.calnetor.irr.rrp_api.sales.ISalesService
import com.calnetor.pdf.main.PdfReaderFragment

@PageTracking(moduleId = 12, pageId = 3, pageName = "研报详情页")
class ReportDetailActivity : BaseTitleActivity(), ReportTabHost, IShare {

    @JvmField
    var reportId: Long = 0

    private var tabWrapper: ReportTabWrapper? = null

    private val viewModel: ReportDetailViewModel by viewModels()

    private val summaryViewModel: ReportSummaryViewModel by viewModels()

    private var dialogWrapper: CommonBottomDialogWrapper? = null

    /**
     * Resolved through ARouter on first access and may be null, in which case isMiniProgram
     * returns false and getCopyLink falls back to the raw fragment url.
     */
    private val salesService: ISalesService? by lazy { ARouter.getInstance().navigation(ISalesService::class.java) }

    override fun getContentLayoutRes(): Int = R.layout.rrp_report_activity_report_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the id check, so a routed id takes precedence over the string
        // extra.
        ARouter.getInstance().inject(this)
        BusManager.getBus().register(this)
        if (reportId <= 0) {
            try {
                // A non-numeric extra such as "abc" makes toLong throw NumberFormatException,
                // which is caught below and leaves reportId at 0; a missing extra leaves it
                // untouched.
                intent.getStringExtra("id")?.let { reportId = it.toLong() }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // reportId is settled at this point; the tab wrapper receives it as a value, so later
        // changes to the field would not reach it.
        initView()
        initData()
    }

    private fun initView() {
        //初始化更多按钮
        mTitleBar?.rightButton?.let {
            RxJavaUtils.viewClick(it) {
                onBottomDialog()
                // Tracking sends an empty title when the PDF info has not loaded yet.
                ReportTrackUtils.clickReportDetailMore(
                    reportId,
                    viewModel.pdfInfoResource.value?.articleTitle ?: ""
                )
            }
        }

        //初始化表现层
        tabWrapper = ReportTabWrapper(rootView, supportFragmentManager, reportId, viewModel).apply {
            attach()
        }
        // The bubble guide on the title bar's right button starts only when checkGuideHandler
        // returns false for the Report and 1L pair.
        if (!SimpleGuideManager.checkGuideHandler(Report, 1L)) {
            SimpleGuideManager.startGuide(
                Report, 1L,
                BubbleGuideHandler(this@ReportDetailActivity, 0.33f)
                    .add(
                        BubbleGuideHandler.Handler(
                            mTitleBar.rightButton,
                            "我的浏览记录",
                            80,
                            0,
                            -10
                        )
                    )
            )
        }
        //底部Bottom Dialog
        dialogWrapper = CommonBottomDialogWrapper(this, this,
            object : CommonBottomDialogWrapper.OnShareAllCallback {

                // Local mirror of the collection state, written by all three observers, so
                // onCollection can choose between delete and add without a new request.
                private var isCollection = false

                override fun onInit(dialogWrapper: CommonBottomDialogWrapper) {
                    summaryViewModel.isCollectionData.observe(this@ReportDetailActivity) {
                        // Result of the query made in onShow; a null value counts as not
                        // collected.
                        isCollection = it == true
                        dialogWrapper.changeCollectionState(isCollection)
                    }
                    summaryViewModel.addCollectionData.observe(this@ReportDetailActivity) {
                        // The add and delete observers ignore false or null results, leaving both
                        // the flag and the dialog unchanged.
                        if (it == true) {
                            isCollection = true
                            dialogWrapper.changeCollectionState(true)
                            Toast.makeText(
                                this@ReportDetailActivity,
                                "添加收藏成功，请至我的-我的收藏查看",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    summaryViewModel.deleteCollectionData.observe(this@ReportDetailActivity) {
                        if (it == true) {
                            isCollection = false
                            dialogWrapper.changeCollectionState(false)
                            Toast.makeText(
                                this@ReportDetailActivity,
                                "取消收藏成功",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

                override fun onShow(dialogWrapper: CommonBottomDialogWrapper) {
                    // The collection state is queried again each time the dialog opens; without a
                    // summary fragment nothing is queried and isCollection keeps its last value.
                    getSummaryFragment()?.let {
                        summaryViewModel.isCollection(it.reportId)
                    }
                }

                override fun onShare(
                    dialogWrapper: CommonBottomDialogWrapper,
                    platform: EPlatform,
                    platformName: String
                ) {
                    summaryViewModel.recordSalesShare(reportId.toString())
                    // The share is always recorded, but tracking happens only for a non-empty
                    // platform name.
                    if (platformName.isNotEmpty()) {
                        ReportTrackUtils.clickMoreItem(
                            reportId,
                            viewModel.pdfInfoResource.value?.articleTitle ?: "",
                            platformName
                        )
                    }
                }

                override fun onCollection(dialogWrapper: CommonBottomDialogWrapper) {
                    // Acts as a toggle: a collected report is deleted, otherwise added, and the
                    // outcome arrives through the observers in onInit; without a summary fragment
                    // the tap does nothing.
                    getSummaryFragment()?.let {
                        if (isCollection) {
                            summaryViewModel.deleteCollection(it.reportId)
                        } else {
                            summaryViewModel.addCollection(it.reportId)
                        }
                    }
                }

                override fun onFontSetting(
                    dialogWrapper: CommonBottomDialogWrapper,
                    fontSize: FontSizeChangeView.FontEnum
                ) {
                    // The font size is dropped silently if the fragment or its helper is null.
                    getSummaryFragment()?.nativeToH5Helper?.setFontSize(fontSize.font)
                }
            })
    }

    /**
     * Scans only the fragments the activity's fragment manager holds directly and returns the
     * first ReportSummaryFragment; child fragments are not searched.
     */
    fun getSummaryFragment(): ReportSummaryFragment? {
        val fragmentList = supportFragmentManager.fragments
        for (fragment in fragmentList) {
            if (fragment is ReportSummaryFragment) {
                return fragment
            }
        }
        return null
    }

    private fun initData() {
        viewModel.pdfInfoResource.observe(this) { reportPdfInfoBean ->
            if (reportPdfInfoBean?.downloadUrl != null) {
                for (fragment in supportFragmentManager.fragments) {
                    // Fragments not yet added are skipped and get no url from this emission.
                    if (!fragment.isAdded) {
                        continue
                    }
                    if (fragment is PdfReaderFragment) {
                        fragment.setPdfUrl(reportPdfInfoBean.downloadUrl)
                    }
                }
            }
        }
        // PDF info is always requested, auth info only for a logged-in user; onLoginReceived
        // covers a later login.
        viewModel.requestReportPdfInfo(reportId.toString())
        if (User.INSTANCE.isLogin()) {
            viewModel.requestPdfAuthInfo(reportId.toString())
        }

        ReportTrackUtils.exposureReportDetail(reportId)
    }

    @Subscribe
    fun onLoginReceived(e: LoginEvent) {
        // After a login, both requests are repeated and the visit is added to history.
        viewModel.requestPdfAuthInfo(reportId.toString())
        viewModel.requestReportPdfInfo(reportId.toString())
        viewModel.addHistory(reportId.toString())
    }

    private fun onBottomDialog() {
        dialogWrapper?.showDialog()
    }

    override fun getShareUrl(): String? {
        // prefer the share url from the page script, else the web view's current url
        val url = getSummaryFragment()?.statusWebView?.webView?.url
        val shareUrl = getSummaryFragment()?.jsCallBack?.shareUrl
        // isNullOrBlank makes a script share url of only spaces fall back to the web view's url.
        return if (shareUrl.isNullOrBlank()) url else shareUrl
    }

    override fun getShareBitmap(): Bitmap? {
        // Snapshot of the summary web view scaled to 200 by 200; null when no bitmap can be made.
        ImageUtils.view2Bitmap(getSummaryFragment()?.statusWebView?.webView)?.let {
            return ImageUtils.scale(it, 200, 200, true)
        }
        return null
    }

    override fun getShareTitle(): String? = getSummaryFragment()?.jsCallBack?.shareTitle

    override fun getShareDesc(): String? = getSummaryFragment()?.jsCallBack?.shareDesc

    override fun isMiniProgram(): Boolean {
        // True only when the cached sales info carries a non-empty serviceKey; a null service or
        // null info gives false.
        return salesService?.getCacheSalesInfo()?.serviceKey.isNullOrEmpty().not()
    }

    override fun getCopyLink(): String? {
        // The plain fragment url is used when the service is null or appendSalesKey returns null.
        return salesService?.appendSalesKey(getSummaryFragment()?.url)
            ?: getSummaryFragment()?.url
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in supportFragmentManager.fragments) {
            // Every fragment the activity's manager holds directly receives the result.
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The visit is added to history when the screen is destroyed, and the bus is unregistered
        // so later login events no longer reach this instance.
        viewModel.addHistory(reportId.toString())
        BusManager.getBus().unregister(this)
    }

    override fun switchTab(tab: Int) {
        // Tab switching requires login; otherwise the /dycloud/mobile/input route opens with
        // useDialog set and the tab stays as it is.
        if (User.INSTANCE.isLogin()) {
            tabWrapper?.switchTab(tab)
        } else {
            ARouter.getInstance()
                .build("/dycloud/mobile/input")
                .withBoolean("useDialog", true)
                .navigation()
        }
    }

}
