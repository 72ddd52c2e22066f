package com.calnetor.iia.stockmarket.marketv3.chart

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.TimeSharingBean
import com.calnetor.common_chart_v2.controller_calnetor.timesharing.datasets.TimeSharingDataSet
import com.calnetor.common_utils.Utils
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.model.FiveDaysTimeSharingChartModel
import com.calnetor.iia.stockmarket.marketv3.chart.timesharing.model.HistoryTimeSharingChartModel
import com.calnetor.irr.router.RouteTables
import com.calnetor.irrpro.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The chart data of a stock's detail charts, built by the chart models from the quote service the
 * route table gives (/servicestock/timesharing), answered by the stand-in from
 * server/stock-chart: the five-day chart and the one-day history intraday chart opened from a
 * K-line bar.
 */
@RunWith(RobolectricTestRunner::class)
class StockChartDataTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StandInServer("server/stock-chart")

        private const val FIVE_DAYS = "/rrp_market_adv/mobile/whitelist/market/timeSharing/fiveDays"
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        RouteTables.register()
        ARouter.init(app)
    }

    @Test
    fun fiveDayChartHasEachDaysMinutesInItsOwnSlots() {
        val data = FiveDaysTimeSharingChartModel().requestFiveDaysData("600000", "stock").blockingFirst()

        // Days 0..3 come from the history lists, day 4 is today; each day owns 241 minute slots.
        val lines = data.timeSharingData!!.lineData
        val firstCloses = listOf(10.00f, 10.10f, 10.15f, 10.25f, 10.45f)
        for (day in 0..4) {
            val set = lines.getDataSetByIndex(day) as TimeSharingDataSet
            assertEquals(241, set.entryCount)
            assertEquals(day * 241f, set.getEntryForIndex(0).x)
            assertEquals(firstCloses[day], set.getEntryForIndex(0).y, 1e-4f)
            // Three minutes were sent per day: the rest of the day stays empty.
            assertTrue(set.getEntryForIndex(3).y.isNaN())
        }
        assertEquals(10.61, data.timeSharingData!!.latestBean!!.closePrice, 1e-6)
        assertEquals(10.40, data.price!!.prevClosePrice, 1e-6)
        assertEquals("交易中", data.status)
        // The first load asks for the earlier days too.
        assertEquals("0", server.requests("GET", FIVE_DAYS)[0].queryParameter("todayOnly"))
        assertEquals("600000", server.requests("GET", FIVE_DAYS)[0].queryParameter("ticker"))
    }

    @Test
    fun historyDayChartHasThatDaysMinutesAndPriceRange() {
        val data = HistoryTimeSharingChartModel().requestHistoryData("600000", "20261210", "stock").blockingFirst()

        val line = data.timeSharingData!!.lineData.getDataSetByIndex(0) as TimeSharingDataSet
        assertEquals(listOf(10.25f, 10.20f, 10.40f), (0..2).map { line.getEntryForIndex(it).y })
        assertEquals(10.40, data.timeSharingData!!.latestBean!!.closePrice, 1e-6)
        // The average price runs over the traded value and volume so far:
        // (10250 + 20400 + 31200) / 6000.
        assertEquals(61850.0 / 6000, (line.getEntryForIndex(2).data as TimeSharingBean).average, 1e-6)
        assertEquals(10.25, data.price!!.prevClosePrice, 1e-6)
    }
}
