/*
 * Reaches the fund providers through ARouter by interface and checks their results against the
 * class's server. Before each test the router is started and an access token is set on the user
 * singleton, and after each test the user info is cleared. One test reads, adds and removes
 * watched funds and runs a suggestion search, checking the recorded request bodies and query
 * parameters. The other fills the market-list cache and checks that a logout empties it.
 * runBlocking lets the suspend calls run in order on the test thread.
 */
package com.calnetor.iia.fund.common.service

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean
import com.calnetor.common_cloud.user.event.LogoutEvent
import com.calnetor.common_utils.Utils
import com.calnetor.irr.router.RouteTables
import com.calnetor.irr.rrp_api.fund.IFundService
import com.calnetor.irr.rrp_api.fund.ISelfFundService
import com.calnetor.irrpro.server.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The fund module's providers as the program reaches them, through ARouter$$Providers$$fund: the
 * signed-in user's watched funds (read, added to, removed from) and the fund suggestion search, on
 * server/fund-self.
 */
@RunWith(RobolectricTestRunner::class)
class FundServicesTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StandInServer("server/fund-self")
    }

    @Before
    fun startRouterAndSignIn() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        RouteTables.register()
        ARouter.init(app)
        // Only the access token is set, and signOut clears it again so each test starts from the
        // same user state.
        User.INSTANCE.setTokenBean(Oauth2TokenBean().apply { setAccess_token("fund-user") })
    }

    @After
    fun signOut() {
        User.INSTANCE.clearUserInfo()
    }

    @Test
    fun theWatchListIsReadAddedToAndRemovedFrom() = runBlocking {
        val selfFunds = ARouter.getInstance().navigation(ISelfFundService::class.java)
        assertTrue(selfFunds.isSelfFund("110011"))
        assertFalse(selfFunds.isSelfFund("161725"))

        // Adding one code returns 1, and the POST body is the JSON array of the codes added.
        assertEquals(1, selfFunds.addSelfFunds(listOf("161725")))
        assertEquals("[\"161725\"]", server.requests("POST", "/rrp_fund/mobile/fund/user").last().bodyText())
        assertEquals(1, selfFunds.removeSelfFund("000001", "华夏成长混合"))
        // Removal sends the codes as the fundCodes query parameter of a DELETE, not in a body.
        assertEquals("000001", server.requests("DELETE", "/rrp_fund/mobile/fund/user").last().queryParameter("fundCodes"))

        val found = ARouter.getInstance().navigation(IFundService::class.java).searchFundQuick("白酒")
        assertEquals(listOf("招商中证白酒指数"), found?.map { it?.fundName })
        assertEquals("白酒", server.requests("GET", "/rrp_fund/mobile/whitelist/fund/suggestion").last().queryParameter("input"))
    }

    @Test
    fun loggingOutForgetsTheCachedMarketList() = runBlocking {
        // The cast to the implementation gives access to the cache getters and the logout handler,
        // which the interface may not have.
        val selfFunds = ARouter.getInstance().navigation(ISelfFundService::class.java) as SelfFundServiceImpl
        assertEquals(2, selfFunds.getSelfFundMktListSafe()?.size)
        assertEquals(2, selfFunds.getSelfFundMktList()?.size)
        // The handler is called directly with a fresh event rather than posted, so the check does
        // not depend on the event bus delivering it.
        selfFunds.onUserLogout(LogoutEvent())
        // the next user's screen starts from this cache: the last user's funds must not show
        assertEquals(0, selfFunds.getSelfFundMktList()?.size)
    }
}
