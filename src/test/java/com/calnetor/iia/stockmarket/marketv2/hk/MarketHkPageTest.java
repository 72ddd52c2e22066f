package com.calnetor.iia.stockmarket.marketv2.hk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The HK page of the market tab: after the HK trade days come, it loads the first rank list
 * (rise, the stocks ranking with type HK) into its rows, and its top card shows the two HK
 * indices of the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketHkPageTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/market-tab");

    /**
     * The loop runs at most 200 rounds, sleeping 50 ms and moving the looper clock 50 ms each
     * time. Moving the clock also runs delayed posts. On a timeout it returns without failing, so
     * the assertions report what is missing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * The walk is depth-first and in child order. A TextView counts only when isShown() is true,
     * meaning it and all its ancestors are visible. Hidden groups are still walked, but none of
     * their texts pass that check.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * A fresh list is built on every call, so each waitFor round reads the screen anew.
     */
    private static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        texts(root, out);
        return out;
    }

    @Test
    public void thePageShowsTheRiseRankAndTheHkIndicesFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // the market tab adds its pages while the main screen is created
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).create();
        MarketHkFragment page = new MarketHkFragment();
        // commitNow() creates the fragment's view at once, so page.getView() is non-null from here
        // on.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        host.start().resume().visible();

        View rows = page.getView().findViewById(R.id.rvHkStockRank);
        // The whole page is searched for the index name because the index card lies outside the
        // rows view.
        waitFor(() -> shownTexts(rows).contains("腾讯控股") && shownTexts(page.getView()).contains("恒生指数"));

        // The checks use contains(), so row order and position are not tested. The printed list
        // serves as the failure message.
        List<String> rowTexts = shownTexts(rows);
        assertTrue(rowTexts.toString(), rowTexts.contains("腾讯控股"));
        assertTrue(rowTexts.toString(), rowTexts.contains("00700"));
        assertTrue(rowTexts.toString(), rowTexts.contains("+3.15%"));
        assertTrue(rowTexts.toString(), rowTexts.contains("美团"));
        assertTrue(rowTexts.toString(), rowTexts.contains("-1.21%"));
        List<String> all = shownTexts(page.getView());
        assertTrue(all.toString(), all.contains("恒生指数"));
        assertTrue(all.toString(), all.contains("19532.40"));
        // get(0) throws if no ranking request was made. Both checks read the same first request:
        // it must ask for type HK and sortKey CHANGE_PCT_RISE.
        assertEquals("HK", server.requests("GET", "/rrp_market_adv/mobile/whitelist/stock/ranking").get(0).queryParameter("type"));
        assertEquals("CHANGE_PCT_RISE", server.requests("GET", "/rrp_market_adv/mobile/whitelist/stock/ranking").get(0).queryParameter("sortKey"));
        assertTrue(server.outsideCalls().isEmpty());
    }
}
