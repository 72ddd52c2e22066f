/*
 * Shows an announcement-event home screen whose title bar fades from transparent to opaque white
 * as the app bar collapses, switching the title color, icons and status bar style once a threshold
 * is passed. init binds the views, registers the offset listener and click handlers, observes two
 * LiveData values from the view model, and then asks the view model to fetch the typical event
 * types and the self-stock event count. The two event rows open AnnounceDataActivity with a type
 * read from the latest bestEventType value, so a tap does nothing until that value has arrived.
 * Back is throttled, and search and the self-stock count navigate through ARouter paths.
 */
package com.calnetor.iia.announce.event.mainv2

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.annontations.PageTracking
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.announce.R
import com.calnetor.iia.announce.event.AnnounceEventUtils
import com.calnetor.iia.announce.event.main.data.AnnounceDataActivity
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.irr.rrp_api.announce.bean.event.TypicalEventBean
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * 公告事件主页面
 */
@PageTracking(moduleId = 13, pageId = 1, pageName = "公告事件主页面")
class AnnounceEventMainV2Activity : BaseActivity() {

    private var mAppBarLayout: AppBarLayout? = null
    private var mConvertView: View? = null
    private var mTvTitle: TextView? = null
    private var mIvBack: ImageView? = null
    private var mDividerView: View? = null
    private var mIvSearch: ImageView? = null
    private var mTvSelfStockCount: TextView? = null
    private var mTvBestShouYiEvent: TextView? = null
    private var mTvGaoPingEvent: TextView? = null
    /**
     * Built lazily through ViewModelProvider, so it is scoped to this activity and is first
     * created when init reaches it.
     */
    private val viewModel: AnnounceEventMainV2ViewModel by lazy {
        ViewModelProvider(this).get(AnnounceEventMainV2ViewModel::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucentStatusBar(this, true)
        StatusBarStyleUtils.autoViewMarginTop(findViewById(R.id.tl_title_bar_back), false)
        ARouter.getInstance().inject(this)
        // init runs after ARouter injection, so any injected fields are already set when the views
        // and observers are wired.
        init()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.announce_event_activity_main_v2
    }

    fun init() {
        mAppBarLayout = findViewById(R.id.app_bar)
        mConvertView = findViewById(R.id.view_convert)
        mTvTitle = findViewById(R.id.tv_title)
        mIvBack = findViewById(R.id.iv_back)
        mIvSearch = findViewById(R.id.iv_search)
        mDividerView = findViewById(R.id.view_divider)
        mTvSelfStockCount = findViewById(R.id.tv_selfstock_count)
        mTvBestShouYiEvent = findViewById(R.id.tv_best_shouyi_event)
        mTvGaoPingEvent = findViewById(R.id.tv_gaoping_event)

        // Fade the title bar in as the app bar collapses
        mAppBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

            val ratio = (abs(verticalOffset) * 1.0f / appBarLayout.totalScrollRange)
            // The ratio is 0 when the app bar is fully expanded and 1 when it is fully collapsed.
            // For example, an offset of -150 with a totalScrollRange of 300 gives 0.5, which
            // becomes alpha 127 on white.
            val color = Color.argb(
                (255 * ratio).toInt(),
                255,
                255,
                255
            )
            mConvertView?.setBackgroundColor(color)
            // Above 0.85 the bar is almost opaque, so the whole style flips at once: a ratio of
            // 0.9 takes this branch and a ratio of 0.5 takes the else branch. Both branches run
            // again on every offset change while the user scrolls.
            if (ratio > 0.85f) {
                mTvTitle?.setTextColor(ContextCompat.getColor(this.baseContext, R.color.color_H9))
                mIvBack?.setImageResource(R.drawable.common_theme_ic_nav_back_light)
                mIvSearch?.setImageResource(R.drawable.common_theme_ic_title_search_0_light)
                StatusBarStyleUtils.setStatusBarStyleToLight(this)
                mDividerView?.visibility = View.VISIBLE
            } else {
                mTvTitle?.setTextColor(ContextCompat.getColor(this.baseContext, R.color.color_W1))
                mIvBack?.setImageDrawable(ContextCompat.getDrawable(this.baseContext, R.drawable.common_theme_ic_nav_back))
                mIvSearch?.setImageDrawable(ContextCompat.getDrawable(this.baseContext, R.drawable.common_theme_ic_title_search_0))
                StatusBarStyleUtils.setStatusBarStyleToDark(this)
                mDividerView?.visibility = View.GONE

            }
        })

