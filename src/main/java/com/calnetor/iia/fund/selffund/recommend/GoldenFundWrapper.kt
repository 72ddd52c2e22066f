/*
 * Drives a recommended-fund dialog: it binds the dialog view, lists funds from the host's view
 * model with a check box per row, and sends the checked fund codes to that view model to be added.
 * inject must run first, since it creates the view model, the bindings and the refresh animator;
 * fetchData loads a list, and each emitted list replaces the adapter. Check state is kept both in
 * the adapter's selectedFund map and in deselectedFunds. When logged out, the add button opens a
 * login route, and the bus login event later refreshes the button and pushes the selection.
 */
package com.calnetor.iia.fund.selffund.recommend

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.toast.ToastUtils
import com.calnetor.iia.fund.R
import com.calnetor.iia.fund.common.beans.HomeFundBean
import com.calnetor.iia.fund.databinding.DyFundItemRecommendLayoutBinding
import com.calnetor.iia.fund.databinding.DyFundRecommendDialogBinding
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.growingio.android.sdk.autoburry.VdsAgent

class GoldenFundWrapper {
    private var mBinding: DyFundRecommendDialogBinding? = null

    private var viewModel: RecommendFundViewModel? = null

    private var rotationAnim: ObjectAnimator? = null
    /**
     * Set by destroy so the refresh animator's end callback no longer fetches.
     */
    private var isDestroy = false

    // Fund codes the user has unchecked in the current list; rows start selected otherwise.
    private val deselectedFunds = mutableSetOf<String>()

    /**
     * Reads through to the view model's addedFunds value, giving 0 before inject or before any
     * result.
     */
    var addFundsCount : Int = 0
        get() = viewModel?.addedFunds?.value ?: 0

    /**
     * Only a logged-out wrapper listens for LoginEvent; onLoginReceived unregisters once a login
     * carrying an account arrives.
     */
    init {
        if (!User.INSTANCE.isLogin()) {
            BusManager.getBus().register(this)
        }
    }

    fun inject(view: View) {
        initLiveData(view.context)

        mBinding = DyFundRecommendDialogBinding.bind(view)
        mBinding?.also {
            it.tvBtnAddFund.setOnClickListener {
                if (User.INSTANCE.isLogin()) {
                    pushSelectedFund()
                } else {
                    // Logged out: the button opens the login route in dialog form instead of
                    // adding; the login event later completes the add.
                    ARouter.getInstance().build("/dycloud/mobile/input")
                        .withBoolean("useDialog",true)
                        .navigation()
                }
            }
            // One full turn over 1000 ms at constant speed; the list is fetched only when the turn
            // ends, so a refresh spins for about a second before loading.
            val animator = ObjectAnimator.ofFloat(it.ivRefresh, "rotation", 0f, 360f)
            animator.interpolator = LinearInterpolator()
            animator.duration = 1000L
            animator.addListener(RefreshAnimListener { if(!isDestroy) fetchData() })
            rotationAnim = animator
            it.llRefresh.setOnClickListener {
                // 执行刷新动画，从新加载列表
                startRotation()
            }
            // Initial state with nothing checked: logged in gives a disabled 加入自选 button, logged
            // out an enabled 一键登录 button.
            changeBtnUI(false)
        }
    }

