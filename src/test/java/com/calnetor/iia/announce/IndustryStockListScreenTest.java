/*
 * Checks the industry stock list in two ways. First, it routes to /announce_event/industry/stock
 * with the name and type extras, builds the started activity, and polls until a stock shows. It
 * then checks the report period, the row order, and that the stock request's industry parameter
 * equals the name extra. Second, it builds the activity directly and recreates it, as on rotation,
 * to check that one StockEventFragment remains. The collect helper is package-private so that
 * other tests in this package reuse it.
 */
package com.calnetor.iia.announce;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.event.category.performancenotice.stock.StockEventFragment;
import com.calnetor.iia.announce.event.industry.stocklist.IndustryStockListActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An industry's performance-notice stocks as the app opens them (route
 * /announce_event/industry/stock, extras name and type): the list comes through the category
 * service the module's provider table registers, for the latest report period and the industry.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryStockListScreenTest {

    /**
     * The rule wraps the class with the server built on server/announce-industry.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/announce-industry");

    @Test
    public void theIndustrysStocksOfThePeriodAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // The name and the int type travel as route extras; the name comes back as the industry
        // parameter of the stock request.
        ARouter.getInstance().build("/announce_event/industry/stock")
                .withString("name", "银行").withInt("type", 0).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IndustryStockListActivity.class.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(IndustryStockListActivity.class, started).setup().get();

        List<String> texts = new ArrayList<>();
        // The test polls at most 200 times, 50 ms apart. Each round drains the looper and rebuilds
        // the text list.
        for (int i = 0; i < 200 && !texts.contains("兴业银行"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.contains("2026年三季报"));
        // A row's stock name is collected before its value, so the name's smaller index places the
        // value in that stock's row.
        assertTrue(texts.toString(), texts.indexOf("招商银行") < texts.indexOf("5.23"));
        assertTrue(texts.toString(), texts.contains("兴业银行"));
        assertEquals("银行", server.requests("GET", "/rrp_mammon/mobile/whitelist/announcement/event/stock/eventStock")
                .get(0).queryParameter("industry"));
    }

    /**
     * Needs no server reply; it only counts fragments after the activity is torn down and rebuilt.
     */
    @Test
    public void aTurnedScreenKeepsOneList() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Intent intent = new Intent(app, IndustryStockListActivity.class).putExtra("name", "银行").putExtra("type", 0);
        // recreate() destroys the activity and builds a new one from its saved state. The fragment
        // manager restores the old fragments, so a second list would appear if the activity added
        // a fresh fragment on top of the restored one.
        FragmentActivity activity = Robolectric.buildActivity(IndustryStockListActivity.class, intent).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Each StockEventFragment in the support fragment manager adds one; other fragment types
        // add nothing.
        int lists = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            lists += fragment instanceof StockEventFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    /**
     * Walks parent first, taking text only from TextViews shown with all their ancestors, then
     * recursing into the children of each ViewGroup.
     */
    static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
