/*
 * Full-screen dialog that shows one ExperienceReward passed in its arguments and lets the user
 * claim it. When the user is logged in, confirm claims at once; otherwise it opens the login
 * route, and the next LoginEvent from the bus triggers the claim. A successful claim replaces
 * experienceInfo and the dialog is then dismissed. onDismiss passes whatever experienceInfo holds
 * at that moment to onConfirmListener: the claimed reward, the original info, or null after the
 * close button.
 */
package com.calnetor.irr.balance.common.clipboard.experience

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.event.LoginEvent
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceDialogExperienceInfoBinding
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.beans.ExperienceReward

class ExperienceInfoDialog : BaseFullScreenDialogFragment() {

    private var mBinding: BalanceDialogExperienceInfoBinding? = null
    private var experienceInfo: ExperienceReward? = null
    private val balanceService: IBalanceService? by lazy { ARouter.getInstance().navigation(IBalanceService::class.java) }
    /**
     * Set by the caller and invoked on every dismissal, not only on confirm.
     */
    var onConfirmListener: ((ExperienceReward?) -> Unit)? = null

    companion object {
        private const val TAG = "ExperienceInfoDialog"
        /**
         * The bean is stored under "bean" in the arguments and is read back in onViewCreated.
         */
        fun getInstance(bean: ExperienceReward): ExperienceInfoDialog {
            val dialog = ExperienceInfoDialog()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.balance_dialog_experience_info
    }

    fun show(fm: FragmentManager) {
        show(fm, TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = BalanceDialogExperienceInfoBinding.bind(view)
        // Registering here, before any button can be clicked, lets a login started from the
        // confirm button be seen by onLogin.
        BusManager.getBus().register(this)
        // This cast throws if the arguments or the bean are missing. getInstance always sets them.
        experienceInfo = arguments?.getSerializable("bean") as ExperienceReward
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BusManager.getBus().unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for any dismissal, including back, the close button and the paths in getReward.
        onConfirmListener?.invoke(experienceInfo)
    }

    @Subscribe
    fun onLogin(event: LoginEvent) {
        // Unregistering first means only the first LoginEvent starts a claim.
        BusManager.getBus().unregister(this)
        experienceInfo?.apply {
            getReward(goodsId.toString())
        }
    }

    private fun initView() {
        experienceInfo?.apply {
            mBinding?.apply {
                tvTitle.text = name
                // For example, an experienceDuration of 7 shows "7天免费体验".
                tvExpireTime.text =
                        "${experienceDuration}天免费体验"
                ivClose.setOnClickListener {
                    // Nulling the info before dismissing makes onDismiss pass null, so the caller
                    // shows no reward dialog.
                    experienceInfo = null
                    dismissAllowingStateLoss()
                }
                tvBtnConfirm.setOnClickListener {
                    if (User.INSTANCE.isLogin()) {
                        getReward(experienceInfo!!.goodsId.toString())
                    } else {
                        // The dialog stays open during login; onLogin then does the claim.
                        ARouter.getInstance().build("/dycloud/mobile/input").withBoolean("useDialog", true).navigation()
                    }
                }
            }
        }
    }

    private fun getReward(goodsId: String) {
        balanceService?.fetchFreeExperienceReward(goodsId)
                ?.compose(RxJavaUtils.observableIoToMain())
                ?.subscribe(object : NextObserver<ExperienceReward>() {
                    override fun onNext(t: ExperienceReward) {
                        // Replacing the info before dismissing hands the claimed reward, not the
                        // shown one, to onConfirmListener.
                        experienceInfo = t
                        this@ExperienceInfoDialog.dismissAllowingStateLoss()
                    }

                    // On failure the dialog still closes with experienceInfo unchanged, so the
                    // listener receives the original info.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        this@ExperienceInfoDialog.dismissAllowingStateLoss()
                    }
                })
    }
}
