/*
 * Hosts the physical-goods order lists as tabs, with one tab for each RealGoodsOrderEnum constant.
 * TabWrapper takes each tab title from a constant's orderStatus. It builds the fragment for a
 * position from the constant at that same index, so titles and lists stay aligned by enum order.
 */
package com.calnetor.irr.balance.order.realgoods

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.irr.balance.R

/**
 * 实物订单列表
 */
class RealGoodsOderListActivity: BaseTitleActivity() {

    private lateinit var tabWrapper: TabWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabWrapper = TabWrapper(this, supportFragmentManager, rootView)
    }

    override fun getContentLayoutRes() = R.layout.balance_real_goods_order_list_activity

    class TabWrapper(context: Context,
                     fm: FragmentManager,
                     rootView: View)
        : BaseTabWrapper(context, fm, rootView) {

        override fun getTitleList(): MutableList<String> = RealGoodsOrderEnum.values().map { it.orderStatus }.toMutableList()

        /**
         * The position indexes values() directly; a position past the last constant would throw.
         */
        override fun getFragment(position: Int): Fragment = InnerOrderListFragment.newInstance(RealGoodsOrderEnum.values()[position])
    }
}
