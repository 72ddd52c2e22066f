/*
 * A full-screen vertical panel with a search prompt bar on top and a DYNetListView below it.
 * Tapping the bar opens WydSearchActivity and calls hide() on the WhoseYourDaddy instance. The
 * panel registers itself on the bus in init, so a WydSearchEvent posted later updates the bar text
 * and hands the key to the list adapter for filtering.
 */
package com.calnetor.common.whoseyourdaddy.net

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.calnetor.common.whoseyourdaddy.WhoseYourDaddy
import com.calnetor.common.whoseyourdaddy.common.search.WydSearchActivity
import com.calnetor.common.whoseyourdaddy.common.search.WydSearchEvent
import com.calnetor.common_bus.BusManager
import com.calnetor.common_bus.Subscribe
import com.calnetor.common_bus.ThreadMode
import com.calnetor.common_utils.sys.ScreenUtils

class WydNetView(context: Context) : LinearLayout(context) {

    private val tvSearch: AppCompatTextView?
    private val listView: DYNetListView?

    init {
        BusManager.getBus().register(this)
        // -1 is MATCH_PARENT, so the panel fills its parent in both directions.
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        orientation = LinearLayout.VERTICAL
        tvSearch = AppCompatTextView(context)
        with(tvSearch) {
            text = "点击开始搜索"
            gravity = Gravity.CENTER
            val padding = ScreenUtils.dp2px(10f)
            setPadding(padding, 0, padding, 0)
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_orange_light))
        }
        // The bar spans the full width at a fixed height of 33dp, and the list below it takes the
        // remaining space.
        val inputParams = ViewGroup.LayoutParams(-1, ScreenUtils.dp2px(33f))
        listView = DYNetListView(context)

        addView(tvSearch, inputParams)
        addView(listView)

        tvSearch?.setOnClickListener {
            with(Intent(context, WydSearchActivity::class.java)) {
                // NEW_TASK is set because the view's context may not be an Activity, and
                // startActivity from a non-Activity context requires this flag.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
                WhoseYourDaddy.INSTANCE.hide()
            }
        }

        listView?.apply {
            adapter
        }
    }

    /**
     * The annotation asks the bus to deliver on the main thread, which is where TextView and
     * adapter updates must happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_THREAD)
    fun onSearchEvent(e: WydSearchEvent) {
        kotlin.run {
            try {
                val key = e.key
                // An empty key puts back the same default prompt set in init, so clearing the
                // search resets the bar.
                if (key.isNotEmpty()) {
                    tvSearch?.text = "关键词 : $key"
                } else {
                    tvSearch?.text = "点击开始搜索"
                }
                listView?.apply {
                    // The key is stored on the adapter before filtering starts, so it is already
                    // set when filtering on that key runs.
                    listAdapter.setSearchKey(key)
                    listAdapter.filter.filter(key)
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }
}
