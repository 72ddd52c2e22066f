/*
 * Shows one gold-tier coupon card whose label, icon, name prefix and button background are chosen
 * by the coupon's isBonus flag. onViewCreated binds the ll_content view and wires two click
 * handlers, and bindData stores the latest Coupon and fills the views. Both handlers read that
 * stored coupon: while it is not received, the button starts a gold annual card purchase through
 * RrpVipService, and once it is received, tapping the card opens one of two pages chosen by
 * isBonus.
 */
package com.calnetor.irr.balance.vip.cards.coupons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceItemGoldCouponBinding
import com.calnetor.irr.balance.vip.bean.Coupon
import com.calnetor.irr.rrp_api.rrpvip.RrpVipService
import com.calnetor.irr.rrp_api.rrpvip.VipLevelEnum

class GoldCouponCardView(context: Context, attrs: AttributeSet?) : BaseLazyStatusCardView(context, attrs) {

    /**
     * Stays null until onViewCreated finds ll_content, and every view update in bindData is
     * skipped while it is null.
     */
    private var binding: BalanceItemGoldCouponBinding? = null
    /**
     * Holds the last value given to bindData, including null, so the click handlers act on the
     * current coupon state.
     */
    private var couponBean: Coupon? = null

    override fun getLayout() = R.layout.balance_item_gold_coupon

    override fun initLiveData(ctx: Context) = Unit

    override fun onViewCreated(view: View?) {
        // If ll_content is missing, no binding is made and neither click listener is attached.
        view?.findViewById<View>(R.id.ll_content)?.let {
            val viewBinding = BalanceItemGoldCouponBinding.bind(it).apply {
                btnConfirm.setOnClickListener {
                    onConfirm()
                }
                root.setOnClickListener {
                    onJumpCouponsPage()
                }
            }
            binding = viewBinding
        }
    }

    /**
     * If this runs before onViewCreated, the coupon is stored but the views stay unfilled until
     * bindData is called again.
     */
    fun bindData(bean: Coupon?) {
        // Set before the null check, so passing null clears the old coupon: card taps then do
        // nothing and the button goes back to buying.
        couponBean = bean
        bean ?: return
        binding?.let { vb ->
            vb.tvCouponLabel.text = if (bean.isBonus) "会员专享奖励金" else "金卡专享消费金"
            vb.tvCouponLabel.setBackgroundResource(if (bean.isBonus)
                R.drawable.balance_rect_solid_f5a623_corners_tl6_br6 else R.drawable.balance_rect_solid_ff4439_corners_tl6_br6)
            vb.tvCouponLabel.visibility = View.VISIBLE
            vb.ivIcon.setImageResource(if (bean.isBonus) R.drawable.balance_ic_gold_coupon_2 else R.drawable.balance_ic_gold_coupon_1)
            // Bonus coupons show the name as given, and other coupons get a fixed prefix in front
            // of it.
            vb.tvCouponName.text = if (bean.isBonus) bean.name else "金卡${bean.name}"
            vb.tvPrice.text = bean.amountStr
            vb.tvCouponDesc.text = bean.desc
            // A received coupon disables the button, and receivedState supplies its text in both
            // states.
            vb.btnConfirm.isEnabled = !bean.isReceived
            vb.btnConfirm.text = bean.receivedState
            vb.btnConfirm.setBackgroundResource(if (bean.isBonus)
                R.drawable.balance_selector_vip_coupon_btn_2 else R.drawable.balance_selector_vip_coupon_btn)
        }
    }

    private fun onConfirm() {
        // A null coupon compares as not received, so the purchase still starts when no data is
        // bound.
        if (couponBean?.isReceived != true) {
            ARouter.getInstance().navigation(RrpVipService::class.java)?.buyAnnualCard(VipLevelEnum.GOLD_MEMBER)
        }
    }

    private fun onJumpCouponsPage() {
        val bean = couponBean
        // Only a received coupon navigates; for example, isReceived false makes a card tap do
        // nothing.
        if (bean != null && bean.isReceived) {
            if (bean.isBonus) {
                ARouter.getInstance().build("/balance/pay/bonus/main").navigation()
            } else {
                ARouter.getInstance().build("/balance/pay/coupon/center").navigation()
            }
        }
    }

    override fun destroy() = Unit
}
