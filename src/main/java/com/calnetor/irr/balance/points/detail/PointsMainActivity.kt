/*
 * Screen showing the user's point total, passed in as the "points" extra, above two tabs for
 * points gained and points used. onCreate injects ownPoints first and styles the status bar before
 * super.onCreate, then builds the views, so initView shows the injected total. A detail link opens
 * a page built from the configured robot web base URL.
 */
package com.calnetor.irr.balance.points.detail

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.common_view.widget.DYTabLayout
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.points.detail.get.PointsGetFragment
import com.calnetor.irr.balance.points.detail.use.PointsUseFragment

class PointsMainActivity : BaseActivity() {

    @JvmField
    var ownPoints: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToDark(this)
        super.onCreate(savedInstanceState)

        initView()
    }

    override fun getContentLayoutRes(): Int = R.layout.balance_activity_points_main

    private fun initView() {
        rootView?.apply {
            findViewById<AppCompatImageView>(R.id.btn_back)?.setOnClickListener { finish() }

            findViewById<AppCompatTextView>(R.id.tv_points_detail)?.setOnClickListener {
                try {
                    // Any failure while building or routing this URL is caught and printed.
                    val url = CommonConfig.INSTANCE.mRobotWebBaseUrl + "/pages/static?id=10019"
                    ARouter.getInstance().build(Uri.parse(url))
                            .navigation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            findViewById<AppCompatTextView>(R.id.tv_own_points)?.apply {
                text = ownPoints.toString()
            }

            val tabLayout = findViewById<DYTabLayout>(R.id.tab_layout)
            val viewPager = findViewById<ViewPager>(R.id.viewPager)
            viewPager?.adapter = MyAdapter(supportFragmentManager)

            tabLayout?.setupWithViewPager(viewPager)

        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment reaches the
     * resumed state.
     */
    class MyAdapter(fm: FragmentManager): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
        companion object {
            private val pageTitles = listOf("积分获得", "积分使用")
        }

        override fun getCount(): Int {
            return pageTitles.size
        }

        /**
         * Position 1 gives the use tab, and every other position, including 0, gives the get tab,
         * which matches the order of pageTitles.
         */
        override fun getItem(position: Int): BaseFragment {
            return if (position == 1) PointsUseFragment()
            else PointsGetFragment()
        }

        override fun getPageTitle(position: Int): String {
            return pageTitles[position]
        }
    }
}
