/*
 * Shows stock pools as cards in a scaling pager and routes each card's actions by the pool's order
 * status. onResume asks StockPoolViewModel for the pool list. The stockPoolResource observer
 * rebuilds InnerPagerAdapter whenever a non-empty list arrives. Card buttons and the pay button
 * send logged-out users to the login route before navigating with ARouter, while the customer
 * service button asks the view model for contact info and its observer opens the dialog. A
 * successful reservation writes ORDER_ASAP back into the shared bean and notifies the pager, so
 * later binds and clicks see the new status.
 */
package com.calnetor.irr.balance.mall.stockpool

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.activity.CommonActivityDialog
import com.calnetor.irr.balance.common.widget.ScaleCardPagerView
import com.calnetor.irr.balance.databinding.BalanceItemStockPoolCardBinding
import com.calnetor.irr.balance.mall.strategy.common.StrategyOrderStatusEnum
import com.calnetor.irr.balance.mall.strategy.reserve.ReservePromptDialog
import com.calnetor.irr.balance.mall.strategy.reserve.ReservePromptEnum
import com.calnetor.irr.rrp_api.balance.beans.StockPoolInfoBean
import com.calnetor.irr.rrp_api.balance.reserve.StrategyReserveEnum

/**
 * 股票池首页
 */
class StockPoolHomeActivity : BaseTitleActivity() {
    /**
     * Scoped to this activity through ViewModelProvider, so both observers in init attach to the
     * same instance and its LiveData outlives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(StockPoolViewModel::class.java)
    }
    /**
     * Both dialogs are created on first use and then reused, so every show call works on the same
     * instance.
     */
    private val reservePromptDialog by lazy {
        ReservePromptDialog()
    }
    private val customerServiceDialog by lazy {
        CommonActivityDialog()
    }

