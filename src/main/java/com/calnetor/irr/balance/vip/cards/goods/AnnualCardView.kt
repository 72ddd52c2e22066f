/*
 * Shows a purchasable annual membership card for one VIP level and hands the purchase to the
 * routed RrpVipService. The vipType setter restyles the card with the theme from VipFactory.
 * initLiveData subscribes to the shared VipCenterViewModel, and each vipInfoResource emission
 * renders the member info VipFactory holds for the current vipType. Both paths write through
 * binding, which exists only after onViewCreated, so theme or content calls made before that have
 * no effect.
 */
package com.calnetor.irr.balance.vip.cards.goods

import android.content.Context
import android.graphics.Paint
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.common_utils.text.UnderLineClickSpan
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceAnnualCardLayoutBinding
import com.calnetor.irr.balance.vip.VipCenterViewModel
import com.calnetor.irr.balance.vip.base.IVipTheme
import com.calnetor.irr.balance.vip.base.VipFactory
import com.calnetor.irr.balance.vip.bean.VipInfo
import com.calnetor.irr.rrp_api.rrpvip.RrpVipService
import com.calnetor.irr.rrp_api.rrpvip.VipLevelEnum

/**
 * 年度会员卡
 */

class AnnualCardView(
    context: Context,
    attrs: AttributeSet?
) : BaseLazyStatusCardView(context, attrs) {

    private var viewModel: VipCenterViewModel? = null
    /**
     * A null value is stored as given, but theming falls back to NORMAL; onConfirm still passes
     * the null to buyAnnualCard.
     */
    var vipType: VipLevelEnum? = VipLevelEnum.NORMAL
        set(value) {
            field = value
            updateTheme(value ?: VipLevelEnum.NORMAL)
        }

    private var binding: BalanceAnnualCardLayoutBinding? = null

    override fun getLayout(): Int = R.layout.balance_annual_card_layout

    override fun onViewCreated(view: View?) {
        // Binding is built from the ll_content child; if that view is absent, binding stays null
        // and all later theme and render calls are skipped.
        view?.findViewById<View>(R.id.ll_content)?.let {
            binding = BalanceAnnualCardLayoutBinding.bind(it)
            binding?.apply {
                btnConfirm.setOnClickListener {
                    onConfirm()
                }

                tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                // Lets the clickable agreement span built in updateTheme receive taps.
                tvServiceAgreement.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    override fun initLiveData(ctx: Context) {
        if (ctx is ViewModelStoreOwner) {
            // Fetched from the owner's store only once, so every card using the same owner gets
            // the same instance.
            if (viewModel == null) {
                viewModel = ViewModelProvider(ctx).get(VipCenterViewModel::class.java)
            }
        }
        if (ctx is LifecycleOwner) {
            // The emitted map is not read; content comes from VipFactory's config for whatever
            // vipType is set at emission time, and nothing renders when that config or its
            // memberInfo is null.
            viewModel?.vipInfoResource?.observe(ctx) { map ->
                VipFactory.obtainConfig(vipType)?.memberInfo?.let {
                    renderUI(it)
                }
            }
        }
    }

    private fun onConfirm() {
        // Resolved on each tap; if no provider is found the tap does nothing.
        val rrpService = ARouter.getInstance().navigation(RrpVipService::class.java)
        rrpService?.buyAnnualCard(vipType)
    }

    private fun updateTheme(vipEnum: VipLevelEnum) {
        // Returns unchanged when there is no theme for the level or the view is not bound yet.
        val theme: IVipTheme = VipFactory.obtainTheme(vipEnum) ?: return
        val tmpBinding = binding ?: return
        tmpBinding.apply {
            ivBg.setBackgroundResource(theme.vipAnnualCardBg())
            ivVipLogo.setImageResource(theme.vipLogo())

            tvVipName.setTextColor(ContextCompat.getColor(context, theme.vipTextColor()))
            tvPrice.setTextColor(ContextCompat.getColor(context, theme.vipTextColor()))

            tvServiceAgreement.setTextColor(ContextCompat.getColor(context, theme.vipTipsColor()))
            tvServiceAgreement.text = RichTextUtils.MultiBuilder(context)
                .appendText("开通前请阅读")
                .appendSpanList(
                    "《会员服务协议》",
                    UnderLineClickSpan(
                        ContextCompat.getColor(context, theme.vipTipsColor()),
                        true,
                        false
                    ) { }
                )
                .build()
        }
    }

    private fun renderUI(bean: VipInfo) {
        binding?.apply {
            tvVipName.text = "${bean.toolName}会员"
            // Prices are divided by 100 before display, so a minPrice of 19900 becomes 199,
            // followed by /年.
            tvPrice.text = "¥" + bean.minPrice / 100 + "/年"
            // Without a reference price the struck-through original price is hidden, so stale text
            // from an earlier render does not stay visible.
            bean.minReferPrice?.let {
                tvOriginalPrice.text = "¥" + it / 100
                tvOriginalPrice.visibility = View.VISIBLE
            } ?: run {
                tvOriginalPrice.visibility = View.GONE
            }

            btnConfirm.text = if (bean.hasAuth()) "已购买，立即续费" else "确认协议并支付"
        }

    }

    override fun destroy() {

    }
}
