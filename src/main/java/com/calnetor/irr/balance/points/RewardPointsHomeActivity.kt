/*
 * Shows the reward-points home screen: the user's point total and rank, points waiting to be
 * collected, a featured task, two rights cards and a filterable product list for exchange.
 * onCreate injects the route extras and inflates the binding. initView then wires the listeners
 * and adapters, and initData subscribes to the RewardPointsViewModel LiveData. onResume fires the
 * requests whose results those observers render. Collecting points and exchanging products both go
 * through the view model; collected points show as a fading "+n" label and exchange outcomes show
 * in a PointChangeHintDialog. The two FilterPopupWindows push the chosen type or period into view
 * model events.
 */
package com.calnetor.irr.balance.points

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.common.beans.FilterItemInfo
import com.calnetor.irr.balance.databinding.BalanceActivityRewardPointsHomeBinding
import com.calnetor.irr.balance.points.common.beans.RewardProductBean
import com.calnetor.irr.balance.points.common.infos.PointChangeHintInfo
import com.calnetor.irr.balance.points.dialog.PdfRightPromptDialog
import com.calnetor.irr.balance.points.dialog.PointChangeHintDialog
import com.calnetor.irr.balance.points.dialog.PointTaskDialog
import com.calnetor.irr.balance.points.popup.FilterPopupWindow
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType
import com.calnetor.irr.rrp_api.action.event.ActionEvent
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.abs

class RewardPointsHomeActivity : BaseActivity() {
    /**
     * Colours are resolved once, on first use, from the application context. H22 is the idle
     * filter text, B13 the open filter text, and H20 the toolbar text once the header has
     * scrolled.
     */
    private val colorH20 by lazy {
        ContextCompat.getColor(Utils.getContext(), R.color.color_H20)
    }
    private val colorB13 by lazy {
        ContextCompat.getColor(Utils.getContext(), R.color.color_B13)
    }
    private val colorH22 by lazy {
        ContextCompat.getColor(Utils.getContext(), R.color.color_H22)
    }

    /**
     * The arrow drawables need explicit bounds because setCompoundDrawables, unlike the
     * WithIntrinsicBounds variant, uses each drawable's existing bounds. The down arrow marks a
     * closed filter and the up arrow an open one.
     */
    private val downDraw by lazy {
        ContextCompat.getDrawable(Utils.getContext(), R.drawable.balance_ic_arrow_down)?.apply {
            this.setBounds(0, 0, this.minimumWidth, this.minimumHeight)
        }
    }

    private val upDraw by lazy {
        ContextCompat.getDrawable(Utils.getContext(), R.drawable.balance_ic_arrow_up)?.apply {
            this.setBounds(0, 0, this.minimumWidth, this.minimumHeight)
        }
    }

