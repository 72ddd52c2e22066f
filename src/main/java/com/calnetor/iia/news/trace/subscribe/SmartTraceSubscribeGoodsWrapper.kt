/*
 * Fills the three goods cards of the subscription screen from the ViewModel's goods list and
 * routes taps on them. The ViewModel is resolved with the passed context as owner, so when the
 * activity passes itself, both share one instance. The observer is attached only when the context
 * is also a LifecycleOwner. Each emission rewrites the cards by list position. A tap either opens
 * the trace home page or asks the trace service to open a goods page.
 */
package com.calnetor.iia.news.trace.subscribe

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.iia.news.R
import com.calnetor.iia.news.common.bean.SmartTraceGoodsInfo
import com.calnetor.iia.news.databinding.NewsSmartTraceSubscribeActivityBinding
import com.calnetor.irr.rrp_api.trace.ISmartTraceService

class SmartTraceSubscribeGoodsWrapper(
    context: Context,
    private val binding: NewsSmartTraceSubscribeActivityBinding
) {

    /**
     * The context must be a ViewModelStoreOwner, or the cast fails on first access, which init
     * makes only for a LifecycleOwner context.
     */
    private val viewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner)[SmartTraceSubscribeViewModel::class.java]
    }

    init {
        // If the context is not a LifecycleOwner, nothing is observed and the cards are never
        // filled.
        if (context is LifecycleOwner) {
            viewModel.goodsData.observe(context) {
                refreshUI(it)
            }
        }
    }

    /**
     * Cards are bound by list position: index 0 to the slot-0 views, 1 to slot 1 and 2 to slot 2.
     * A null list, or one shorter than three, leaves the missing slots showing whatever they
     * showed before. Entries past index 2 are ignored.
     */
    private fun refreshUI(data: List<SmartTraceGoodsInfo>?) {
        data?.getOrNull(0)?.let { winItem ->
            binding.apply {
                tvGoodsName0.text = winItem.name
                tvGoodsDesc0.text = winItem.summary
                // A null price shows only the unit suffix; for example, a priceStr of "99" shows
                // "99元/月".
                tvGoodsValue0.text =
                    StringBuilder().append(winItem.minGoodsPrice?.priceStr ?: "")
                        .append("元/月")

                tvGoodsBuy0.apply {
                    // ordered is nullable and only true counts as purchased, so null shows the
                    // "立即买入" button with the filled background.
                    if (winItem.ordered == true) {
                        text = "已购买"
                        setTextColor(Color.parseColor("#FF8635"))
                        background = ContextCompat.getDrawable(
                            context,
                            R.drawable.common_rect_solid_w1_corners_4
                        )
                    } else {
                        text = "立即买入"
                        setTextColor(ContextCompat.getColor(context, R.color.color_W1))
                        background = ContextCompat.getDrawable(
                            context,
                            R.drawable.news_rect_solid_ff8635_corners_4
                        )
                    }
                }

                // Set again on each refresh, replacing the earlier listener, so a tap uses the
                // latest item for this slot. A null symbol is passed as an empty string.
                rlGoodsContainer0.setOnClickListener {
                    jumpToGoods(winItem.symbol ?:"",winItem.ordered == true)
                }
            }
        }

        // The second entry fills slot 1 exactly as slot 0 is filled, including the price suffix
        // and the purchased-state styling.
        data?.getOrNull(1)?.let { singleItem ->
            binding.apply {
                tvGoodsName1.text = singleItem.name
                tvGoodsDesc1.text = singleItem.summary
                tvGoodsValue1.text = StringBuilder().append(singleItem.minGoodsPrice?.priceStr ?: "").append("元/月")

                tvGoodsBuy1.apply {
                    if (singleItem.ordered == true) {
                        text = "已购买"
                        setTextColor(Color.parseColor("#FF8635"))
                        background = ContextCompat.getDrawable(
                            context,
                            R.drawable.common_rect_solid_w1_corners_4
                        )
                    } else {
                        text = "立即买入"
                        setTextColor(ContextCompat.getColor(context, R.color.color_W1))
                        background = ContextCompat.getDrawable(
                            context,
                            R.drawable.news_rect_solid_ff8635_corners_4
                        )
                    }
                }

                rlGoodsContainer1.setOnClickListener {
                    jumpToGoods(singleItem.symbol ?:"",singleItem.ordered == true)
                }
            }
        }

        // The third entry binds the same way. Any change to the button styling or price text must
        // be repeated in all three blocks to keep the cards consistent.
        data?.getOrNull(2)?.let { introduceItem ->
            binding.apply {
                tvGoodsName2.text = introduceItem.name
                tvGoodsDesc2.text = introduceItem.summary
                tvGoodsValue2.text = StringBuilder().append(introduceItem.minGoodsPrice?.priceStr ?: "").append("元/月")
                tvGoodsBuy2.apply {
                    if (introduceItem.ordered == true) {
                        text = "已购买"
                        setTextColor(Color.parseColor("#FF8635"))
                        background = ContextCompat.getDrawable(
                            context,
                            R.drawable.common_rect_solid_w1_corners_4
                        )
                    } else {
                        text = "立即买入"
                        setTextColor(ContextCompat.getColor(context, R.color.color_W1))
                        background = ContextCompat.getDrawable(
                            context,
                            R.drawable.news_rect_solid_ff8635_corners_4
                        )
                    }
                }

                rlGoodsContainer2.setOnClickListener {
                    jumpToGoods(introduceItem.symbol ?:"",introduceItem.ordered == true)
                }
            }
        }
    }

    private fun jumpToGoods(goodsId: String, ordered: Boolean) {
        // Purchased goods go to the trace home route without passing the goods id. Unpurchased
        // goods look up ISmartTraceService through ARouter and pass the id, which is empty when
        // the symbol was null.
        if (ordered) {
            ARouter.getInstance().build("/news/trace/home").navigation()
        } else {
            val service = ARouter.getInstance().navigation(ISmartTraceService::class.java)
            service.jumpTraceGoodsPage(goodsId)
        }
    }
}
