/*
 * Shows a two-tab screen, a data fragment and a clue fragment, for the event type passed in
 * through ARouter as dataType. onCreate injects the route arguments before init runs, so the tabs,
 * titles and search route all see the routed value. init builds the tabs, fills the titles from
 * EventItemUtils and throttles the back and search taps. It also restyles the toolbar as the
 * collapsing app bar scrolls.
 */
package com.calnetor.iia.announce.event.main.data

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.view.statusbar.StatusBarUtils
import com.calnetor.iia.announce.R
import com.calnetor.iia.announce.event.common.event.EventItemUtils
import com.calnetor.iia.announce.event.main.data.clue.AnnounceClueFragment
import com.calnetor.iia.announce.event.main.data.data.AnnounceDataFragment
import com.calnetor.iia.module_common.base.BaseActivity
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class AnnounceDataActivity: BaseActivity() {

    private val ivBack: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(R.id.iv_back)
    }
    private val ivSearch: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(R.id.iv_search)
    }
    private val tvTitle: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.tv_title)
    }
    private val appBarLayout: AppBarLayout by lazy {
        findViewById<AppBarLayout>(R.id.app_bar)
    }
    private val tvTitleExpanded: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.tv_title_expanded)
    }
    private val tvDescExpanded: AppCompatTextView by lazy {
        findViewById<AppCompatTextView>(R.id.tv_desc_expanded)
    }
    private val viewConvert: View by lazy {
        findViewById<View>(R.id.view_convert)
    }
    private val viewDivider: View by lazy {
        findViewById<View>(R.id.view_divider)
    }

    private var tabWrapper: TabWrapper? = null

    /**
     * ARouter.inject fills this from the route extras. It stays -1 when no value was routed, and
     * both fragments, the title lookup and the search route read it.
     */
    @Autowired
    @JvmField
    var dataType: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucentStatusBar(this, true)
        // Injection has to come before init(); otherwise dataType would still be -1 when the
        // fragments and titles are created.
        ARouter.getInstance().inject(this)

        init()
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.announce_activity_announce_data
    }

    /**
     * Declared inner so getFragment can read the activity's dataType. Positions 0 and 1 match the
     * order of getTitleList, and any other position yields no fragment.
     */
    inner class TabWrapper(context: Context, fragmentManager: FragmentManager, rootView: View) : BaseTabWrapper(context, fragmentManager, rootView) {

        override fun getFragment(position: Int): Fragment? {
            return when (position) {
                0 -> AnnounceDataFragment.newInstance(dataType)
                1 -> AnnounceClueFragment.newInstance(dataType)
                else -> null
            }
        }

        /**
         * The index order here must stay paired with the positions in getFragment.
         */
        override fun getTitleList(): List<String> = listOf("数据", "线索")

    }

    private fun init() {
        tabWrapper = TabWrapper(this, supportFragmentManager, rootView)
        // The collapsed title and the expanded title/desc come from the same type lookup, so both
        // header states show the same text.
        tvTitle.text = EventItemUtils.getType(dataType).title
        tvTitleExpanded.text = EventItemUtils.getType(dataType).title
        tvDescExpanded.text = EventItemUtils.getType(dataType).desc

        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap cannot
        // finish the activity twice or open the search screen twice.
        RxView.clicks(ivBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            finish()
        }
        RxView.clicks(ivSearch).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // The search screen is given a follow-up route that carries dataType as the type query
            // parameter.
            ARouter.getInstance()
                    .build("/selfstock/search")
                    .withString("themeColor", EThemeColor.LIGHT.name)
                    .withBoolean("hasAiScan", false)
                    .withString("nextRouterWithParams", "/announce/event/data/common/search?type=" + dataType)
                    .navigation(this@AnnounceDataActivity)
        }

        // Fade the toolbar background in and switch to the collapsed style as the app bar scrolls up
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val fraction = abs(verticalOffset) * 1f / appBarLayout.totalScrollRange
            // fraction runs from 0 when fully expanded to 1 when fully collapsed. For example,
            // offset -150 with totalScrollRange 300 gives 0.5, so alpha is 127 and the background
            // is half-opaque white.
            val alpha = (255 * fraction).toInt()
            viewConvert.setBackgroundColor(Color.argb(alpha, 255, 255, 255))

            // Past 0.85 the header counts as collapsed: the title and divider appear and the icons
            // switch to their black variants. At 0.9 this branch runs; at 0.5 the else branch
            // hides them again.
            if (fraction > 0.85f) {
                tvTitle.visibility = View.VISIBLE
                viewDivider.visibility = View.VISIBLE
                ivBack.setImageResource(R.drawable.ic_arrow_left_black)
                ivSearch.setImageResource(R.drawable.common_ic_search_black)
                StatusBarStyleUtils.setStatusBarStyleToLight(this)
            } else {
                tvTitle.visibility = View.GONE
                viewDivider.visibility = View.GONE
                ivBack.setImageResource(R.drawable.common_theme_ic_nav_back)
                ivSearch.setImageResource(R.drawable.common_ic_search)
                StatusBarStyleUtils.setStatusBarStyleToDark(this)
            }
        })
    }
}
