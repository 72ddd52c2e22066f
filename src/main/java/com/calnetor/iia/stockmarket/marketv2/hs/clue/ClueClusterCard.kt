/*
 * Builds a card of three clue rows, each a header over three ClueItemView slots, and fills them
 * from view models shared across the hosting activity. onViewCreated binds the layout, sets the
 * headers and placeholder items, links ClueClusterViewModel into MarketHsViewModel, and observes
 * both view models with the activity as owner. Each signalData emission refills the rows whose
 * lists are non-null. Each change of the time flag shows or hides the second and third rows
 * through refreshTimeView.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.clue

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.module_common.base.card.BaseStatusCardView
import com.calnetor.iia.stockmarket.R
import com.calnetor.iia.stockmarket.common.bean.HsMarketStarlingLastMsgBean
import com.calnetor.iia.stockmarket.databinding.StockmarketMarketV2HsClueClusterCardBinding
import com.calnetor.iia.stockmarket.marketv2.common.view.TitleMoreView
import com.calnetor.iia.stockmarket.marketv2.hs.MarketHsViewModel
import com.calnetor.iia.stockmarket.signal.ClueFocusEnum

class ClueClusterCard  : BaseStatusCardView {


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){

    }

   /**
    * Null until onViewCreated finds ll_container; every later use goes through safe calls, so a
    * layout without that id turns all updates into no-ops.
    */
   private var binding: StockmarketMarketV2HsClueClusterCardBinding? = null


    override fun getLayout() = R.layout.stockmarket_market_v2_hs_clue_cluster_card

    override fun onViewCreated(rootView: View?) {
        rootView?.findViewById<View?>(R.id.ll_container)?.let {
            binding = StockmarketMarketV2HsClueClusterCardBinding.bind(it)
        }
        rootView?.let {
           binding?.apply {
               tmvTitle?.setTitleStr("盘中线索聚焦");
               header1?.setBean( ClueFocusEnum.AUCTION_TRADING.intro);
               header2?.setBean( ClueFocusEnum.FAST_UP.intro);
               header3?.setBean( ClueFocusEnum.MAIN_LARGE_ORDER_PURCHASE.intro);

               // Each slot starts as "--". Only the third row keeps its volume text visible, which
               // matches the visibility its updates use.
               for (i in 0..2) {
                  (llItem3?.getChildAt(i) as ClueItemView?)?.setBean(null, View.VISIBLE)
               }
               for (i in 0..2) {
                   (llItem1?.getChildAt(i) as ClueItemView?)?.setBean(null, View.GONE)
               }
               for (i in 0..2) {
                   (llItem2?.getChildAt(i) as ClueItemView?)?.setBean(null, View.GONE)
               }
            }
            // Both view models are scoped to the activity, so the context must be a
            // FragmentActivity, and other users in that activity get the same instances.
            ViewModelProvider(context as FragmentActivity).get(MarketHsViewModel::class.java).let { marketModel ->
                ViewModelProvider(context as FragmentActivity).get(ClueClusterViewModel::class.java).let { signalModel ->
                    marketModel.clueClusterViewModel = signalModel
                    // Applies the current flag at once, so row visibility is right before the
                    // observer first fires.
                    refreshTimeView(marketModel.isOn0915To0930)
                    marketModel.timeOn0915To0930.observe(context as FragmentActivity,
                        Observer<Boolean> { t ->
                            refreshTimeView(t)
                        })
                    // A null list leaves its row unchanged, and a non-null list fills the slots in
                    // order and pads the rest. For example, res31Format with two entries fills
                    // slots 0 and 1 of the third row and resets slot 2 to "--". Entries past the
                    // third are ignored.
                    signalModel.signalData.observe(context as FragmentActivity, Observer<HsMarketStarlingLastMsgBean>{
                        if (it.res31Format != null) {
                            for (i in 0..2) {
                                (binding?.llItem3?.getChildAt(i) as ClueItemView?)?.let { view ->
                                    if (it.res31Format?.size!! > i) {
                                        view.setBean(it.res31Format?.get(i), View.VISIBLE)
                                    } else {
                                        view.setBean(null, View.VISIBLE)
                                    }
                                }
                            }
                        }
                        // res51Format feeds the first row under the AUCTION_TRADING header, and
                        // res41Format feeds the second row under FAST_UP; both keep the volume
                        // hidden.
                        if (it.res51Format != null) {
                            for (i in 0..2) {
                                (binding?.llItem1?.getChildAt(i) as ClueItemView?)?.let { view ->
                                    if (it.res51Format?.size!! > i) {
                                        view.setBean(it.res51Format?.get(i), View.GONE)
                                    } else {
                                        view.setBean(null, View.GONE)
                                    }
                                }
                            }
                        }
                        if (it.res41Format != null) {
                            for (i in 0..2) {
                                (binding?.llItem2?.getChildAt(i) as ClueItemView?)?.let { view ->
                                    if (it.res41Format?.size!! > i) {
                                        view.setBean(it.res41Format?.get(i), View.GONE)
                                    } else {
                                        view.setBean(null, View.GONE)
                                    }
                                }
                            }
                        }
                    })
                }

            }
        }
        // The title is found by id rather than through binding, so the more action is wired even
        // when ll_container is missing.
        rootView?.findViewById<TitleMoreView?>(R.id.tmv_title)?.let {
            it.setMoreListener {
                ARouter.getInstance().build("/stockmarket/clue/focus").navigation()
            }
        }
    }

    /**
     * A true flag hides the second and third rows with their headers and leaves only the first
     * row; false shows all three.
     */
    private fun refreshTimeView(isOn0915To0930: Boolean) {
        binding?.llItem2?.visibility = if (isOn0915To0930) View.GONE else View.VISIBLE
        binding?.header2?.visibility = if (isOn0915To0930) View.GONE else View.VISIBLE
        binding?.llItem3?.visibility = if (isOn0915To0930) View.GONE else View.VISIBLE
        binding?.header3?.visibility = if (isOn0915To0930) View.GONE else View.VISIBLE
    }

    /**
     * Nothing to release, because both observers use the activity as lifecycle owner and are
     * removed when it is destroyed.
     */
    override fun destroy() {
    }

}
