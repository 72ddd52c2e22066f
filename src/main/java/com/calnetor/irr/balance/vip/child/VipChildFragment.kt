/*
 * Shows the page for one VIP level. newInstance stores the level in the arguments bundle, and
 * onCreate reads it back into type. onViewCreated then binds the inflated layout and hands that
 * level to the annual card, coupon and rights card views.
 */
package com.calnetor.irr.balance.vip.child

import android.os.Bundle
import android.view.View
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.databinding.BalanceVipChildFragmentBinding
import com.calnetor.irr.rrp_api.rrpvip.VipLevelEnum

class VipChildFragment : BaseFragment() {
    /**
     * Defaults to NORMAL when the fragment is built without a "type" argument.
     */
    private var type: VipLevelEnum = VipLevelEnum.NORMAL
    private var binding: BalanceVipChildFragmentBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Guarding on containsKey keeps the default rather than casting a missing entry.
        if (arguments != null && arguments!!.containsKey("type")) {
            type = arguments!!.getSerializable("type") as VipLevelEnum
        }
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.balance_vip_child_fragment
    }

    override fun onViewCreated(rootView: View?) {
        if (rootView != null) {
            // Binding happens only for a non-null root view, so a null root leaves binding null.
            binding = BalanceVipChildFragmentBinding.bind(rootView)
            binding!!.annualCardView.vipType = type
            binding!!.vipCouponView.vipType = type
            binding!!.vipRightsCardView.vipType = type
        }
    }

    companion object {
        fun newInstance(type: VipLevelEnum): VipChildFragment {
            val fragment = VipChildFragment()
            val bundle = Bundle()
            bundle.putSerializable("type", type)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
