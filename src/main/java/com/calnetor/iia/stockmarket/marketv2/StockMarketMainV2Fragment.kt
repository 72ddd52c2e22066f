/*
 * Hosts the market home screen: a status-bar spacer, a title bar whose right button opens stock
 * search and whose left button switches skins, and a tab pager built by TabWrapper over three
 * market fragments. onViewCreated wires both buttons, creates the TabWrapper and then calls
 * applySkin, so icons and backgrounds match the current skin from the first render. applySkin is
 * also the SkinCompatSupportable hook, so the same icon and background logic serves later skin
 * changes. Visibility from onVisible and onInvisible is forwarded to the TabWrapper. Becoming
 * visible with skin switching enabled schedules a bubble guide on the title bar, unless guide 1 is
 * already recorded.
 */
package com.calnetor.iia.stockmarket.marketv2

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.tracking.Tracking
import com.calnetor.common.tracking.bean.ClickTrackInfo
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.common_view.widget.DYTitleBar
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.BaseTabWrapper
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.guide.SimpleGuideManager
import com.calnetor.iia.module_common.guide.handler.BubbleGuideHandler
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.utils.StatusBarStyleUtils
import com.calnetor.iia.module_common.view.EThemeColor
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.StockMarket
import com.calnetor.iia.stockmarket.marketv2.hk.MarketHkFragment
import com.calnetor.iia.stockmarket.marketv2.hs.MarketHuShenFragment
import com.calnetor.iia.stockmarket.marketv2.kc.MarketTechBoardFragment
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import skin.support.SkinCompatManager
import skin.support.utils.SkinPreference
import skin.support.widget.SkinCompatSupportable

/**
 *《大盘》主页 V2
 */
class StockMarketMainV2Fragment : BaseFragment(), SkinCompatSupportable {

    /**
     * Created in onViewCreated and null before that, so visibility calls that arrive earlier are
     * dropped by the safe calls.
     */
    private var tabWrapper: TabWrapper? = null
    /**
     * Kept as a field so applySkin, applyBgSkin and the delayed guide callback can reach the title
     * bar after onViewCreated has returned.
     */
    private var titleBar: DYTitleBar? = null

    override fun getContentLayoutRes() = R.layout.stockmarket_market_v2_main_fragment

