/*
 * Builds the floating debug window: inflates a layout with a top strip, action buttons (hide,
 * close, clear, crash) and four tab headers above a ViewPager. The four page views are added
 * straight to the ViewPager as children, and a minimal adapter hands those same children back by
 * position, so a tab's index and its page's child index match. Tab clicks and page swipes both go
 * through refreshTabView, so header colors follow the visible page either way. The window starts
 * as GONE, and the hide listener must be supplied from outside through setOnHideListener.
 */
package com.calnetor.common.whoseyourdaddy.window

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.calnetor.common.whoseyourdaddy.R
import com.calnetor.common.whoseyourdaddy.WhoseYourDaddy
import com.calnetor.common.whoseyourdaddy.crash.main.DYCrashActivity
import com.calnetor.common.whoseyourdaddy.log.WydLogView
import com.calnetor.common.whoseyourdaddy.net.WydNetView
import com.calnetor.common.whoseyourdaddy.system.WydSystemInfoView
import com.calnetor.common.whoseyourdaddy.tracking.WydTrakingListView
import com.calnetor.common_utils.Utils
import com.calnetor.whoseyourdaddy_api.msg.IwydMsgReceiver

internal class LogWindowView(context: Context) : FrameLayout(context) {

    /**
     * Called by the top strip and by the crash button before each acts, so both also hide the
     * window; setOnHideListener sets it and wires the hide button to the same listener.
     */
    internal var hideClickListener: View.OnClickListener? = null

    init {
        // the layout must be inflated before the views below are looked up
        LayoutInflater.from(context).inflate(R.layout.wyd_log_window_view, this)
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so these lookups see the
     * layout inflated above, and the second init block sees every bound view.
     */
    private val tvHide: TextView = findViewById(R.id.tv_hide)
    private val vTop: View = findViewById(R.id.v_top)
    private val tvClose: TextView = findViewById(R.id.tv_close)
    private val tvClear: TextView = findViewById(R.id.tv_clear)
    private val tvCrash: TextView = findViewById(R.id.tv_crash)
    private val llContainer: View = findViewById(R.id.ll_container)
    private val viewPager: ViewPager = findViewById(R.id.vp_container)
    /**
     * Each tab header highlights itself and jumps to its page; indexes 0 to 3 must follow the
     * order in which initPage adds the pages.
     */
    private val tvSystem: TextView =
        findViewById<TextView>(R.id.tv_system).apply {
            setOnClickListener {
                refreshTabView(0)
                viewPager.currentItem = 0
            }
        }
    private val tvLog: TextView =
        findViewById<TextView>(R.id.tv_log).apply {
            setOnClickListener {
                refreshTabView(1)
                viewPager.currentItem = 1
            }
        }
    private val tvNet: TextView =
        findViewById<TextView>(R.id.tv_net).apply {
            setOnClickListener {
                refreshTabView(2)
                viewPager.currentItem = 2
            }
        }
    private val tvTracking: TextView =
        findViewById<TextView>(R.id.tv_tracking).apply {
            setOnClickListener {
                refreshTabView(3)
                viewPager.currentItem = 3
            }
        }

    init {

        vTop.setOnClickListener {
            hideClickListener?.onClick(it)
        }
        tvClose.setOnClickListener {
            WhoseYourDaddy.INSTANCE.close()
        }
        // NEW_TASK is needed when starting an activity from a context that is not an Activity.
        tvCrash.setOnClickListener {
            hideClickListener?.onClick(it)

            val intent = Intent(Utils.getContext(), DYCrashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            Utils.getContext().startActivity(intent)
        }

        // Clears only the visible page, taking the child at the current index as an
        // IwydMsgReceiver.
        tvClear.setOnClickListener {
            val childAt = viewPager.getChildAt(viewPager.currentItem)
            (childAt as IwydMsgReceiver).onClear()
        }

        // The window starts hidden, with the first tab highlighted to match page 0.
        visibility = GONE
        initPage()
        refreshTabView(0)
    }

    fun setOnHideListener(listener: View.OnClickListener?) {
        hideClickListener = listener
        tvHide.setOnClickListener(listener)
    }

    private fun initPage() {
        // A limit of 10 is above the four pages, so every page stays within the retained range.
        viewPager.offscreenPageLimit = 10
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                refreshTabView(position)
            }

        })

        viewPager.addView(WydSystemInfoView(context))
        viewPager.addView(WydLogView(context))
        viewPager.addView(WydNetView(context))
        viewPager.addView(WydTrakingListView(context))

        // instantiateItem returns an existing child instead of creating a view, and the count
        // tracks childCount, so this adapter only works because the pages were added first.
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return viewPager.childCount
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                return viewPager.getChildAt(position)
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view === obj
            }
        }
    }

    /**
     * The tab whose index matches gets the highlight color and every other tab gets the neutral
     * color; any value outside 0 to 3 leaves all four neutral.
     */
    private fun refreshTabView(tab: Int) {
        tvSystem.setTextColor(Color.parseColor(if (tab == 0) "#3d7dff" else "#404040"))
        tvLog.setTextColor(Color.parseColor(if (tab == 1) "#3d7dff" else "#404040"))
        tvNet.setTextColor(Color.parseColor(if (tab == 2) "#3d7dff" else "#404040"))
        tvTracking.setTextColor(Color.parseColor(if (tab == 3) "#3d7dff" else "#404040"))
    }

}
