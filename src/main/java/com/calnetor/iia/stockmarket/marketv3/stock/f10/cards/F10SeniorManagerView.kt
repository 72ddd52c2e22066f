/*
 * Shows up to three senior managers of the current stock as expandable rows, with an empty-state
 * text when there are none. Assigning viewModel subscribes this card to its managerData; visible()
 * asks the view model for that data until the first result arrives, and the observer then fills
 * the rows in list order. Each row flips its own expanded state on tap, and the title opens a web
 * page for the stock's executives.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.f10.cards

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.f10service.bean.F10ManagerNetBean
import com.calnetor.iia.stockmarket.marketv2.common.view.TitleMoreView
import com.calnetor.iia.stockmarket.marketv3.stock.f10.F10BriefViewModel
import com.calnetor.iia.stockmarket.marketv3.stock.f10.view.SeniorManagerContentView
import com.calnetor.iia.stockmarket.utils.StockMarketTrackUtils

class F10SeniorManagerView : BaseStatusCardView {

    private var smv1: SeniorManagerContentView? = null
    private var smv2: SeniorManagerContentView? = null
    private var smv3: SeniorManagerContentView? = null
    private var titleView: TitleMoreView? = null
    private var tvEmpty: TextView? = null

    /**
     * Each assignment registers an observer on the new view model, so set it after the view is
     * attached to a FragmentActivity context.
     */
    var viewModel: F10BriefViewModel? = null
        set(value) {
            field = value
            initViewModel(value)
        }

    /**
     * Set only when the observer delivers data, not when the request is sent, so a second
     * visible() before any result requests again.
     */
    private var hasRequest = false

    private fun initViewModel(vm: F10BriefViewModel?) {
        // The activity is the lifecycle owner, so updates stop with the activity rather than with
        // this view; a non-FragmentActivity context throws here.
        vm?.managerData?.observe(context as FragmentActivity, Observer {
            hasRequest = true
            // A null or empty list shows the empty text and leaves the manager rows untouched.
            if (it.isNullOrEmpty()) {
                tvEmpty?.visibility = View.VISIBLE
                return@Observer
            }
            // Only a non-empty list reaches this point.
            if (it.isNotEmpty()) {
                tvEmpty?.visibility = View.GONE
                // Elements map by index to smv1–smv3; items past the third are ignored, and rows
                // without a matching item keep their earlier content, e.g. a two-item list leaves
                // smv3 unchanged.
                val bean = it[0]
                smv1?.setData(
                    SeniorManagerContentView.DataBean(
                        bean.managerName ?: "--",
                        bean.position ?: "--",
                        getDuration(bean),
                        getSalary(bean),
                        getHoldCount(bean),
                        getDesc(bean)
                    )
                )
            }
            if (it.size > 1) {
                val bean = it[1]
                smv2?.setData(
                    SeniorManagerContentView.DataBean(
                        bean.managerName ?: "--",
                        bean.position ?: "--",
                        getDuration(bean),
                        getSalary(bean),
                        getHoldCount(bean),
                        getDesc(bean)
                    )
                )
            }
            if (it.size > 2) {
                val bean = it[2]
                smv3?.setData(
                    SeniorManagerContentView.DataBean(
                        bean.managerName ?: "--",
                        bean.position ?: "--",
                        getDuration(bean),
                        getSalary(bean),
                        getHoldCount(bean),
                        getDesc(bean)
                    )
                )
            }
        })
    }

    companion object {
        private fun getDuration(bean: F10ManagerNetBean): String {
            // A serving year of 5 yields "5年"; null yields "--".
            return if (bean.servingYear == null) "--" else bean.servingYear.toString() + "年"
        }

        private fun getSalary(bean: F10ManagerNetBean): String {
            // The reward goes through toInt() before being widened to Double for the formatter.
            return if (bean.annReward == null) "--" else
                NumberFormatUtils.anyNumber2StringWithUnitCheckNull(bean.annReward!!.toInt().toDouble(), false)
        }

        private fun getHoldCount(bean: F10ManagerNetBean): String {
            // Converted through toLong(), so counts above the Int range pass into the formatter
            // without the Int cap used for salary.
            return if (bean.earHoldVol == null) "--" else
                NumberFormatUtils.anyNumber2StringWithUnitCheckNull(bean.earHoldVol!!.toLong().toDouble(), false)
        }

        private fun getDesc(bean: F10ManagerNetBean): String {
            // Null and empty strings are both shown as "--", for all three fields.
            val begin = if (bean.beginDate != null && bean.beginDate!!.isNotEmpty()) bean.beginDate else "--"
            val end = if (bean.endDate != null && bean.endDate!!.isNotEmpty()) bean.endDate else "--"
            val desc = if (bean.backgroundDesc != null && bean.backgroundDesc!!.isNotEmpty()) bean.backgroundDesc else "--"
            // Builds two lines; beginDate "2020-01-01" with empty endDate gives "本届任期：2020-01-01 至
            // --".
            return "本届任期：$begin 至 $end\n简介：$desc"
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayout(): Int {
        return R.layout.stockmarket_view_f10_senior_manager
    }

    override fun onViewCreated(view: View?) {
        // If view is null every field stays null, and all later uses are null-safe, so the card
        // just shows nothing.
        smv1 = view?.findViewById(R.id.smv_1)
        smv2 = view?.findViewById(R.id.smv_2)
        smv3 = view?.findViewById(R.id.smv_3)
        titleView = view?.findViewById(R.id.title_view)
        tvEmpty = view?.findViewById(R.id.tv_empty)
        // Rows start collapsed; each listener checks the clicked view's type before toggling its
        // own state only.
        smv1?.isExpand = false
        smv2?.isExpand = false
        smv3?.isExpand = false
        smv1?.setOnClickListener {
            if (it is SeniorManagerContentView) {
                it.isExpand = !it.isExpand
            }
        }
        smv2?.setOnClickListener {
            if (it is SeniorManagerContentView) {
                it.isExpand = !it.isExpand
            }
        }
        smv3?.setOnClickListener {
            if (it is SeniorManagerContentView) {
                it.isExpand = !it.isExpand
            }
        }

        titleView?.setOnClickListener {
            // Does nothing until the view model holds a stock; the ticker code is appended to the
            // configured robot base URL.
            viewModel?.stockBean?.let {
                val url = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/stockf/info?tab=executive&ticker=${it.code}"
                ARouter.getInstance().build(Uri.parse(url)).navigation()
                // The header click is tracked only after navigation has been requested.
                StockMarketTrackUtils.clickF10CardHeaderTrack("公司高管")
            }
        }
    }

    override fun visible() {
        super.visible()
        // Uses the stock held by the view model; with no view model or stock, no request is made
        // and hasRequest stays false.
        if (!hasRequest) {
            viewModel?.let {stockBean->
                stockBean.stockBean?.let {bean->
                    stockBean.getF10ManagerData(bean.code)
                }
            }
        }
        // Exposure is tracked on every visible() call while the card is shown, not only the first.
        if (isVisible) {
            StockMarketTrackUtils.exposureF10CardTrack("公司高管")
        }
    }

    /**
     * Nothing is released here; the observer's lifetime follows the activity.
     */
    override fun destroy() {

    }
}
