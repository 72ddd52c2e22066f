package com.calnetor.iia.report.common.service

import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.iia.report.common.service.reportcategory.ReportCategoryServiceImpl
import com.calnetor.irr.router.RouteTables
import com.calnetor.irr.rrp_api.report.IReportService
import com.calnetor.irrpro.server.StandInServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The report module's providers as the program reaches them, through ARouter$$Providers$$report:
 * the analyst follow service (as the rank and follow pages call it) on server/report-follow, and
 * the category and report services beside it. The module's root table does not build yet (its
 * groups wait for the report screens), so the providers' paths go in as group "report" would put
 * them.
 */
@RunWith(RobolectricTestRunner::class)
class ReportProvidersTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StandInServer("server/report-follow")

        private val REPORT_PROVIDER_PATHS = setOf("/report/analyst/service", "/report/category/service", "/report/service")
    }

    private lateinit var follow: AnalystFollowService

    @Before
    fun startRouter() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        RouteTables.register()
        ARouter.init(app)
        val routes = warehouse("routes")
        warehouse("providersIndex").values.filter { it.group == "report" }.forEach { routes[it.path] = it }
        follow = ARouter.getInstance().navigation(AnalystFollowService::class.java)
    }

    @After
    fun forgetThePaths() {
        warehouse("routes").keys.removeAll(REPORT_PROVIDER_PATHS)
    }

    @Suppress("UNCHECKED_CAST")
    private fun warehouse(name: String): MutableMap<String, RouteMeta> {
        val field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name)
        field.isAccessible = true
        return field.get(null) as MutableMap<String, RouteMeta>
    }

    @Test
    fun theFollowedAnalystsAreFetchedThenFollowedAndUnfollowed() = runBlocking {
        val analysts = follow.fetchFollowAnalystList()
        assertEquals(listOf(101L, 102L), analysts.map { it.cid })
        assertEquals("王分析", analysts[0].userRealName)
        assertTrue(follow.isFollow(101))
        assertFalse(follow.isFollow(7))

        assertTrue(follow.addAnalystFollow(7, "赵分析", "北方证券研究所"))
        val body = JSONObject(server.requests("POST", "/rrp_adventure/mobile/account/attentToAAnalyst").last().bodyText())
        assertEquals(7L, body.getLong("id"))
        assertEquals("赵分析", body.getString("authorName"))
        assertTrue(follow.isFollow(7))

        assertTrue(follow.removeAnalystFollow(101))
        assertFalse(follow.isFollow(101))
    }

    /** Only a reply with code 1 changes what the service holds: a refused unfollow keeps the analyst. */
    @Test
    fun aRefusedUnfollowKeepsTheAnalyst() = runBlocking {
        follow.fetchFollowAnalystList()

        assertFalse(follow.removeAnalystFollow(102))
        assertTrue(follow.isFollow(102))
        assertEquals(1, server.requests("DELETE", "/rrp_adventure/mobile/account/unattentToAAnalyst/102").size)
    }

    /** The category provider is registered under its own class, the report service under IReportService. */
    @Test
    fun theCategoryAndReportServicesComeFromTheSameTable() {
        assertNotNull(ARouter.getInstance().navigation(ReportCategoryServiceImpl::class.java))
        assertNotNull(ARouter.getInstance().navigation(IReportService::class.java))
    }
}
