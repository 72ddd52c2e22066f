package com.calnetor.iia.module_common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * module_common's degrade service's rules for a route that no table knows: a link the app cannot
 * open is told to the user, the main screen's own path is left alone. (ARouter asks gongyong's
 * service, registered after this one; this one is reached by its route, so it is called with the
 * postcard ARouter would hand it.)
 */
@RunWith(RobolectricTestRunner.class)
public class DegradeServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startRouter() {
        // As the app's start (CalneTorCloud) does.
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        ShadowToast.reset();
    }

    private static Postcard lost(String link) {
        return ARouter.getInstance().build(Uri.parse(link));
    }

    @Test
    public void aLinkTheAppCannotOpenIsToldToTheUser() {
        new DegradeServiceImpl().onLost(app, lost("calnetor://app/no/such/page?id=3"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("页面不存在：calnetor://app/no/such/page?id=3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMainScreensOwnPathIsLeftAlone() {
        new DegradeServiceImpl().onLost(app, lost("calnetor://app/rrpapp/main?tab=my"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