    private fun initLiveData(context: Context) {
        // The dialog keeps this wrapper across its shows, so the observers are added on the first
        // inject only and are not stacked on the activity once per show.
        if (viewModel != null) return
        // The view model comes from the context's store; if the context is not a store owner,
        // viewModel stays null, so fetchData and pushSelectedFund do nothing.
        if (context is ViewModelStoreOwner) {
            viewModel = ViewModelProvider(context).get(RecommendFundViewModel::class.java)
        }
        if (context is LifecycleOwner) {
            viewModel?.also {
                it.goldenFundsResource?.observe(context, {
                    it?.also { bean->
                        mBinding?.commonRecyclerview?.also {
                            // Cleared before the new adapter binds rows, so every fund of a fresh
                            // list starts checked.
                            deselectedFunds.clear()
                            it.adapter = RecommendFundAdapter(bean.funds).apply {
                                // Set before any row binds, since each bind reports its state
                                // through block and so drives the button.
                                block = { hasSelected -> changeBtnUI(hasSelected)}
                            }
                        }
                    }
                })
            }

            viewModel?.addedFunds?.observe(context,{
                it?.also { count ->
                    if (count > 0) {
                        ToastUtils.showShortToast(Utils.getContext(), "添加成功")
                    } else {
                        ToastUtils.showShortToast(Utils.getContext(), "添加失败")
                    }
                }
                // Every result, including null, re-enables the add button that pushSelectedFund
                // disabled.
                mBinding?.tvBtnAddFund?.isEnabled = true
            })
        }
    }

    /**
     * hasSelected true enables the button, labelled by login state; false disables it only when
     * logged in, while a logged-out user keeps an enabled login button.
     */
    private fun changeBtnUI(hasSelected: Boolean) {
        mBinding?.let {
            if (hasSelected) {
                it.tvBtnAddFund.isEnabled = true
                it.tvBtnAddFund.text = if(User.INSTANCE.isLogin()) "加入自选" else "一键登录"
            } else {
                if(User.INSTANCE.isLogin()) {
                    it.tvBtnAddFund.isEnabled = false
                    it.tvBtnAddFund.text = "加入自选"
                } else {
                    it.tvBtnAddFund.isEnabled = true
                    it.tvBtnAddFund.text = "一键登录"
                }
            }
        }
    }

    @Subscribe
    fun onLoginReceived(event: LoginEvent?) {
        event?.run {
            // A login event without accountBean is ignored and keeps the subscription.
            if (this.accountBean != null) {
                // this@GoldenFundWrapper is needed because inside run, this is the event.
                BusManager.getBus().unregister(this@GoldenFundWrapper)
                if (mBinding?.commonRecyclerview?.adapter is RecommendFundAdapter) {
                    val adapter = mBinding?.commonRecyclerview?.adapter as RecommendFundAdapter
                    val hasSelected = adapter.selectedFund.isNotEmpty()
                    changeBtnUI(hasSelected)
                    // Funds checked before logging in are pushed right away, so an add started
                    // while logged out completes after login.
                    if(hasSelected) {
                        pushSelectedFund()
                    }
                }
            }
        }
    }

    fun destroy() {
        // Set before stopRotation: end() notifies onAnimationEnd, whose callback checks this flag
        // and would otherwise fetch again.
        isDestroy = true
        stopRotation()
        BusManager.getBus().unregister(this)
    }

    private fun pushSelectedFund() {
        mBinding?.commonRecyclerview?.also {
            (it.adapter as? RecommendFundAdapter)?.also { adapter ->
                val selectedFund = adapter.selectedFund
                if (selectedFund.isNotEmpty()) {
                    // Stays disabled until addedFunds emits; only the fund codes, the map keys,
                    // are sent.
                    mBinding?.tvBtnAddFund?.isEnabled = false
                    viewModel?.pushSelectedFunds(selectedFund.keys.toList())
                } else {
                    ToastUtils.showShortToast(Utils.getContext(), "您还未勾选基金")
                }
            }
        }
    }

    fun fetchData() {
        // The result arrives through goldenFundsResource, whose observer replaces the adapter.
        viewModel?.fetchGoldenFunds()
    }

    private fun startRotation() {
        rotationAnim?.start()
    }

    private fun stopRotation() {
        rotationAnim?.end()
    }

