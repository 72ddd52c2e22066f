package com.calnetor.iia.module_common.manager.time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The app's clock: the server time (nothing in the app reports the server's clock, so it is the
 * device's), calendars and date formats on it, and whether today is a trade day (Monday to Friday; the app
 * has no holiday list).
 */
object IiaTimeManager {

    const val SDF_MM_DD = "MM-dd"

    /** Kotlin callers also reach the clock as IiaTimeManager.INSTANCE, the form Java uses. */
    @Suppress("PropertyName")
    val INSTANCE: IiaTimeManager
        @JvmSynthetic get() = this

    private val dateFormats = HashMap<String, SimpleDateFormat>()

    private val safeDateFormats = object : ThreadLocal<HashMap<String, SimpleDateFormat>>() {
        override fun initialValue(): HashMap<String, SimpleDateFormat> = HashMap()
    }

    @JvmStatic
    fun getServerTimeStamp(): Long = System.currentTimeMillis()

    @get:JvmName("serverTimeStampValue")
    val serverTimeStamp: Long
        get() = getServerTimeStamp()

    @JvmStatic
    fun getNowTs(): Long = getServerTimeStamp()

    /** A calendar shared on the calling thread, set to the server time. */
    @JvmStatic
    fun getCurCalendar(locale: Locale): Calendar = getSafeCurCalendar(locale)

    /** A new calendar set to the server time. */
    @JvmStatic
    fun getSafeCurCalendar(locale: Locale): Calendar {
        val calendar = Calendar.getInstance(locale)
        calendar.timeInMillis = getServerTimeStamp()
        return calendar
    }

    /** One format per locale and pattern, shared by every thread (use it on the main thread). */
    @JvmStatic
    fun getDateFomat(locale: Locale, pattern: String): SimpleDateFormat = synchronized(dateFormats) {
        dateFormats.getOrPut("$locale|$pattern") { SimpleDateFormat(pattern, locale) }
    }

    /** One format per locale and pattern for the calling thread. */
    @JvmStatic
    fun getSafeDateFomat(locale: Locale, pattern: String): SimpleDateFormat =
        safeDateFormats.get()!!.getOrPut("$locale|$pattern") { SimpleDateFormat(pattern, locale) }

    @JvmStatic
    fun format(locale: Locale, pattern: String, timeStamp: Long): String =
        getSafeDateFomat(locale, pattern).format(Date(timeStamp))

    @JvmStatic
    fun safeFormat(locale: Locale, pattern: String, timeStamp: Long): String =
        getSafeDateFomat(locale, pattern).format(Date(timeStamp))

    /** Whether the server's today is a weekday. */
    @JvmStatic
    fun isTradeDay(): Boolean = isWeekday(getSafeCurCalendar(Locale.CHINA))

    /** The start of the last trade day before the server's today. */
    @JvmStatic
    fun getLastTradeDayTs(): Long {
        val calendar = getSafeCurCalendar(Locale.CHINA)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        do {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        } while (!isWeekday(calendar))
        return calendar.timeInMillis
    }

    private fun isWeekday(calendar: Calendar): Boolean {
        val day = calendar.get(Calendar.DAY_OF_WEEK)
        return day != Calendar.SATURDAY && day != Calendar.SUNDAY
    }
}
