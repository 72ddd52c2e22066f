/*
 * Takes the theme service from the router after registering the route tables, then checks one
 * hot-themes call and one detail address. The names are read two levels down the reply, and the
 * query parameters come from the first recorded request to the theme path.
 */
package com.calnetor.iia.servicestock

import com.alibaba.android.arouter.launcher.ARouter
import com.calnetor.common_utils.Utils
import com.calnetor.irr.router.RouteTables
import com.calnetor.irr.rrp_api.theme.IThemeService
import com.calnetor.irrpro.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The theme service that the servicestock provider table hands out: the hot themes of a time
 * window from the server, and the address of a theme's detail page.
 */
@RunWith(RobolectricTestRunner::class)
class ThemeServiceTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StandInServer("server/theme")
    }

    @Test
    fun themeServiceFromTheProviderTableAnswersFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        RouteTables.register()
        ARouter.init(app)
        val service = ARouter.getInstance().navigation(IThemeService::class.java)

        // This call passes an empty first argument and a window of 24; the request shows 24 sent
        // as interval, with size fixed at 50.
        val themes = service.getThemeNewsList("", 24).blockingFirst().themeEntireInfoList.themeEntireInfoList
        assertEquals(listOf("半导体设备", "储能", "数据要素", "低空经济"), themes.map { it.basicInfo.themeName })
        val request = server.requests("GET", "/rrp_adventure/mobile/whitelist/theme")[0]
        assertEquals("50", request.queryParameter("size"))
        assertEquals("24", request.queryParameter("interval"))

        // Only the end of the address is compared, so the host part does not affect the check.
        assertTrue(service.getThemeUrl(880012, 168).endsWith("/theme/880012?interval=168"))
    }
}