    /**
     * Inner, so its holders can read deselectedFunds and block can update the outer button.
     */
    inner class RecommendFundAdapter(datas: List<HomeFundBean.ItemFund>?)
        : BaseRVAdapter<HomeFundBean.ItemFund, RecommendFundViewHolder>(datas) {

        var block : ((hasSelected : Boolean)->Unit)? = null

        /**
         * Keyed by fundCode, so duplicate codes collapse into one entry; it only holds rows that
         * have been bound or clicked, since entries come from those reports.
         */
        val selectedFund = mutableMapOf<String, HomeFundBean.ItemFund>()

        override fun onCreateViewHolder_2(parent: ViewGroup, viewType: Int): RecommendFundViewHolder {
            return onCreateViewHolder(parent, viewType)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendFundViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dy_fund_item_recommend_layout, parent, false)
            // Every holder gets this callback, so all rows share one selectedFund; for example,
            // unchecking the last checked row empties it, and block(false) disables the button
            // when logged in.
            val function: (Boolean, HomeFundBean.ItemFund)-> Unit = { isChecked: Boolean, data: HomeFundBean.ItemFund ->
                when (isChecked) {
                    true -> selectedFund[data.fundCode] = data
                    false -> selectedFund.remove(data.fundCode)
                }
                block?.invoke(selectedFund.isNotEmpty())
            }
             return RecommendFundViewHolder(view,function);
        }
    }

    inner class RecommendFundViewHolder(view: View, private val mCallback: ((isChecked: Boolean, data: HomeFundBean.ItemFund)->Unit)? = null) : BaseRVViewHolder<HomeFundBean.ItemFund>(view) {
        private val mBinding = DyFundItemRecommendLayoutBinding.bind(view)

        override fun bindData(data: HomeFundBean.ItemFund, position: Int) {
            mBinding.tvTitle.text = data.fundName
            mBinding.tvDetail.text = "${data.fundCode} | ${data.fundType}"
            // A zero change counts as non-negative and gets color_R7.
            val color = if (data.quarterChg >= 0) R.color.color_R7 else R.color.color_G3
            mBinding.ivRate.text = NumberFormatUtils.anyNumber2StringWithPercent(data.quarterChg, true)
            mBinding.ivRate.setTextColor(ContextCompat.getColor(Utils.getContext(), color))
            mBinding.tvContent.text = data.fundHighlight
            val selected = !deselectedFunds.contains(data.fundCode)
            mBinding.ivCheckImage.setImageResource(if (selected) R.drawable.dy_fund_ic_selected else R.drawable.dy_fund_ic_unselected)
            // The tag holds the Boolean that the click listener reads back; it is set on every
            // bind, so the cast there finds a value.
            mBinding.ivCheckImage.setTag(R.id.dy_fund_recommend_fund_selected, selected)
            // Every bound row reports its state; rows start selected unless the user unchecked
            // them earlier.
            mCallback?.invoke(selected, data)
            mBinding.ivCheckImage.setOnClickListener {
                // The selected state lives in the view tag and in deselectedFunds, so the next
                // bindData restores it.
                val isChecked = mBinding.ivCheckImage.getTag(R.id.dy_fund_recommend_fund_selected) as Boolean
                // Example: a tag of true gives flag false, the unselected icon, the code added to
                // deselectedFunds and removed from selectedFund.
                val flag = !isChecked
                when(flag) {
                    true -> mBinding.ivCheckImage.setImageResource(R.drawable.dy_fund_ic_selected)
                    false -> mBinding.ivCheckImage.setImageResource(R.drawable.dy_fund_ic_unselected)
                }
                mBinding.ivCheckImage.setTag(R.id.dy_fund_recommend_fund_selected, flag)
                if (flag) deselectedFunds.remove(data.fundCode) else deselectedFunds.add(data.fundCode)
                mCallback?.invoke(flag,data)
            }
        }
    }

    private inner class RefreshAnimListener(private val endCallback: (()->Unit)? = null): Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            // Only the end is handled, so a fetch follows each completed turn.
            endCallback?.invoke()
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

    }

}
