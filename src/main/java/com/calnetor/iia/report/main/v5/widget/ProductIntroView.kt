/*
 * Shows a product-introduction card with a follow toggle and up to two popular-case rows, all
 * driven by the activity-scoped ReportViewModel. onViewCreated runs initView first, which finds
 * the child views and attaches click handlers, then initLiveData, which obtains the view model and
 * observes two LiveData streams. Each productIntroductionResource emission sets the follow label
 * and case rows, or hides the whole card when the value is null. A follow click changes the label
 * at once and asks the view model to follow or unfollow. The later subscribeResource result is
 * shown as a toast, and reload starts a new fetch.
 */
package com.calnetor.iia.report.main.v5.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.DyToast
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.report.R
import com.calnetor.iia.report.main.v5.ReportUtils
import com.calnetor.iia.report.main.v5.bean.ProductIntroBean
import com.calnetor.iia.report.main.v5.page.main.ReportViewModel

/**
 * 产品介绍
 */
class ProductIntroView(ctx: Context, attrs: AttributeSet?) : BaseStatusCardView(ctx, attrs) {

    /**
     * Set only when the context is a FragmentActivity, so it is shared with other views of that
     * activity; while it is null, every call made through it is skipped.
     */
    private var viewModel: ReportViewModel? = null

    private var root: View? = null
    private var llResign: View? = null
    private var tvPrompt: AppCompatTextView? = null
    private var tvResign: AppCompatTextView? = null
    private var productClickArea: View? = null
    private var tvSubscribe: AppCompatTextView? = null

    private var groupHotCase: Group? = null
    private var clCase1: View? = null
    private var clCase2: View? = null

    override fun getLayout(): Int = R.layout.report_product_introduction_layout

    override fun onViewCreated(view: View?) {
        initView(view)
        initLiveData()

    }

    private fun initView(view: View?) {
        root = view?.findViewById(R.id.cl_container)
        llResign = view?.findViewById(R.id.ll_resign)
        tvPrompt = view?.findViewById(R.id.tv_prompt)
        tvResign = view?.findViewById(R.id.tv_resign)
        productClickArea = view?.findViewById(R.id.product_click_area)
        tvSubscribe = view?.findViewById(R.id.tv_subscribe)
        groupHotCase = view?.findViewById(R.id.group_hot_case)
        clCase1 = view?.findViewById(R.id.cl_case1)
        clCase2 = view?.findViewById(R.id.cl_case2)

        productClickArea?.setOnClickListener {
            ReportUtils.subscribeAiPaper()
        }
        tvSubscribe?.setOnClickListener {
            if (User.INSTANCE.isLogin()) {
                // A missing value or a null followAndPush both count as not followed, so the first
                // click in that state requests following.
                val isFollow = viewModel?.productIntroductionResource?.value?.followAndPush == true
                // The label flips before the request finishes; the result only produces a toast
                // and does not revert the label.
                changeSubscribeUI(!isFollow)
                viewModel?.followAndPush(!isFollow)
            } else {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            }
        }

        clCase1?.setOnClickListener {
            val ticker = viewModel?.productIntroductionResource?.value?.popularCase?.firstOrNull()?.ticker
            // A null ticker makes the comparison false, so null tickers and tickers containing
            // "***" both skip navigation.
            if (ticker?.contains("***") == false) {
                ARouter.getInstance()
                        .build("/stock/detail")
                        .withString("ticker", ticker)
                        .navigation()
            }
        }

        clCase2?.setOnClickListener {
            // Uses getOrNull(1) so a list with only one case yields null instead of throwing.
            val ticker = viewModel?.productIntroductionResource?.value?.popularCase?.getOrNull(1)?.ticker
            if (ticker?.contains("***") == false) {
                ARouter.getInstance()
                        .build("/stock/detail")
                        .withString("ticker", ticker)
                        .navigation()
            }
        }

        clCase1?.setBackgroundResource(R.drawable.report_bg_case_1)
        clCase2?.setBackgroundResource(R.drawable.report_bg_case_2)
    }

    private fun initLiveData() {
        if (context is FragmentActivity) {
            viewModel = ViewModelProvider(context as FragmentActivity)[ReportViewModel::class.java]
            // Bound to the activity lifecycle, so updates stop when the activity is destroyed
            // rather than when this card is.
            viewModel?.productIntroductionResource?.observe(context as FragmentActivity, { data ->
                if (root != null) {
                    if (data != null) {
                        changeSubscribeUI(data.followAndPush == true)
                        changeHotCaseUI(data.popularCase)
                    }
                    root?.visibility = if (data != null) View.VISIBLE else View.GONE
                }
            })

            viewModel?.subscribeResource?.observe(context as FragmentActivity, { status ->
                val isSubscribe = viewModel?.productIntroductionResource?.value?.followAndPush == true
                if (status == true) {
                    DyToast.toast(if (isSubscribe) "关注成功" else "取消关注成功")
                } else if (status == false) {
                    DyToast.toast(if (isSubscribe) "关注失败" else "取消关注失败")
                } else {
                    DyToast.toast(R.string.network_problem)
                }
            })
        }
    }

    override fun destroy() {

    }

    /**
     * Does nothing until initLiveData has set the view model; results arrive through the observer,
     * not a return value.
     */
    fun reload(symbol: String?) {
        viewModel?.fetchProductIntroduction(symbol)
    }

    private fun changeSubscribeUI(isSubscribed: Boolean) {
        // isSelected lets the text view's selector drawables show the followed state.
        tvSubscribe?.text = if(isSubscribed) "已关注" else "+关注"
        tvSubscribe?.isSelected = isSubscribed
    }

    private fun changeHotCaseUI(caseList: List<ProductIntroBean.CaseBean>?) {
        // A null or empty list hides the whole hot-case group and returns before any row is
        // touched.
        groupHotCase?.visibility = if (caseList.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (groupHotCase == null || caseList.isNullOrEmpty()) {
            return
        }
        val case1 = caseList.firstOrNull()
        // With a one-element list, case 1 is shown here and case 2 is hidden below.
        clCase1?.visibility = if (case1 == null) View.GONE else View.VISIBLE
        if (case1 != null) {
            clCase1?.findViewById<AppCompatTextView>(R.id.tv_case_title)?.text = case1.stockName
            clCase1?.findViewById<AppCompatTextView>(R.id.tv_case_desc)?.text = case1.reason
            clCase1?.findViewById<AppCompatTextView>(R.id.tv_case_rate)?.apply {
                this.text = case1.chgPctStr
                // The colour resource is chosen from chgPct by ReportUtils and resolved through
                // the application context from Utils.
                this.setTextColor(ContextCompat.getColor(Utils.getContext(), ReportUtils.getColorByChgPct(case1.chgPct)))
            }
        }

        val case2 = caseList.getOrNull(1)
        clCase2?.visibility = if (case2 == null) View.GONE else View.VISIBLE
        if (case2 != null) {
            clCase2?.findViewById<AppCompatTextView>(R.id.tv_case_title)?.text = case2.stockName
            clCase2?.findViewById<AppCompatTextView>(R.id.tv_case_desc)?.text = case2.reason
            clCase2?.findViewById<AppCompatTextView>(R.id.tv_case_rate)?.apply {
                this.text = case2.chgPctStr
                this.setTextColor(ContextCompat.getColor(Utils.getContext(), ReportUtils.getColorByChgPct(case2.chgPct)))
            }
        }
    }
}
