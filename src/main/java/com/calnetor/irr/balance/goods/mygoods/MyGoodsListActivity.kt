/*
 * Hosts the order-list fragment in fl_container. isIrr is read once, when onCreate runs init, so
 * it must be set before then or false is passed.
 */
package com.calnetor.irr.balance.goods.mygoods

import android.os.Bundle
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.irr.balance.R

class MyGoodsListActivity : BaseTitleActivity() {

    @JvmField
    var isIrr: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun getContentLayoutRes(): Int = R.layout.balance_my_goods_list_activity

    private fun init() {
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_container,
            MyFeedGoodsFragment.instance(isIrr)
        ).commit()
    }
}
