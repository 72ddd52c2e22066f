/*
 * This test hosts FinanceAnalysisFragment for one StockBean in a bare AppCompatActivity, with
 * requests answered and recorded by a class-wide server from the stock-chart fixture. It lets the
 * first load finish, then detaches and reattaches the fragment. That destroys the view and builds
 * a new one while the fragment instance stays. It then checks that the new view's two pagers show
 * their titles and that the band request went out once per view.
 */
package com.calnetor.iia.stockmarket.marketv3.stock.finance.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.servicestock.bean.StockBean;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The finance tab's analysis page (FinanceAnalysisFragment, under the stock detail's 财务 tab):
 * when its view is rebuilt while the page is kept (detached and attached again), the new view's
 * pagers show their titles and the page loads again.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceAnalysisFragmentTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/stock-chart");

    @Test
    public void aRebuiltViewShowsItsPagersAndLoadsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FinanceAnalysisFragment page = FinanceAnalysisFragment.newInstance(
                new StockBean("600000.XSHG", "600000", "浦发银行", "pfyh", "XSHG", "E", "L", 0, "银行", "CNY"));
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Half a second of looper time lets the first view make its band request and handle the
        // reply before the detach.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // A detach destroys the fragment's view but keeps the instance, and the attach that
        // follows builds a new view on it.
        host.get().getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        Screens.waitFor(() -> server.requests("GET", "/rrp_adventure/mobile/whitelist/stockModel/band/600000").size() > 1);

        View view = page.getView();
        assertNotNull(Screens.find(view.findViewById(R.id.fvp_chart0), "营业收入"));
        assertNotNull(Screens.find(view.findViewById(R.id.fvp_chart1), "PE(TTM)"));
        // Exactly two band requests, one per view built, show that the rebuilt view loaded again
        // and did not load twice.
        assertEquals(2, server.requests("GET", "/rrp_adventure/mobile/whitelist/stockModel/band/600000").size());
        host.pause().stop().destroy();
    }
}
