package com.calnetor.irr.launch;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;



import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.router.RouteTables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start path as far as it is built: the launcher and the app's deep links reach MainActivity
 * (which hands them to SplashActivity), and the route tables reach ARouter through the
 * registration path that the app uses before ARouter.init.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void launcherAndDeepLinksOpenMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals("com.calnetor.irr.MainActivity", only(app, launcher));

        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("datayesrrpapp://m.example/app/rrpmain/app?tab=my"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        assertEquals("com.calnetor.irr.MainActivity", only(app, deepLink));

        // A scheme the app does not handle reaches none of its activities.
        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("otherapp://m.example/app/rrpmain/app"))
                .setPackage(app.getPackageName());
        assertTrue(app.getPackageManager().queryIntentActivities(other, 0).isEmpty());
    }

    @Test
    public void routeTablesAreRegisteredBeforeARouterStarts() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> registered = RouteTables.INSTANCE.register();
        assertTrue(registered.toString(), registered.contains("com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi"));
        assertTrue(registered.toString(), registered.contains("com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"));

        ARouter.init(app);
        // ARouter's own interceptor service resolves only through the registered tables; without it
        // every activity route would fail.
        assertNotNull(ARouter.getInstance().navigation(InterceptorService.class));
    }

    private static String only(Application app, Intent intent) {
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        assertEquals(intent.toString(), 1, found.size());
        return found.get(0).activityInfo.name;
    }
}
