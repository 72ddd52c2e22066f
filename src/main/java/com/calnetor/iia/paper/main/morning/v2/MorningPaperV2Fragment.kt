/*
 * Shows the morning paper page: it binds the layout, asks the shared paperViewModel for date info
 * when loading, and reacts to its date and update-count LiveData. A date result saves the date in
 * the activity-scoped MorningPaperV2ViewModel, fills the header, requests the update counts for
 * that date, and then either reveals the card container or shows the empty page. Count results
 * redraw the announcement, news and report counters, which become clickable only when positive.
 * The loading overlay set up in loadData stays until a date result with at least three stocks
 * arrives.
 */
package com.calnetor.iia.paper.main.morning.v2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.common_view.base.ActivityStackManager
import com.calnetor.iia.module_common.utils.DateUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.statusview.StatusView
import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.common.beans.response.UpdateCountBean
import com.calnetor.iia.paper.common.notify.PaperWeChartNotifyWrapper
import com.calnetor.iia.paper.databinding.PaperMorningV2MainFragmentBinding
import com.calnetor.iia.paper.main.morning.model.MorningPaperInfo
import com.calnetor.iia.paper.main.morning.v2.base.BaseMorningPaperFragment
import com.calnetor.iia.paper.main.morning.viewmodel.PaperMainViewModel
import com.calnetor.iia.paper.morning.introduction.PaperIntroductionActivity
import com.calnetor.irr.rrp_api.paper.IPaperJumpOutService
import com.calnetor.irr.rrp_api.paper.IPaperJumpOutService.EJumpOuterType
import com.calnetor.irr.rrp_api.paper.IPaperJumpOutService.EJumpOuterType.JUMP_ANNOUNCEMENT
import com.calnetor.irr.rrp_api.paper.IPaperJumpOutService.EJumpOuterType.JUMP_NEWS
import com.calnetor.irr.rrp_api.paper.IPaperJumpOutService.EJumpOuterType.JUMP_REPORT

class MorningPaperV2Fragment : BaseMorningPaperFragment() {

    companion object {
        /**
         * Only a non-blank date is stored under the "date" argument key; null or blank leaves
         * arguments unset.
         */
        fun newInstance(date: String?): MorningPaperV2Fragment {
            return MorningPaperV2Fragment().apply {
                if (!date.isNullOrBlank()) {
                    arguments = Bundle().apply {
                        putString("date", date)
                    }
                }
            }
        }
    }

    /**
     * Null until render binds it; every later view access uses safe calls, so updates that arrive
     * before binding are skipped.
     */
    var mBinding: PaperMorningV2MainFragmentBinding? = null
    /**
     * Taken from the activity's ViewModelStore and resolved once per fragment instance in
     * initLiveData.
     */
    private var morningViewModel: MorningPaperV2ViewModel? = null
    /**
     * Looked up through ARouter on first use; the safe call at the click site tolerates a null
     * service.
     */
    private val mJumpOutService by lazy { ARouter.getInstance().navigation(IPaperJumpOutService::class.java) }
    /**
     * Held in fields so each initLiveData call registers the same observer instances.
     */
    private val dateObserver = Observer<MorningPaperInfo?> { info -> initLiveDataDate(info) }
    private val countObserver = Observer<UpdateCountBean?> { data -> initLiveDataCount(data) }

    override fun getContentLayoutRes(): Int {
        return R.layout.paper_morning_v2_main_fragment
    }

    override fun render(rootView: View) {
        if (rootView == null) {
            return
        }
        mBinding = PaperMorningV2MainFragmentBinding.bind(rootView)
        mBinding?.let { binding ->

            PaperWeChartNotifyWrapper(binding.btnSwitch, childFragmentManager)

            // Returns to an introduction screen already in the stack instead of opening another;
            // otherwise routes to it by path.
            binding.vHistory.setOnClickListener {
                if (ActivityStackManager.exist(PaperIntroductionActivity::class.java)) {
                    ActivityStackManager.finishTo(PaperIntroductionActivity::class.java)
                } else {
                    ARouter.getInstance()
                        .build("/paper/morning/introduction")
                        .navigation()
                }
            }

            // Fallback header built from originalDate, used only when it has exactly 8 characters;
            // a later date result overwrites both texts.
            originalDate?.takeIf { it.length == 8 }?.let {
                val year = DateUtils.getYearFromDate(originalDate)
                val month = DateUtils.getMonthFromDate(originalDate)
                val day = DateUtils.getDayFromDate(originalDate)
                mBinding?.tvDate?.text = "$year.$month.$day"
                mBinding?.tvWeek?.text = DateUtils.getWeekByDate(originalDate)
            }

            // Each counter starts at 0, which shows "0" plus its unit and disables the item until
            // counts arrive.
            updateTopItemCount(binding.llAnnounce, binding.tvAnnounce, 0, "条", JUMP_ANNOUNCEMENT)
            updateTopItemCount(binding.llNews, binding.tvNews, 0, "篇", JUMP_NEWS)
            updateTopItemCount(binding.llReport, binding.tvReport, 0, "条", JUMP_REPORT)
        }
    }

