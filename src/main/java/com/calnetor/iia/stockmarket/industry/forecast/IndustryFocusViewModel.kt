/*
 * Fetches one record of data-update dates once per ViewModel and turns it into two LiveData
 * labels, a date with weekday and an update time, for the selected tab. `switchData` runs in
 * `viewModelScope`. On each call it fetches only while the cached `dateData` is still null. It
 * then formats the date on the IO dispatcher and posts both values. Any exception is printed, and
 * both LiveData keep their previous values.
 */
package com.calnetor.iia.stockmarket.industry.forecast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calnetor.common_cloud.net.ApiServiceGenerator
import com.calnetor.iia.module_common.CommonConfig
import com.calnetor.iia.module_common.manager.time.IiaTimeManager
import com.calnetor.iia.stockmarket.industry.common.Service
import com.calnetor.iia.stockmarket.industry.common.bean.DateNetBean
import com.calnetor.irr.rrp_api.base.BaseRoboBean

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IndustryFocusViewModel: ViewModel() {
    private val service: Service by lazy {
        ApiServiceGenerator.createService(Service::class.java)
    }

    /**
     * Cached response data. It is stored only when the response code is 1 and the data is
     * non-null, so a failed or rejected fetch leaves it null and the next `switchData` call
     * fetches again.
     */
    private var dateData: DateNetBean? = null

    var updateDate = MutableLiveData<String>()
    var updateTime = MutableLiveData<String>()

    /**
     * Tab 0 reads the daily fields, tab 1 the weekly fields and tab 2 the prosperity fields. Any
     * other tab posts null for the date and the plain updated label for the time.
     */
    fun switchData(tab: Int) {
        viewModelScope.launch {
            try {
                // Only the first successful fetch is kept; later tab switches reuse the cached
                // record without a network call.
                if (dateData == null) {
                    val dateNetBean: BaseRoboBean<DateNetBean> = service.fetchUpdate(CommonConfig.INSTANCE.rrpMammonSubUrl)
                    if (dateNetBean.code == 1 && dateNetBean.data != null) {
                        dateData = dateNetBean.data
                    }
                }
                // The `when` result, a string or null, becomes the value of `withContext`. It is
                // assigned to `updateDate` back on `viewModelScope`'s main dispatcher.
                updateDate.value = withContext(Dispatchers.IO) {
                    when(tab) {
                        0 ->{
                            // When a tab's date field is missing, null is posted, so observers get
                            // null rather than a formatted date.
                            if (dateData?.dailyDate == null) {
                                return@withContext null
                            }
                            // The label is the month-day text followed by the weekday name from
                            // `getWeek`; a weekday outside 1..7 appends nothing.
                            IiaTimeManager.safeFormat(
                                Locale.CHINA, IiaTimeManager.SDF_MM_DD, dateData?.dailyDate ?: 0
                            ) + getWeek(dateData?.dailyWeek ?: 0)
                        }

                        1 -> {
                            if (dateData?.weeklyDate == null) {
                                return@withContext null
                            }
                            IiaTimeManager.safeFormat(
                                Locale.CHINA, IiaTimeManager.SDF_MM_DD, dateData?.weeklyDate ?: 0
                            ) + getWeek(dateData?.weeklyWeek ?: 0)
                        }

                        2 -> {
                            if (dateData?.prosperityDate == null) {
                                return@withContext null
                            }
                            IiaTimeManager.safeFormat(
                                Locale.CHINA, IiaTimeManager.SDF_MM_DD, dateData?.prosperityDate ?: 0
                            ) + getWeek(dateData?.prosperityWeek ?: 0)
                        }

                        else -> null
                    }
                }
                // Tabs 0 and 1 show fixed update times; only tab 2 takes its time from the fetched
                // prosperity value, falling back to the plain updated label when absent.
                updateTime.value = when(tab) {
                    0 -> "19:00 数据已更新"
                    1 -> "07:00 数据已更新"
                    // For example, a prosperity value that formats to 15:30 gives "15:30 数据已更新".
                    2 -> dateData?.prosperity?.let { IiaTimeManager.format(Locale.CHINA,"HH:mm 数据已更新", it) } ?: "数据已更新"
                    else -> "数据已更新"
                }
            } catch (e: Exception) {
                // A network or parse failure skips both assignments, so the previous labels stay
                // on screen.
                e.printStackTrace()
            }
        }
    }

    /**
     * Maps 1 to Sunday through 7 to Saturday, the same order as `java.util.Calendar`
     * `DAY_OF_WEEK`; any other value gives an empty string.
     */
    fun getWeek(week: Int): String {
        return when(week) {
            1 -> "星期天"
            2 -> "星期一"
            3 -> "星期二"
            4 -> "星期三"
            5 -> "星期四"
            6 -> "星期五"
            7 -> "星期六"
            else -> ""
        }
    }

}
