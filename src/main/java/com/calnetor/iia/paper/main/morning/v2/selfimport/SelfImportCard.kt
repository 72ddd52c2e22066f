/*
 * Shows a card that steps through the user's watchlist highlight stocks one at a time, showing
 * each one's price change, report and lead counts, and bull panel. onViewCreated binds the layout
 * and takes both view models from the hosting context, and initLiveData then wires three
 * observers. A new paper date reloads the stock list. A new list selects index 0, which requests
 * that stock's details. Those details then repaint the card through refreshCardView. dataList is
 * the shared state that index-based callbacks from the title view read, so it must match the count
 * given to the title view.
 */
package com.calnetor.iia.paper.main.morning.v2.selfimport

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.iia.module_common.span.ClickSpan
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.common.beans.response.SelfImportStockBean
import com.calnetor.iia.paper.databinding.PaperMorningV2SelfImportLayoutBinding
import com.calnetor.iia.paper.main.morning.v2.MorningPaperV2ViewModel
import com.calnetor.iia.paper.main.morning.viewmodel.PaperMainViewModel
import com.calnetor.irr.rrp_api.paper.IPaperJumpOutService

/**
 * 自选 标的
 */
class SelfImportCard(context: Context, attrs: AttributeSet?): BaseLazyStatusCardView(context, attrs) {

    /**
     * Stays null when the content container is missing, which turns every later binding?. call
     * into a no-op.
     */
    private var binding : PaperMorningV2SelfImportLayoutBinding? = null
    /**
     * Assigned only in onViewCreated, so initLiveData must run after it or no observers are
     * attached.
     */
    private var viewModel : MorningPaperV2ViewModel? = null
    private var dateViewModel : PaperMainViewModel? = null
    /**
     * Replaced in full on each list emission. The title view's callbacks look up entries by
     * position.
     */
    private val dataList = mutableListOf<SelfImportStockBean>()

    override fun onViewCreated(view: View?) {
        val root = view?.findViewById<View>(R.id.ll_content)
        if (root != null) {
            binding = PaperMorningV2SelfImportLayoutBinding.bind(root)
            initView()
        }
        val owner = context
        if (owner is ViewModelStoreOwner) {
            // Both view models are scoped to the host, so other views on the same host get the
            // same instances and data.
            viewModel = ViewModelProvider(owner)[MorningPaperV2ViewModel::class.java]
            dateViewModel = ViewModelProvider(owner)[PaperMainViewModel::class.java]
        }
    }

    override fun getLayout(): Int {
        return R.layout.paper_morning_v2_self_import_layout
    }

