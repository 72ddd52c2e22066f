/*
 * Shows the signed-in user's name and avatar above a membership card whose look and links follow
 * the user's active memberships. The constructor fills the profile fields only when a user is
 * logged in. It then calls refreshCard with no data, so the card starts in the non-member state.
 * Callers later pass a level-to-info map to refreshCard, which picks the multi-membership or
 * single-level rendering. Both paths set the background, badge, hint text and benefit-link target,
 * and the second link is visible only in the multi path.
 */
package com.calnetor.irr.balance.vip.cards

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common_cloud.Cloud
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.UserInfoManager
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceUserMemberInfoCardBinding
import com.calnetor.irr.balance.vip.bean.VipInfo
import com.calnetor.irr.rrp_api.rrpvip.VipLevelEnum

class UserMemberInfoCard(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs) {

    private val binding: BalanceUserMemberInfoCardBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.balance_user_member_info_card, this)
        // Inflating with this as root attaches the layout's children to the FrameLayout, so the
        // binding is made from the cl_content child rather than from an inflated root.
        binding = BalanceUserMemberInfoCardBinding.bind(this.findViewById(R.id.cl_content))
        if (User.INSTANCE.isLogin()) {
            // A null or blank nickname falls back to userName, and a missing account gives "--".
            binding.tvName.text = if ((User.INSTANCE.getAccountBean()?.profile?.nickName.isNullOrBlank())) {
                User.INSTANCE.getAccountBean()?.userName ?: "--"
            } else {
                User.INSTANCE.getAccountBean()?.profile?.nickName ?: "--"
            }
            // A null or empty image id keeps the default header drawable instead of starting a
            // Glide load.
            val headerUrl = UserInfoManager.getAccountInfo()?.user?.imageId?.toString()
            if (headerUrl.isNullOrEmpty()) {
                binding.ivAvatar.setImageResource(R.drawable.common_ic_person_header)
            } else {
                // The same default header is used as placeholder and as error image, so a failed
                // load still shows a normal avatar.
                Glide.with(binding.ivAvatar)
                        .asBitmap()
                        .load(Cloud.getUserHeader(headerUrl))
                        .placeholder(R.drawable.common_ic_person_header)
                        .error(R.drawable.common_ic_person_header)
                        .into(binding.ivAvatar)
            }
        }
        // With no argument ownVips is null, so this renders NORMAL with validity "--".
        refreshCard()
    }

    /**
     * For example, active GOLD and SILVER entries give two items and the multi path. Active GOLD
     * plus an inactive BASE entry gives one item and renderSingleVip(GOLD, its end date). An empty
     * map, all-null values or all-inactive entries render NORMAL.
     */
    fun refreshCard(vips: Map<VipLevelEnum, VipInfo?>? = null) {
        // Only memberships whose authorization is active are shown
        val ownVips = vips?.values?.filterNotNull()?.filter { it.authStatus }
        if (ownVips != null && ownVips.size > 1) {
            renderMultiVip(ownVips)
        } else {
            val vipInfo = ownVips?.firstOrNull()
            // An entry whose rawVipType is null is rendered as NORMAL.
            val vipLevel: VipLevelEnum = vipInfo?.rawVipType ?: VipLevelEnum.NORMAL
            renderSingleVip(vipLevel, vipInfo?.authEndDate ?: "--")
        }
    }

    /**
     * Reached from refreshCard only with two or more active entries, listed in the map's value
     * order.
     */
    private fun renderMultiVip(ownVips: List<VipInfo>) {
        binding.tvBenefit2.visibility = View.VISIBLE
        val hintBuffer = StringBuffer()
        ownVips.forEach { vipInfo ->
            val hint = when (vipInfo.rawVipType) {
                VipLevelEnum.GOLD_MEMBER -> "金卡会员"
                VipLevelEnum.SILVER_MEMBER -> "银卡会员"
                VipLevelEnum.BASE_MEMBER -> "研报卡"
                else -> "--"
            }
            // The newline goes only between entries, so the hint has no leading line break.
            if (hintBuffer.isNotEmpty()) {
                hintBuffer.append("\n")
            }
            hintBuffer.append(hint).append("有效期至").append(vipInfo.authEndDate ?: "--")
        }
        val hint = hintBuffer.toString()
        binding.ivCardBg.setImageResource(R.drawable.balance_ic_normal_card_bg)
        binding.ivVipLevel.setImageResource(R.drawable.balance_ic_vip_multi_vips)
        binding.tvVipHint.text = hint
        binding.tvBenefit.text = "查看会员权益"
        // Each render replaces both click listeners, so the links always match the latest data.
        binding.tvBenefit.setOnClickListener {
            ARouter.getInstance().build(Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/vip/rights?dyNeedClose=0")).navigation()
        }
        binding.tvBenefit2.setOnClickListener {
            ARouter.getInstance().build(Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/vip/exchanged?dyNeedClose=0")).navigation()
        }
    }

    /**
     * Hiding tvBenefit2 keeps a second link from an earlier multi render from lingering.
     */
    fun renderSingleVip(type: VipLevelEnum, validity: String = "--") {
        binding.tvBenefit2.visibility = View.GONE
        when (type) {
            VipLevelEnum.GOLD_MEMBER -> {
                binding.ivCardBg.setImageResource(R.drawable.balance_ic_gold_card_bg)
                binding.ivVipLevel.setImageResource(R.drawable.balance_ic_vip_gold)
                binding.tvVipHint.text = "有效期至 $validity，购买后有效期顺延"
                binding.tvBenefit.text = "查看已兑换权益"
            }
            VipLevelEnum.SILVER_MEMBER -> {
                binding.ivCardBg.setImageResource(R.drawable.balance_ic_silver_card_bg)
                binding.ivVipLevel.setImageResource(R.drawable.balance_ic_vip_silver)
                binding.tvVipHint.text = "有效期至 $validity，购买后有效期顺延"
                binding.tvBenefit.text = "查看已兑换权益"
            }
            VipLevelEnum.BASE_MEMBER -> {
                binding.ivCardBg.setImageResource(R.drawable.balance_ic_normal_card_bg)
                binding.ivVipLevel.setImageResource(R.drawable.balance_ic_vip_base)
                binding.tvVipHint.text = "研报卡有效期至${validity}"
                binding.tvBenefit.text = "查看研报卡权益"
            }
            VipLevelEnum.NORMAL -> {
                binding.ivCardBg.setImageResource(R.drawable.balance_ic_normal_card_bg)
                binding.ivVipLevel.setImageResource(R.drawable.balance_ic_vip_normal)
                binding.tvVipHint.text = "成为会员，享受独家权益"
                binding.tvBenefit.text = "查看会员权益"
            }
            else -> {}
        }
        // The listener captures type: gold and silver open the exchanged page, while base and
        // normal open the rights page. Any other level gets a listener that does nothing.
        binding.tvBenefit.setOnClickListener {
            when (type) {
                VipLevelEnum.GOLD_MEMBER, VipLevelEnum.SILVER_MEMBER -> {
                    ARouter.getInstance().build(Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/vip/exchanged?dyNeedClose=0")).navigation()
                }
                VipLevelEnum.BASE_MEMBER, VipLevelEnum.NORMAL -> {
                    ARouter.getInstance().build(Uri.parse(CommonConfig.INSTANCE.mRobotWebBaseUrl + "/vip/rights?dyNeedClose=0")).navigation()
                }
                else -> {}
            }
        }
    }
}
