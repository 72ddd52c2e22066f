/*
 * Opens the third-party trading page with a "url" extra, takes its web view and calls the bridge
 * type calnetorPush twice, as the page's script would. The first push names a route other than the
 * stock detail and must start nothing. The second names the company market detail route with
 * ticker 600036 and must start StockDetailV4Activity with that ticker. The route set and ARouter
 * are initialised before each test so the pushes can resolve. started() drives the main looper
 * while it waits for a start.
 */
package com.calnetor.irr.balance.thirdpaird.sunkong.stocktrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.iia.stockmarket.marketv4.StockDetailV4Activity;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The third-party trading page (SunKongStockTradeActivity, its "url" extra) asks the app through
 * its bridge (calnetorPush) to open a stock's detail page; no other route of the app opens from it.
 */
@RunWith(RobolectricTestRunner.class)
public class SunKongStockTradeScreenTest {

    /**
     * Every test starts from the same app state: Utils first, then the route tables, then ARouter
     * and Screens on the same application.
     */
    @Before
    public void appStarted() throws ReflectiveOperationException {
        Utils.init(RuntimeEnvironment.getApplication());
        RouteTables.INSTANCE.register();
        ARouter.init(RuntimeEnvironment.getApplication());
        Screens.routeTo(RuntimeEnvironment.getApplication());
    }

    /** The next screen started within the wait (the route's interceptors run off the main thread), or null. */
    private static Intent started(long waitMillis) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = null;
        long end = System.currentTimeMillis() + waitMillis;
        // Polls until a start is recorded or the deadline passes. Each pass idles the main looper
        // so that work posted back from the interceptors' thread can run. The loop spins without
        // sleeping. getNextStartedActivity consumes the intent it returns, so a later call sees
        // only newer starts.
        while (intent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void thePagesPushOpensTheStockDetailAndNoOtherRoute() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SunKongStockTradeActivity.class)
                .putExtra("url", "https://trade.example/hqjy/position.html");
        SunKongStockTradeActivity screen = Robolectric.buildActivity(SunKongStockTradeActivity.class, intent).setup().get();
        BaseX5WebView webView = screen.findViewById(R.id.common_webview);

        // The extra parameter is null. Within the two-second wait this push must start no screen;
        // on success, that is the whole wait.
        webView.callWithTypeAndParameterAndExtraParameter("calnetorPush",
                "{\"url\":\"datayesrrpapp://app/datayesiia/webview?url=https://other.example/a.html\"}", null);
        assertNull(started(2000));

        webView.callWithTypeAndParameterAndExtraParameter("calnetorPush",
                "{\"url\":\"datayesrrpapp://app/company/companyMarketDetail?ticker=600036\"}", null);
        // The allowed route waits up to five seconds, since its start only arrives after the
        // interceptors have run.
        Intent detail = started(5000);
        assertNotNull(detail);
        assertEquals(StockDetailV4Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals("600036", detail.getStringExtra("ticker"));
    }
}
