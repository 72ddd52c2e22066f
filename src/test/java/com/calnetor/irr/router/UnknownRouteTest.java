package com.calnetor.irr.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5WebViewActivity;
import com.calnetor.irrpro.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * A route that no table knows, as the program meets it: ARouter hands it to the degrade service
 * that the registered provider tables name under DegradeService (gongyong's, registered after
 * module_common's), and an app link opens as https in the app's web view.
 */
@RunWith(RobolectricTestRunner.class)
public class UnknownRouteTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startRouter() throws Exception {
        Utils.init(app);
        // ARouter keeps the application of its first start for the whole JVM; the degrade service
        // opens the web view without a context, so on this test's application.
        Screens.routeTo(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void anUnknownWebLinkOpensInTheAppsWebView() {
        assertNotNull(ARouter.getInstance().navigation(DegradeService.class));

        ARouter.getInstance().build(Uri.parse("datayesrrpapp://stand.in/no/such/page?id=3")).navigation(app);
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultX5WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://stand.in/no/such/page?id=3", opened.getStringExtra("url"));
    }
}
