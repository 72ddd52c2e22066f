/*
 * Shows one silver-tier coupon card with the same flow as the gold card but a single look: the
 * label is only made visible, and the name is shown without a prefix or isBonus branching. The
 * stored coupon decides the clicks: the button buys a silver annual card while the coupon is not
 * received, and a tap on the card opens the bonus page only after it is received.
 */
package com.calnetor.irr.balance.vip.cards.coupons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceItemSilverCouponBinding
import com.calnetor.irr.balance.vip.bean.Coupon
import com.calnetor.irr.rrp_api.rrpvip.RrpVipService
import com.calnetor.irr.rrp_api.rrpvip.VipLevelEnum

class SilverCouponCardView(context: Context, attrs: AttributeSet?) : BaseLazyStatusCardView(context, attrs) {

    /**
     * Null until ll_content is bound in onViewCreated, and bindData updates nothing while it is
     * null.
     */
    private var binding: BalanceItemSilverCouponBinding? = null
    private var couponBean: Coupon? = null

    override fun getLayout() = R.layout.balance_item_silver_coupon

    override fun initLiveData(ctx: Context) = Unit

    override fun onViewCreated(view: View?) {
        // If ll_content is absent, no binding is kept and no clicks are wired.
        view?.findViewById<View>(R.id.ll_content)?.let {
            val viewBinding = BalanceItemSilverCouponBinding.bind(it).apply {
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

    fun bindData(bean: Coupon?) {
        // Stored even when null, which clears the previous coupon for both click handlers.
        couponBean = bean
        bean ?: return
        binding?.let { vb ->
            vb.tvCouponLabel.visibility = View.VISIBLE
            vb.tvCouponName.text = bean.name
            vb.tvPrice.text = bean.amountStr
            vb.tvCouponDesc.text = bean.desc
            // Received coupons disable the button, and the text always comes from receivedState.
            vb.btnConfirm.isEnabled = !bean.isReceived
            vb.btnConfirm.text = bean.receivedState
        }
    }

    private fun onConfirm() {
        // A null or unreceived coupon starts the purchase, and the safe call skips it if the
        // service lookup yields null.
        if (couponBean?.isReceived != true) {
            ARouter.getInstance().navigation(RrpVipService::class.java)?.buyAnnualCard(VipLevelEnum.SILVER_MEMBER)
        }
    }

    private fun onJumpCouponsPage() {
        val bean = couponBean
        // Every received coupon opens the same bonus page, whatever its isBonus value.
        if (bean != null && bean.isReceived) {
            ARouter.getInstance().build("/balance/pay/bonus/main").navigation()
        }
    }

    override fun destroy() = Unit
}
