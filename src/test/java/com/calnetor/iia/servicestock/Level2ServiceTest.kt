package com.calnetor.iia.servicestock

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_cloud.user.User
import com.calnetor.common_utils.Utils
import com.calnetor.irr.router.RouteTables
import com.calnetor.irr.rrp_api.stock.level2.ILevel2Service
import com.calnetor.irrpro.server.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The level-2 service of the servicestock provider table: the encrypted ten-level book is opened
 * with the shared key, the best-price queues go into the first level of their side and both books
 * are padded to ten levels; a logged-out user has not bought level 2, without asking the server.
 */
@RunWith(RobolectricTestRunner::class)
class Level2ServiceTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StandInServer("server/level2")
    }

    private lateinit var service: ILevel2Service

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        User.INSTANCE.clearUserInfo()
        RouteTables.register()
        ARouter.init(app)
        service = ARouter.getInstance().navigation(ILevel2Service::class.java)
    }

    @After
    fun tearDown() {
        System.clearProperty("irr.level2.key")
    }

    @Test
    fun tenPricesAreOpenedMergedWithTheQueuesAndPadded() {
        System.setProperty("irr.level2.key", "level2-test-key!")
        val bean = service.getTenPrices("600000").blockingFirst()!!

        assertEquals(10, bean.askBook.size)
        assertEquals(10, bean.bidBook.size)
        assertEquals(listOf(100L, 200L, 300L), bean.askBook[0].orderBook)
        assertEquals("浦发银行", bean.askBook[0].shortNM)
        assertEquals("XSHG", bean.bidBook[0].exchangeCD)
        // a queue without orders gets an empty list
        assertTrue(bean.bidBook[0].orderBook.isEmpty())
        // only the first level takes the queue
        assertEquals(2, bean.bidBook[1].orderNum)
        assertNull(bean.bidBook[1].shortNM)
        assertNull(bean.askBook[9].ticker)
    }

    @Test
    fun withoutTheKeyNoBookIsGiven() {
        val error = service.getTenPrices("600000").test().await().errors()
        assertEquals(1, error.size)
    }

    @Test
    fun loggedOutUserHasNotBoughtLevel2() {
        assertFalse(service.checkPurchaseStatus().blockingFirst())
        assertTrue(server.requests().none { it.toString().contains("purchase", ignoreCase = true) })
    }
}
