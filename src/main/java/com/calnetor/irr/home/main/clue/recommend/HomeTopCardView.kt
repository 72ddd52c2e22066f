/*
 * Builds the home top card, which holds a function-entry view and a banner that shows the
 * recommend-feed view model's banner list. Once the view exists, it finds its child views, styles
 * the banner indicator and sets a tap handler. It then takes the view model from the hosting
 * context and observes its banner data. Both the tap handler and the page handler turn the banner
 * position into a list index with a modulo before tracking.
 */
package com.calnetor.irr.home.main.clue.recommend

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.common_utils.sys.ScreenUtils
import com.calnetor.iia.module_common.view.ultraviewpager.impl.SimpleBannerView
import com.calnetor.irr.home.R
import com.calnetor.irr.home.homev2.main.enter.HomeFuncCard
import com.calnetor.irr.home.main.clue.common.cards.BaseHomeCardV2
import com.calnetor.irr.home.main.clue.common.cards.only1.TopFeedsBanner
import com.calnetor.irr.home.utils.HomeTrackUtils

class HomeTopCardView : BaseHomeCardV2 {
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private var enterView: HomeFuncCard? = null
    private var bannerContainer: View? = null
    private var homeBanner: TopFeedsBanner? = null
    private var viewModel: HomeRecommendFeedViewModel? = null

    override fun getLayout(): Int {
        return R.layout.home_top_card_layout
    }

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        this.enterView = view?.findViewById(R.id.enterView)
        this.bannerContainer = view?.findViewById(R.id.bannerContainer)
        // The indicator sits at the bottom centre with 12x8 dp icons spaced 3 dp apart, and these
        // sizes are converted to pixels once here.
        this.homeBanner = view?.findViewById<TopFeedsBanner?>(R.id.homeBanner)?.also { banner ->
            val selectedColor = ContextCompat.getColor(Utils.getContext(), com.calnetor.irr.my.R.color.color_B13)
            val unSelectedColor = ContextCompat.getColor(Utils.getContext(), com.calnetor.irr.my.R.color.color_60W1)
            val iconWidth = ScreenUtils.dp2px(12f)
            val iconHeight = ScreenUtils.dp2px(8f)
            val iconMarginLeft = ScreenUtils.dp2px(3f)
            banner.indicatorApply(
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                selectedColor,
                unSelectedColor,
                iconWidth,
                iconHeight,
                iconMarginLeft
            )
            // Only items with a non-blank route path respond to a tap. Navigation runs before
            // click tracking, and any exception from parsing, routing or tracking is printed and
            // swallowed, so a navigation that throws also skips the tracking.
            banner.onItemBannerClickListener = object : SimpleBannerView.OnItemBannerClickListener {
                override fun onItemBannerClick(position: Int, bannerInfo: SimpleBannerView.SimpleBannerInfo?) {
                    try {
                        val path = bannerInfo?.jumpRoutePath
                        if (!path.isNullOrBlank()) {
                            ARouter.getInstance().build(Uri.parse(path)).navigation()
                            // Positions from the banner can be larger than the list size, so they
                            // are wrapped: position 7 with 3 items gives index 1, and with no list
                            // the raw position is kept.
                            val finalIndex =
                                if (banner.list.isNullOrEmpty()) position else position % banner.list.size
                            HomeTrackUtils.clickFeedBannerTrack(path, bannerInfo?.title, finalIndex)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        (context as? ViewModelStoreOwner)?.let {
            // The view model comes from the hosting context, so every component that asks the same
            // owner gets this same instance. If the context is not a ViewModelStoreOwner,
            // viewModel stays null and no banner data is observed below.
            ViewModelProvider(it).get(HomeRecommendFeedViewModel::class.java).also { vm ->
                viewModel = vm
            }
        }

        (context as? LifecycleOwner)?.let { owner ->
            viewModel?.also { vm ->
                vm.homeBannerResource?.observe(owner, androidx.lifecycle.Observer { list ->
                    if (list.isNullOrEmpty()) {
                        bannerContainer?.visibility = View.GONE
                    } else {
                        bannerContainer?.visibility = View.VISIBLE
                        // Each non-empty emission sets the list and installs a new page listener
                        // that captures that emission's list for exposure tracking.
                        homeBanner?.list = list
                        homeBanner?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                            override fun onPageScrollStateChanged(state: Int) {
                            }

                            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            }

                            override fun onPageSelected(position: Int) {
                                if (!list.isNullOrEmpty()) {
                                    // This uses the same wrap-around as the tap handler, so page 5
                                    // over 2 items gives index 1, and getOrNull still guards the
                                    // lookup.
                                    val finalIndex = position % list.size
                                    val curItem = list.getOrNull(finalIndex)
                                    curItem?.also { info ->
                                        HomeTrackUtils.exposureFeedBannerTrack(info.jumpRoutePath, info.title, finalIndex)
                                    }
                                }
                            }
                        })
                    }
                })
            }
        }
    }

    /**
     * Lets the owner ask the function-entry view to reload, and does nothing until onViewCreated
     * has found that view.
     */
    fun refreshFuncView() {
        enterView?.refresh()
    }

    override fun destroy() {

    }
}
