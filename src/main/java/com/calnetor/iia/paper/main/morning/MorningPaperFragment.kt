/*
 * Shows the morning paper page: a date header, a stack of report cards, or an empty state with a
 * hint. loadData shows the loading state and asks the activity-scoped MorPaperViewModel for the
 * ready date. The LiveData observer registered in initLiveData then either fills the header and
 * builds the cards or falls back to the empty state. The cards are built once per container, and a
 * LifeContainerWrapper around them follows the fragment through onResume, onPause and onDestroy.
 */
package com.calnetor.iia.paper.main.morning

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_view.base.ActivityStackManager
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.view.button.SwitchButton
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.common.notify.PaperWeChartNotifyWrapper
import com.calnetor.iia.paper.main.morning.v2.base.BaseMorningPaperFragment
import com.calnetor.iia.paper.morning.introduction.PaperIntroductionActivity
import com.calnetor.iia.paper.morning.main.BaseMorningCard
import com.calnetor.iia.paper.morning.main.announcementevent.important.AnnouncementImportantCard
import com.calnetor.iia.paper.morning.main.announcementevent.trigger.AnnouncementTriggerCard
import com.calnetor.iia.paper.morning.main.calendar.FutureCalendarEventCard
import com.calnetor.iia.paper.morning.main.heatgrowthrate.HeatGrowthRateCard
import com.calnetor.iia.paper.morning.main.investtrail.InvestmentTrailCard
import com.calnetor.iia.paper.morning.main.marketreview.MarketReviewCard
import com.calnetor.iia.paper.morning.main.positivestrength.PositiveStrengthCard
import com.calnetor.iia.paper.morning.main.report.SelfStockReportCard
import com.calnetor.iia.paper.morning.main.topupdate.TopUpdateCountCard

import java.util.Locale

class MorningPaperFragment : BaseMorningPaperFragment() {

    private var tvMorPaperV2Enter: AppCompatTextView? = null
    private var tvDate: TextView? = null
    private var topUpdateCountCard: TopUpdateCountCard? = null
    private var statusView: StatusView? = null
    private var statusLayout: View? = null

