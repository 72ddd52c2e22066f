/*
 * Drives a five-tab bottom navigation bar. It keeps the selected index in curTab and marks the
 * matching TextView as selected. Every tab click goes through onTabChanged, which either reports a
 * repeat selection or updates the selection and then notifies the listener. applySkin sets the bar
 * background and each tab's label, text colors and icon from HomeMenuTabEnum for the given theme.
 * Tab 3 is the funds tab or the mall tab depending on a gray-release flag that is read once at
 * construction.
 */
package com.calnetor.irr.launch.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.irr.rrp_api.gray.IGrayFuncService
import com.calnetor.irrpro.R
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 包装类：负责Menu 相关视图逻辑处理
 */
class MenuTabWrapper constructor(val context: Context,
                                 private val rootView: View,
                                 private val listener: ITabListener?,
                                 curTab: Int = 2) {
    /**
     * Index 0–4 of the selected tab, which defaults to tab 2. Any other value leaves no tab
     * selected after refreshTabView.
     */
    var curTab = curTab

    /**
     * Although lazy, this is resolved during construction, because the fundGrayEnable initializer
     * reads it.
     */
    private val grayFuncService by lazy {
        ARouter.getInstance().navigation(IGrayFuncService::class.java)
    }

    val navBar: View = rootView.findViewById(R.id.bottom_nav_var)
    val navBarLine: View = rootView.findViewById(R.id.nav_bottom_line)
    private val tab0: TextView = rootView.findViewById(R.id.ll_tab_0)
    private val tab1: TextView = rootView.findViewById(R.id.ll_tab_1)
    private val tab2: TextView = rootView.findViewById(R.id.ll_tab_2)
    private val tab3: TextView = rootView.findViewById(R.id.ll_tab_3)
    private val tab4: TextView = rootView.findViewById(R.id.ll_tab_4)

    /**
     * A missing service gives false, so tab 3 becomes the mall. The flag is never re-read, so
     * changes after construction are not reflected.
     */
    val fundGrayEnable = grayFuncService?.getFundGrayEnable() ?: false

    /** The mall tab's campaign icon (tab 3 while it is the mall). */
    private val mallActivityWrapper = MenuTabActivityWrapper(context, tab3)

    /**
     * This runs after the views and flag above are initialized. refreshTabView marks the starting
     * tab without calling the listener.
     */
    init {
        tab0.setOnClickListener { VdsAgent.lambdaOnClick(it); onTabChanged(0) }
        tab1.setOnClickListener { VdsAgent.lambdaOnClick(it); onTabChanged(1) }
        tab2.setOnClickListener { VdsAgent.lambdaOnClick(it); onTabChanged(2) }
        tab3.setOnClickListener { VdsAgent.lambdaOnClick(it); onTabChanged(3) }
        tab4.setOnClickListener { VdsAgent.lambdaOnClick(it); onTabChanged(4) }
        refreshTabView()
        if (!fundGrayEnable) {
            mallActivityWrapper.start()
        }
    }

    /**
     * Because of this guard, a programmatic call for the current tab fires no callback, while a
     * click on it fires onTabRepeatSelected.
     */
    fun setTab(tab: Int) {
        if (curTab != tab) {
            onTabChanged(tab)
        }
    }

    /**
     * With curTab 2, clicking tab 2 calls onTabRepeatSelected(2). Clicking tab 4 sets curTab to 4,
     * refreshes the views, then calls onTabSelected(4), so the listener sees the updated state.
     */
    private fun onTabChanged(position: Int) {
        if (curTab == position) {
            //重复点击
            listener?.onTabRepeatSelected(position)
        } else {
            curTab = position
            refreshTabView()
            listener?.onTabSelected(position)
        }
    }

    /**
     * The isSelected state is what the selector colors and icons applied in changeSkinResource
     * react to.
     */
    private fun refreshTabView() {
        tab0.isSelected = curTab == 0
        tab1.isSelected = curTab == 1
        tab2.isSelected = curTab == 2
        tab3.isSelected = curTab == 3
        tab4.isSelected = curTab == 4
    }


    /**
     * Only the exact string "light" selects the light look, and any other value is treated as
     * dark.
     */
    fun applySkin(theme: String) {
        if ("light" == theme) {
            navBar.background = null
            navBarLine.setBackgroundResource(R.color.bg_line_1px_light)
        } else {
            navBar.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_navigation))
            navBarLine.setBackgroundResource(R.color.bg_line_1px)
        }
        changeSkinResource(tab0, HomeMenuTabEnum.SELF_STOCK, theme)
        changeSkinResource(tab1, HomeMenuTabEnum.MARKET, theme)
        changeSkinResource(tab2, HomeMenuTabEnum.CLUES, theme)
        // This uses the same construction-time flag as init, so the mall icon refresh happens only
        // when start() was called.
        if (fundGrayEnable) {
            changeSkinResource(tab3, HomeMenuTabEnum.FUNDS, theme)
        } else {
            changeSkinResource(tab3, HomeMenuTabEnum.MALL, theme)
            mallActivityWrapper.refreshIconsDrawable()
        }
        changeSkinResource(tab4, HomeMenuTabEnum.MY, theme)
    }


    /**
     * A null tv does nothing, and a null drawable keeps the previous icon. setCompoundDrawables
     * needs explicit bounds; both sides use minimumWidth, so a minimum width of 48 gives 48×48
     * bounds whatever the height.
     */
    private fun changeSkinResource(tv: TextView?, hmte: HomeMenuTabEnum, theme: String) {
        if (tv != null) {
            tv.text = hmte.tabName
            tv.setTextColor(ContextCompat.getColorStateList(tv.context,
                    if ("light" == theme) hmte.lightSelectorTxtColor else hmte.darkSelectorTxtColor))
            val drawable: Drawable? = if ("light" == theme) ContextCompat.getDrawable(tv.context,
                    hmte.lightSelectorIcon) else ContextCompat.getDrawable(tv.context, hmte.darkSelectorIcon)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth)
                tv.setCompoundDrawables(null, drawable, null, null)
            }
        }
    }


    interface ITabListener {
        /**
         * 切换到某个tab
         * @param tab
         */
        fun onTabSelected(tab: Int)

        /**
         * 重复选择某个tab
         * @param tab
         */
        fun onTabRepeatSelected(tab: Int)
    }

}
