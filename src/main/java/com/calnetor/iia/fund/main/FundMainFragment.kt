/*
 * Builds the fund home page and its side features. On view creation it obtains an activity-scoped
 * FundsMainViewModel, places the search box below the status bar, shows or hides the back arrow
 * from the "hasBtnBack" argument, wires the entry clicks, and may inflate the feed card.
 * Visibility callbacks refresh the view model and pass visible or invisible state to a
 * LifeContainerWrapper built around the root view. onClick routes each entry either to a search
 * screen or to a web page under DyFund's base URL through ARouter. A scroll listener sends one
 * tracking event once the content scrolls past half the screen height, and a dialog built with
 * RecommendFundViewHolder shows one fund's figures.
 */
package com.calnetor.iia.fund.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.iia.fund.DyFund
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.databinding.DyFundRecommendFundDialogBinding
import com.calnetor.iia.fund.fundsearch.FundSearchActivity
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper
import com.calnetor.iia.module_common.utils.ShapeUtils
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.view.dialog.BaseDialog
import com.calnetor.irr.rrp_api.fund.bean.FundMktBean
import com.calnetor.irr.rrp_api.track.ITrackService
import com.calnetor.irr.rrp_api.track.bean.ClickInfo
import com.growingio.android.sdk.autoburry.VdsAgent
import java.text.DecimalFormat

class FundMainFragment : BaseFragment(), View.OnClickListener {

    /**
     * Stays null if the fragment has no activity in onViewCreated, and then refreshes are skipped.
     */
    private var viewModel: FundsMainViewModel? = null

    /**
     * Assigned in initView, so visibility changes before that point reach no wrapper.
     */
    private var lifeWrapper: LifeContainerWrapper? = null

    /**
     * Resolved on the first scrollRecord call; when navigation yields null, tracking is skipped.
     */
    private val trackService: ITrackService? by lazy {
        ARouter.getInstance().navigation(ITrackService::class.java)
    }

    override fun getContentLayoutRes(): Int = R.layout.dy_fund_main_fragment