    private fun initView() {
        binding?.titleView?.run {
            showControlView(false)
            iconRes = R.drawable.paper_ic_import_yellow
            title = "自选划重点"
            // The title view reports a chosen position, and changeCardData turns it into a detail
            // request.
            callBlock = {
                changeCardData(it)
            }
            stockClick = {
                val bean = dataList.getOrNull(it)
                if (!bean?.tickerSymbol.isNullOrBlank()) {
                    ARouter.getInstance()
                        .build("/stock/detail")
                        .withString("ticker", bean?.tickerSymbol)
                        .navigation()
                }
            }
        }
        binding?.tvGoodsMsg?.setOnClickListener {
            // The target page is built on the configured web base URL, with a fixed column id
            // appended.
            ARouter.getInstance()
                .build(Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/mall/goods/detail/column?columnId=109"))
                .navigation()
        }

        binding?.tvLabel1?.text = HtmlCompat.fromHtml("近日<font color=#FF4439>利好</font>", HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding?.tvLabel2?.text = HtmlCompat.fromHtml("近期<font color=#FF4439>利好</font>", HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding?.cpvWeek?.title = "近一周"
        binding?.cpvFromAdd?.title = "加自选以来"
    }

    override fun initLiveData(ctx: Context) {
        // The observers follow this owner's lifecycle and are attached only when the context is a
        // LifecycleOwner.
        if (ctx is LifecycleOwner) {
            viewModel?.selfImportStockResource?.observe(ctx, Observer {
                // Cleared before checking the payload so an empty or null list leaves no stale
                // entries for the title callbacks.
                dataList.clear()
                if (it.isNullOrEmpty()) {
                    onEmptyData()
                } else {
                    dataList.addAll(it)
                    binding?.titleView?.totalSize = dataList.size
                    // The first stock is requested at once. Its data returns through
                    // selfStockResource rather than here.
                    changeCardData(0)
                }
                // Set in both cases, so an empty result reads as a zero count.
                binding?.titleView?.title = dataList.size.toString() + "只自选划重点"
            })
            viewModel?.selfStockResource?.observe(ctx, Observer {
                refreshCardView(it)
            })
            dateViewModel?.paperDateResource?.observe(ctx, Observer {
                // Each date emission reloads the list, passing the date through even when it is
                // null.
                viewModel?.requestSelfImportData(it?.date)
            })
        }
    }

    private fun changeCardData(index: Int) {
        // An out-of-range index gives a null item, so the button shows "--" and the request still
        // goes out with null.
        val item = dataList.getOrNull(index)
        binding?.titleView?.rightBtnText = item?.tickerName ?: "--"
        // Reads the current date value, which is null until the date resource has emitted.
        val date = dateViewModel?.paperDateResource?.value?.date
        viewModel?.requestItemSelfStockInfo(item, date)
    }

    /**
     * 数据为空展示
     */
    private fun onEmptyData() {
        binding?.titleView?.showControlView(false)

        binding?.rlReportContainer?.isVisible = false
        binding?.rlBullContainer?.isVisible = false
        binding?.llBullMessage?.isVisible = false

        // The price-change row is hidden here along with the report and bull areas.
        binding?.llChgPctContainer?.isVisible = false
    }

    /**
     * 刷新卡片内容
     */
    private fun refreshCardView(bean: SelfImportStockBean?) {
        binding?.titleView?.showControlView(true)
        binding?.titleView?.rightBtnText = bean?.tickerName

        /*
         * 股票涨跌幅
         */
        binding?.cpvWeek?.run {
            changeValue = bean?.weeklyChgPct
            formatChangeStr = bean?.weeklyChgPctStr
        }
        binding?.cpvFromAdd?.run {
            changeValue = bean?.chgPctUntilAdd
            formatChangeStr = bean?.chgPctUntilAddStr
        }

        /*
         * 研报/线索
         * 1、研报数至少3篇排第一，或 线索数至少3条排第一 ->当前展示布局
         * 2、同时满足上边按研报、线索分别展示研报部分布局
         */
        val feedsCount = bean?.feedsCount ?: 0
        val reportCount = bean?.reportCount ?: 0
        // A flag alone is not enough. With mostFeeds true and feedsCount 2, the lead part stays
        // hidden; with feedsCount 3 it shows.
        val isMostFeeds = bean?.mostFeeds == true && feedsCount >= 3
        val isMostReport = bean?.mostReport == true && reportCount >= 3

        /*
         * 牛市宝
         * 满足条件卡片才展示
         */
        val isBull = bean?.bull == true
        val reportVisible = isMostFeeds || isMostReport
        // When neither the report nor the bull condition holds, all three containers are hidden.
        if (reportVisible || isBull) {
            // In both mixed cases, llBullMessage follows rlBullContainer. The report area shows
            // whenever reportVisible holds.
            if (reportVisible && !isBull) {
                binding?.rlReportContainer?.isVisible = true
                binding?.rlBullContainer?.isVisible = false
                binding?.llBullMessage?.isVisible = false
            } else if (!reportVisible && isBull) {
                binding?.rlReportContainer?.isVisible = false
                binding?.rlBullContainer?.isVisible = true
                binding?.llBullMessage?.isVisible = true
            } else {
                binding?.rlReportContainer?.isVisible = true
                binding?.rlBullContainer?.isVisible = true
                binding?.llBullMessage?.isVisible = true
            }
        } else {
            binding?.rlReportContainer?.isVisible = false
            binding?.rlBullContainer?.isVisible = false
            binding?.llBullMessage?.isVisible = false
        }

        /*
         * 研报卡片内容
         */
        val clickFeed = {
            val ticker = bean?.tickerSymbol
            if (!ticker.isNullOrBlank()) {
                ARouter.getInstance()
                    .build("/stockfeed/list")
                    .withString("ticker", bean?.tickerSymbol)
                    .navigation()
            }
            Unit
        }
        val clickReport: () -> Unit = {
            ARouter.getInstance().navigation(IPaperJumpOutService::class.java)?.onJumpOuter(IPaperJumpOutService.EJumpOuterType.JUMP_REPORT)
        }
        if (reportVisible) {
            val feedDesStr = "$feedsCount 条线索"
            val reportDesStr = "$reportCount 篇研报"
            // With feedsCount 5 and reportCount 4 and both flags set, this gives "5 条线索，4 篇研报".
            val targetStr = when {
                isMostFeeds && isMostReport -> {
                    "$feedDesStr，$reportDesStr"
                }
                isMostFeeds -> {
                    feedDesStr
                }
                else -> {
                    reportDesStr
                }
            }
            val labelStr = when {
                isMostFeeds && isMostReport -> {
                    "近一周<font color=#3d7dff>研报</font>、<font color=#3d7dff>线索</font>最多"
                }
                isMostFeeds -> {
                    "近一周线索最多 <font color=#3d7dff>个股</font>"
                }
                else -> {
                    "近一周研报最多 <font color=#3d7dff>个股</font>"
                }
            }
            binding?.tvReportLabel?.text =
                HtmlCompat.fromHtml(labelStr, HtmlCompat.FROM_HTML_MODE_COMPACT)
            binding?.btnReportMore?.run {
                // Transparent highlight avoids a tinted flash on tap. LinkMovementMethod passes
                // touches on the text to its clickable spans.
                highlightColor = 0
                movementMethod = LinkMovementMethod.getInstance()
                val target = targetStr
                val sb = SpannableStringBuilder()
                sb.append(target)
                if (isMostFeeds) {
                    // In the combined example, the lead text "5 条线索" spans 0 to 5. The report text
                    // "4 篇研报" starts after the separator, spanning 6 to 11.
                    val index1 = target.indexOf(feedDesStr)
                    val index2 = index1 + feedDesStr.length
                    sb.setSpan(ClickSpan(clickFeed), index1, index2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                if (isMostReport) {
                    val index1 = target.indexOf(reportDesStr)
                    val index2 = index1 + reportDesStr.length
                    sb.setSpan(ClickSpan(clickReport), index1, index2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // Freezes the built spans into an immutable copy for the view.
                text = SpannedString(sb)
            }
        }

        /*
         * 牛市宝内容
         */
        if (isBull) {
            // The score is truncated, not rounded, so 87.9 shows "87". A null score shows "--".
            // When isBull is false, these views keep their old text but stay hidden.
            binding?.tvScore?.text = bean?.score?.toInt()?.toString() ?: "--"
            binding?.tvBullDaly?.text = bean?.bullDalyStr
            binding?.tvBullRecently?.text = bean?.bullRecentlyStr
        }
    }

    /**
     * The LiveData observers are removed by their lifecycle owner, so nothing is unregistered
     * here.
     */
    override fun destroy() {

    }
}
