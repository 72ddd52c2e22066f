package com.calnetor.iia.module_common.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.servicethirdparty.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.servicethirdparty.ServiceThirdParty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A mini program opening (route /dyrrp/open/miniProgram, its page in "path"): the screen hands the
 * page to the share service, which opens it in WeChat (not installed here, so it says so), and
 * closes; without a page it only closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramRouteTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void appStarted() {
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        ServiceThirdParty.INSTANCE.init(app, "wx-app-id", "gh_mini", "ww-app-id", "1000001", "ww-corp-id",
                R.drawable.servicethirdparty_ic_wechat);
        ShadowToast.reset();
    }

    private MiniProgramActivity openRoute(String path) {
        ARouter.getInstance().build("/dyrrp/open/miniProgram").withString("path", path).navigation(app);
        // The route's interceptors run off the main thread; the screen starts on it afterwards.
        Intent started = null;
        long end = System.currentTimeMillis() + 5000;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(MiniProgramActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MiniProgramActivity.class, started).setup().get();
    }

    @Test
    public void theRouteHandsThePageToWeChatAndCloses() {
        MiniProgramActivity screen = openRoute("pages/report/index?id=7");

        assertTrue(screen.isFinishing());
        assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAPageTheRouteOnlyCloses() {
        MiniProgramActivity screen = openRoute("");

        assertTrue(screen.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
