/*
 * Checks how the history page's view model handles two inputs typed in quick succession, once with
 * only fund suggestions enabled and once with only the local stock table. Each test calls
 * searchRelativeStocks twice, pumps the main looper until relativeStockResource holds a value,
 * then runs twenty more rounds so a late second result would still show up. The fund test counts
 * suggestion requests before and after. The stock test resets the stock database session and waits
 * for the seeded table before searching.
 */
package com.calnetor.iia.search.v2.history

import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common.net.Environment
import com.calnetor.common_utils.Utils
import com.calnetor.iia.search.v2.history.model.RelativeSectionModel
import com.calnetor.iia.search.v2.history.model.RelativeStockModel
import com.calnetor.iia.servicestock.ServiceStock
import com.calnetor.iia.servicestock.dao.DBManager
import com.calnetor.irr.router.RouteTables
import com.calnetor.irr.rrp_api.servicestock.IStockTableService
import com.calnetor.irrpro.Screens
import com.calnetor.irrpro.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The history page's related securities as the input changes: the fund suggestions of the
 * fund module's search service, on server/fund-self.
 */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryViewModelTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StandInServer("server/fund-self")
    }

    @Before
    fun startRouter() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        RouteTables.register()
        ARouter.init(app)
    }

    @Test
    fun twoInputsTypedQuicklyListTheFundsOnce() {
        // With stocks switched off, only the fund suggestions can fill the resource, which is why
        // the expected rows are a section heading followed by one fund.
        val viewModel = SearchHistoryViewModel().apply { relativeStockEnable = false; relativeFundEnable = true }
        // The count is taken before typing, so the wait below counts only this test's two
        // requests.
        val asked = server.requests("GET", "/rrp_fund/mobile/whitelist/fund/suggestion").size
        viewModel.searchRelativeStocks("白")
        viewModel.searchRelativeStocks("白酒")

        // both answers, then time for the lists to settle
        val end = System.currentTimeMillis() + 10_000
        // The loop waits for both requests and a value, so the rows are read after the second
        // answer. Two answers yielding one fund row shows that the answers were not appended.
        while ((server.requests("GET", "/rrp_fund/mobile/whitelist/fund/suggestion").size < asked + 2
                    || viewModel.relativeStockResource.value == null) && System.currentTimeMillis() < end) {
            idle()
        }
        repeat(20) { idle() }

        val rows = viewModel.relativeStockResource.value!!.map {
            // Section rows are read by their heading and stock rows by name, so any duplicated or
            // extra list would show up as extra entries.
            if (it is RelativeSectionModel) it.section else (it as RelativeStockModel).stockName
        }
        assertEquals(listOf("基金", "招商中证白酒指数"), rows)
    }

    @Test
    fun twoInputsTypedQuicklyListTheStocksOfTheLastOnly() {
        // the stock table module as the app starts it, seeded from the bundled table
        Screens.forgetStockTable()
        // Clearing DBManager's private session by reflection makes ServiceStock.init open a new
        // session rather than reuse one left by an earlier test.
        DBManager::class.java.getDeclaredField("mSession").apply { isAccessible = true }.set(DBManager.INSTANCE, null)
        ServiceStock.INSTANCE.init(RuntimeEnvironment.getApplication(), Environment.PRD, false)
        val table = ARouter.getInstance().navigation(IStockTableService::class.java)
        // Waits until the seeded table answers for 600519.XSHG, so both inputs are searched
        // against a filled table.
        Screens.waitFor { table.query("600519.XSHG") != null }
        val viewModel = SearchHistoryViewModel()
        viewModel.searchRelativeStocks("600519")
        viewModel.searchRelativeStocks("300750")

        Screens.waitFor { viewModel.relativeStockResource.value != null }
        repeat(20) { idle() }
        // Only the second input's stock is expected, so a result kept from the first input would
        // fail the check.
        val rows = viewModel.relativeStockResource.value!!.map { (it as RelativeStockModel).stockName }
        // The table is forgotten before the assertion, so a failing check does not leave the
        // seeded table to later tests.
        Screens.forgetStockTable()
        assertEquals(listOf("宁德时代"), rows)
    }

    /**
     * One round advances the main looper's clock by 50 ms, then sleeps 20 ms of real time for
     * background work.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
