/*
 * Shows a swipeable deck of strategy cards loaded through StrategyViewModel and sends taps to
 * login, strategy detail, goods detail or a reservation flow. onResume asks the view model for the
 * list, and its LiveData observer builds a new InnerPagerAdapter for the ScaleCardPagerView. Each
 * card reads its orderStatus string, using OTHER_STATUS when the string names no enum constant, to
 * set its button text and choose where a tap goes. The customer-service button only starts a
 * request, and customerServiceResource then opens a dialog or shows an error toast. A successful
 * reservation changes the bean's status in place and redraws the deck.
 */
package com.calnetor.irr.balance.mall.strategy

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.activity.CommonActivityDialog
import com.calnetor.irr.balance.common.widget.ScaleCardPagerView
import com.calnetor.irr.balance.databinding.BalanceItemStrategyMallCardBinding
import com.calnetor.irr.balance.mall.strategy.common.StrategyOrderStatusEnum
import com.calnetor.irr.balance.mall.strategy.reserve.ReservePromptDialog
import com.calnetor.irr.balance.mall.strategy.reserve.ReservePromptEnum
import com.calnetor.irr.rrp_api.balance.beans.StrategyInfoBean
import com.calnetor.irr.rrp_api.balance.reserve.StrategyReserveEnum

class StrategyMallMainActivity : BaseActivity() {
    private var btnNavBack: AppCompatImageView? = null
    private var btnPay: AppCompatTextView? = null
    private var btnCustomerService: AppCompatTextView? = null
    /**
     * Kept as a field so the adapter's reserve callback can call notifyDataSetChanged after it
     * changes a bean's status.
     */
    internal var scaleCardView: com.calnetor.irr.balance.common.widget.ScaleCardPagerView? = null
    /**
     * Created on first use and then reused for every prompt type except SERVICE_ONLY, so
     * showReserveDialog sets a new enum and listener on it before each show.
     */
    private val reservePromptDialog: ReservePromptDialog by lazy {
        ReservePromptDialog()
    }
    /**
     * One instance is reused, and the observer's isAdded check stops it from being shown again
     * while it is still attached.
     */
    private val customerServiceDialog: CommonActivityDialog by lazy {
        CommonActivityDialog()
    }

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance outlives
     * configuration changes and its LiveData can be observed here.
     */
    private val viewModel: StrategyViewModel by lazy {
        ViewModelProvider(this).get(StrategyViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun getContentLayoutRes(): Int = R.layout.balance_activity_strategy_mall

    private fun init() {
        btnNavBack = findViewById(R.id.btnNavBack)
        btnPay = findViewById(R.id.btnPay)
        btnCustomerService = findViewById(R.id.btnCustomerService)
        scaleCardView = findViewById(R.id.scaleCardView)

        // Each button is wired only if findViewById found it, and clicks go through
        // RxJavaUtils.viewClick rather than a plain listener.
        btnNavBack?.let {
            RxJavaUtils.viewClick(it) {
                finish()
            }
        }

        btnPay?.let {
            RxJavaUtils.viewClick(it) {
                // Logged-in users open the goods list with isIrr set to false, and everyone else
                // goes to the mobile-input route.
                if (User.INSTANCE.isLogin()) {
                    ARouter.getInstance().build("/strategy/goods/list")
                        .withBoolean("isIrr", false)
                        .navigation()
                } else {
                    jumpLogin()
                }
            }
        }

        btnCustomerService?.let {
            RxJavaUtils.viewClick(it) {
                // SERVICE_ONLY opens no dialog here; it starts a request, and the result arrives
                // through customerServiceResource.
                showReserveDialog(ReservePromptEnum.SERVICE_ONLY)
            }
        }

        viewModel.strategyResource.observe(this) {
            // A null or empty list leaves the current adapter in place, so an empty refresh does
            // not clear cards that are already shown.
            if (it.isNullOrEmpty()) {
                return@observe
            }

            scaleCardView?.run {
                // Every emission builds a fresh adapter, and onResume refetches each time, so
                // coming back to the screen replaces the adapter; clear() on the new, empty list
                // does nothing.
                val adapter = InnerPagerAdapter()
                adapter.dataList.clear()
                adapter.dataList.addAll(it)
                setAdapter(adapter)
            }
        }

        viewModel.customerServiceResource.observe(this) {
            // A non-null value is passed to the dialog's show call, and a null value shows a short
            // error toast about the hotline.
            if (it != null) {
                if (!customerServiceDialog.isAdded)
                    customerServiceDialog.show(supportFragmentManager, it)
            } else {
                ToastUtils.showShortToast(this, "咨询热线错误")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again on every resume, so status changes made on other screens
        // appear when the user comes back.
        viewModel.fetchStrategyList()
    }

    private fun jumpStrategyDetail(strategyId: Long) {
        ARouter.getInstance().build("/strategy/detail")
            .withString("id", strategyId.toString())
            .navigation()
    }

    /**
     * Both ids are sent as strings, so strategy 12 with goods 34 become "12" and "34".
     */
    internal fun jumpStrategyGoodsDetail(strategyId: Long, goodsId: Long) {
        ARouter.getInstance().build("/mall/goods/detail/strategy").apply {
            withString("id", strategyId.toString())
            withString("goodsId", goodsId.toString())
        }.navigation()
    }

    private fun jumpLogin() {
        ARouter.getInstance().build("/dycloud/mobile/input").navigation()
    }

    /**
     * For SERVICE_ONLY, onSubscribeListener is ignored; for other types, the prompt and listener
     * are set on the shared dialog before it is shown.
     */
    internal fun showReserveDialog(type: ReservePromptEnum, onSubscribeListener: (() -> Unit)? = null) {
        if (type == ReservePromptEnum.SERVICE_ONLY) {
            viewModel.requestCustomerServiceInfo()
        } else {
            reservePromptDialog.setPromptEnum(type)
            reservePromptDialog.setOnSubscribeClick(onSubscribeListener)
            reservePromptDialog.show(supportFragmentManager)
        }
    }

    /**
     * An inner class, so card clicks can reach viewModel, scaleCardView and the activity's
     * navigation methods.
     */
    inner class InnerPagerAdapter(
        val dataList: MutableList<StrategyInfoBean> = mutableListOf()
    ) : ScaleCardPagerView.PagerAdapter {
        override fun fetchDataSize(): Int = dataList.size

        override fun getItemLayoutRes(): Int = R.layout.balance_item_strategy_mall_card

        override fun bindView(view: View, position: Int) {
            // getOrNull returns early for a position past the end of the list and leaves that view
            // unbound.
            val info = dataList.getOrNull(position) ?: return

            BalanceItemStrategyMallCardBinding.bind(view)?.apply {
                val activity = this@StrategyMallMainActivity
                // The logo loads as a bitmap without animation, and the placeholder shows both
                // while it loads and if it fails.
                Glide.with(ivAvatar.context)
                    .asBitmap()
                    .load(info.logo)
                    .error(R.drawable.balance_ic_avatar_placeholder)
                    .placeholder(R.drawable.balance_ic_avatar_placeholder)
                    .dontAnimate()
                    .into(ivAvatar)
                tvCardTitle.text = info.name

                // With three or more tags, the first three fill the labels. With two tags, the
                // third label is hidden, and with one tag, the second and third are hidden.
                when {
                    info.tags.size >= 3 -> {
                        tvLabel1.text = info.tags[0]
                        tvLabel2.text = info.tags[1]
                        tvLabel3.text = info.tags[2]
                    }
                    info.tags.size == 2 -> {
                        tvLabel1.text = info.tags[0]
                        tvLabel2.text = info.tags[1]
                        tvLabel3.visibility = View.GONE
                    }
                    info.tags.size == 1 -> {
                        tvLabel1.text = info.tags[0]
                        tvLabel2.visibility = View.GONE
                        tvLabel3.visibility = View.GONE
                    }
                }

                tvSummary.text = info.summary

                tvIncomeLabel?.run {
                    text = info.indicatorName
                }
                tvIncomeValue?.run {
                    // The value is formatted as a percent, and its colour follows its sign:
                    // positive uses color_E6514A, negative uses color_G2 and zero uses
                    // color_A1A4A5.
                    text = NumberFormatUtils.number2StringWithPercent(info.indicatorValue)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            when {
                                info.indicatorValue > 0 -> {
                                    R.color.color_E6514A
                                }
                                info.indicatorValue < 0 -> {
                                    R.color.color_G2
                                }
                                else -> {
                                    R.color.color_A1A4A5
                                }
                            }
                        )
                    )
                }

                tvSurpassLabel?.run {
                    // The benchmark name goes inside a fixed prefix, followed by a full-width
                    // colon.
                    text = "超越${info.benchmark}："
                }
                tvSurpassValue?.run {
                    // The same sign-to-colour rule applies to the amount by which the indicator
                    // exceeds the benchmark.
                    text = NumberFormatUtils.number2StringWithPercent(info.indicatorValueOverBenchmark)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            when {
                                info.indicatorValueOverBenchmark > 0 -> {
                                    R.color.color_E6514A
                                }
                                info.indicatorValueOverBenchmark < 0 -> {
                                    R.color.color_G2
                                }
                                else -> {
                                    R.color.color_A1A4A5
                                }
                            }
                        )
                    )
                }

                btnOpen?.let {
                    // valueOf throws for any string that is not an exact constant name, and the
                    // catch turns that into OTHER_STATUS, whose intro becomes the button text.
                    val status = try {
                        StrategyOrderStatusEnum.valueOf(info.orderStatus)
                    } catch (e: Exception) {
                        StrategyOrderStatusEnum.OTHER_STATUS
                    }
                    it.text = status.intro

                    it.setOnClickListener {
                        if (User.INSTANCE.isLogin()) {
                            // The status is parsed again at click time instead of reusing the
                            // bound value, because the reserve callback can change
                            // info.orderStatus after binding.
                            val itemStatus = try {
                                StrategyOrderStatusEnum.valueOf(info.orderStatus)
                            } catch (e: Exception) {
                                StrategyOrderStatusEnum.OTHER_STATUS
                            }
                            when (itemStatus) {
                                StrategyOrderStatusEnum.APPOINTMENT -> {
                                    // Only APPOINTMENT cards send a reservation, and the outcome
                                    // comes back through the callback as a StrategyReserveEnum.
                                    viewModel.requestReserve(info) { status ->
                                        when (status) {
                                            StrategyReserveEnum.SUCCESS -> {
                                                // On success, the prompt's subscribe action opens
                                                // goods detail. The bean then becomes ORDER_ASAP and
                                                // the deck is redrawn, so the button text changes
                                                // and the next tap goes straight to goods detail.
                                                activity.showReserveDialog(ReservePromptEnum.RESERVE) {
                                                    activity.jumpStrategyGoodsDetail(info.id, info.goodsId)
                                                }
                                                info.orderStatus = StrategyOrderStatusEnum.ORDER_ASAP.name
                                                scaleCardView?.notifyDataSetChanged()
                                            }
                                            // A failed reservation and an unbound phone number
                                            // each show a long toast, and any other result does
                                            // nothing.
                                            StrategyReserveEnum.ERROR -> {
                                                Toast.makeText(activity, "预约失败", Toast.LENGTH_LONG).show()
                                            }
                                            StrategyReserveEnum.EMPTY_MOBILE -> {
                                                Toast.makeText(activity, "未绑定手机号", Toast.LENGTH_LONG).show()
                                            }
                                            else -> {

                                            }
                                        }
                                    }
                                }
                                StrategyOrderStatusEnum.ORDER_ASAP -> {
                                    activity.jumpStrategyGoodsDetail(info.id, info.goodsId)
                                }
                                // READ_ASAP opens strategy detail, PENDING_REVIEW shows a long
                                // toast saying the order is under review, and other statuses do
                                // nothing.
                                StrategyOrderStatusEnum.READ_ASAP -> {
                                    activity.jumpStrategyDetail(info.id)
                                }
                                StrategyOrderStatusEnum.PENDING_REVIEW -> {
                                    Toast.makeText(activity, "订单正在审核中，请耐心等待", Toast.LENGTH_LONG).show()
                                }
                                else -> {
                                }
                            }
                        } else {
                            // Without login, the button goes to the login route before any status
                            // is checked.
                            activity.jumpLogin()
                        }
                    }
                }

                // A tap on the card body needs no login. READ_ASAP opens strategy detail, and
                // every other status, OTHER_STATUS included, opens goods detail.
                root.setOnClickListener {
                    val itemStatus = try {
                        StrategyOrderStatusEnum.valueOf(info.orderStatus)
                    } catch (e: Exception) {
                        StrategyOrderStatusEnum.OTHER_STATUS
                    }
                    when (itemStatus) {
                        StrategyOrderStatusEnum.READ_ASAP -> {
                            activity.jumpStrategyDetail(info.id)
                        }
                        else -> {
                            activity.jumpStrategyGoodsDetail(info.id, info.goodsId)
                        }
                    }
                }
            }
        }
    }
}
