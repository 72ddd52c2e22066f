/*
 * Styles the title bar and status bar from how far the list has scrolled. While the first item is
 * near the top, the background fades in with an alpha tied to scroll distance. Once it passes a
 * threshold, or a later item is first, the opaque style is used. The constructor wires scroll
 * events to onRvScrollChanged, which picks one of the two styling methods; firstItemHalfHeight is
 * cached across calls.
 */
package com.calnetor.irr.selfstock.monitor.main

import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnetor.common_utils.resource.ColorUtil
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.irr.selfstock.R
import com.growingio.android.sdk.autoburry.VdsAgent

class SelfStockMonitorMainTitleWrapper(private val activity: BaseActivity) {
    private val recyclerView = activity.rootView?.findViewById<RecyclerView>(R.id.common_recyclerview)
    private var titleBar = activity.rootView?.findViewById<DYTitleBar>(R.id.common_title_bar)

    /**
     * -1 means not measured yet; once set it is never refreshed, so later height changes of the
     * first item are ignored.
     */
    private var firstItemHalfHeight = -1

    init {
        // View.setOnScrollChangeListener needs API 23; older devices fall back to RecyclerView's
        // scroll listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView?.setOnScrollChangeListener { _, _, _, _, _ ->
                onRvScrollChanged()
            }
        } else {
            recyclerView?.setOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    onRvScrollChanged()
                }
            })
        }

        StatusBarStyleUtils.autoPageStatusBarHeight(activity.rootView)
    }

    fun onRvScrollChanged() {
        recyclerView?.apply {
            val firstTopHeight: Int
            // Throws if the list uses another layout manager or none.
            val layoutManager = getLayoutManager() as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // An empty list gives NO_POSITION (-1), which matches neither branch, so the style
            // stays as it was.
            if (firstVisibleItemPosition == 0) {
                val firstView = getChildAt(0)
                // Before the first layout there is no child to measure.
                if (firstView == null) {
                    return
                }
                if (firstItemHalfHeight < 0) {
                    // 只在第一次取到首个item时记录其半高
                    firstItemHalfHeight = firstView.getHeight() / 2
                }
                val firstItemTop: Int = layoutManager.getDecoratedBottom(firstView)
                // Height minus decorated bottom is how far the item has scrolled above the top.
                // With height 400 (half 200) and bottom 350, this gives 50; the threshold is 70,
                // so alpha = 255*50/200 = 63. At bottom 320, 80 > 70 selects the opaque style. The
                // faded range therefore stops at an alpha of about 89.
                firstTopHeight = 2 * firstItemHalfHeight - firstItemTop
                val threshold = 0.35
                if (firstTopHeight > firstItemHalfHeight * threshold) {
                    setTitleNoTransparent()
                } else {
                    //透明渐变
                    var trans = (255 * (firstTopHeight.toFloat() / firstItemHalfHeight)).toInt()
                    if (trans > 255) {
                        trans = 255
                    }
                    setTitleTransparent(trans)
                }
            } else if (firstVisibleItemPosition >= 1) {
                //完全用不透明背景
                setTitleNoTransparent()
            }
        }
    }

    /**
     * 设置标题部分透明
     * @param inAlpha
     */
    private fun setTitleTransparent(inAlpha: Int) {
        var alpha = inAlpha
        // A decorated bottom larger than the cached height makes the distance negative.
        if (alpha < 0) {
            alpha = 0
        }
        val color = ColorUtil.changeAlpha(ContextCompat.getColor(activity, R.color.color_W1), alpha)
        titleBar?.barContainer?.setBackgroundColor(color)
        activity.rootView?.findViewById<View>(R.id.status_bar)?.setBackgroundColor(color)
        // The transparent style swaps the back icon, the text colours and the status bar style,
        // and hides the bottom line. setTitleNoTransparent reverses each of these.
        titleBar?.setLeftButtonResource(R.drawable.common_theme_ic_nav_back)
        titleBar?.setTitleTextColor(R.color.color_W1)
        titleBar?.setSubtitleTextColor(R.color.color_70W1)
        StatusBarStyleUtils.setStatusBarStyleToDark(activity)
        activity.rootView?.findViewById<View>(R.id.v_title_bottom_line)?.apply {
            visibility = View.GONE
            // VdsAgent is told the same visibility that was just set.
            VdsAgent.onSetViewVisibility(this, View.GONE)
        }
    }

    /**
     * 恢复成原始颜色
     */
    fun setTitleNoTransparent() {
        // The same colour as the faded state, with its alpha left unchanged.
        val color = ContextCompat.getColor(activity, R.color.color_W1)
        titleBar?.barContainer?.setBackgroundColor(color)
        activity.rootView?.findViewById<View>(R.id.status_bar)?.setBackgroundColor(color)
        titleBar?.setLeftButtonResource(R.drawable.common_theme_ic_nav_back_light)
        titleBar?.setTitleTextColor(R.color.color_H9)
        titleBar?.setSubtitleTextColor(R.color.color_H9)
        StatusBarStyleUtils.setStatusBarStyleToLight(activity)
        activity.rootView?.findViewById<View>(R.id.v_title_bottom_line)?.apply {
            visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(this, View.VISIBLE)
        }
    }
}