        // throttleFirst passes only the first click in each 500 ms window, so a quick double tap
        // calls finish once.
        mIvBack?.let { RxView.clicks(it) }
            ?.throttleFirst(500, TimeUnit.MILLISECONDS)
            ?.subscribe { finish() }

        mIvSearch?.let { RxView.clicks(it) }
            ?.throttleFirst(500, TimeUnit.MILLISECONDS)
            ?.subscribe {
                // Opens global search with the searchType string preset, so the search starts on
                // that category.
                ARouter.getInstance()
                    .build("/rrphome/search/global_search")
                    .withString(
                        "searchType",
                        "公告"
                    )
                    .navigation()
            }
        // Opens the self-stock information route on tab index 1. Unlike back and search, this
        // click is not throttled.
        mTvSelfStockCount?.setOnClickListener {
            ARouter.getInstance()
                .build("/rrpselfstock/information")
                .withInt("tab", 1)
                .navigation()
        }
        mTvBestShouYiEvent?.let {
            // The listener goes on the text view's parent, which makes the whole row tappable. If
            // the parent is null, no listener is set.
            val parent = it.parent as View?
            parent?.setOnClickListener { v: View? ->
                try {
                    // The value is read when the row is tapped. Before the fetch started below has
                    // delivered a bean, the tap is ignored, and any exception is printed instead
                    // of crashing the screen.
                    if (viewModel.bestEventType.value != null) {
                        val typicalEventBean = viewModel.bestEventType.value!!
                        val eventDataType = typicalEventBean.bestEventsIn30Days
                        val intent = Intent(it.context, AnnounceDataActivity::class.java)
                        intent.putExtra("dataType", eventDataType)
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mTvGaoPingEvent?.let {
            val parent = it.parent as View?
            parent?.setOnClickListener { v: View? ->
                try {
                    if (viewModel.bestEventType.value != null) {
                        val typicalEventBean = viewModel.bestEventType.value!!
                        // Same flow as the row above, but it passes the high-frequency type
                        // instead of the best-return type.
                        val eventDataType = typicalEventBean.highFrequencyEventsIn30Days
                        val intent = Intent(it.context, AnnounceDataActivity::class.java)
                        intent.putExtra("dataType", eventDataType)
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Formats the count with a fixed suffix, so 12 is shown as "12条公告".
        viewModel.selfStockEventCountData.observe(this) { integer: Int ->
            val value = "${integer}条公告"
            if (mTvSelfStockCount != null) {
                mTvSelfStockCount!!.text = value
            }
        }
        // Both row labels come from the same bean through AnnounceEventUtils, and the click
        // handlers read that same bean again later.
        viewModel.bestEventType.observe(this) { unobservedMutableLiveData: TypicalEventBean ->
            mTvBestShouYiEvent?.let {
                it.text = AnnounceEventUtils.getEventNameByType(unobservedMutableLiveData.bestEventsIn30Days)
            }
            mTvGaoPingEvent?.let {
                it.text = AnnounceEventUtils.getEventNameByType(unobservedMutableLiveData.highFrequencyEventsIn30Days)
            }
        }
        // The requests are sent after the observers are registered, so their results update the
        // labels as soon as the view model publishes them.
        viewModel.sendFetchTypicalEventType()
        viewModel.sendFetchEventCountRequest()
    }


}
