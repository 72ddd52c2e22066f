/*
 * A bottom bar card for the stock diagnosis screen that shows one of four button groups, chosen by
 * the user's diagnosis entitlement. Once the layout is inflated, onViewCreated binds the views,
 * wires the buy and share clicks, and then fetches the diagnosis service through ARouter and the
 * StockDiagnoseViewModel from the host context. Each emission of the service's authLiveData goes
 * to render, which hides every group and then shows one. A share tap runs a login check and asks
 * the view model for a share record, and that result either opens a share dialog or shows a
 * network toast.
 */
package com.calnetor.iia.stockmarket.stockdiagnose.v2.main

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.databinding.StockDiagnoseBottomBarLayoutBinding
import com.calnetor.iia.stockmarket.stockdiagnose.StockDiagnoseViewModel
import com.calnetor.irr.rrp_api.selfstock.bean.DiagnoseAuthBean
import com.calnetor.irr.rrp_api.selfstock.bean.FriendSupportBean
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService
import com.calnetor.servicethirdparty.share.ShareDialogFactory

class DiagnoseBottomBar(ctx: Context, attr: AttributeSet?) : BaseStatusCardView(ctx, attr) {

    private var binding: StockDiagnoseBottomBarLayoutBinding? = null
    private var viewModel: StockDiagnoseViewModel? = null
    private var diagnoseService: IStockDiagnoseService? = null

    override fun getLayout() = R.layout.stock_diagnose_bottom_bar_layout

    override fun onViewCreated(view: View?) {
        // If stock_cl_container is not found, binding stays null and every later binding?. call
        // does nothing.
        binding = view?.findViewById<View?>(R.id.stock_cl_container)?.let {
            StockDiagnoseBottomBarLayoutBinding.bind(it)
        }
        // initView runs before initLiveData on purpose. The listeners read diagnoseService only at
        // click time, so it can be assigned afterwards.
        initView()
        initLiveData()
    }

    private fun initView() {
        binding?.run {
            val onClick = View.OnClickListener {
                diagnoseService?.jumpDiagnoseGoodsDetailPage()
            }
            val onShare = View.OnClickListener {
                doShare()
            }
            // The buy buttons of groups 1, 2 and 4 share one handler. The share buttons of groups
            // 3 and 4 share the other.
            stockTvBuy1.setOnClickListener(onClick)
            stockTvBuy2.setOnClickListener(onClick)
            stockTvShare3.setOnClickListener(onShare)
            stockTvBuy4.setOnClickListener(onClick)
            stockTvShare4.setOnClickListener(onShare)
        }
    }

    private fun initLiveData() {
        diagnoseService = ARouter.getInstance().navigation(IStockDiagnoseService::class.java)
        (context as? ViewModelStoreOwner)?.let {
            // The view model comes from the host context's store, so it is the same instance other
            // views on that owner use. That is why diagnoseShareRecord's result arrives at the
            // observer below.
            viewModel = ViewModelProvider(it).get(StockDiagnoseViewModel::class.java)
        }

        if (context is LifecycleOwner) {
            // A null emission hides the whole bar. A non-null one is rendered and the bar is
            // shown.
            diagnoseService?.authLiveData?.observe(context as LifecycleOwner, Observer {
                binding?.root?.let { root ->
                    it?.let { bean ->
                        render(bean)
                    }
                    root.isVisible = it != null
                }
            })

            //分享内容返回
            viewModel?.diagnoseShareRecordRes?.observe(context as LifecycleOwner, Observer {
                doShareRecord(it)
            })
        }
    }

