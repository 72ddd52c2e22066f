/*
 * Loads a watchlist summary for a ticker and period from the network service, fills display
 * strings and tag colours into the returned bean, and publishes it through info. curTime holds the
 * period code. changeCurTime reuses the last ticker, so until refresh has been given one, it
 * requests with an empty ticker. Each refresh cancels the fetch that came before it.
 */
package com.calnetor.iia.news.stockclue.main.topinfo

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calnetor.common.net.ApiServiceGenerator
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.iia.news.R
import com.calnetor.iia.news.common.bean.StockFeedTagsBean
import com.calnetor.iia.news.common.net.IServiceKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StockClueTopInfoViewModel : ViewModel() {

    private val service : IServiceKt by lazy { ApiServiceGenerator.createService(IServiceKt::class.java) }

    val curTime = MutableLiveData(1)//1天2周3月4季

    /**
     * Setting value here runs on the calling thread. refresh then sees the same period and does
     * not set it again.
     */
    fun changeCurTime(time : Int) {
        curTime.value = time
        refresh(ticker, curTime.value)
    }

    val info = MutableLiveData(StockFeedTagsBean())

    /**
     * Kept between calls so a period change can fetch again for the same ticker.
     */
    private var ticker = ""

    private var fetchJob : Job? = null

    /**
     * A null time keeps the current period. An equal time is not written, so observers are not
     * notified again.
     */
    fun refresh(ticker : String, time : Int?){
        this.ticker = ticker
        if(time != null){
            if(curTime.value != time){
                curTime.value = time
            }
        }
        // Runs on IO, so results must go out through postValue. A new call cancels the previous
        // one, so only the latest request is shown.
        val period = curTime.value ?: 1
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(Dispatchers.IO){
            try {
                val data = service.fetchFeedStockTags(
                    CommonConfig.INSTANCE.rrpInfoSubUrl, ticker, period
                ).data?:return@launch

                if(data.stockCount <= 0){
                    // 自选股一个都没有
                    data.stockCountStr = "一个自选都没有"
                    // Login state is read when the fetch runs, so this label stays the same after
                    // a later login until the next refresh.
                    data.stockCountAddBtnStr = if (User.INSTANCE.isLogin()) "加自选" else  "去登陆"
                }else{
                    // 自选股不等于0
                    data.stockCountStr = "正在监控您的${data.stockCount}只自选股"
                    data.stockCountAddBtnStr = "查看"
                }

                // This uses the current period captured when the request was made.
                val leftStr = when(period){
                    1 -> "昨日"

                    2 -> "上周"

                    3 -> "上月"

                    4 -> "上季"

                    else -> ""
                }

                // For period 2, this is "上周" followed by "同比" and the formatter's percent text for
                // marketNon. A null value is formatted as 0.0.
                data.marketDodStr = "${leftStr}同比${NumberFormatUtils.anyNumber2StringWithPercent(data.marketNon ?: 0.0, true)}"
                data.marketValueStr = NumberFormatUtils.anyNumber2StringWithUnit(data.marketValue ?: 0.0)

                data.moneyDodStr = "${leftStr}同比${NumberFormatUtils.anyNumber2StringWithPercent(data.moneyNon ?: 0.0, true)}"
                data.moneyFlowStr = "主力资金流入\n${NumberFormatUtils.anyNumber2StringWithUnit(data.moneyFlow ?: 0.0)}"

                // A null tag list is skipped. Any sentiment other than 1 or 2 gets color_W1.
                data.tags?.run {
                    forEach {
                        it.color = when(it.sentiment){
                            1 -> ContextCompat.getColor(Utils.getContext(), R.color.color_R7)   //利好
                            2 -> ContextCompat.getColor(Utils.getContext(), R.color.color_G3)   //利空
                            else -> ContextCompat.getColor(Utils.getContext(), R.color.color_W1)
                        }
                    }
                }

                // The string work after the network call has no suspension point, so a job
                // cancelled in the meantime would otherwise still post stale data.
                if (!isActive) return@launch
                info.postValue(data)

            } catch (e: Exception) {
                // Cancellation is also an Exception, so it is caught here too. Any failure leaves
                // info unchanged.
                e.printStackTrace()
            }

        }
    }
}
