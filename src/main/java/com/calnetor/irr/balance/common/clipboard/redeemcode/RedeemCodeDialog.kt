/*
 * Shows a full-screen redeem-code dialog whose "status" and "code" come from fragment arguments;
 * the status picks the button label and fills the hint and content text from its intro and
 * couponName. A logged-out user who presses the button is sent to a login-input route and the
 * dialog stays open. A logged-in user either redeems the code through the balance service
 * (REDEEM_SUCCEED) or goes straight to the coupon center, and the dialog then closes.
 */
package com.calnetor.irr.balance.common.clipboard.redeemcode

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.RedeemCodeStatusEnum
import com.calnetor.irr.rrp_api.balance.beans.BasePay2Bean

class RedeemCodeDialog: BaseFullScreenDialogFragment() {

    companion object {
        private const val TAG = "RedeemCodeDialog"
    }

    private var btnCheck: AppCompatTextView? = null
    private var tvHint: AppCompatTextView? = null
    private var tvContent: AppCompatTextView? = null
    private var ivClose: AppCompatImageView? = null

    /**
     * Looked up through ARouter on first use; if the lookup yields null, the redeem branch only
     * closes the dialog.
     */
    private val balanceService: IBalanceService? by lazy {
        ARouter.getInstance().navigation(IBalanceService::class.java)
    }

    /**
     * Lazy so arguments are read only after they are attached; a missing "status" falls back to
     * REDEEM_SUCCEED, so the redeem path is the default.
     */
    private val redeemStatus:RedeemCodeStatusEnum by lazy {
        arguments?.getSerializable("status") as RedeemCodeStatusEnum?
            ?: RedeemCodeStatusEnum.REDEEM_SUCCEED
    }

    /**
     * A missing code becomes the empty string and is still passed to useCouponRedeem.
     */
    private val redeemCode: String by lazy {
        arguments?.getString("code", null) ?: ""
    }

    override fun getLayoutResId(): Int {
        return R.layout.balance_dialog_redeem_code
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views stay nullable, so an id absent from the layout just skips its step in initView.
        btnCheck = view.findViewById(R.id.btn_check)
        tvHint = view.findViewById(R.id.tv_hint)
        tvContent = view.findViewById(R.id.tv_content)
        ivClose = view.findViewById(R.id.iv_close)
        initView()
    }

    private fun initView() {
        when(redeemStatus) {
            RedeemCodeStatusEnum.REDEEM_SUCCEED -> {
                btnCheck?.text = "立即兑换"
            }
            else -> {
                btnCheck?.text = "查看优惠券"
            }
        }
        tvHint?.text = redeemStatus.intro
        tvContent?.text = redeemStatus.couponName
        ivClose?.setOnClickListener {
            dismiss()
        }
        btnCheck?.setOnClickListener {
            if (!User.INSTANCE.isLogin()) {
                ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            } else {
                when (redeemStatus) {
                    RedeemCodeStatusEnum.REDEEM_SUCCEED -> {
                        // The request is not awaited: dismiss runs right after subscribing, so
                        // these callbacks may fire after the dialog is gone, and they touch none
                        // of its views.
                        balanceService?.useCouponRedeem(redeemCode)
                            ?.compose(RxJavaUtils.observableIoToMain())
                            ?.subscribe(object : NextErrorObserver<BasePay2Bean<Any>>() {
                                override fun onError(e: Throwable) {
                                    Toast.makeText(Utils.getContext(), "兑换失败", Toast.LENGTH_SHORT).show()
                                }

                                override fun onNext(t: BasePay2Bean<Any>) {
                                    // Only code 0 counts as success; any other code ends with no
                                    // toast and no navigation.
                                    if (t.code == 0) {
                                        Toast.makeText(Utils.getContext(), "兑换成功", Toast.LENGTH_SHORT).show()
                                        ARouter.getInstance().build("/rrpmy/pay/coupon/center").navigation()
                                    }
                                }
                            })
                    }
                    else -> {
                        ARouter.getInstance().build("/rrpmy/pay/coupon/center").navigation()
                    }
                }
                // Reached by both logged-in branches, never by the login redirect.
                dismiss()
            }
        }
    }

    fun show(fm: FragmentManager) {
        show(fm, TAG)
    }
}
