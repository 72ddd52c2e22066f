package com.calnetor.iia.search.v2.history

import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.search.v2.history.model.RelativeSectionModel
import com.calnetor.iia.search.v2.history.model.RelativeStockModel
import com.calnetor.irr.router.RouteTables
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
        val viewModel = SearchHistoryViewModel().apply { relativeStockEnable = false; relativeFundEnable = true }
        val asked = server.requests("GET", "/rrp_fund/mobile/whitelist/fund/suggestion").size
        viewModel.searchRelativeStocks("白")
        viewModel.searchRelativeStocks("白酒")

        // both answers, then time for the lists to settle
        val end = System.currentTimeMillis() + 10_000
        while ((server.requests("GET", "/rrp_fund/mobile/whitelist/fund/suggestion").size < asked + 2
                    || viewModel.relativeStockResource.value == null) && System.currentTimeMillis() < end) {
            idle()
        }
        repeat(20) { idle() }

        val rows = viewModel.relativeStockResource.value!!.map {
            if (it is RelativeSectionModel) it.section else (it as RelativeStockModel).stockName
        }
        assertEquals(listOf("基金", "招商中证白酒指数"), rows)
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}