    override fun onViewCreated(rootView: View?) {
        // Scoped to the activity, so every fragment in the same activity that asks for this class
        // gets this one instance.
        activity?.let { viewModel = ViewModelProvider(it).get(FundsMainViewModel::class.java) }
        initTopView(rootView)
        initView(rootView)
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        // Refresh and the wrapper's visible() run only when the page becomes visible; a false hint
        // only reaches super.
        if (userVisibleHint) {
            viewModel?.refresh()
            lifeWrapper?.visible()
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        lifeWrapper?.inVisible()
    }

    override fun onClick(v: View?) {
        // The click goes to VdsAgent first and is then routed by view id; ids not listed here do
        // nothing.
        VdsAgent.onClick(this, v)
        when (v?.id) {
            R.id.search_view -> {
                // Robot-fund builds open the ARouter search route; other builds start
                // FundSearchActivity as a new task.
                if (DyFund.INSTANCE.isRobotFund) {
                    ARouter.getInstance().build("/rf_search/app_search_app_activity").navigation()
                } else {
                    Intent(context, FundSearchActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(this)
                    }
                }
            }
            R.id.tv_enter_self_stock -> {
                ARouter.getInstance().build("/fund/self/list").navigation()
            }

            R.id.tv_enter_manager -> {
                // Each web entry is the DyFund base URL plus a path with hideNavBar=1, opened
                // through ARouter as a Uri.
                ARouter.getInstance().build(Uri.parse("${DyFund.INSTANCE.getFundWebBaseUrl()}/fund/manager?hideNavBar=1"))
                    .navigation()
            }

            R.id.tv_enter_rank -> {
                ARouter.getInstance().build(Uri.parse("${DyFund.INSTANCE.getFundWebBaseUrl()}/fund/rank?hideNavBar=1"))
                    .navigation()
            }

            R.id.tv_enter_golden_fund -> {
                ARouter.getInstance().build(Uri.parse("${DyFund.INSTANCE.getFundWebBaseUrl()}/fund/great?hideNavBar=1"))
                    .navigation()
            }
        }
    }

    private fun initView(rootView: View?) {
        rootView?.let { root ->
            // 列表滚动事件监听
            LifeContainerWrapper(root).apply {
                // Half the screen height in pixels; on a 1920 px tall screen this is 960f, so the
                // first scroll event with scrollY at or past 960 fires.
                val middleLine = (ScreenUtils.getScreenHeight(root.context) / 2).toFloat()
                setScrollViewListener { scrollView, _, _, _, _ ->
                    if (scrollView.scrollY >= middleLine) {
                        // Clearing the listener inside its own callback limits the tracking event
                        // to once per created view.
                        setScrollViewListener(null) // remove it
                        scrollRecord()
                    }
                }
                lifeWrapper = this
            }

            // In robot-fund builds the search hint text is replaced; the click listener is set
            // either way.
            root.findViewById<TextView>(R.id.search_view)?.let { searchView ->
                if (DyFund.INSTANCE.isRobotFund) {
                    searchView.text = "年收益略高于储蓄利率的理财产品"
                }
                searchView.setOnClickListener(this)
            }

            // Robot-fund builds swap both top backgrounds for their own drawables.
            if (DyFund.INSTANCE.isRobotFund) {
                root.findViewById<View>(R.id.ll_top_title_container)?.background =
                    ContextCompat.getDrawable(root.context, R.drawable.dy_fund_main_top_licai_bg_1)
                root.findViewById<View>(R.id.ll_top_enter_container)?.background =
                    ContextCompat.getDrawable(root.context, R.drawable.dy_fund_main_top_licai_bg_0)
            }

            root.findViewById<View>(R.id.tv_enter_golden_fund)?.setOnClickListener(this)
            root.findViewById<View>(R.id.tv_enter_rank)?.setOnClickListener(this)
            root.findViewById<View>(R.id.tv_enter_manager)?.setOnClickListener(this)
            root.findViewById<View>(R.id.tv_enter_self_stock)?.setOnClickListener(this)

            // 加载 feedCard
            try {
                // The stub is inflated only when the feed is enabled; any exception during
                // inflation is printed and swallowed so the rest of the page still loads.
                if (DyFund.INSTANCE.enableFeed) {
                    root.findViewById<ViewStub>(R.id.feed_card)?.inflate()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initTopView(rootView: View?) {
        rootView?.let { view ->
            val searchView = view.findViewById<TextView>(R.id.search_view)
            // Gives the search box a rounded 10 dp background.
            searchView?.let { textView ->
                textView.background = ShapeUtils.createRectRadiusNoSkin(
                    R.color.color_20W1,
                    ScreenUtils.dp2px(10f)
                )
                // 设置 searchView 的 topMargin
                if (textView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val params = textView.layoutParams as ViewGroup.MarginLayoutParams
                    // Status bar height plus 5 dp; with a 72 px status bar and 15 px for 5 dp, the
                    // margin is 87 px. The bottom margin is forced to 0.
                    val topMargin = StatusBarStyleUtils.getStatusBarHeight(activity) + ScreenUtils.dp2px(5f)
                    params.setMargins(params.leftMargin, topMargin, params.rightMargin, 0)
                    textView.layoutParams = params
                    // 返回按钮处理
                    initBtnBack(view, topMargin)
                }
            }
        }
    }

    private fun initBtnBack(rootView: View?, topMargin: Int) {
        // Missing arguments or a missing key both count as false, which hides the arrow.
        val hasBtnBack = arguments?.getBoolean("hasBtnBack") ?: false
        rootView?.let { view ->
            view.findViewById<View>(R.id.iv_back_arrow_btn)?.let { backBtn ->
                backBtn.visibility = if (hasBtnBack) View.VISIBLE else View.GONE
                // The top padding equals the search box's top margin, which puts the arrow at the
                // same height below the status bar.
                backBtn.setPadding(ScreenUtils.dp2px(15f), topMargin, 0, 0)
                backBtn.setOnClickListener {
                    // Back closes the whole host activity, not just this fragment.
                    activity?.finish()
                }
            }
        }
    }

    private fun showRecommendFundDialog(fund: FundMktBean?) {
        // A null fund shows no dialog.
        fund ?: return
        context?.apply {
            val holder = RecommendFundViewHolder(fund)
            BaseDialog.Builder(this, R.layout.dy_fund_recommend_fund_dialog, holder)
                // 显示区域大小
                .setLayoutParams((ScreenUtils.getScreenWidth(context) * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                .build()
                // 两个按钮点击事件
                .setViewClickListener(R.id.tv_btn_jump) { dialog, _ ->
                    dialog.dismiss()
                    // The dialog closes before navigation; fundCode is put into the query as it
                    // is.
                    ARouter.getInstance().build(Uri.parse("${DyFund.INSTANCE.getFundWebBaseUrl()}/fund/info?fundCode=${fund.fundCode}"))
                        .navigation()
                }
                .setViewClickListener(R.id.iv_close) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Holds the fund whose figures render() binds into the dialog layout through view binding.
     */
    inner class RecommendFundViewHolder(private val mData: FundMktBean) : BaseDialog.DialogViewHolder {
        override fun render(view: View?) {
            view?.apply {
                DyFundRecommendFundDialogBinding.bind(view)?.apply {
                    val context = root.context
                    // A percent pattern multiplies by 100 and here keeps one or two decimals, so
                    // 0.1234 shows as "12.34%" and 0.5 as "50.0%".
                    tvLabel1.text = RichTextUtils.MultiBuilder(context)
                        .appendText("近一年涨幅 ")
                        .appendColorSpan(DecimalFormat("##0.0#%").format(mData.yearlyChg), R.color.color_R7)
                        .build()

                    // This pattern keeps at most one decimal, so 0.8567 shows as "85.7%" and 0.9
                    // as "90%"; the next two labels use the same pattern.
                    tvLabel2.text = RichTextUtils.MultiBuilder(context)
                        .appendText("持有1年，有")
                        .appendColorSpan(DecimalFormat("##0.#%").format(mData.yearlyWinInterval), R.color.color_R7)
                        .appendText("的概率会赚钱")
                        .build()

                    tvLabel3.text = RichTextUtils.MultiBuilder(context)
                        .appendText("投资性价比超越")
                        .appendColorSpan(DecimalFormat("##0.#%").format(mData.costPerfBeyondSimilarPct), R.color.color_R7)
                        .appendText("同类")
                        .build()

                    tvLabel4.text = RichTextUtils.MultiBuilder(context)
                        .appendText("评分超越")
                        .appendColorSpan(DecimalFormat("##0.#%").format(mData.scoreBeyondSimilarPct), R.color.color_R7)
                        .appendText("同类")
                        .build()
                }
            }
        }
    }

    /**
     * 基金首页使用滑动记录
     */
    private fun scrollRecord() {
        // Sends a fixed click event whose ids are set below; it is reached only through the scroll
        // listener in initView.
        trackService?.trackClick(ClickInfo().apply {
            name = "基金首页滑动"
            moduleId = 23
            pageId = 1
            clickId = 1
        })
    }

    companion object {
        /**
         * The flag is stored under "hasBtnBack", the key initBtnBack reads back.
         */
        fun newInstance(hasBtnBack: Boolean): FundMainFragment {
            val bundle = Bundle()
            bundle.putBoolean("hasBtnBack", hasBtnBack)

            val fragment = FundMainFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
