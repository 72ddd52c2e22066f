/*
 * Shows a report's chart images in a swipeable full-screen pager, with favorite, share and
 * open-original-PDF actions for the chart on screen. ARouter injects the chart list, the starting
 * index and the auth info. initView then builds the pager and the click handlers, and initData
 * syncs favorite state through the view model. The mutable field `index` is the shared cursor:
 * page changes write it, and the favorite, share and refresh code reads it at the moment it runs.
 */
package com.calnetor.iia.report.detailv2.graph.preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.common_view.widget.viewpage.DYViewPager
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.report.R
import com.calnetor.iia.report.common.bean.ReportGraphListBean
import com.calnetor.iia.report.detailv2.ReportDetailViewModel
import com.calnetor.iia.report.detailv2.ReportPdfAuthHelper
import com.calnetor.iia.report.detailv2.graph.common.ReportGraphInfo
import com.calnetor.irr.rrp_api.rrpvip.beans.VipReportCountBean
import com.calnetor.servicethirdparty.share.ShareDialogFactory
import com.github.chrisbanes.photoview.PhotoView

class ReportGraphPreviewActivity : BaseActivity() {
    /**
     * Only checkFavoriteStatus, doFavorite, fetchFavoriteStatus and favoriteStatusResource are
     * used, so every favorite decision goes through this model.
     */
    private val viewModel: ReportGraphPreviewViewModel by viewModels()
    /**
     * Used here only to record a PDF read count before opening the original.
     */
    private val hostViewModel: ReportDetailViewModel by viewModels()

    private var tvTitle: TextView? = null
    private var tvPagerIndex: AppCompatTextView? = null
    private var btnJumpPdf: AppCompatTextView? = null
    private var viewPager: DYViewPager? = null
    private var ivFavorite: AppCompatCheckedTextView? = null
    private var ivShare: AppCompatImageView? = null


    /**
     * 图表数据
     */
    @JvmField
    @Autowired(name = "graphInfo")
    var graphInfo: ReportGraphInfo? = null

    /**
     * 默认的图表下标
     */
    @JvmField
    @Autowired(name = "index")
    var index = 0

