package com.calnetor.irr.home.common.service

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.irr.home.common.bean.ConfigNormalBean
import com.calnetor.irr.router.RouteTables
import com.calnetor.irr.rrp_api.config.ConfigService
import com.calnetor.irrpro.server.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The configuration service the home module's tables give (as the main screen asks it for the
 * gray mode and the morning paper for its questionnaire): GET whitelist/config?key=..., its "data"
 * read as the caller's bean, or the entry of the asked type.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigServiceTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StandInServer("server/home-config")
    }

    private lateinit var service: ConfigService

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        RouteTables.register()
        ARouter.init(app)
        service = ARouter.getInstance().navigation(ConfigService::class.java)
    }

    @Test
    fun aKeysDataIsReadAsTheCallersBean() {
        val bean = service.fetchConfigByKey("dyGrayMode", ConfigNormalBean::class.java).blockingFirst()
        assertEquals(true, bean.status)
        assertTrue(server.requests("GET", "/rrp_mammon/mobile/whitelist/config").any { it.queryParameter("key") == "dyGrayMode" })
    }

    @Test
    fun theEntryOfTheAskedTypeBecomesTheConfigInfo() = runBlocking {
        val info = service.fetchConfigByKey("questionnaire", "morningPaper")
        assertEquals("示例问卷", info?.title)
        assertEquals("https://m.example/questionnaire", info?.linkUrl)
        assertNull(info?.imgUrl)
        // A type the data does not hold gives no config.
        assertNull(service.fetchConfigByKey("questionnaire", "eveningPaper"))
        assertTrue(server.outsideCalls().isEmpty())
    }
}
