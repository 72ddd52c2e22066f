/*
 * A custom ConstraintLayout that inflates the products layout into itself and turns four product
 * labels into ARouter navigation shortcuts. Each tap builds a route path and navigates. The fourth
 * tap also passes the INDEX_FORESIGHT name under the "type" key. The binding is the only state,
 * and it is set once during construction.
 */
package com.calnetor.irr.balance.blindbox.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.balance.databinding.BalanceProductsLayoutBinding
import com.calnetor.irr.rrp_api.balance.EMallToolKit

class ProductCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?= null, defStyleAttr:Int = 0, defStyleRes: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var mBinding: BalanceProductsLayoutBinding? = null
    init {
        init()
    }

    private fun init() {
        // With attachToRoot true, this view becomes the parent of the inflated views, so the
        // binding is ready before the listeners below are set.
        mBinding = BalanceProductsLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding?.run {
            tvProduct1.setOnClickListener {
                ARouter.getInstance().build("/rotation/industry/main").navigation()
            }

            tvProduct2.setOnClickListener {
                ARouter.getInstance().build("/robotforecast/clue/main").navigation()
            }

            tvProduct3.setOnClickListener {
                ARouter.getInstance().build("/robotforecast/main").navigation()
            }

            tvProduct4.setOnClickListener {
                ARouter.getInstance().build("/mall/goods/detail/tools")
                    .withString("type", EMallToolKit.INDEX_FORESIGHT.name)
                    .navigation()
            }
        }
    }
}
