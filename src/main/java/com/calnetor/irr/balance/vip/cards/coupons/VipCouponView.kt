/*
 * Hosts the gold or silver coupon cards for the level in vipType. Setting vipType shows the gold
 * group, the silver group or neither. initLiveData obtains the shared VipCenterViewModel from the
 * context and observes vipInfoResource. On each emission, it reads memberInfo from VipFactory's
 * config for the current vipType and hands its coupon and bounty to the child cards.
 */
package com.calnetor.irr.balance.vip.cards.coupons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceVipCouponLayoutBinding
import com.calnetor.irr.balance.vip.VipCenterViewModel
import com.calnetor.irr.balance.vip.base.VipFactory
import com.calnetor.irr.balance.vip.bean.VipInfo
import com.calnetor.irr.rrp_api.rrpvip.VipLevelEnum

class VipCouponView(context: Context, attrs: AttributeSet?) : BaseLazyStatusCardView(context, attrs) {

    /**
     * The setter reapplies the theme at once, with null treated as NORMAL so both groups are
     * hidden; if it is set before onViewCreated, binding is null and the theme is not applied.
     */
    var vipType: VipLevelEnum? = VipLevelEnum.NORMAL
        set(value) {
            field = value
            updateTheme(value ?: VipLevelEnum.NORMAL)
        }

    private var viewModel: VipCenterViewModel? = null
    private var binding: BalanceVipCouponLayoutBinding? = null

    override fun getLayout() = R.layout.balance_vip_coupon_layout

    override fun initLiveData(ctx: Context) {
        // The null check keeps the first view model if this runs again, and a context that is not
        // a ViewModelStoreOwner leaves it null so nothing is observed.
        if (ctx is ViewModelStoreOwner && viewModel == null) {
            viewModel = ViewModelProvider(ctx).get(VipCenterViewModel::class.java)
        }
        if (ctx is LifecycleOwner) {
            viewModel?.vipInfoResource?.observe(ctx, Observer {
                (VipFactory.obtainConfig(vipType))?.memberInfo?.let {
                    renderUI(vipType ?: VipLevelEnum.NORMAL, it)
                }
            })
        }
    }

    override fun onViewCreated(view: View?) {
        view?.let {
            binding = BalanceVipCouponLayoutBinding.bind(it)
        }
    }

    private fun updateTheme(vipType: VipLevelEnum) {
        binding?.run {
            // The parameter shadows the property, so the level passed in decides which group is
            // visible.
            when(vipType) {
                VipLevelEnum.GOLD_MEMBER -> {
                    groupGold.visibility = View.VISIBLE
                    groupSilver.visibility = View.GONE
                }
                VipLevelEnum.SILVER_MEMBER -> {
                    groupGold.visibility = View.GONE
                    groupSilver.visibility = View.VISIBLE
                }
                else -> {
                    groupGold.visibility = View.GONE
                    groupSilver.visibility = View.GONE
                }
            }
        }
    }

    private fun renderUI(vipType: VipLevelEnum, bean: VipInfo) {
        binding?.run {
            // Gold fills both gold cards, silver fills only the silver reward card with the
            // bounty, and NORMAL or any other level renders nothing.
            when(vipType) {
                VipLevelEnum.GOLD_MEMBER -> {
                    goldConsumerGold.bindData(bean.getCoupon())
                    goldRewardGold.bindData(bean.getBounty())
                }
                VipLevelEnum.SILVER_MEMBER -> {
                    silverRewardGold.bindData(bean.getBounty())
                }
                else -> Unit
            }
        }
    }

    override fun destroy() = Unit
}
