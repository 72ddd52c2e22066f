/*
 * Shows a full-screen dialog for an ExperienceReward that getInstance stores in the arguments.
 * onViewCreated binds the layout and fills the title, the duration text and the expiry text from
 * that reward. Close only dismisses the dialog. Confirm also dismisses it and, for rewards of type
 * "tool", loads the goods through IBalanceService and routes to the tools detail page. The
 * arguments must be set before the reward is first read, because the lazy property caches it on
 * first access.
 */
package com.calnetor.irr.balance.common.clipboard.experience

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.BaseFullScreenDialogFragment
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceDialogExperienceRewardBinding
import com.calnetor.irr.rrp_api.balance.IBalanceService
import com.calnetor.irr.rrp_api.balance.beans.ExperienceReward
import com.calnetor.irr.rrp_api.balance.beans.GoodsBean
import java.util.Locale

/**
 * Callers build it through getInstance, which puts the ExperienceReward under "bean" in the arguments
 * bundle.
 */
class ExperienceRewardDialog : BaseFullScreenDialogFragment() {

    /**
     * Set in onViewCreated and null before then, so initView reaches the views only through a safe
     * call.
     */
    private var mBinding: BalanceDialogExperienceRewardBinding? = null

    override fun getLayoutResId(): Int {
        return R.layout.balance_dialog_experience_reward
    }

    /**
     * Read from the arguments once on first access and cached after that, so later changes to the
     * arguments are not seen.
     */
    private val experienceInfo by lazy {
        arguments?.getSerializable("bean") as ExperienceReward
    }

    /**
     * Always uses the fixed TAG, so every dialog shown through this method carries the same
     * fragment tag.
     */
    fun show(fm: FragmentManager) {
        show(fm, TAG)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = BalanceDialogExperienceRewardBinding.bind(view)
        initView()
    }

    private fun initView() {
        if (experienceInfo == null) {
            return
        }
        mBinding?.apply {
            tvTitle.text = experienceInfo!!.name
            // Joins the name, the duration and a fixed suffix with no separator, so name "X" with
            // duration 7 begins "X7".
            tvExpireTime.text = experienceInfo!!.name + experienceInfo!!.experienceDuration + "天免费体验"
            // An empty or null expireTime shows a fixed message in place of a date. Otherwise the
            // string is parsed as a Long and formatted as yyyy-MM-dd using the China locale.
            tvRewardDesc.text = if (experienceInfo!!.expireTime.isNullOrEmpty()) "您已获得，不能重复领取" else "有效期：" + IiaTimeManager.format(Locale.CHINA, "yyyy-MM-dd", experienceInfo!!.expireTime.toLong())
            ivClose.setOnClickListener{
                dismissAllowingStateLoss()
            }
            tvBtnConfirm.setOnClickListener{
                jumpDetailPage(experienceInfo!!.goodsId, experienceInfo!!.type)
            }
        }
    }

    private fun jumpDetailPage(goodsId: Long,type:String) {
        // The dialog closes for every type, but only "tool" leads to any navigation; every other
        // type just closes.
        dismissAllowingStateLoss()
        if ("tool" == type) {
            // If the service cannot be resolved, the null-safe apply skips the request and nothing
            // opens.
            val service = ARouter.getInstance().navigation(IBalanceService::class.java)
            service?.apply {
                fetchGoodsInfoById(goodsId)
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(object : NextObserver<GoodsBean>() {
                        override fun onNext(t: GoodsBean) {
                            val mOtherData = t.otherData
                            // When otherData is null, no page is opened after the fetch.
                            mOtherData?.let {
                                val postcard = ARouter.getInstance()
                                    .build("/mall/goods/detail/tools")
                                    .withString("goodsId", goodsId.toString())
                                    .withString("type", it.symbol)
                                val vendorUrl: String? = it.vendorUrl
                                // "domain" is added only for a non-blank URL that starts with
                                // "http", which also admits values starting with "https".
                                if (!vendorUrl.isNullOrBlank() && vendorUrl.startsWith("http")) {
                                    postcard.withString("domain", vendorUrl)
                                }
                                postcard.navigation()
                            }
                        }
                    })
            }
        }
    }

    companion object {
        private const val TAG = "ExperienceRewardDialog"

        /**
         * Stores the bean under "bean", the key that experienceInfo reads back.
         */
        fun getInstance(bean: ExperienceReward): ExperienceRewardDialog {
            val dialog = ExperienceRewardDialog()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            dialog.arguments = bundle
            return dialog
        }
    }
}
