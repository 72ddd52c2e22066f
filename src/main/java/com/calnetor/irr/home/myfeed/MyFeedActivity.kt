/*
 * Shows a two-tab screen holding the purchased-updates list and the purchased-goods list, and
 * opens on the tab given by an intent extra. Users who are not logged in are sent to the login
 * route, and the screen closes before any tabs are built.
 */
package com.calnetor.irr.home.myfeed

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.base.BaseTitleActivity
import com.calnetor.irr.home.R
import com.calnetor.irr.home.myfeed.myfeedupdate.MyFeedUpdateFragment
import com.calnetor.irr.home.myfeed.mygoods.MyFeedGoodsFragment

/**
 * @Description: 已购更新
 */
class MyFeedActivity : BaseTitleActivity() {

    override fun getContentLayoutRes(): Int = R.layout.home_my_feed_activity

    // Filled from the "tab" intent extra by ARouter injection
    @JvmField
    var tab: Int = 0

    inner class TabWrapper : BaseTabWrapper(this@MyFeedActivity, supportFragmentManager, getRootView()) {
        override fun getTitleList(): MutableList<String> = mutableListOf("已购更新", "我的已购")
        override fun getFragment(position: Int): Fragment {
            return when (position) {
                // Position 0 is the updates page; every other position, including 1, gets the
                // goods fragment.
                0 -> MyFeedUpdateFragment.instance()
                else -> MyFeedGoodsFragment.instance()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!User.INSTANCE.isLogin()) {
            //进行登录界面跳转
            ARouter.getInstance().build("/dycloud/mobile/input").navigation()
            finish()
            return
        }

        // Injection runs only after the login check passes, so tab is read from the intent just
        // before the pager uses it as the starting item.
        ARouter.getInstance().inject(this)

        TabWrapper().getViewPager().currentItem = tab
    }

}