    /**
     * Tapping a pending-points item collects just that item. It requests collection only when both
     * ids are set, but animates the item's points either way, then drops the row and hides the
     * points group once the list is empty.
     */
    private val receiveRvAdapter by lazy {
        PointsReceiveRvAdapter().apply {
            setOnItemClickListener { _, _, position ->
                if (data.isNullOrEmpty()) {
                    return@setOnItemClickListener
                }
                getItem(position)?.let {
                    val id = it.id
                    val taskId = it.taskId
                    if (id != null && taskId != null) {
                        viewModel.requestCollectUserPoints(id.toString(), taskId.toString())
                    }
                    showAddPoints(it.point)
                }
                // The row is removed locally at once, without waiting for the collect request to
                // return.
                data?.removeAt(position)
                notifyItemRemoved(position)
                if (data.isNullOrEmpty()) {
                    binding.groupPoints.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only taps on the btn_change child of a product row start an exchange.
     */
    private val rvAdapter by lazy {
        ProductRvAdapter().apply {
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.btn_change) {
                    doPointChange(getItem(position))
                }
            }
        }
    }

    private val pdfDialog by lazy {
        PdfRightPromptDialog()
    }

    private val taskDialog by lazy { PointTaskDialog() }

    @JvmField
    var showTaskDialog: Int? = 0

    /**
     * Lists every RewardTypeEnum except RIGHTS in declaration order, with the first entry
     * preselected. Choosing an item writes its type to rewardTypeEvent and its label to
     * btnFilter1. Dismissing the popup hides the dim overlay and restores the button's idle colour
     * and down arrow.
     */
    private val productTypePopupWindow: FilterPopupWindow by lazy {
        FilterPopupWindow(
            this,
            RewardTypeEnum.values().filter { it != RewardTypeEnum.RIGHTS }
                .mapIndexed { index, rewardTypeEnum ->
                    FilterItemInfo(
                        rewardTypeEnum.intro,
                        index == 0
                    ).apply {
                        type = rewardTypeEnum
                    }
                }
        ) { item, _ ->
            viewModel.rewardTypeEvent.value = item?.type
            binding.btnFilter1.text = item?.intro
        }.apply {
            setOnDismissListener {
                binding.convertBg.visibility = View.GONE
                binding.btnFilter1.apply {
                    setTextColor(colorH22)
                    setCompoundDrawables(null, null, downDraw, null)
                }
            }
        }
    }

    /**
     * Works like the type filter but over all PointsPeriodEnum values, feeding pointsPeriodEvent
     * and btnFilter2.
     */
    private val pointPeriodPopupWindow: FilterPopupWindow by lazy {
        FilterPopupWindow(
            this,
            PointsPeriodEnum.values().mapIndexed { index, pointsPeriodEnum ->
                FilterItemInfo(
                    pointsPeriodEnum.intro,
                    index == 0
                ).apply {
                    pointsType = pointsPeriodEnum
                }
            }
        ) { item, _ ->
            viewModel.pointsPeriodEvent.value = item?.pointsType
            binding.btnFilter2.text = item?.intro
        }.apply {
            setOnDismissListener {
                binding.convertBg.visibility = View.GONE
                binding.btnFilter2.apply {
                    setTextColor(colorH22)
                    setCompoundDrawables(null, null, downDraw, null)
                }
            }
        }
    }

    /**
     * Assigned in onCreate before initView. The lazily built popups and the adapter listeners read
     * it, so they must not run earlier.
     */
    lateinit var binding: BalanceActivityRewardPointsHomeBinding

    val viewModel: RewardPointsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before initView so that showTaskDialog already holds the extra when
        // initView checks it.
        ARouter.getInstance().inject(this)
        binding = BalanceActivityRewardPointsHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Starts with light status bar icons over the transparent header; the app bar listener
        // switches them once the toolbar becomes mostly opaque.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()
        initView()
        initData()
    }

    private fun initView() {
        val statusBarHeight = StatusBarStyleUtils.getStatusBarHeight(this)
        // The toolbar sits under the transparent status bar, so it grows by the status bar height
        // and pads its content down by the same amount.
        binding.toolBar.layoutParams?.apply {
            height += statusBarHeight
            binding.toolBar.setPadding(0, statusBarHeight, 0, 0)
        }
        // The toolbar background fades to white over the first 70dp of collapse. Alpha is |offset|
        // / dp2px(70), capped at 1; for example, an offset equal to 35dp gives 0.5, which becomes
        // an alpha byte of 127.
        binding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
            var alpha = abs(verticalOffset) / ScreenUtils.dp2px(70f).toDouble()
            if (alpha > 1) {
                alpha = 1.0
            }
            binding.toolBar.setBackgroundColor(
                Color.argb(
                    (255 * alpha).toInt(), 255, 255, 255
                )
            )
            // Above 25% opacity the header switches to dark status icons, the light back icon and
            // colorH20 text so they stay readable on white; below that, the white variants return.
            // This runs on every offset change.
            if (alpha > 0.25) {
                ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .init()
                binding.btnBack.setImageResource(R.drawable.common_theme_ic_nav_back_light)
                binding.tvTitle.setTextColor(colorH20)
                binding.tvPointsDetail.setTextColor(colorH20)
            } else {
                ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init()
                binding.btnBack.setImageResource(R.drawable.common_theme_ic_nav_back)
                binding.tvTitle.setTextColor(Color.WHITE)
                binding.tvPointsDetail.setTextColor(Color.WHITE)
            }
        }
        binding.btnFetchPoints.setOnClickListener {
            showPointTaskDialog()
        }
        binding.tvAllTask.setOnClickListener {
            showPointTaskDialog()
        }
        binding.btnReceive.setOnClickListener {
            // Collect-all sends the ids and task ids of every entry that has both, joined with
            // commas (ids 3 and 7 become "3,7"). It animates the sum of their points, counting a
            // null point as 0.
            val list = viewModel.receivePointsResource.value?.filter {
                it.id != null && it.taskId != null
            }
            if (!list.isNullOrEmpty()) {
                val ids = list.joinToString(",") { it.id.toString() }
                val taskIds = list.joinToString(",") { it.taskId.toString() }
                val points = list.sumOf { it.point ?: 0 }
                showAddPoints(points)
                if (ids.isNotBlank() && taskIds.isNotBlank()) {
                    viewModel.requestCollectUserPoints(ids, taskIds)
                }
            }
            // The points group is hidden and the rank hint is shown even when nothing was sent.
            binding.tvPercentHint.visibility = View.VISIBLE
            binding.groupPoints.visibility = View.GONE
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
        // Passes the current point total to the detail route, truncated to Int, or 0 when it has
        // not loaded yet.
        binding.tvPointsDetail.setOnClickListener {
            ARouter.getInstance()
                .build("/mall/points/detail")
                .withInt("points", viewModel.userPointResource.value?.userPoints?.toInt() ?: 0)
                .navigation()
        }
        binding.btnFilter1.setOnClickListener {
            showProductTypeFilter()
        }
        binding.btnFilter2.setOnClickListener {
            showPointPeriodFilter()
        }
        binding.rvPoints.adapter = receiveRvAdapter
        binding.rvContent.adapter = rvAdapter
        // Checked last so that the dialog opens only after the screen is wired.
        if (showTaskDialog == 1) {
            showPointTaskDialog()
        }
    }

    private fun completeRookieTask() {
        // Posts a rookie-gift action event on the shared bus each time initData runs.
        BusManager.getBus().post(ActionEvent(CowFeedingType.ROOKIE_GIFT.taskName))
    }

    private fun showPdfDialog() {
        // The isAdded guard stops the same fragment instance from being shown again while it is
        // attached, for example on repeated taps.
        if (!pdfDialog.isAdded) {
            pdfDialog.show(supportFragmentManager, "PdfRightPromptDialog")
        }
    }

    /**
     * Requests the task list on every call, even if the dialog is already showing; the
     * taskListResource observer hands the result to the dialog.
     */
    fun showPointTaskDialog() {
        if (!taskDialog.isAdded) {
            taskDialog.show(supportFragmentManager, "PointTaskDialog")
        }
        viewModel.requestTaskList()
    }

    private fun initData() {
        completeRookieTask()
        viewModel.userPointResource.observe(this) {
            // Missing data shows 0 points and a rank percent of 0 formatted by NumberFormatUtils.
            binding.tvPoints.text = (it?.userPoints ?: 0L).toString()
            val percent = NumberFormatUtils.number2StringWithPercent(it?.rankPercent ?: 0.0)
            binding.tvPercentHint.text = "昨日积分超越${percent}的用户"
        }
        viewModel.receivePointsResource.observe(this) {
            // A null or empty pending list swaps the collection group for the rank hint; otherwise
            // the adapter receives the new list.
            if (it.isNullOrEmpty()) {
                binding.groupPoints.visibility = View.GONE
                binding.tvPercentHint.visibility = View.VISIBLE
            } else {
                binding.groupPoints.visibility = View.VISIBLE
                binding.tvPercentHint.visibility = View.GONE
                receiveRvAdapter.setNewData(it)
            }
        }

        viewModel.highTaskResource.observe(this) {
            // Only the first high-value task is shown. Its click listener is replaced on each
            // update, so it always reads the latest bean.
            it?.firstOrNull()?.let { bean ->
                binding.tvInviteLabel.text = bean.name
                // A null point makes the label read "+0".
                binding.tvInvitePoints.text = "+" + (bean.point?.toString() ?: 0)
                binding.btnInvite.setOnClickListener {
                    // Navigation is allowed only while executedCount is below maxTime, with nulls
                    // counted as 0. A task with no maxTime therefore always shows the limit toast.
                    if ((bean.executedCount ?: 0) < (bean.maxTime ?: 0)) {
                        try {
                            // The link is routed through ARouter as a Uri; any parse or navigation
                            // exception is only logged.
                            ARouter.getInstance().build(Uri.parse(bean.linkUrl)).navigation()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(this, "完成次数已达上限", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        viewModel.rightsResource.observe(this) {
            // The first rights entry fills the PDF card and the second fills the Q&A card. A
            // missing entry makes its card unclickable without changing its visibility, and when
            // both are missing nothing changes.
            val pdfBean = it?.getOrNull(0)
            val qaBean = it?.getOrNull(1)
            if (pdfBean != null || qaBean != null) {
                pdfBean?.let { bean ->
                    binding.cvPdf.visibility = View.VISIBLE
                    binding.tvPdfHint.text = bean.name
                    binding.tvPdfPoints.text = bean.point.toString()
                    initRightsCardView(bean, binding.cvPdf)
                } ?: run {
                    binding.cvPdf.isClickable = false
                }
                qaBean?.let { bean ->
                    binding.cvQa.visibility = View.VISIBLE
                    binding.tvQaHint.text = bean.name
                    binding.tvQaPoints.text = bean.point.toString()
                    initRightsCardView(bean, binding.cvQa)
                } ?: run {
                    binding.cvQa.isClickable = false
                }
            }
        }

        // One renderer serves both product sources, so whichever resource emitted last sets the
        // list. An empty or null result clears the adapter and shows the empty layout.
        val setProductListUI: (List<RewardProductBean>?) -> Unit = { list: List<RewardProductBean>? ->
            if (list.isNullOrEmpty()) {
                rvAdapter.setNewData(listOf())
                rvAdapter.setEmptyView(R.layout.balance_item_empty_layout, binding.rvContent)
            } else {
                rvAdapter.setNewData(list)
            }
        }
        viewModel.showRewardResource.observe(this, setProductListUI)
        viewModel.showPointsResource.observe(this, setProductListUI)

        viewModel.taskListResource.observe(this) {
            taskDialog.setData(it)
        }
        viewModel.exchangeProductResource.observe(this) {
            // A non-null result opens a success dialog whose body text depends on whether the type
            // is 5, and whose button routes to the result's url. A null result shows the failure
            // toast.
            if (it != null) {
                val hintDialog = PointChangeHintDialog()
                val info = PointChangeHintInfo(
                    "兑换成功",
                    if (it.type == 5) "已为您开通权限" else "已放入我的钱包-奖励金",
                    "立即查看",
                    R.drawable.balance_ic_change_success,
                    false
                )
                hintDialog.showDialog(supportFragmentManager, info) {
                    try {
                        ARouter.getInstance().build(Uri.parse(it.url)).navigation()
                    } catch (e: Exception) {
                        Toast.makeText(this, "跳转失败", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                Toast.makeText(this, "兑换失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A card whose detail is "report" opens the PDF prompt dialog instead of routing to its url;
     * routing errors are only logged.
     */
    private fun initRightsCardView(info: RewardProductBean, card: View) {
        card.isClickable = true
        card.setOnClickListener {
            try {
                if ("report" == info.detail) {
                    showPdfDialog()
                } else {
                    ARouter.getInstance().build(Uri.parse(info.url)).navigation()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * All screen data reloads on every resume, so returning from a task or detail page refreshes
     * points and lists. The task list reloads only while its dialog is showing.
     */
    override fun onResume() {
        super.onResume()
        viewModel.requestReceivePoints()
        viewModel.requestUserPointInfo()
        viewModel.requestHighTaskList()
        viewModel.requestProductList()
        if (taskDialog.isDialogShow()) {
            viewModel.requestTaskList()
        }
    }

    /**
     * Collapses the app bar without animation, then waits 100 ms before anchoring the popup under
     * the filter button, so the popup opens from the button's collapsed position. The overlay,
     * highlight colour and up arrow set here are undone by the popup's dismiss listener.
     */
    private fun showProductTypeFilter() {
        binding.appBar.setExpanded(false, false)
        binding.appBar.postDelayed({
            productTypePopupWindow.showAsDropDown(binding.btnFilter1)
            binding.convertBg.visibility = View.VISIBLE
            binding.btnFilter1.apply {
                setTextColor(colorB13)
                setCompoundDrawables(null, null, upDraw, null)
            }
        }, 100)
    }

    /**
     * Same sequence as the type filter, for the period popup and btnFilter2.
     */
    private fun showPointPeriodFilter() {
        binding.appBar.setExpanded(false, false)
        binding.appBar.postDelayed({
            pointPeriodPopupWindow.showAsDropDown(binding.btnFilter2)
            binding.convertBg.visibility = View.VISIBLE
            binding.btnFilter2.apply {
                setTextColor(colorB13)
                setCompoundDrawables(null, null, upDraw, null)
            }
        }, 100)
    }

    /**
     * Affordability comes from the cached point total, with nulls counted as 0. A 500-point
     * product against 320 points gives the shortage title and a body listing both numbers, and the
     * dialog button then opens the task dialog instead of exchanging.
     */
    private fun doPointChange(item: RewardProductBean?) {
        item ?: return
        val userPoints = viewModel.userPointResource.value?.userPoints ?: 0L
        val isEnough = (item.point ?: 0).toLong() <= userPoints
        val title: String = if (isEnough) {
            "${item.point}积分兑换"
        } else {
            "你当前的积分不足"
        }
        val content = if (isEnough) {
            "确定消耗${item.point}积分兑换【${item.name}】？"
        } else {
            "现有积分:${userPoints} 所需积分:${item.point}"
        }
        val hintDialog = PointChangeHintDialog()
        val info = PointChangeHintInfo(
            title,
            content,
            if (isEnough) "立即兑换" else "赚取积分",
            R.drawable.balance_ic_change_hint,
            false
        )
        // On confirm, an affordable item of type 4 is opened by its url rather than exchanged.
        // Other types go to requestExchangeProduct, whose result arrives through
        // exchangeProductResource.
        hintDialog.showDialog(supportFragmentManager, info) {
            if (isEnough) {
                if (item.type != 4) {
                    viewModel.requestExchangeProduct(item)
                } else {
                    try {
                        ARouter.getInstance().build(Uri.parse(item.url)).navigation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                showPointTaskDialog()
            }
        }
    }

    private fun showAddPoints(addPoints: Int?) {
        // Null or non-positive amounts show nothing.
        addPoints ?: return
        if (addPoints > 0) {
            binding.tvAddPoints.text = "+$addPoints"
            // The label's alpha animates from 0.5 up to 1 and down to 0 over 1.2 s. The label is
            // made visible on the first frame and hidden when the animation ends. A second call
            // while one is running starts another animator on the same view.
            ValueAnimator.ofFloat(0.5f, 1f, 0f).apply {
                duration = 1200L
                addUpdateListener {
                    val value = it.animatedValue as Float
                    binding.tvAddPoints.alpha = value
                    if (binding.tvAddPoints.visibility == View.GONE) {
                        binding.tvAddPoints.visibility = View.VISIBLE
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        binding.tvAddPoints.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
            }.start()
        }
    }
}
