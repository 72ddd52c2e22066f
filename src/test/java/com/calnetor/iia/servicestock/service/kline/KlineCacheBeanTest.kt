package com.calnetor.iia.servicestock.service.kline

import com.calnetor.irr.rrp_api.servicestock.bean.KLineBean
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The K-line cache the stock K-line services keep per chart: how many bars it hands out, where
 * today's bar goes, when it knows the history is complete, and how newer and older bars join it.
 */
class KlineCacheBeanTest {

    private fun bar(date: String, close: Float, barTime: String? = null): KLineBean.DataBean =
        Gson().fromJson("{\"date\":\"$date\",\"close\":$close${barTime?.let { ",\"barTime\":\"$it\"" } ?: ""}}",
            KLineBean.DataBean::class.java)

    private fun dates(list: List<KLineBean.DataBean>) = list.map { it.date }

    @Test
    fun cachedBarsAreHandedOutNewestLastWithTodaysBar() {
        val cache = KlineCacheBean()
        cache.setDataBeans("2026-12-14", listOf(bar("2026-12-09", 1f), bar("2026-12-10", 2f), bar("2026-12-11", 3f)), 3)

        assertEquals("2026-12-14", cache.requestDate)
        assertEquals("2026-12-09", cache.startDate)
        // as many bars as asked: no more history is known to be missing
        assertFalse(cache.isAll)
        // today's bar follows the last cached one, the oldest drops out
        assertEquals(listOf("2026-12-10", "2026-12-11", "2026-12-14"), dates(cache.getCachesByCount(bar("2026-12-14", 4f), 3)))
        // a bar of the same day takes the cached one's place
        val sameDay = cache.getCachesByCount(bar("2026-12-11", 9f), 5)
        assertEquals(listOf("2026-12-09", "2026-12-10", "2026-12-11"), dates(sameDay))
        assertEquals(9f, sameDay[2].close)
        // fewer bars than asked: the history is complete
        cache.setDataBeans("2026-12-14", listOf(bar("2026-12-11", 3f)), 20)
        assertTrue(cache.isAll)
    }

    @Test
    fun newerBarsReplaceOrFollowAndOlderBarsGoFirstOnce() {
        val cache = KlineCacheBean()
        cache.onFirstData(arrayListOf(bar("2026-12-10", 1f, "1500"), bar("2026-12-11", 2f, "1500")), mutableMapOf())

        cache.onNewData(mutableListOf(bar("2026-12-11", 5f, "1500"), bar("2026-12-12", 6f, "1500")), mutableMapOf())
        assertEquals(listOf("2026-12-10", "2026-12-11", "2026-12-12"), dates(cache.caches))
        assertEquals(5f, cache.caches[1].close)

        cache.onLoadMoreData(mutableListOf(bar("2026-12-08", 7f, "1500"), bar("2026-12-09", 8f, "1500"), bar("2026-12-10", 0f, "1500")), mutableMapOf())
        assertEquals(listOf("2026-12-08", "2026-12-09", "2026-12-10", "2026-12-11", "2026-12-12"), dates(cache.caches))
        assertEquals(1f, cache.caches[2].close)
    }
}
