/*
 * Lists the rights of one VIP level, with a title that counts them and a button that opens the
 * rights web page. Setting vipType writes a placeholder title. initLiveData subscribes to the
 * shared VipCenterViewModel's vipRights and then asks it to fetch rights for the current level.
 * Each emission re-renders from VipFactory's memberRights config for vipType, replacing the title
 * and installing a fresh RightsAdapter, and tapping a row routes to that row's targetUrl.
 */
package com.calnetor.irr.balance.vip.cards.rights

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_imageloader.Imageloader
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseLazyStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceItemVipRightsBinding
import com.calnetor.irr.balance.databinding.BalanceVipRightsCardLayoutBinding
import com.calnetor.irr.balance.vip.VipCenterViewModel
import com.calnetor.irr.balance.vip.base.VipFactory
import com.calnetor.irr.balance.vip.bean.Rights
import com.calnetor.irr.balance.vip.bean.RightsBean
import com.calnetor.irr.rrp_api.rrpvip.VipLevelEnum

class VipRightsCardView(context: Context, attrs: AttributeSet?) : BaseLazyStatusCardView(context, attrs) {

    private var viewModel: VipCenterViewModel? = null
    /**
     * The setter's title uses the enum's own intro text, while renderUI uses fixed labels; null
     * falls back to NORMAL here.
     */
    var vipType: VipLevelEnum? = VipLevelEnum.NORMAL
        set(value) {
            field = value
            updateTheme(value ?: VipLevelEnum.NORMAL)
        }

    private var binding: BalanceVipRightsCardLayoutBinding? = null

    override fun getLayout(): Int = R.layout.balance_vip_rights_card_layout

    override fun onViewCreated(view: View?) {
        view?.findViewById<View>(R.id.ll_content)?.let {
            binding = BalanceVipRightsCardLayoutBinding.bind(it)
            binding?.apply {
                tvBtnJump.setOnClickListener {
                    onJumpPage()
                }
            }
        }
    }

    override fun initLiveData(ctx: Context) {
        // If ctx is not a ViewModelStoreOwner the model stays null, so neither observation nor
        // fetching happens.
        if (ctx is ViewModelStoreOwner) {
            if (viewModel == null) {
                viewModel = ViewModelProvider(ctx).get(VipCenterViewModel::class.java)
            }
        }
        if (ctx is LifecycleOwner) {
            // The emitted value is not read; rendering uses memberRights for the vipType current
            // at emission time and is skipped when that config is null.
            viewModel?.vipRights?.observe(ctx) {
                VipFactory.obtainConfig(vipType)?.memberRights?.let { bean ->
                    renderUI(bean)
                }
            }
        }
        // Runs on every call, asking for NORMAL when vipType is null, even if rights were fetched
        // before.
        viewModel?.fetchMemberRights(vipType ?: VipLevelEnum.NORMAL)
    }

    private fun updateTheme(vipType: VipLevelEnum) {
        binding?.apply {
            // The count is a fixed 0 until renderUI supplies the real number; the \d+ pattern
            // colours every run of digits, including any inside intro.
            tvTitle.text = RichTextUtils.SingleBuilder(context, vipType.intro + "，拥有0大权益")
                .appendColorSpanByRegular("\\d+", R.color.color_FF4439)
                .build()

        }
    }

    private fun renderUI(bean: RightsBean) {
        binding?.apply {

            // Only SILVER_MEMBER and GOLD_MEMBER get their own label; every other value, null
            // included, is titled 普通用户.
            val levelIntro = when (vipType) {
                VipLevelEnum.SILVER_MEMBER -> "银卡会员"
                VipLevelEnum.GOLD_MEMBER -> "金卡会员"
                else -> "普通用户"
            }
            // For GOLD_MEMBER with five rights this reads 金卡会员，拥有5大权益 with the 5 in colour_FF4439.
            tvTitle.text = RichTextUtils.SingleBuilder(context, "${levelIntro}，拥有${bean.rights.size}大权益")
                .appendColorSpanByRegular("\\d+", R.color.color_FF4439)
                .build()
            // A new adapter is set on each emission, so the whole list is rebuilt.
            commonRecyclerview.adapter = RightsAdapter(LayoutInflater.from(context), bean.rights)
        }
    }

    private fun onJumpPage() {
        // NORMAL or null yield no type and the base URL is used as is; GOLD_MEMBER gives
        // .../vip/rights?dyNeedClose=0&type=gold.
        val type = when (vipType) {
            VipLevelEnum.GOLD_MEMBER -> "gold"
            VipLevelEnum.SILVER_MEMBER -> "silver"
            VipLevelEnum.BASE_MEMBER -> "base"
            else -> null
        }
        val uri = Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/vip/rights?dyNeedClose=0")
        ARouter.getInstance()
            .build(
                type?.let {
                    uri.buildUpon()
                        ?.appendQueryParameter("type", it)
                        ?.build()
                } ?: uri
            ).navigation()
    }

    private class RightsAdapter(
        val inflater: LayoutInflater,
        val mDatas: List<Rights>?
    ) : RecyclerView.Adapter<RightsViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RightsViewHolder {
            val view = inflater.inflate(R.layout.balance_item_vip_rights, parent, false)
            return RightsViewHolder(view)
        }

        override fun onBindViewHolder(holder: RightsViewHolder, position: Int) {
            // The !! depends on getItemCount returning 0 for a null list, so no position is ever
            // bound in that case.
            val data = mDatas!![position]
            holder.bindData(data)

            holder.binding.root.setOnClickListener {
                onJumpRightsPage(data)
            }
        }

        override fun getItemCount(): Int {
            return mDatas?.size ?: 0
        }

        private fun onJumpRightsPage(bean: Rights) {
            // Rows without a targetUrl ignore taps.
            bean.targetUrl?.let {
                ARouter.getInstance().build(Uri.parse(it)).navigation()
            }
        }
    }

    private class RightsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: BalanceItemVipRightsBinding = BalanceItemVipRightsBinding.bind(itemView)
        fun bindData(bean: Rights) {
            binding.apply {
                tvRightsName.text = bean.title
                // The bubble is explicitly hidden for a null or empty tag so a recycled row does
                // not keep a previous row's tag.
                if (bean.tag.isNullOrEmpty()) {
                    tvBubble.visibility = View.GONE
                } else {
                    tvBubble.text = bean.tag
                    tvBubble.visibility = View.VISIBLE
                }
                Imageloader.showImageViewGone(itemView.context, ivRightsImg, bean.iconUrl)
            }
        }
    }

    override fun destroy() {

    }
}