    /**
     * 根据权限、体验和购买状态显示对应的底部栏
     */
    private fun render(bean: DiagnoseAuthBean) {
        resetUI()
        // A null hasAuth counts as no access and falls to group 1.
        if (bean.hasAuth == true) {
            when {
                // For example, experienced true with purchased null selects group 2, the trial
                // countdown with a buy button.
                bean.experienced == true && bean.purchased != true -> {
                    binding?.stockTvBuy2?.text = obtainGoodsPrice(bean)
                    binding?.stockTvTips2?.text = "体验中(剩余${bean.experienceDays ?: "--"}天)"
                    binding?.stockGroupFlow2?.isVisible = true
                }
                bean.purchased == true -> {
                    val remainDays = (bean.restDays ?: 0)
                    // restDays 45 selects group 3, which has share. restDays 30 or null (treated
                    // as 0) selects group 4, though its tip prints "--" for null.
                    if (remainDays > 30) {
                        //显示分享有礼
                        binding?.stockTvTips3?.text = "使用时长剩余：${remainDays}天"
                        binding?.stockGroupFlow3?.isVisible = true
                    } else {
                        //显示时常剩余
                        binding?.stockTvTips4?.text = ("使用时长剩余：${bean.restDays ?: "--"}天")
                        binding?.stockGroupFlow4?.isVisible = true
                    }
                }
                else -> {
                    //没购买,也不在体验中(不显示购买和体验)
                    val remainDays = (bean.restDays ?: 0)
                    binding?.stockTvTips4?.text = ("使用时长剩余：${bean.restDays ?: "--"}天")
                    binding?.stockGroupFlow4?.isVisible = true
                    // With a null restDays the sub tip is shown, because the comparison uses 0.
                    binding?.stockTvSubTips4?.isVisible = remainDays <= 30//体验小于等于30天的时候展示,否则不展示
                }
            }
        } else {
            //没有权限,显示购买
            binding?.stockTvBuy1?.text = obtainGoodsPrice(bean)
            binding?.stockGroupFlow1?.isVisible = true
        }
    }

    /**
     * Only the first price entry is used, and it is divided by 100 before display. A missing list,
     * entry or price falls back to the label without a price.
     */
    private fun obtainGoodsPrice(bean: DiagnoseAuthBean) =
            bean.prices?.firstOrNull()?.price?.let {
                (it / 100).toString() + "元/年  升级高级诊断"
            } ?: "升级高级诊断"

    /**
     * Clearing all four groups first keeps them mutually exclusive. Without it, a group from an
     * earlier emission would stay visible.
     */
    private fun resetUI() {
        binding?.run {
            stockGroupFlow1.isVisible = false
            stockGroupFlow2.isVisible = false
            stockGroupFlow3.isVisible = false
            stockGroupFlow4.isVisible = false
        }
    }

    /**
     * When the user is not logged in, the tap only navigates to the ARouter route, and no share
     * record is requested.
     */
    fun doShare() {
        //分享前判断是否登录
        if (User.INSTANCE.isLogin()) {
            //已经登录
            viewModel?.diagnoseShareRecord()
        } else {
            //未登录
            ARouter.getInstance().build("/dycloud/mobile/input").navigation()
        }
    }

    private fun doShareRecord(bean: FriendSupportBean?) {
        if (bean != null) {
            // The share image is a fixed drawable turned into a bitmap and copied with cloneBitmap
            // before it goes to the dialog.
            ContextCompat.getDrawable(Utils.getContext(), R.drawable.stock_bg_diagnose_share)?.toBitmap()?.let { bitmap ->
                try {
                    val bt = ShareDialogFactory.cloneBitmap(bitmap)
                    // A context that is not an Activity throws here. The catch below only prints
                    // the stack trace, so no dialog appears.
                    val shareDialog = ShareDialogFactory("个股诊断", "诊股神器", bt, bean.supportUrl, context as Activity)
                            .isWhite(true)
                            .setMiniProgram(bean.miniProgram)
                            .wechatFriend(true)
                            .wechatCircle(true)
                            .getShareDialog(context)

                    shareDialog.show()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // A null share result shows the network problem toast.
            ToastUtils.showShortToast(com.calnetor.common_utils.Utils.getContext(), R.string.network_problem)
        }
    }

    /**
     * Nothing to release here. LiveData removes the observers when their lifecycle owner is
     * destroyed.
     */
    override fun destroy() {
    }

}