    override fun onViewCreated(rootView: View?) {
        // Both the fragment context and the root view are required; if either is missing, all
        // setup below is skipped and titleBar and tabWrapper stay null.
        context ?: return
        rootView ?: return

        // The status_bar view is only a spacer: its height is set to the system status bar height
        // so the title bar sits below it.
        val placeHolderView = rootView.findViewById<View>(R.id.status_bar)
        placeHolderView.layoutParams.height = StatusBarStyleUtils.getStatusBarHeight(context)

        titleBar = rootView.findViewById(R.id.title_bar)
        titleBar?.run {
            // throttleFirst passes the first click and drops further clicks within the next 500
            // ms, so a double tap opens search once; each passed click is tracked before
            // navigating.
            RxView.clicks(rightButton)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .doOnNext {
                        Tracking.INSTANCE.helper.clickTrack(ClickTrackInfo.Builder()
                                .setModuleId(2)
                                .setPageId(1)
                                .setName("搜索")
                                .setClickId(1)
                                .build())
                    }
                    .subscribe {
                        // Opens the search route with two extras, themeColor set to the DARK
                        // constant's name and hasAiScan set to true.
                        ARouter.getInstance()
                                .build("/selfstock/search")
                                .withString("themeColor", EThemeColor.DARK.name)
                                .withBoolean("hasAiScan", true)
                                .navigation()
                    }

            // The left button is the skin toggle; when skin changing is not supported it is hidden
            // instead of wired.
            if (StockMarket.INSTANCE.isSupportSkinChange()) {
                RxView.clicks(leftButton)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe {
                            // Switches between two built-in skins: a stored skin name of light
                            // loads the other built-in skin, and any other name loads light.
                            // Exceptions from loadSkin are printed and swallowed, so a failed
                            // switch does not reach the click stream.
                            try {
                                if ("light" == SkinPreference.getInstance().skinName) {
                                    SkinCompatManager.getInstance().loadSkin("", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN)
                                } else {
                                    SkinCompatManager.getInstance().loadSkin("light", SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
            } else {
                leftButton.visibility = View.GONE
            }
        }

        // Tab fragments go through childFragmentManager, so they are owned by this fragment rather
        // than by the activity.
        tabWrapper = TabWrapper(context!!, childFragmentManager, rootView)

        // Called once here so the first layout already uses the current skin's icons and
        // backgrounds.
        applySkin()
    }

    override fun onVisible(visible: Boolean) {
        // The current visibility is handed to the TabWrapper through setCurUserVisibleHint; before
        // onViewCreated the wrapper is null and nothing happens.
        tabWrapper?.setCurUserVisibleHint(visible)

        if (visible && StockMarket.INSTANCE.isSupportSkinChange()) {
            // The guide waits 1200 ms. The user may have left by then, so onNext rechecks that the
            // fragment is still resumed and the title bar exists.
            Observable.timer(1200, TimeUnit.MILLISECONDS)
                    .compose(RxJavaUtils.observableIoToMain())
                    .subscribe(object : NextObserver<Long>() {
                        override fun onNext(t: Long) {
                            // Guide id 1 is started only while checkGuideHandler reports false for
                            // it, and the bubble is anchored to the title bar view.
                            if (isResumed && titleBar != null &&
                                    !SimpleGuideManager.checkGuideHandler(StockMarket.INSTANCE, 1L)) {
                                // The horizontal offset moves the arrow relative to half the bar's
                                // measured width: for a bar 1080 px wide it is -1080/2 + 70 =
                                // -470.
                                SimpleGuideManager.startGuide(StockMarket.INSTANCE, 1L,
                                        BubbleGuideHandler(context)
                                                .add(BubbleGuideHandler.Handler(titleBar as View,
                                                        "换个皮肤，让心情焕然一新哦～",
                                                        80,
                                                        - titleBar!!.measuredWidth /2 + 70, // 微调箭头位置
                                                        -40))) // 微调气泡位置
                            }
                        }
                    })
        }
    }

    /**
     * Hiding always reports false to the tabs, mirroring the visible case above.
     */
    override fun onInvisible() {
        tabWrapper?.setCurUserVisibleHint(false)
    }

    override fun applySkin() {
        // super runs first so the base class applies its own skin handling before the title bar
        // icons are set again.
        super.applySkin()

        // Button images are set again on every applySkin call so they are resolved under the skin
        // that is current at that moment.
        titleBar?.setLeftButtonResource(R.drawable.stockmarket_ic_theme_change)
        titleBar?.setRightButtonResource(R.drawable.common_theme_ic_title_search_0)

        applyBgSkin()
    }

    /**
     * In the light skin the spacer and the bar container have their backgrounds removed; otherwise
     * both take the bg_title color. Returns early while the base class has no root view.
     */
    private fun applyBgSkin() {
        val rootView = mRootView ?: return
        val placeHolderView = rootView.findViewById<View>(R.id.status_bar)

        if (SkinColorUtils.isLight()) {
            placeHolderView.background = null
            titleBar?.barContainer?.background = null
        } else {
            placeHolderView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.bg_title))
            titleBar?.setBarColor(R.color.bg_title)
        }
    }

    /**
     * Supplies BaseTabWrapper with a fragment per position and the tab titles; as an inner class
     * it reads the outer fragment's context for the title array.
     */
    inner class TabWrapper(context: Context, fragmentManager: FragmentManager, rootView: View)
        : BaseTabWrapper(context, fragmentManager, rootView) {

        override fun getFragment(position: Int): Fragment {
            // Position 1 gives MarketTechBoardFragment and 2 gives MarketHkFragment; 0 and every
            // other position fall back to MarketHuShenFragment. Each call builds a new instance.
            return when(position) {
                1 -> MarketTechBoardFragment()
                2 -> MarketHkFragment()
                else -> MarketHuShenFragment()
            }
        }

        /**
         * Titles come from the market string array; when the fragment has no context the list is
         * empty.
         */
        override fun getTitleList() = this@StockMarketMainV2Fragment.context?.resources?.getStringArray(R.array.market)?.toList() ?: emptyList()
    }
}
