/*
 * A status card that shows an optional recommended clue at the top and two summary cards
 * underneath. It gets its data from a TopFlowOrgViewModel taken from the hosting context. initView
 * sets the static look, labels and click routes. Each non-null emission from the view model's
 * topFlowInfoResource goes to render, which stores the bean and restyles each card by the sign of
 * its value. A null emission hides the whole card. The bean saved by render is later read by the
 * image click handler.
 */
package com.calnetor.iia.fund.topflow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.common.beans.OrgTopInfoBean
import com.calnetor.iia.fund.databinding.DyFundOrgInfoLayoutBinding
import com.calnetor.iia.fund.topflow.pages.main.TopFlowOrgViewModel
import com.calnetor.iia.fund.topflow.utils.TopFlowUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView

class OrgInfoView(ctx: Context, attrs: AttributeSet?) : BaseStatusCardView(ctx, attrs) {
    /**
     * Stays null if the inflated view has no ll_content. Every UI step below goes through
     * binding?.run, so in that case they are all skipped without error.
     */
    private var binding: DyFundOrgInfoLayoutBinding? = null

    private var viewModel: TopFlowOrgViewModel? = null

    /**
     * Set only in render, so a tap on the recommend image before the first non-null emission does
     * nothing.
     */
    private var orgInfoBean: OrgTopInfoBean? = null

    override fun getLayout() = R.layout.dy_fund_org_info_layout

    override fun onViewCreated(view: View?) {
        binding = view?.findViewById<View>(R.id.ll_content)?.let {
            DyFundOrgInfoLayoutBinding.bind(it)
        }

        // initView runs first so the default styles are in place before observing starts. LiveData
        // can deliver a value that already exists as soon as the observer is attached, and render
        // must overwrite the defaults, not be overwritten by them.
        initView()
        initLiveData(context)
    }
    
    private fun initLiveData(ctx: Context) {
        // ViewModelProvider returns the same instance for the same store owner, so other views in
        // that owner share this data. If the context is not a ViewModelStoreOwner, viewModel stays
        // null and the fetch below is skipped.
        if (ctx is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(ctx)[TopFlowOrgViewModel::class.java]
        }
        if (ctx is LifecycleOwner) {
            // A null result hides the whole card. A non-null one renders first and then makes the
            // card visible.
            viewModel?.topFlowInfoResource?.observe(ctx) {
                it?.run { render(this) }
                visibility = if (it != null) View.VISIBLE else View.GONE
            }
        }

        viewModel?.fetchTopInfo()
    }
    
    private fun initView() {
        binding?.run {
            ivRecommendImg.setOnClickListener {
                // If clueBean or feedId is null, the tap does nothing.
                orgInfoBean?.clueBean?.feedId?.run {
                    ARouter.getInstance().build("/news/clue/detail")
                        .withLong("id", this)
                        .navigation()
                }
            }

            // These are the defaults shown until data arrives. The first card starts with the rise
            // icon and the second with the fall icon and a tips bubble.
            cardOrg1.clContent.setBackgroundResource(R.drawable.dy_fund_shape_rect270_fff5f5_fffafa_r4)
            cardOrg1.ivRise.visibility = View.VISIBLE
            cardOrg1.tvOrgName.text = "北上资金"
            cardOrg1.ivTipsIcon.visibility = View.GONE
            cardOrg1.tvOrgValue.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_R7))
            cardOrg1.root.setOnClickListener {
                ARouter.getInstance().build("/stockmarket/position/hold")
                    .withInt("tab", 0)
                    .navigation()
            }

            cardOrg2.clContent.setBackgroundResource(R.drawable.dy_fund_shape_rect270_f1fff6_f8fffb_r4)
            cardOrg2.ivFall.visibility = View.VISIBLE
            cardOrg2.tvOrgName.text = "顶流机构"
            cardOrg2.ivTipsIcon.setOnClickListener { TopFlowUtils.showBriefBubble("平均仓位为顶流公募基金的混合型基金平均仓位，不包括股票型基金（股票型基金由于存在最低仓位限制，参考价值不大）", it) }
            cardOrg2.root.setOnClickListener {
                ARouter.getInstance().build("/stockmarket/position/hold")
                    .withInt("tab", 1)
                    .navigation()
            }
        }
    }

    private fun render(result: OrgTopInfoBean) {
        orgInfoBean = result
        binding?.run {
            // When clueBean is null only the group is hidden, so the text views keep whatever the
            // previous render put there.
            groupTopArea.visibility = if (result.clueBean != null) View.VISIBLE else View.GONE
            result.clueBean?.run {
                tvRecommendLabel.text = description
                tvRecommendContent.text = title
                tvRecommendTime.text = publishTimeStr
            }
            // If this section is null, the first card keeps its defaults or the previous render's
            // styling.
            result.orgBszjInfoResult?.run {
                val colorByChgPct: Int
                val bgRes: Int
                // Only a strictly positive value takes the rise branch. For example, a null
                // northCapital or netTurnover becomes 0.0 and gets the fall icon and background,
                // the same as a negative value. The text color still comes from getColorByChgPct
                // with the same value.
                val value = northCapital?.netTurnover?.toDouble() ?: 0.0
                if (value > 0) {
                    cardOrg1.ivRise.visibility = View.VISIBLE
                    cardOrg1.ivFall.visibility = View.GONE
                    colorByChgPct = TopFlowUtils.getColorByChgPct(value)
                    bgRes = R.drawable.dy_fund_shape_rect270_fff5f5_fffafa_r4
                } else {
                    cardOrg1.ivRise.visibility = View.GONE
                    cardOrg1.ivFall.visibility = View.VISIBLE
                    colorByChgPct = TopFlowUtils.getColorByChgPct(value)
                    bgRes = R.drawable.dy_fund_shape_rect270_f1fff6_f8fffb_r4
                }
                cardOrg1.clContent.setBackgroundResource(bgRes)
                cardOrg1.tvOrgValue.setTextColor(ContextCompat.getColor(Utils.getContext(), colorByChgPct))
                // Falls back to an empty string so a stale value is not shown when northCapital is
                // missing.
                cardOrg1.tvOrgValue.text = northCapital?.netTurnoverStr ?: ""
                cardOrg1.tvOrgContent.text = content
            }
            result.orgTopFlowBean?.run {
                val colorByChgPct: Int
                val bgRes: Int
                // A null avgPosition also counts as 0.0 and takes the fall branch.
                val value = avgPosition ?: 0.0
                if (value > 0) {
                    cardOrg2.ivRise.visibility = View.VISIBLE
                    cardOrg2.ivFall.visibility = View.GONE
                    colorByChgPct = TopFlowUtils.getColorByChgPct(value)
                    bgRes = R.drawable.dy_fund_shape_rect270_fff5f5_fffafa_r4
                } else {
                    cardOrg2.ivRise.visibility = View.GONE
                    cardOrg2.ivFall.visibility = View.VISIBLE
                    colorByChgPct = TopFlowUtils.getColorByChgPct(value)
                    bgRes = R.drawable.dy_fund_shape_rect270_f1fff6_f8fffb_r4
                }
                cardOrg2.clContent.setBackgroundResource(bgRes)
                cardOrg2.tvOrgValue.setTextColor(ContextCompat.getColor(Utils.getContext(), colorByChgPct))
                cardOrg2.tvOrgValue.text = avgPositionStr
                cardOrg2.tvOrgContent.text = periodStr
            }
        }
    }

    /**
     * No cleanup is done here. The LiveData observer is tied to the context's lifecycle and is
     * removed when that lifecycle is destroyed.
     */
    override fun destroy() {

    }
}