    private var viewModel: MorPaperViewModel? = null
    private var mLifeWrapper: LifeContainerWrapper? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.paper_morning_main_fragment
    }

    override fun render(rootView: View) {
        // The date header is filled from MorningPaperInfo.formatDate in the observer.
        tvDate = rootView?.findViewById(R.id.tv_date)
        topUpdateCountCard = rootView?.findViewById(R.id.top_update_count_card)
        statusView = rootView?.findViewById(R.id.common_status_view)
        statusLayout = rootView?.findViewById(R.id.status_layout)
        rootView?.findViewById<SwitchButton>(R.id.btn_switch)?.let {
            PaperWeChartNotifyWrapper(it, childFragmentManager)
        }
        rootView?.findViewById<View>(R.id.cl_image)?.setOnClickListener {
            // If the introduction screen is already on the activity stack, the app returns to it
            // instead of opening a second copy.
            if (ActivityStackManager.exist(PaperIntroductionActivity::class.java)) {
                ActivityStackManager.finishTo(PaperIntroductionActivity::class.java)
            } else {
                ARouter.getInstance().build("/paper/morning/introduction").navigation()
            }
        }

        // This entry view is shown or hidden by the auth observer in initLiveData.
        tvMorPaperV2Enter = rootView?.findViewById<AppCompatTextView>(R.id.tv_mor_paper_enter)?.also {
            it.setOnClickListener{
                paperViewModel?.jumpBuyMorPaperV2()
            }
        }
    }

    override fun initLiveData() {
        super.initLiveData()
        // The ViewModel is scoped to the host activity, so every fragment in that activity that
        // asks for MorPaperViewModel gets the same instance. The null check creates it only once.
        if (activity is ViewModelStoreOwner && viewModel == null) {
            viewModel = ViewModelProvider(activity as ViewModelStoreOwner)
                .get(MorPaperViewModel::class.java)
        }
        if (activity is LifecycleOwner) {
            // Observed with this fragment as owner, so updates stop once the fragment is destroyed.
            viewModel?.paperDateResource?.observe(this) { data ->
                if (data != null) {
                    tvDate?.text = data.formatDate
                    topUpdateCountCard?.setDate(data.date)
                    // A stockCount of zero or less counts as empty, just like a null result.
                    if (data.stockCount > 0) {
                        hideLoading()
                        loadCardContainer()
                    } else {
                        onEmptyData()
                    }
                } else {
                    onEmptyData()
                }
            }
            paperViewModel?.amPaperAuthResource?.observe(this) {
                // The entry is visible unless hasAuth is exactly true, so a null auth object or a
                // null flag also shows it.
                tvMorPaperV2Enter?.isVisible = it?.hasAuth != true
            }
        }
    }

    override fun loadData() {
        super.loadData()
        showLoading()
        // This call does nothing while viewModel is still null, because it is only assigned in
        // initLiveData.
        viewModel?.requestDateInfo(originalDate)
    }

    private fun loadCardContainer() {
        val cardContainer = mRootView?.findViewById<ViewGroup>(R.id.common_ll_container)
        if (cardContainer != null &&
            (0 until cardContainer.childCount).any { cardContainer.getChildAt(it) is BaseMorningCard }) return
        addPaperCards()
        // The previous wrapper is destroyed before a new one is created, so only one wrapper at a
        // time is in mLifeWrapper.
        mLifeWrapper?.destroy()
        mLifeWrapper = LifeContainerWrapper(mRootView)
        mLifeWrapper?.container?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The listener removes itself, so visible() is called only on the first layout
                // after the cards are added. Later visibility changes come from onResume and
                // onPause.
                v.removeOnLayoutChangeListener(this)
                mLifeWrapper?.visible()
            }
        })
    }

    private fun showLoading() {
        statusLayout?.visibility = View.VISIBLE
        statusView?.showLoading()
    }

    private fun hideLoading() {
        statusView?.hideLoading()
        statusLayout?.visibility = View.GONE
    }

    private fun onEmptyData() {
        statusLayout?.visibility = View.VISIBLE
        statusView?.onNoDataFail()
        try {
            val textViewClass: Class<*>? = statusView?.javaClass
            val field = textViewClass?.getDeclaredField("mTvContent")
            if (field != null) {
                field.isAccessible = true
                // The content text is set by reflection on the private field mTvContent. Any
                // failure is caught and printed, and the default no-data text then stays in place.
                val textView = field[statusView] as TextView
                val method = textView.javaClass.getMethod("setText", CharSequence::class.java)
                method.invoke(textView, getString(R.string.paper_empty_stock_hint))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mRootView?.findViewById<View>(R.id.common_scrollview)?.let { root ->
            if (topUpdateCountCard != null) {
                val rootHeight = root.measuredHeight
                val headerHeight = topUpdateCountCard!!.measuredHeight
                // The status area fills the scroll view minus the header card and a 40dp margin.
                // For example, a root of 1800px, a header of 400px and 40dp at density 3 (120px)
                // give 1280px. A result of zero or less leaves the height as it is.
                val paperHeight = rootHeight - headerHeight - ScreenUtils.dp2px(40f)
                if (paperHeight > 0) {
                    statusLayout?.layoutParams?.height = paperHeight
                    // Setting the same params object again makes the view apply the new height and
                    // request a layout.
                    statusLayout?.layoutParams = statusLayout?.layoutParams
                }
                // The risk warning is added once per container, even when empty results repeat.
                val warningContainer = mRootView?.findViewById<ViewGroup>(R.id.common_ll_container)
                // The tag keyed by common_ll_container marks that the warning was already added to
                // this container.
                if (warningContainer?.getTag(R.id.common_ll_container) == null) {
                    View.inflate(context, R.layout.common_merge_risk_warning, warningContainer)
                    warningContainer?.setTag(R.id.common_ll_container, true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mLifeWrapper?.visible()
    }

    override fun onPause() {
        mLifeWrapper?.inVisible()
        super.onPause()
    }

    override fun onDestroy() {
        mLifeWrapper?.destroy()
        super.onDestroy()
    }

    private fun addPaperCards() {

        // Without a context no card can be built, so nothing is added.
        if (context == null) return

        val vContainer = mRootView.findViewById<View>(R.id.common_ll_container) as ViewGroup
        // 添加积极增长
        addCardView(vContainer, PositiveStrengthCard(context!!))
        // A divider follows each card except the last fixed one, investment trail.
        View.inflate(context, R.layout.common_merge_line_h1_10dp, vContainer)

        // 热度增长率
        addCardView(vContainer, HeatGrowthRateCard(context!!))
        View.inflate(context, R.layout.common_merge_line_h1_10dp, vContainer)

        // 正在触发的公告事件
        addCardView(vContainer, AnnouncementTriggerCard(context!!))
        View.inflate(context, R.layout.common_merge_line_h1_10dp, vContainer)

        // 重点公告披露
        addCardView(vContainer, AnnouncementImportantCard(context!!))
        View.inflate(context, R.layout.common_merge_line_h1_10dp, vContainer)

        // 自选股研报
        addCardView(vContainer, SelfStockReportCard(context!!))
        View.inflate(context, R.layout.common_merge_line_h1_10dp, vContainer)

        // 未来日历事件
        addCardView(vContainer, FutureCalendarEventCard(context!!))
        View.inflate(context, R.layout.common_merge_line_h1_10dp, vContainer)

        // 投资轨迹
        addCardView(vContainer, InvestmentTrailCard(context!!))

        // 昨日市场复盘，交易日 15:00 前显示
        if (IiaTimeManager.isTradeDay()) {
            val now = IiaTimeManager.getServerTimeStamp()
            val time = IiaTimeManager.safeFormat(Locale.CHINA, "HHmmss", now)
            val given = "000000"
            // HHmmss strings are zero-padded, so comparing them as strings matches clock order.
            // "143000" falls inside the window, and "150000" is still inside because the bound is
            // inclusive, but "150001" is outside. On a trade day within this window, a divider and
            // the market review card are appended.
            if (given <= time && "150000" >= time) {
                View.inflate(context, R.layout.common_merge_line_h1_10dp, vContainer)
                addCardView(vContainer, MarketReviewCard(context!!))
            }
        }

        // 风险提示
        View.inflate(context, R.layout.common_merge_risk_warning, vContainer)
    }

    private fun addCardView(scrollContainer: ViewGroup, card: BaseMorningCard) {
        val layParams: ViewGroup.LayoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        card.layoutParams = layParams
        // Attach and detach handling is switched off only while addView runs, and switched on
        // again right after.
        card.setDetachAndAttachEnable(false);
        scrollContainer.addView(card as View?)
        card.setDetachAndAttachEnable(true);
    }

    companion object {
        fun newInstance(date: String?): MorningPaperFragment {
            return MorningPaperFragment().apply {
                // Arguments are set only for a non-blank date, and the value is stored under the
                // key "date".
                if (!date.isNullOrBlank()) {
                    val bundle = Bundle()
                    bundle.putString("date", date)
                    arguments = bundle
                }
            }
        }
    }
}