    /**
     * Null until init looks them up; every use goes through ?., so an id missing from the layout
     * just leaves that control inert.
     */
    private var btnNavBack: AppCompatImageView? = null
    private var btnPay: AppCompatTextView? = null
    private var btnCustomerService: AppCompatTextView? = null
    private var scaleCardView: ScaleCardPagerView? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.balance_stock_pool_home_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
    }

    /**
     * Wires the clicks and registers both LiveData observers once per activity instance; loading
     * the data itself starts from onResume.
     */
    private fun init() {
        btnNavBack = findViewById(R.id.btnNavBack)
        btnPay = findViewById(R.id.btnPay)
        btnCustomerService = findViewById(R.id.btnCustomerService)
        scaleCardView = findViewById(R.id.scaleCardView)

        btnNavBack?.apply {
            RxJavaUtils.viewClick(this) {
                finish()
            }
        }
        // Logged-out users go to the login input route; others open the strategy goods list with
        // isIrr set to false.
        btnPay?.apply {
            RxJavaUtils.viewClick(this) {
                when {
                    !User.INSTANCE.isLogin() -> jumpLogin()
                    else -> ARouter.getInstance()
                            .build("/strategy/goods/list")
                            .withBoolean("isIrr", false)
                            .navigation()
                }
            }
        }
        // Opens no dialog directly: SERVICE_ONLY makes showReserveDialog request contact info, and
        // the customerServiceResource observer below decides what to show.
        btnCustomerService?.apply {
            RxJavaUtils.viewClick(this) {
                showReserveDialog(ReservePromptEnum.SERVICE_ONLY)
            }
        }

        // A null or empty list leaves the current cards as they were, so an empty result does not
        // blank the pager.
        viewModel.stockPoolResource.observe(this) { resourceList ->
            if (resourceList != null && resourceList.isNotEmpty()) {
                scaleCardView?.apply {
                    // A new adapter is built for each non-empty list; addAll copies the bean
                    // references, so a status written to a bean later is seen by the next bind.
                    val adapter = InnerPagerAdapter()

                    with(adapter.dataList) {
                        clear()
                        addAll(resourceList)
                    }

                    setAdapter(adapter)
                }
            }
        }

        // The isAdded check keeps a second resource from showing the dialog again while it is
        // still attached; a null resource shows a short toast instead.
        viewModel.customerServiceResource.observe(this) { resource ->
            if (resource != null) {
                if (!customerServiceDialog.isAdded) {
                    customerServiceDialog.show(supportFragmentManager, resource)
                }
            } else {
                ToastUtils.showShortToast(this, "咨询热线错误")
            }
        }
    }

    /**
     * Runs on every return to the screen, for example back from login or a detail page, so order
     * statuses are requested again each time.
     */
    override fun onResume() {
        super.onResume()
        viewModel.requestStockPool()
    }

    private fun jumpLogin() {
        ARouter.getInstance().build("/dycloud/mobile/input").navigation()
    }

    /**
     * SERVICE_ONLY never touches reservePromptDialog and ignores onSubscribeListener; any other
     * type sets the prompt type and listener before show, and the listener defaults to null.
     */
    private fun showReserveDialog(type: ReservePromptEnum, onSubscribeListener: (() -> Unit)? = null) {
        if (type == ReservePromptEnum.SERVICE_ONLY) {
            viewModel.requestCustomerServiceInfo()
        } else {
            reservePromptDialog.setPromptEnum(type)
            reservePromptDialog.setOnSubscribeClick(onSubscribeListener)
            reservePromptDialog.show(supportFragmentManager)
        }
    }

    /**
     * The id travels as a string, so id 42 is sent as "42".
     */
    private fun jumpStockPoolDetail(id: Long) {
        ARouter.getInstance()
                .build("/stockgroup/detail")
                .withString("id", id.toString())
                .navigation()
    }

    /**
     * Sends both the pool id and the goods id as strings under "id" and "goodsId".
     */
    private fun jumpStockPoolGoodsDetail(stockPoolId: Long, goodsId: Long) {
        ARouter.getInstance()
                .build("/mall/goods/detail/stockgroup")
                .withString("id", stockPoolId.toString())
                .withString("goodsId", goodsId.toString())
                .navigation()
    }

    /**
     * Feeds ScaleCardPagerView from dataList: the size comes from fetchDataSize, each card uses
     * getItemLayoutRes, and bindView fills it by position.
     */
    inner class InnerPagerAdapter(val dataList: MutableList<StockPoolInfoBean> = arrayListOf())
        : ScaleCardPagerView.PagerAdapter {

        override fun fetchDataSize(): Int {
            return dataList.size
        }

        override fun getItemLayoutRes(): Int {
            return R.layout.balance_item_stock_pool_card
        }

        override fun bindView(view: View, position: Int) {
            // An out-of-range position leaves the view untouched instead of throwing.
            val itemInfo = dataList.getOrNull(position) ?: return
            val stockPoolGoodsBinding = BalanceItemStockPoolCardBinding.bind(view)
            if (stockPoolGoodsBinding == null) {
                return
            }

            with(stockPoolGoodsBinding) {
                // Uses the same drawable while loading and on failure, so a missing or broken logo
                // still shows the default avatar.
                Glide.with(ivAvatar.context).asBitmap().load(itemInfo.logo)
                        .error(R.drawable.balance_ic_avatar_placeholder)
                        .placeholder(R.drawable.balance_ic_avatar_placeholder)
                        .dontAnimate().into(ivAvatar)
                tvCardTitle.text = itemInfo.name

                val tags = itemInfo.tags
                // Each tag count writes and shows the labels it uses and hides the rest, so a
                // reused card view keeps no text or GONE state from an earlier item.
                when (tags.size) {
                    0 -> {
                        tvLabel1.visibility = View.GONE
                        tvLabel2.visibility = View.GONE
                        tvLabel3.visibility = View.GONE
                    }
                    1 -> {
                        tvLabel1.text = tags[0]
                        tvLabel1.visibility = View.VISIBLE
                        tvLabel2.visibility = View.GONE
                        tvLabel3.visibility = View.GONE
                    }
                    2 -> {
                        tvLabel1.text = tags[0]
                        tvLabel2.text = tags[1]
                        tvLabel1.visibility = View.VISIBLE
                        tvLabel2.visibility = View.VISIBLE
                        tvLabel3.visibility = View.GONE
                    }
                    else -> {
                        // More than three tags still fills only the three labels, so five tags
                        // show tags[0], tags[1] and tags[2].
                        if (tags.size >= 3) {
                            tvLabel1.text = tags[0]
                            tvLabel2.text = tags[1]
                            tvLabel3.text = tags[2]
                            tvLabel1.visibility = View.VISIBLE
                            tvLabel2.visibility = View.VISIBLE
                            tvLabel3.visibility = View.VISIBLE
                        }
                    }
                }

                tvSummary.text = itemInfo.summary

                btnOpen?.apply {
                    // An orderStatus that is not an enum constant name makes valueOf throw, so it
                    // falls back to OTHER_STATUS; the button text reflects the status at bind
                    // time.
                    val status = try {
                        StrategyOrderStatusEnum.valueOf(itemInfo.orderStatus)
                    } catch (e: Exception) {
                        StrategyOrderStatusEnum.OTHER_STATUS
                    }

                    text = status.intro
                    // The login check comes first, so a logged-out user is sent to the login input
                    // route whatever the status.
                    setOnClickListener {
                        when {
                            !User.INSTANCE.isLogin() -> jumpLogin()
                            else -> {
                                // Status is parsed again at click time rather than captured at
                                // bind, so a status written to the bean after binding is what the
                                // click acts on; OTHER_STATUS and any unlisted status reach the
                                // empty else and do nothing.
                                when (try {
                                    StrategyOrderStatusEnum.valueOf(itemInfo.orderStatus)
                                } catch (e: Exception) {
                                    StrategyOrderStatusEnum.OTHER_STATUS
                                }) {
                                    // On SUCCESS the prompt dialog's subscribe click opens the
                                    // goods detail; ERROR and EMPTY_MOBILE show long toasts, and
                                    // other results do nothing.
                                    StrategyOrderStatusEnum.APPOINTMENT -> {
                                        // 预约
                                        viewModel.requestReserve(itemInfo) { reserveEnum ->
                                            when (reserveEnum) {
                                                StrategyReserveEnum.SUCCESS -> {
                                                    showReserveDialog(ReservePromptEnum.RESERVE) {
                                                        jumpStockPoolGoodsDetail(itemInfo.id, itemInfo.goodsId)
                                                    }
                                                    // Writing ORDER_ASAP into the shared bean and
                                                    // notifying the pager lets the next bind and click
                                                    // treat this pool as ready to subscribe, without
                                                    // waiting for the next onResume request.
                                                    itemInfo.orderStatus = StrategyOrderStatusEnum.ORDER_ASAP.name
                                                    scaleCardView?.notifyDataSetChanged()
                                                }
                                                StrategyReserveEnum.ERROR -> {
                                                    Toast.makeText(this@StockPoolHomeActivity, "预约失败", Toast.LENGTH_LONG).show()
                                                }
                                                StrategyReserveEnum.EMPTY_MOBILE -> {
                                                    Toast.makeText(this@StockPoolHomeActivity, "未绑定手机号", Toast.LENGTH_LONG).show()
                                                }
                                                else -> Unit
                                            }
                                        }
                                    }
                                    StrategyOrderStatusEnum.ORDER_ASAP -> {
                                        // 订阅
                                        jumpStockPoolGoodsDetail(itemInfo.id, itemInfo.goodsId)
                                    }
                                    StrategyOrderStatusEnum.PENDING_REVIEW -> {
                                        // 审核中
                                        Toast.makeText(this@StockPoolHomeActivity, "订单正在审核中，请耐心等待", Toast.LENGTH_LONG).show()
                                    }
                                    StrategyOrderStatusEnum.READ_ASAP -> {
                                        // 去查看
                                        jumpStockPoolDetail(itemInfo.id)
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                }

                // Whole-card clicks skip the login check; READ_ASAP opens the stock group detail
                // and every other status, including unparsed ones, opens the goods detail, so a
                // status of "foo" goes to the goods detail with id and goodsId.
                root.setOnClickListener {
                    when (try {
                        StrategyOrderStatusEnum.valueOf(itemInfo.orderStatus)
                    } catch (e: Exception) {
                        StrategyOrderStatusEnum.OTHER_STATUS
                    }) {
                        StrategyOrderStatusEnum.READ_ASAP -> jumpStockPoolDetail(itemInfo.id)
                        else -> {
                            jumpStockPoolGoodsDetail(itemInfo.id, itemInfo.goodsId)
                        }
                    }
                }
            }
        }
    }
}
