/*
 * Fetches the six-index snapshot, turns each entry into a display-ready IndexMarketItemBean with
 * formatted text and skin colours, and publishes the list through indexCardData. The conversion
 * runs in the stream's map step, so colours are resolved against the skin active when the response
 * arrives.
 */
package com.calnetor.iia.stockmarket.marketv2.hs.index

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calnetor.common_utils.Utils
import com.calnetor.common_view.utils.SkinColorUtils
import com.calnetor.iia.module_common.base.rxjava.observer.NextObserver
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.stockmarket.common.Request
import com.calnetor.iia.stockmarket.common.bean.SixIndexNetBean

class IndexMarketViewModel : ViewModel() {

    private val request by lazy {
        Request()
    }

    /**
     * It is posted with postValue, so the stream may deliver on any thread. LiveData keeps only
     * the latest list if several arrive before the main thread dispatches.
     */
    val indexCardData: MutableLiveData<List<IndexMarketItemBean>> = MutableLiveData()

    fun sendIndexCardRequest() {
        request.sixIndex
            .map {
                // Only a response with code 1 and non-null data is converted. Otherwise the mapper
                // returns null instead of a list.
                return@map if (it.code == 1 && it.data != null) {
                    val list: MutableList<IndexMarketItemBean> = mutableListOf()
                    // The cast throws if data is some other type, and a null list yields an empty
                    // result.
                    val listBean = (it.data as SixIndexNetBean).list
                    listBean?.forEach { netBean ->
                        val bean =  IndexMarketItemBean().apply {
                            // price keeps the raw double that the view compares between binds, and
                            // lastPrice is the two-decimal display string.
                            price = netBean.lastPrice
                            lastPrice = NumberFormatUtils.number2Round(netBean.lastPrice, 2)
                            // A "+" is added only for a positive change. Zero or negative values
                            // are left to the formatter.
                            change = if (netBean.change > 0) {
                                "+${NumberFormatUtils.number2Round(netBean.change, 2)}"
                            } else {
                                NumberFormatUtils.number2Round(netBean.change, 2)
                            }
                            // The "+" here follows the sign of change, not changePct.
                            changePct = if (netBean.change > 0) {
                                "+${NumberFormatUtils.anyNumber2StringWithPercent(netBean.changePct)}"
                            } else {
                                NumberFormatUtils.anyNumber2StringWithPercent(netBean.changePct)
                            }
                            rise = netBean.rise
                            flat = netBean.flat
                            fall = netBean.fall
                            name = netBean.name
                            ticker = netBean.ticker
                            // Text colour follows the sign of change, while backgroundColor below
                            // follows changePct. Both are fixed ints, so a rebind after a skin
                            // change reuses them.
                            color = when {
                                netBean.change > 0 -> {
                                    SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_zhang")
                                }
                                netBean.change < 0 -> {
                                    SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_die")
                                }
                                else -> {
                                    SkinColorUtils.getSkinColor(Utils.getContext(), "tc_market_default")
                                }
                            }
                            defaultBackgroundColor = SkinColorUtils.getSkinColor(
                                Utils.getContext(),
                                "stockmarket_six_index_background"
                            )
                            // The card flashes to this colour on its first bind, before the view
                            // has a previous price to compare.
                            backgroundColor = when {
                                netBean.changePct > 0 -> {
                                    SkinColorUtils.getSkinColor(Utils.getContext(), "color_10r7_r4")
                                }
                                netBean.changePct < 0 -> {
                                    SkinColorUtils.getSkinColor(Utils.getContext(), "color_10g3_g4")
                                }
                                else -> {
                                    SkinColorUtils.getSkinColor(Utils.getContext(), "stockmarket_six_index_background")
                                }
                            }
                        }
                        list.add(bean)
                    }
                    list
                } else {
                    null
                }
            }
            .subscribe(object : NextObserver<List<IndexMarketItemBean>>() {
                override fun onNext(t: List<IndexMarketItemBean>) {
                    indexCardData.postValue(t)
                }
            })
    }
}
