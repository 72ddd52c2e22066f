/*
 * Opens the price reminder screen directly and feeds its creation tab a picked stock, 600519 on
 * XSHG. It checks that the create button follows the down-to bound as the bound is filled and then
 * emptied. It also checks that a rule made with only the up-to bound sends cp 1700 and fp 0.
 * Before the screen is built, the stock table is reset and ServiceStock is set up with
 * Environment.PRD, and the test waits until the table answers for 600519.XSHG. Tracking starts
 * before the activity is built and stops only after the activity is destroyed.
 */
package com.calnetor.iia.robotmarket.setting.priceremind.remindcreation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.view.button.SwitchButton;
import com.calnetor.iia.robotmarket.R;
import com.calnetor.iia.robotmarket.setting.priceremind.PriceRemindActivity;
import com.calnetor.iia.robotmarket.setting.priceremind.view.StockSearchEntranceView;
import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.iia.servicestock.dao.DBManager;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * The price reminder's creation tab (/user/robotmarket/setting/price_remind) with 600519 picked in
 * the search (last price 1688, no rule stored yet; server/price-remind).
 */
@RunWith(RobolectricTestRunner.class)
public class RemindCreationFragmentTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/price-remind");

    @Test
    public void aBoundDeletedToEmptyIsNotCreated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        Screens.forgetStockTable();
        // mSession is private, so it is reached by reflection. setAccessible must come before set,
        // or set throws IllegalAccessException.
        Field session = DBManager.class.getDeclaredField("mSession");
        session.setAccessible(true);
        session.set(DBManager.INSTANCE, null);
        ServiceStock.INSTANCE.init(app, Environment.PRD, false);
        IStockTableService table = ARouter.getInstance().navigation(IStockTableService.class);
        // Blocks until the table returns a row for the stock's secid, so the table is loaded
        // before the screen looks the stock up.
        Screens.waitFor(() -> table.query("600519.XSHG") != null);
        // the screen tracks its clicks
        AppTracking.start(app);

        // Built without an Intent rather than through its route.
        ActivityController<PriceRemindActivity> screen = Robolectric.buildActivity(PriceRemindActivity.class).setup();
        PriceRemindActivity activity = screen.get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RemindCreationFragment) {
                // Delivers what the stock search would return: ticker and market as separate
                // extras, under the tab's REQUEST_CODE with RESULT_OK.
                f.onActivityResult(RemindCreationFragment.REQUEST_CODE, Activity.RESULT_OK,
                        new Intent().putExtra("ticker", "600519").putExtra("market", "XSHG"));
            }
        }
        StockSearchEntranceView search = activity.findViewById(R.id.view_search);
        // Both conditions must hold: the picked stock is bound into the search view, and the GET
        // for stored rules has been recorded.
        Screens.waitFor(() -> search.getDataBean() != null && !server.requests("GET", "/rrp_robotmarket/staring/priceRules").isEmpty());
        // the stored rules come back 250 ms later and reset the form
        Thread.sleep(500);
        // The real-time sleep does not run the looper. idle then runs whatever the rules reply has
        // posted by then, so the form is reset before the fields are filled, not after.
        shadowOf(Looper.getMainLooper()).idle();

        View create = activity.findViewById(R.id.tv_btn_create);
        ((SwitchButton) activity.findViewById(R.id.switch_down_to)).setChecked(true);
        EditText down = activity.findViewById(R.id.et_down_to);
        down.setText("1000");
        // One switched-on bound with a value is enough to enable create.
        assertTrue(create.isEnabled());
        // the bound is selected and deleted: nothing is left to create
        down.setText("");
        // Emptying the only filled bound disables create again, even though its switch stays on.
        assertFalse(create.isEnabled());

        ((SwitchButton) activity.findViewById(R.id.switch_up_to)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_up_to)).setText("1700");
        // Down-to stays switched on but empty, and the body is expected to show it as fp 0 beside
        // cp 1700.
        create.performClick();
        Screens.waitFor(() -> !server.requests("POST", "/rrp_robotmarket/staring/priceRules").isEmpty());
        String body = server.requests("POST", "/rrp_robotmarket/staring/priceRules").get(0).bodyText();
        // The trailing commas pin the exact numbers, so a body with 17000 or fp 0.5 would not
        // match.
        assertTrue(body, body.contains("\"cp\":1700,"));
        assertTrue(body, body.contains("\"fp\":0,"));
        // The screen is taken down and its queued main-thread work run before AppTracking.stop, so
        // nothing the screen posts runs after tracking has stopped.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        AppTracking.stop();
    }
}
