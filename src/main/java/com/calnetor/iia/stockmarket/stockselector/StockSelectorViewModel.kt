/*
 * A view model that loads stock info for one id, ticker set and custom-key set, then feeds it into
 * the base paged list. startRequest maps a response whose code is 1 to its data and any other
 * response to null. A non-empty result goes to onNewDataList. The first stock's first factor name,
 * with "<br>" removed, becomes the dynamic column key, which is published through
 * dynamicKeyLiveData. Empty results and errors call onNoData. sortField matches a header label
 * against that key or three fixed labels, sorts by the matching property, and republishes the
 * list.
 */
package com.calnetor.iia.stockmarket.stockselector

import androidx.lifecycle.MutableLiveData
import com.calnetor.common_view.inter.view.ISortView
import com.calnetor.iia.module_common.base.rxjava.observer.NextErrorObserver
import com.calnetor.iia.module_common.base.viewmodel.BasePageViewModel
import com.calnetor.iia.stockmarket.common.Request
import com.calnetor.iia.stockmarket.common.bean.response.StockInfoNetBean

class StockSelectorViewModel: BasePageViewModel<StockInfoNetBean>() {

    private val request: Request = Request()
    /**
     * id, tickers and cstmKeys are set by the activity before startRequest, so they must be
     * assigned before the first request.
     */
    var id: Long = -1
    var tickers: String = ""
    var cstmKeys = ""

    override fun startRequest(page: Int) {
        request.requestClueStockInfo(id, tickers, cstmKeys, true)
            .map {
                // Only code 1 counts as success; any other code maps to null in place of data.
                return@map if(it.code == 1){
                    it.data
                }else{
                    null
                }
            }
            .subscribe(object : NextErrorObserver<List<StockInfoNetBean>>() {
                override fun onNext(t: List<StockInfoNetBean>) {
                    if (t.isNotEmpty()) {
                        // The list size is passed as the total, so one response is the whole data
                        // set.
                        onNewDataList(t, t.size)
                        // Only the first stock's first factor names the dynamic column. For
                        // example, "A<br>B" becomes "AB".
                        if (t.first().factorList.isNotEmpty()) {
                            currDynamicKey = t.first().factorList[0].factorName
                            currDynamicKey = currDynamicKey.replace("<br>", "")
                            // postValue lets this run off the main thread; the activity observes
                            // the value and triggers the first sort.
                            dynamicKeyLiveData.postValue(currDynamicKey)
                        }
                    } else {
                        onNoData()
                    }
                }

                // Failures show the same empty state as an empty result.
                override fun onError(e: Throwable) {
                    onNoData()
                }
            })
    }

    val dynamicKeyLiveData = MutableLiveData<String>()
    /**
     * Kept so sortField can recognise the dynamic column by its label.
     */
    private var currDynamicKey: String = ""

    /**
     * Always reports everything as loaded, matching the single non-paged request.
     */
    override fun isAllLoaded(): Boolean {
        return true
    }

    /**
     * Sorts a copy of the list it is given. For example, changePct values 3, -1, 5 with POSITIVE
     * give -1, 3, 5. Kotlin's sortedBy places null keys first and sortedByDescending places them
     * last, so a stock without factors sorts first when ascending.
     */
    fun sortField(originList: List<StockInfoNetBean>, field: String, eSort: ISortView.ESort?) {
        var list = originList
        // Labels are compared by exact text, so the header wording must match these strings.
        if (field == currDynamicKey) {
            when (eSort) {
                ISortView.ESort.POSITIVE -> list = list.sortedBy { it.factorList?.firstOrNull()?.factorValue }.toMutableList()
                ISortView.ESort.REVERSE -> list = list.sortedByDescending { it.factorList?.firstOrNull()?.factorValue }.toMutableList()
                else -> {}
            }
        } else if (field == "最新价") {
            when (eSort) {
                ISortView.ESort.POSITIVE -> list = list.sortedBy { it.lastPrice }.toMutableList()
                ISortView.ESort.REVERSE -> list = list.sortedByDescending { it.lastPrice }.toMutableList()
                else -> {}
            }
        } else if (field == "最新涨跌幅") {
            when (eSort) {
                ISortView.ESort.POSITIVE -> list = list.sortedBy { it.changePct }.toMutableList()
                ISortView.ESort.REVERSE -> list = list.sortedByDescending { it.changePct }.toMutableList()
                else -> {}
            }
        } else if (field == "近一月涨幅") {
            when (eSort) {
                ISortView.ESort.POSITIVE -> list = list.sortedBy { it.monthChangePct }.toMutableList()
                ISortView.ESort.REVERSE -> list = list.sortedByDescending { it.monthChangePct }.toMutableList()
                else -> {}
            }
        }

        // An unmatched field, or a NORMAL or null sort, still republishes the list in its given
        // order.
        onNewDataList(list, list.size)
    }

}
