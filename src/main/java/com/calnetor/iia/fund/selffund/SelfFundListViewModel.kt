/*
 * Keeps the user's list of watched fund quotes and prepares it for a list screen. start first
 * shows the service's cached list, then refresh loads live data on the IO dispatcher, formats and
 * sorts it on the main thread, and posts it to the LiveData fields. formatListValues rewrites each
 * bean's date and display strings in place, then replaces baseList. doSort and doValueSortHandler
 * build a sorted copy of baseList from curSortKey and curSortType. getSortDrawable reads the same
 * two fields to pick each column's icon.
 */
package com.calnetor.iia.fund.selffund

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.fund.R
import com.calnetor.iia.module_common.utils.NumberFormatUtils
import com.calnetor.irr.rrp_api.fund.ISelfFundService
import com.calnetor.irr.rrp_api.fund.bean.FundMktBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelfFundListViewModel : ViewModel()
{
    /**
     * Resolved through ARouter on first use. When it is null, start publishes a null list and
     * removeSelfFund gets 0 and reports failure.
     */
    private val selfFundService: ISelfFundService? by lazy {
        ARouter.getInstance().navigation(ISelfFundService::class.java)
    }

    // 基础数据列表
    private val baseList = mutableListOf<FundMktBean>()

    // 缓存用于展示的基金数据
    val cacheListData: MutableLiveData<MutableList<FundMktBean>?> by lazy {
        MutableLiveData<MutableList<FundMktBean>?>()
    }

    // 接口返回的自选基金列表
    val rawListData: MutableLiveData<MutableList<FundMktBean>?> by lazy {
        MutableLiveData<MutableList<FundMktBean>?>()
    }

    val tradeDayData: MutableLiveData<String?> by lazy {
        MutableLiveData<String?>()
    }

    /**
     * Column being sorted, matching the branches in doValueSortHandler: 0 is latestNetValue,
     * through 8 for increaseSinceFounded. -1 means no column.
     */
    private var curSortKey = -1
    private var curSortType = 0     // 0-不排序 1-降序 -1-升序

    fun start() {
        // 先加载缓存数据供前端展示: a copy, as refresh replaces the service's list on another thread
        val cacheList = selfFundService?.getSelfFundMktList()?.toMutableList()
        // Must run before formatListValues, which shortens and blanks tradeDate on the same beans
        // and would change the result.
        val tradeDay = getTodayTradeDay(cacheList)
        formatListValues(cacheList, tradeDay)
        // Setting value directly means start must be called on the main thread.
        cacheListData.value = cacheList
        // 再触发实时接口
        refresh()
    }

    /**
     * 获取自选基金行情数据
     */
    fun refresh()
    {
        viewModelScope.launch(Dispatchers.IO)
        {
            try
            {
                val rawData = selfFundService?.getSelfFundMktListSafe()
                val tradeDay = getTodayTradeDay(rawData)
                // baseList is only touched on the main thread, where doSort also reads it.
                val showData = withContext(Dispatchers.Main) {
                    formatListValues(rawData, tradeDay)
                    doValueSortHandler(baseList)
                }
                // Both fields receive the same list instance. On failure only rawListData gets
                // null, while cacheListData keeps what it last showed.
                cacheListData.postValue(showData)
                rawListData.postValue(showData)
                tradeDayData.postValue(tradeDay)
            } catch (e: Exception) {
                e.printStackTrace()
                rawListData.postValue(null)
            }
        }
    }

    /**
     * 获取当前列表的最新交易日期
     */
    private fun getTodayTradeDay(tempList: List<FundMktBean>?): String {
        // Keeps the greatest non-empty tradeDate by plain string comparison, so it is correct only
        // when the dates have the same format and width. It returns an empty string for a null or
        // empty list, or when every date is empty.
        var todayTradeDay = ""
        try
        {
            tempList?.onEach {
                if (!it.tradeDate.isNullOrEmpty() && it.tradeDate > todayTradeDay) {
                    todayTradeDay = it.tradeDate
                }
            }
            // A ten-character value loses its first five characters, leaving five. Beans are cut
            // the same way later, so the two can be compared.
            if (todayTradeDay.length == 10) {
                todayTradeDay = todayTradeDay.substring(5)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return todayTradeDay
    }

    /**
     * 格式化涨跌幅
     */
    private fun formatListValues(tempList: List<FundMktBean>?, todayTradeDay: String)
    {
        // A null list leaves the beans and baseList untouched.
        tempList ?: return
        try
        {
            tempList.onEach {
                // 处理交易日期
                if (it.tradeDate == null) {
                    it.tradeDate = ""
                }
                if (it.tradeDate.length == 10) {
                    it.tradeDate = it.tradeDate.substring(5)
                }
                // Rows on the latest trade day get an empty date, so only rows that lag behind
                // show one.
                if (it.tradeDate == todayTradeDay) {
                    it.tradeDate = ""
                }

                // 格式化涨跌幅
                it.latestIncreaseValueStr =
                    NumberFormatUtils.anyNumber2StringWithPercent(it.latestIncreaseValue, true)
                // A since-added increase of exactly zero is shown as "--" instead of a percentage.
                it.increaseSinceAddedStr = if (it.increaseSinceAdded == 0.0) {
                    "--"
                } else {
                    NumberFormatUtils.anyNumber2StringWithPercent(it.increaseSinceAdded, true)
                }
                it.increaseRecent3MonthStr =
                    NumberFormatUtils.anyNumber2StringWithPercent(it.increaseRecent3Month, true)
                it.increaseRecent6MonthStr =
                    NumberFormatUtils.anyNumber2StringWithPercent(it.increaseRecent6Month, true)
                it.increaseRecentMonthStr =
                    NumberFormatUtils.anyNumber2StringWithPercent(it.increaseRecentMonth, true)
                it.increaseRecentWeekStr =
                    NumberFormatUtils.anyNumber2StringWithPercent(it.increaseRecentWeek, true)
                it.increaseRecentYearStr =
                    NumberFormatUtils.anyNumber2StringWithPercent(it.increaseRecentYear, true)
                it.increaseSinceFoundedStr =
                    NumberFormatUtils.anyNumber2StringWithPercent(it.increaseSinceFounded, true)
                it.increaseThisYearStr =
                    NumberFormatUtils.anyNumber2StringWithPercent(it.increaseThisYear, true)

                // 处理货币基金的收益
                if (it.isMonetaryFund && it.avgWeeklyYield != null) {
                    it.avgWeeklyYieldStr =
                        NumberFormatUtils.anyNumber2StringWithPercent(it.avgWeeklyYield ?: 0.0, true) + "(七)"
                }
                if (it.isMonetaryFund && it.avgDailyProfit != null) {
                    it.avgDailyProfitStr =
                        NumberFormatUtils.number2Round(it.avgDailyProfit ?: 0.0, 4)
                }
            }
            // An exception in the loop skips these lines, so baseList keeps its previous contents
            // even though some beans were already rewritten.
            baseList.clear()
            baseList.addAll(tempList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 删除自选基金
     */
    fun removeSelfFund(fundCode: String, callBack:((Boolean) -> Unit))
    {
        viewModelScope.launch(Dispatchers.IO)
        {
            try
            {
                // A missing service counts as 0, which is failure. refresh starts its own
                // coroutine, so the callback does not wait for the reload to finish.
                val result = selfFundService?.removeSelfFund(fundCode, "") ?: 0
                if (result > 0)
                {
                    // 删除成功后刷新页面
                    refresh()
                }
                withContext(Dispatchers.Main)
                {
                    callBack.invoke(result > 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                withContext(Dispatchers.Main)
                {
                    callBack.invoke(false)
                }
            }
        }
    }

    /**
     * 业绩排序
     */
    fun doSort(key: Int)
    {
        // With an empty list a click changes no sort state.
        if (baseList.isNotEmpty()) {
            // Clicking the same column cycles descending (1), ascending (-1), then none, which
            // also resets curSortKey to -1. A different column starts at descending. For example,
            // three clicks on key 3 give types 1, then -1, then 0 with key -1.
            if (curSortKey == key) {
                curSortType = when(curSortType) {
                    0 -> 1
                    1 -> -1
                    else -> {
                        curSortKey = -1
                        0
                    }
                }
            } else {
                curSortKey = key
                curSortType = 1
            }
            // Sorting replaces only cacheListData. rawListData keeps the order from the last
            // refresh.
            cacheListData.value = doValueSortHandler(baseList)
        }
    }

    /**
     * Returns a new list, so baseList stays in service order. That order is what shows once
     * sorting is cleared.
     */
    private fun doValueSortHandler(rawList: List<FundMktBean>): MutableList<FundMktBean>?
    {
        val resultList = mutableListOf<FundMktBean>()
        resultList.addAll(rawList)
        // With no active column or type 0, the copy is returned unsorted.
        if (curSortKey >= 0 && (curSortType == 1 || curSortType == -1)) {
            resultList.sortWith(kotlin.Comparator { first: FundMktBean, second: FundMktBean ->
                val result: Int = when (curSortKey) {
                    0 -> first.latestNetValue.compareTo(second.latestNetValue)
                    1 -> first.increaseSinceAdded.compareTo(second.increaseSinceAdded)
                    2 -> first.increaseRecentWeek.compareTo(second.increaseRecentWeek)
                    3 -> first.increaseRecentMonth.compareTo(second.increaseRecentMonth)
                    4 -> first.increaseRecent3Month.compareTo(second.increaseRecent3Month)
                    5 -> first.increaseRecent6Month.compareTo(second.increaseRecent6Month)
                    6 -> first.increaseThisYear.compareTo(second.increaseThisYear)
                    7 -> first.increaseRecentYear.compareTo(second.increaseRecentYear)
                    8 -> first.increaseSinceFounded.compareTo(second.increaseSinceFounded)
                    else -> 0
                }
                // For descending the comparison is negated, so larger values come first. For
                // example, 2.0 against 5.0 gives -1, negated to 1, so 5.0 is placed before 2.0.
                // Only exact -1 and 1 are kept. Any other value counts as equal.
                when (if (curSortType == 1) -result else result) {
                    -1 -> return@Comparator -1
                    1 -> return@Comparator 1
                    else -> return@Comparator 0
                }
            })
        }
        return resultList
    }

    fun getSortDrawable(key: Int): Drawable? {
        // A down arrow means descending and an up arrow means ascending. Any other state, or a
        // different column, gets the neutral icon.
        var imgRes: Drawable? = if (curSortKey == key) {
            when(curSortType) {
                1 -> {
                    ContextCompat.getDrawable(Utils.getContext(), R.drawable.common_ic_sort_down_light)
                }
                -1 -> {
                    ContextCompat.getDrawable(Utils.getContext(), R.drawable.common_ic_sort_up_light)
                }
                else -> {
                    ContextCompat.getDrawable(Utils.getContext(), R.drawable.common_ic_sort_normal_light)
                }
            }
        } else {
            ContextCompat.getDrawable(Utils.getContext(), R.drawable.common_ic_sort_normal_light)
        }
        // Bounds are set to the drawable's minimum size so it has a size before it is drawn.
        imgRes?.setBounds(0,0, imgRes.minimumWidth, imgRes.minimumHeight)
        return imgRes
    }
}
