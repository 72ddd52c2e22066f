/*
 * Early-warning home screen: the search button opens the search screen, the title bar's right text
 * opens the scores screen, and the left button closes the activity. Scrolling the app bar fades a
 * white toolbar in. Once the bar is more than three quarters collapsed, the title text is shown,
 * the right text turns black and the back icon and status bar style switch. Below that point the
 * title is blank, the right text is white and the toolbar stays white at partial alpha.
 */
package com.calnetor.irr.balance.prewarning.page.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.irr.balance.R
import com.calnetor.irr.balance.prewarning.page.score.EarlyScoresActivity
import com.calnetor.irr.balance.prewarning.page.search.StockRiskSearchActivity
import com.google.android.material.appbar.AppBarLayout

class EarlyWarnActivity : BaseActivity() {

    private var titleBar: DYTitleBar? = null
    private var toolBar: Toolbar? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.balance_activity_early_warn
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is made translucent and styled before super.onCreate runs, matching the
        // style used while the header is expanded.
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.setStatusBarStyleToDark(this)
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        titleBar = findViewById(R.id.title_bar)
        toolBar = findViewById(R.id.tool_bar)
        findViewById<AppCompatTextView>(R.id.btn_search)?.setOnClickListener {
            startActivity(Intent(this, StockRiskSearchActivity::class.java))
        }
        titleBar?.setLeftButtonClickListener {
            finish()
        }

        titleBar?.setRightTextClickListener {
            startActivity(Intent(this, EarlyScoresActivity::class.java))
        }
        val mAppBar = findViewById<AppBarLayout>(R.id.app_bar)
        mAppBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val abs = Math.abs(verticalOffset.toFloat() / mAppBar.totalScrollRange)
            val alpha = if (abs > 0.75f) {
                titleBar?.setTitleText("超能预警")
                titleBar?.setTitleTextColor(R.color.color_Black)
                titleBar?.getRightTextView()?.setTextColor(Color.parseColor("#000000"))
                titleBar?.setLeftButtonResource(R.drawable.common_theme_ic_nav_back_light)
                StatusBarStyleUtils.setStatusBarStyleToLight(this)
                255
            } else {
                titleBar?.setTitleText(" ")
                titleBar?.setTitleTextColor(R.color.color_W1)
                titleBar?.getRightTextView()?.setTextColor(Color.parseColor("#FFFFFF"))
                titleBar?.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
                StatusBarStyleUtils.setStatusBarStyleToDark(this)
                (255 * abs).toInt()
            }
            // Alpha only tints white, so at 0 the toolbar is fully transparent over the header.
            toolBar?.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        })
    }
}