    override fun initLiveData() {
        super.initLiveData()
        // Both the ViewModel scope and the observation depend on the activity; without it neither
        // happens.
        if (activity !is ViewModelStoreOwner) {
            return
        }
        if (morningViewModel == null) {
            morningViewModel = ViewModelProvider(
                activity as ViewModelStoreOwner
            ).get(MorningPaperV2ViewModel::class.java)
            // Seeded with the initial date; initLiveDataDate replaces it with the date of each
            // date result.
            morningViewModel?.date = originalDate
        }
        if (activity !is LifecycleOwner) {
            return
        }
        // Observers are bound to the fragment's lifecycle, so they are removed when the fragment
        // is destroyed.
        paperViewModel?.let {
            //个股日期
            it.paperDateResource.observe(this, dateObserver)
            //资讯、公告、研报篇数
            it.updateCountResource.observe(this, countObserver)
        }
    }

    /** 日期 */
    @SuppressLint("SetTextI18n")
    private fun initLiveDataDate(info: MorningPaperInfo?) {
        // A null result is handled like too few stocks: empty page and no count request.
        if (info == null) {
            onEmptyData()
            return
        }

        morningViewModel?.date = info.date
        mBinding?.tvDate?.text = info.formatDate
        mBinding?.tvWeek?.text = info.week

        // Counts are requested for the date just put in the header.
        paperViewModel?.getUpdateCountInfo(info.date)

        // Threshold example: stockCount 2 shows the empty page, stockCount 3 hides the loading
        // overlay and shows the cards.
        if (info.stockCount >= 3) {
            hideLoading()
            loadCardContainer()
        } else {
            onEmptyData()
        }
    }

    /** 资讯、公告、研报篇数 */
    private fun initLiveDataCount(bean: UpdateCountBean?) {
        // A null bean or null field becomes 0 inside updateTopItemCount, which disables that item.
        updateTopItemCount(
            mBinding?.llAnnounce, mBinding?.tvAnnounce,
            bean?.announcement, "条", JUMP_ANNOUNCEMENT
        )
        updateTopItemCount(
            mBinding?.llNews, mBinding?.tvNews,
            bean?.news, "篇", JUMP_NEWS
        )
        updateTopItemCount(
            mBinding?.llReport, mBinding?.tvReport,
            bean?.externalReport, "条", JUMP_REPORT
        )
    }

    private fun updateTopItemCount(
        parent: ViewGroup?,
        textView: TextView?,
        count: Int?,
        unit: String?,
        type: EJumpOuterType
    ) {
        // A null count renders as 0, so the label reads "0条" rather than staying blank.
        val number = count ?: 0

        // Without a parent neither the text nor the click state can be set, so nothing changes.
        if (parent == null) {
            return;
        }

        if (textView != null) {
            // The number gets the style span and the unit follows as plain text, e.g. count 12
            // with "篇" shows a styled "12" then "篇".
            textView.text = RichTextUtils.MultiBuilder(parent.context)
                .appendStyleSpan(number.toString(), R.style.paper_txt_sz30_cfff_sb)
                .appendText(unit)
                .build()
        }

        // Only a positive count enables the item and attaches the jump for its type; zero or
        // negative disables it.
        if (number > 0) {
            parent.isEnabled = true
            RxJavaUtils.viewClick(parent) { mJumpOutService?.onJumpOuter(type) }
        } else {
            parent.isEnabled = false
        }
    }

    override fun loadData() {
        super.loadData()
        // The overlay shown here is hidden only by initLiveDataDate when enough stocks arrive.
        showLoading()
        paperViewModel?.requestDateInfo(originalDate)
    }

    private fun loadCardContainer() {
        // This is the only place the container's visibility is changed; nothing in this class
        // hides it again.
        mBinding?.commonLlContainer?.visibility = View.VISIBLE
    }

    private fun showLoading() {
        mBinding?.statusLayout?.visibility = View.VISIBLE
        mBinding?.commonStatusView?.showLoading()
    }

    private fun hideLoading() {
        mBinding?.commonStatusView?.hideLoading()
        mBinding?.statusLayout?.visibility = View.GONE
    }

    /** 空页面 */
    @SuppressLint("SetTextI18n", "DiscouragedPrivateApi")
    private fun onEmptyData() {
        // The status layout stays over the content, and the status view switches to its no-data
        // state.
        mBinding?.statusLayout?.visibility = View.VISIBLE
        mBinding?.commonStatusView?.onNoDataFail()
        // Reads the status view's declared field mTvContent by reflection, then invokes setText on
        // it with the empty-stock hint string.
        try {
            var tvContent: TextView? = null
            mBinding?.commonStatusView?.let { statusView: StatusView ->
                val clz: Class<*>? = statusView.javaClass
                clz?.let {
                    val field = clz.getDeclaredField("mTvContent")
                    field?.let {
                        field.isAccessible = true
                        tvContent = field.get(mBinding?.commonStatusView) as TextView
                        tvContent?.javaClass?.getMethod(
                            "setText",
                            CharSequence::class.java
                        )?.invoke(
                            tvContent,
                            getString(R.string.paper_empty_stock_hint)
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any reflection failure is only printed, and the status view keeps its own no-data
            // text.
            e.printStackTrace()
        }
    }
}
