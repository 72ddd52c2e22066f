/*
 * Shows a status card for a daily blind-box draw, driven by a view model it shares with the
 * hosting screen. Once the view exists, the card binds its content view and sets a tap handler
 * that navigates away. It then observes two LiveData sources and only after that asks the view
 * model to fetch box info. The info source picks between the open, sold-out and holiday layouts,
 * and the reward source fills the card with the draw result. Both observers write to the same
 * views, so whichever emits last decides what is shown.
 */
package com.calnetor.irr.balance.blindbox.main.cards.box

import android.content.Context
import android.net.Uri
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.common_utils.text.RichTextUtils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.blindbox.main.BlindBoxMainViewModel
import com.calnetor.irr.balance.databinding.BalanceBlindboxCardBinding
import com.calnetor.irr.balance.utils.BalanceTrackUtils

class BlindBoxCard constructor(
        context: Context,
        attrs: AttributeSet?) : BaseStatusCardView(context, attrs) {

    /**
     * Stays null if the content view is not found; every view access below is null-safe, so the
     * card is then left unfilled.
     */
    private var mBinding: BalanceBlindboxCardBinding? = null
    /**
     * Taken from the context's ViewModelStore, so it is the same instance the hosting screen
     * holds, and both share its data.
     */
    private var viewModel: BlindBoxMainViewModel? = null

    override fun getLayout(): Int = R.layout.balance_blindbox_card

    /**
     * Binding has to happen before initView and initLiveData, because both read mBinding.
     */
    override fun onViewCreated(view: View?) {
        view?.findViewById<View?>(R.id.cl_content)?.let {
            mBinding = BalanceBlindboxCardBinding.bind(it)
        }
        initView()
        initLiveData()
    }

    private fun initView() {
        mBinding?.clContent?.setOnClickListener {
            jumpBoxBlock()
            // The track call fires on every tap, whether or not the user is logged in.
            BalanceTrackUtils.clickOpenBoxTrack()
        }
    }


    private fun initLiveData() {
        // If the context is not a ViewModelStoreOwner, viewModel stays null and every later step
        // that uses it does nothing.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider((context as ViewModelStoreOwner)).get(BlindBoxMainViewModel::class.java)
        }

        if (context is LifecycleOwner) {
            //开奖信息
            viewModel?.blindBoxRewardResource?.observe((context as LifecycleOwner), Observer { responseBoxRewardBean ->
                mBinding?.llBoxInfo?.visibility = View.VISIBLE
                mBinding?.tvBoxStatus?.visibility = View.GONE
                mBinding?.tvBoxBonus?.text = responseBoxRewardBean?.rewardContent ?: "今日已开奖"
                mBinding?.tvBoxBonusValue?.text = ""
                mBinding?.tvBoxCount?.text = "我的盒子 》"
                // Reads the info source's current value once instead of observing it, and falls
                // back to 10% if info has not arrived yet.
                val chgPctStr = viewModel?.blindBoxInfoResource?.value?.chgPctStr ?: "10%"
                mBinding?.tvTips2?.text = "拆到涨幅大于${chgPctStr}个股即可分现金；瓜分金额随参与人数递增；21:00开奖"
            })

            //通过拆盒Card的状态
            viewModel?.blindBoxInfoResource?.observe((context as LifecycleOwner), Observer { responseBoxInfoBean ->
                when (responseBoxInfoBean?.tradeDay) {
                    true -> {
                        // When lottery is true, this observer leaves the views unchanged and the
                        // reward observer fills them instead.
                        if (!responseBoxInfoBean.lottery) {
                            if (responseBoxInfoBean.surplus > 0) {
                                mBinding?.llBoxInfo?.visibility = View.VISIBLE
                                mBinding?.tvBoxStatus?.visibility = View.GONE
                                // cash is in cents: 1250 has a remainder, so 1250/100f gives
                                // "12.5"; 1200 uses integer division and gives "12" with no
                                // trailing ".0".
                                val cashStr =
                                    if (responseBoxInfoBean.cash % 100 > 0) "${responseBoxInfoBean.cash / 100f}" else "${responseBoxInfoBean.cash / 100}"
                                mBinding?.tvBoxBonus?.text = "今日可瓜分现金"
                                // The amount is drawn at 24sp in color_W1, followed by the unit as
                                // plain text.
                                mBinding?.tvBoxBonusValue?.text = RichTextUtils.MultiBuilder(context)
                                    .appendSpanList(
                                        cashStr,
                                        AbsoluteSizeSpan(ScreenUtils.sp2px(24f)),
                                        ForegroundColorSpan(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.color_W1
                                            )
                                        )
                                    )
                                    .appendText("元")
                                    .build()
                                mBinding?.tvBoxCount?.text = "剩余盲盒数：" + responseBoxInfoBean.surplus + " 个 》"
                                mBinding?.tvTips2?.text =
                                    "拆到涨幅大于${responseBoxInfoBean.chgPctStr}个股即可分现金；瓜分金额随参与人数递增；21:00开奖"
                            } else {
                                mBinding?.llBoxInfo?.visibility = View.GONE
                                mBinding?.tvBoxStatus?.visibility = View.VISIBLE
                                mBinding?.tvBoxStatus?.text = "当日盒子已拆完"
                                mBinding?.tvBoxBonusValue?.text = ""
                                mBinding?.tvBoxCount?.text = "我的盒子 》"
                                mBinding?.tvTips2?.text =
                                    "拆到涨幅大于${responseBoxInfoBean.chgPctStr}个股即可分现金；瓜分金额随参与人数递增；21:00开奖"
                            }
                        }
                    }
                    // On a non-trade day the info block is hidden and only the status and tip
                    // texts are set.
                    false -> {
                        mBinding?.llBoxInfo?.visibility = View.GONE
                        mBinding?.tvBoxStatus?.visibility = View.VISIBLE
                        mBinding?.tvBoxStatus?.text = "节假日不营业"
                        mBinding?.tvTips2?.text = "*节假日不营业"
                    }
                    // A null tradeDay, for example a null bean, leaves the card unchanged.
                    null -> {}
                }
            })
        }

        // Called after both observers are registered, so they receive the fetched info; with no
        // view model, nothing is fetched.
        viewModel?.fetchBlindBoxInfo()
    }

    private fun jumpBoxBlock() {
        // Logged-in users open the web box page with its nav bar hidden; everyone else is sent to
        // a fixed route path.
        if (User.INSTANCE.isLogin()) {
            val uri: Uri = Uri.parse("${CommonConfig.INSTANCE.mRobotWebBaseUrl}/box/my?hideNavBar=1")
            ARouter.getInstance()
                .build(uri)
                .navigation()
        } else {
            ARouter.getInstance()
                .build("/dycloud/mobile/input")
                .navigation()
        }
    }


    override fun destroy() {

    }


}
