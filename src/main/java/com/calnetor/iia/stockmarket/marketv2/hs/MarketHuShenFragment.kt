/*
 * Builds a market screen from view models scoped to the host activity, and links the sort and
 * chart view models into the main one so that they share state. Visibility controls the work.
 * onVisible starts the card, the card wrapper and the main view model, and onInvisible stops them
 * in reverse order. Card visibility and scroll state are passed from the views to the main view
 * model, and a rank type change makes the sticky scroll view refresh its sticky attributes.
 */
package com.calnetor.iia.stockmarket.marketv2.hs

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.calnetor.common_view.inter.view.ILifeView
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.BaseFragment
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.base.wrapper.LifeContainerWrapper
import com.calnetor.iia.module_common.utils.RxJavaUtils
import com.calnetor.iia.module_common.view.scrollview.StickyScrollView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.marketv2.hs.chart.HsChartMarketViewModel
import com.calnetor.iia.stockmarket.marketv2.hs.shortelves.ShortElvesCard
import com.calnetor.iia.stockmarket.marketv2.hs.sort.HsMarketSortViewModel
import com.growingio.android.sdk.autoburry.VdsAgent
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class MarketHuShenFragment : BaseFragment() {
    private var viewModel: MarketHsViewModel? = null
    private var sortViewModel: HsMarketSortViewModel? = null
    private var chartViewModel: HsChartMarketViewModel? = null
    private var dingPanCard: ShortElvesCard? = null
    private var stickyScrollView: StickyScrollView? = null
    private var cardLifeWrapper: LifeContainerWrapper? = null

    override fun getContentLayoutRes(): Int {
        return R.layout.stockmarket_market_v2_hs_main_fragment
    }

    override fun onViewCreated(rootView: View) {
        // Without an attached activity nothing is wired, so every field stays null and every later
        // call on them does nothing.
        activity?.let {
            stickyScrollView = rootView.findViewById(R.id.common_scrollview)
            dingPanCard = rootView.findViewById(R.id.sec_dingpan)
            // The provider is scoped to the activity, so other fragments of the same activity get
            // these same instances, and they outlive this fragment's view.
            viewModel = ViewModelProvider(it).get(MarketHsViewModel::class.java)
            sortViewModel = ViewModelProvider(it).get(HsMarketSortViewModel::class.java)
            chartViewModel = ViewModelProvider(it).get(HsChartMarketViewModel::class.java)
            viewModel?.marketSortViewModel = sortViewModel
            viewModel?.chartViewModel = chartViewModel
            // The observer is tied to viewLifecycleOwner, so it is removed when the view is
            // destroyed and is added again on the next onViewCreated.
            sortViewModel!!.curRankType.observe(viewLifecycleOwner) { stickyScrollView?.notifyStickyAttributeChanged() }
            cardLifeWrapper = object : LifeContainerWrapper(rootView) {
                override fun onCardStatusChanged(lifeView: ILifeView?, visible: Boolean) {
                    // The card's class is passed instead of the instance, so the view model can
                    // only tell cards apart by type.
                    lifeView?.let { viewModel?.onCardVisibleChanged(it::class.java, visible) }
                }
            }
            stickyScrollView?.setScrollStatusListener { viewModel?.onScrollStatusChanged(it) }
            applySkin()
        }
    }

    override fun onVisible(userVisibleHint: Boolean) {
        super.onVisible(userVisibleHint)
        if (userVisibleHint) {
            // The cards and the view model start only when userVisibleHint is true, which pairs
            // with the stop calls in onInvisible.
            dingPanCard?.start()
            cardLifeWrapper?.visible()
            viewModel?.start()

            // The three cards are shown only on the first visible pass, so later returns do not
            // start the 1000 ms timer again.
            if (isFirstVisible()) {
                // Show the remaining cards shortly after the first display
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .compose(RxJavaUtils.observableIoToMain())
                        .subscribe(object : NextObserver<Long>() {
                            // The timer emits once and observableIoToMain delivers it on the main
                            // thread, where changing views is allowed. Each VdsAgent call reports
                            // the matching visibility change to the GrowingIO SDK.
                            override fun onNext(aLong: Long) {
                                val cccCard = mRootView.findViewById<View>(R.id.ccc_card)
                                cccCard.visibility = View.VISIBLE
                                VdsAgent.onSetViewVisibility(cccCard, View.VISIBLE)
                                val mshCard = mRootView.findViewById<View>(R.id.msh_card)
                                mshCard.visibility = View.VISIBLE
                                VdsAgent.onSetViewVisibility(mshCard, View.VISIBLE)
                                val msCard = mRootView.findViewById<View>(R.id.ms_card)
                                msCard.visibility = View.VISIBLE
                                VdsAgent.onSetViewVisibility(msCard, View.VISIBLE)
                            }
                        })
            }
        }
    }

    override fun onInvisible() {
        // The teardown runs in the reverse order of onVisible, before the base class handles
        // invisibility.
        cardLifeWrapper?.inVisible()
        viewModel?.stop()
        dingPanCard?.stop()
        super.onInvisible()
    }

    override fun applySkin() {
        val context = context
        // The null checks let applySkin be called before the view exists or after the fragment
        // detaches.
        if (context != null && mRootView != null) {
            val container = mRootView.findViewById<View>(R.id.common_ll_container)
            // With the light skin the background is removed, so whatever lies behind the container
            // shows through.
            if (SkinColorUtils.isLight()) {
                container.background = null
            } else {
                container.setBackgroundColor(ContextCompat.getColor(context, R.color.background))
            }
        }
    }
}
