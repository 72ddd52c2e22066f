/*
 * Builds the high-end screen: it sets a layout looked up by key, hooks the title bar's back button
 * to finish, and hands the root view and view model to HighPointWrapperHighPoint. Each time the
 * model's alert info emits, a non-cancellable dialog asks for agreement. Agreeing records it and
 * reloads data, while a dismissal without agreement closes the screen. A scroll listener switches
 * the bars between transparent and white styles, and every resume asks for alert info again.
 */
package com.calnetor.modulehighpoint

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.util.StatusBarUtil
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.modulehighpoint.dialog.HighPointNewDialog
import com.calnetor.modulehighpoint.model.HighPointViewModel
import com.calnetor.modulehighpoint.utils.HighPointManager
import com.calnetor.modulehighpoint.utils.Utils
import com.calnetor.modulehighpoint.widget.listener.HithPointTitleSwitchScrollListener
import com.calnetor.modulehighpoint.wrapper.HighPointWrapperHighPoint

class HighPointActivity : BaseActivity() {
    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so it is kept
     * across configuration changes.
     */
    private val model: HighPointViewModel by lazy {
        ViewModelProvider(this).get(HighPointViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set only when the manager returns a layout for this key.
        HighPointManager.instance.getLayoutByKey("/highend/main_real")?.also {
            setContentView(it)
        }
        findViewById<DYTitleBar>(R.id.common_title_bar).setLeftButtonClickListener { finish() }
        StatusBarUtils.translucentStatusBar(this, true)
        HighPointWrapperHighPoint(this, rootView, model)
        model.alertInfoLive.observe(this) {
            HighPointNewDialog(this)
                .setTitle("合格投资者承诺要求")
                .setMsg(model.content)
                .setPositiveButton("同意并阅读") {
                    // Agreement is recorded before queryInfo runs.
                    model.agreeAuto()
                    model.queryInfo()
                }
                .setOnDismissListener {
                    // Any dismissal without a recorded agreement closes the activity.
                    if(!model.hasAgree()){
                        finish()
                    }
                }
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.common_recyclerview)
        // The 130 dp threshold is converted to pixels, and the callback uses only isDark.
        val listener =
            HithPointTitleSwitchScrollListener(Utils.dp2px(130F).toInt()){ isDark, argb, offset ->
                if (isDark){
                    StatusBarUtil.setStatusBarLightMode(this@HighPointActivity)
                }else{
                    StatusBarUtil.setStatusBarDarkMode(this@HighPointActivity)
                }
                val bar = findViewById<DYTitleBar>(R.id.common_title_bar)
                // When isDark is true, the bar turns white with the light back icon and light
                // status-bar mode; otherwise it stays transparent.
                if (isDark){
                    bar.setBackgroundColor(Color.WHITE)
                    bar.setTitleTextColor(R.color.color_H20)
                }else{
                    bar.setBackgroundColor(Color.TRANSPARENT)
                    bar.setTitleTextColor(R.color.color_W1)
                }
                bar.setLeftButtonResource(
                    if (isDark){ R.drawable.common_theme_ic_nav_back_light}
                    else{ R.drawable.common_theme_ic_nav_back }
                    )
            }
        recyclerView.addOnScrollListener(listener)
    }

    override fun onResume() {
        super.onResume()
        model.queryAlertInfo()
    }
}
