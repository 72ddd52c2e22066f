package com.calnetor.iia.stockmarket.marketv2.moneyflow

import com.calnetor.common_utils.Utils
import com.calnetor.irrpro.server.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The money-flow screen's requests (marketv2/moneyflow/Request) on the data of
 * server/market-moneyflow: an index's minutes, the plate kinds its tabs ask for, and what a failed
 * reply gives.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyFlowRequestTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StandInServer("server/market-moneyflow")
    }

    @Test
    fun indexFlowComesFromTheServerAndAMissingReplyGivesNull() = runBlocking {
        Utils.init(RuntimeEnvironment.getApplication())
        val request = Request()

        // The !! makes a null reply fail right here instead of at a later property access.
        val bean = request.getIndexData("000001.XSHG")!!
        assertEquals(5, bean.pointList!!.size)
        assertEquals("09:35", bean.pointList!!.last().barTime)
        assertEquals(-1.5e9, bean.pointList!!.last().netflowL, 1.0)
        // The list equality checks the order of the securities as well as their ids.
        assertEquals(listOf("000001.XSHG", "399001.XSHE", "399006.XSHE"), bean.lastFlowList!!.map { it.secId })
        // the Shenzhen index has no reply in the folder (404)
        assertNull(request.getIndexData("399001.XSHE"))
    }

    @Test
    fun firstTabAsksConceptPlatesOthersIndustryAndAFailedDirectionIsLeftEmpty() = runBlocking {
        Utils.init(RuntimeEnvironment.getApplication())
        val request = Request()

        val theme = request.getSegmentData(0)!!
        assertEquals(listOf("银行", "电力"), theme.inList!!.map { it.name })
        assertEquals(listOf("软件开发", "半导体"), theme.outList!!.map { it.name })
        assertEquals(-1.24e9, theme.outList!![0].value, 1.0)
        assertEquals("BK0737", theme.outList!![0].code)

        // the industry outflow reply fails (code -1): only that list is empty
        val industry = request.getSegmentData(2)!!
        assertEquals(2, industry.inList!!.size)
        assertTrue(industry.outList!!.isEmpty())
        // The recorded list spans the whole class, because the server is a class rule. The exact
        // four-entry match holds only because the other test calls only getIndexData.
        val kinds = server.requests("GET", "/rrp_market_adv/mobile/whitelist/market/plate/moneyFlow")
            .map { it.queryParameter("type") + "/" + it.queryParameter("sortType") }
        // Tab 0 sends theme requests and tab 2 sends industry requests, each direction U first and
        // then D.
        assertEquals(listOf("theme/U", "theme/D", "industry/U", "industry/D"), kinds)

        val stocks = request.getStockData()!!
        assertEquals(listOf("600036", "601398"), stocks.inList!!.map { it.code })
        assertEquals("宁德时代", stocks.outList!![0].name)
        // The first stock money-flow request must carry end=10.
        assertEquals("10", server.requests("GET", "/rrp_market_adv/mobile/whitelist/stock/moneyFlow")[0].queryParameter("end"))
    }
}
