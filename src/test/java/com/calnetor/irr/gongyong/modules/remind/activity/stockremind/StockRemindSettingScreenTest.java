/*
 * Opens the stock price reminder screen through its ARouter route with a ticker name and code, and
 * checks the quote, the stored reminder in the form and the ticker sent in the reminder request.
 * setUp must run first: it starts utilities and routing, calls Screens.forgetStockTable, nulls
 * DBManager's session by reflection, starts the stock table module and waits until the table
 * answers for 600519.XSHG. waitFor keeps driving the main looper while it polls, so replies from
 * background work reach the views. tearDown destroys the screen and calls forgetStockTable again.
 */
package com.calnetor.irr.gongyong.modules.remind.activity.stockremind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.event.AppFromBackGroundEvent;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.iia.servicestock.dao.DBManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The stock price reminder (/rrp_user/remind/setting/stock, as the stock detail opens it with the
 * ticker): the stock's name, price and change from the market snapshot, and the reminder stored
 * for it filled into the form (server/stock-remind).
 */
@RunWith(RobolectricTestRunner.class)
public class StockRemindSettingScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/stock-remind");

    /**
     * Stays null if the test fails before building the activity, which is why tearDown checks it.
     */
    private ActivityController<StockRemindSettingActivity> screen;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        Screens.forgetStockTable();
        // The private mSession field of the DBManager singleton is set to null before the module's
        // init below.
        Field session = DBManager.class.getDeclaredField("mSession");
        session.setAccessible(true);
        session.set(DBManager.INSTANCE, null);
        // the stock table module, as the app starts it: coming to the front it loads the table
        ServiceStock.INSTANCE.init(app, Environment.PRD, false);
        BusManager.getBus().post(new AppFromBackGroundEvent(this));
        IStockTableService table = ARouter.getInstance().navigation(IStockTableService.class);
        // waitFor never fails on timeout, so a table that never loads shows up as later assertion
        // failures instead.
        waitFor(() -> table.query("600519.XSHG") != null);
        Map<String, Class<?>> groups = warehouse("groupsIndex");
        Map<String, Object> routes = warehouse("routes");
        // Only when the route is missing is the rrp_user group class put into groupsIndex by name,
        // so ARouter can load that group's routes when the route is first built.
        if (!routes.containsKey("/rrp_user/remind/setting/stock")) {
            // the group table of the program, while the module's root table does not build yet
            groups.put("rrp_user", Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$rrp_user"));
        }
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // Runs callbacks posted during destroy before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.forgetStockTable();
    }

    @Test
    public void theQuoteAndTheStoredReminderAreShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/rrp_user/remind/setting/stock")
                .withString("bundle_ticker_name", "贵州茅台")
                .withString("tickerCode", "600519")
                .navigation();
        // A one-element array lets the lambda store the intent it polls for, because a lambda can
        // capture only effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent out of the queue, so the assignment inside the
        // condition keeps it.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("the route started no screen", started[0]);

        screen = Robolectric.buildActivity(StockRemindSettingActivity.class, started[0]).setup();
        StockRemindSettingActivity activity = screen.get();
        EditText upper = activity.findViewById(R.id.et_upper_stockPrice);
        // A non-empty upper price field means the reminder reply has been applied, so the
        // assertions below see loaded data.
        waitFor(() -> upper.getText().length() > 0);

        assertEquals("贵州茅台", ((TextView) activity.findViewById(R.id.tv_stockName)).getText().toString());
        assertEquals("1688.0", ((TextView) activity.findViewById(R.id.tv_stockPrice)).getText().toString());
        // Only the leading "+1.23" is compared; any text after it in the view is ignored.
        assertTrue(((TextView) activity.findViewById(R.id.tv_changePac)).getText().toString().startsWith("+1.23"));
        assertEquals("1800.0", upper.getText().toString());
        assertTrue(((SwitchCompat) activity.findViewById(R.id.switch_upper_stockPrice)).isChecked());
        assertEquals(false, ((SwitchCompat) activity.findViewById(R.id.switch_lower_stockPrice)).isChecked());
        assertEquals("5.0", ((EditText) activity.findViewById(R.id.et_changePac)).getText().toString());
        // get(0) throws if no GET to the reminder path was recorded.
        assertEquals("600519", server.requests("GET", "/rrp_adventure/mobile/reminders/stock").get(0).queryParameter("tickerSymbol"));
    }

    /**
     * Reads a static field of ARouter's Warehouse by name; the cast is unchecked, so the caller's
     * type arguments are not verified, and a wrong name throws NoSuchFieldException.
     */
    @SuppressWarnings("unchecked")
    private static <K, V> Map<K, V> warehouse(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<K, V>) field.get(null);
    }

    /**
     * Each round sleeps 20 ms of real time for background threads and advances the paused main
     * looper by 20 ms so its delayed posts run, for at most 500 rounds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