    /**
     * 权限信息
     */
    @JvmField
    @Autowired(name = "authInfo")
    var authInfo: VipReportCountBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.color_H13)
        )
        // Injection must come before initView and initData, because both read graphInfo, index and
        // authInfo; otherwise they would see null and 0.
        ARouter.getInstance().inject(this)
        initView()
        initData()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.rrp_report_graph_preview_activity
    }

    private fun initView() {
        tvTitle = findViewById(R.id.tvTitle)
        tvPagerIndex = findViewById(R.id.tvPagerIndex)
        btnJumpPdf = findViewById(R.id.btnJumpPdf)
        viewPager = findViewById(R.id.viewPager)
        ivFavorite = findViewById(R.id.ivFavorite)
        ivShare = findViewById(R.id.ivShare)
        // When the list is null or empty, no adapter is set and the pager stays blank, but the
        // buttons below are still wired.
        graphInfo?.graphList?.let { dataList ->
            if (dataList.isNotEmpty()) {
                // getOrNull leaves the title null instead of throwing when index falls outside the
                // list.
                tvTitle?.text = dataList.getOrNull(index)?.title
                // The label is one-based, so index 0 of 4 charts reads (1/4).
                tvPagerIndex?.text = "图表（${index + 1}/${dataList.size}）"
                viewPager?.apply {
                    adapter = GraphPagerAdapter(dataList.toMutableList())
                    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {

                        }

                        // Writing `index` here keeps later favorite and share clicks pointed at
                        // the page now on screen.
                        override fun onPageSelected(position: Int) {
                            index = position
                            tvPagerIndex?.text = "图表（${index + 1}/${dataList.size}）"
                            tvTitle?.text = dataList.getOrNull(index)?.title ?: ""
                            graphInfo?.graphList?.getOrNull(position)?.let {
                                // Re-checks the favorite mark for the newly shown chart, using the
                                // status the view model already holds.
                                ivFavorite?.isChecked = viewModel.checkFavoriteStatus(it.id)
                            }
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    })
                    // Jumps to the injected index without animation; the title and label for it
                    // were already set above.
                    setCurrentItem(index, false)
                }

            }
        }
        btnJumpPdf?.let {
            RxJavaUtils.viewClick(it) {
                // Nothing below runs unless the helper returns true for this fragment manager and
                // auth info.
                if (ReportPdfAuthHelper.checkShowVipDialog(supportFragmentManager, authInfo)) {
                    // The read count is sent before the URL is checked, so it is recorded even
                    // when the toast is shown instead.
                    graphInfo?.reportId?.let { reportId ->
                        hostViewModel.addPdfReadCount(reportId.toString())
                    }
                    val pdfUrl = graphInfo?.pdfUrl ?: ""
                    // Only a URL beginning with "http", which includes https, is routed to the PDF
                    // page; any other value shows a short toast.
                    if (pdfUrl.isNotEmpty() && pdfUrl.startsWith("http")) {
                        ARouter.getInstance().build("/pdf/detail")
                            .withString("url", pdfUrl)
                            .navigation()
                    } else {
                        ToastUtils.showShortToast(this, "原文阅读受限")
                    }
                }
            }
        }
        ivFavorite?.let {
            // Only asks the view model to toggle the current chart by id; the checkbox is updated
            // later by the favoriteStatusResource observer in initData.
            clickView(it) {
                graphInfo?.graphList?.let { dataList ->
                    val currentPageData = dataList.getOrNull(index)
                    if (currentPageData != null) {
                        viewModel.doFavorite(currentPageData.id)
                    }
                }
            }
        }
        ivShare?.let {
            // 图片列表在初始化时取得
            val imgList = graphInfo?.graphList
            clickView(it) {
                // Fetches the current chart's image as a bitmap at click time. The memory cache is
                // skipped but the decoded resource may come from disk.
                Glide.with(this)
                    .asBitmap()
                    .load(imgList?.getOrNull(index)?.imgUrl ?: "")
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true)
                    .into(object : CustomTarget<Bitmap>() {
                        // A failed load shows the same failure toast as the catch block below.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Toast.makeText(this@ReportGraphPreviewActivity, "图片分享失败，请稍后再试", Toast.LENGTH_SHORT).show()
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Any exception from copying the bitmap or building the dialog is
                            // caught and reported with the failure toast instead of crashing.
                            try {
                                // Gives the share dialog its own mutable bitmap rather than the
                                // instance Glide manages.
                                val copyBitmap = resource.copy(resource.config, true)
                                ShareDialogFactory(
                                    "",
                                    "",
                                    copyBitmap,
                                    this@ReportGraphPreviewActivity
                                )
                                    .wechatCircle(true)
                                    .wechatFriend(true)
                                    .weibo(true)
                                    .isWhite(true)
                                    .getShareDialog(this@ReportGraphPreviewActivity)
                                    .show()
                            } catch (e: Exception) {
                                Toast.makeText(this@ReportGraphPreviewActivity,
                                    "图片分享失败，请稍后再试",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                        // Nothing needs releasing here because the dialog holds a copy, not the
                        // loaded resource.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })

            }
        }

    }

    private fun initData() {
        // Applies whatever status the view model already has before the fetch below completes.
        refreshFavoriteStatus()
        viewModel.favoriteStatusResource.observe(this) {
            // Only a true emission refreshes the mark; false or null leaves it as it is.
            if (it == true) {
                refreshFavoriteStatus()
            }
        }
        // Requests status for every chart in one call, so swiping between pages needs no further
        // fetch.
        val reportIds = graphInfo?.graphList?.map { it.id }
        reportIds?.let {
            viewModel.fetchFavoriteStatus(it)
        }
    }

    private fun refreshFavoriteStatus() {
        // Reads `index` at call time, so the mark always matches the page currently shown.
        val currentPageData = graphInfo?.graphList?.getOrNull(index)
        if (currentPageData != null) {
            ivFavorite?.isChecked = viewModel.checkFavoriteStatus(currentPageData.id)
        }
    }

    /**
     * 设置控件点击回调
     *
     * @param view  被点击控件
     * @param block 点击回调
     */
    private fun clickView(
        view: View?,
        block: () -> Unit
    ) {
        // A null view is ignored, so no handler is registered.
        view?.let {
            RxJavaUtils.viewClick(it) {
                block()
            }
        }
    }

    /**
     * Each page is a freshly inflated view that serves as its own key: instantiateItem adds and
     * returns it, isViewFromObject compares by equality, and destroyItem removes it.
     */
    private inner class GraphPagerAdapter(val dataList: List<ReportGraphListBean.GraphItemBean>) :
        PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context).inflate(
                R.layout.rrp_report_item_graph_preview_layout,
                container, false
            )
            container.addView(view)
            val photoView: PhotoView? = view.findViewById(R.id.photoView)
            photoView?.let {
                // The same placeholder drawable is shown while loading and on error, and the
                // memory cache is skipped for every page image.
                Glide.with(container.context)
                    .asBitmap()
                    .load(dataList[position].imgUrl)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.rrp_report_ic_placeholder)
                    .error(R.drawable.rrp_report_ic_placeholder)
                    .dontAnimate()
                    .into(it)
                // A single tap anywhere on the image closes the preview.
                it.setOnPhotoTapListener { _, _, _ -> finish() }
            }
            return view
        }

        override fun getCount(): Int {
            return dataList.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }
}
