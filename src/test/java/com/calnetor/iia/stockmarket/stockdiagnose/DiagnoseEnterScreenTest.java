package com.calnetor.iia.stockmarket.stockdiagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common.tracking.dao.DaoManager;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.foresight.diagnose.ForesightDiagnoseActivity;
import com.calnetor.iia.stockmarket.foresight.main.MagicLampActivity;
import com.calnetor.iia.stockmarket.foresight.score.IndexForesightScoreActivity;
import com.calnetor.iia.stockmarket.foresight.search.StockDiagnoseSearchActivity;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.main.StockDiagnoseEnterV2Activity;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.service.StockDiagnoseServiceImpl;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.selfstock.diagnose.IStockDiagnoseService;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Screens;
import com.calnetor.rrp.cloud.user.mobile.MobileInputActivity;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The stock diagnose entrance (/stockmarket/stock/diagnosis/enter) from its route: it lists the
 * clue feed's hot stocks with their diagnose score and change (whitelist/feed/hotStock), on
 * server/stock-diagnose.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseEnterScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/stock-diagnose");

    /**
     * Serves both as the navigation target and as the route key that set-up checks and adds and
     * tear-down removes.
     */
    private static final String ENTER = "/stockmarket/stock/diagnosis/enter";

    /**
     * Set by a test that opens the entrance; tear-down pauses, stops and destroys it only when it
     * is not null.
     */
    private ActivityController<StockDiagnoseEnterV2Activity> screen;
    /**
     * Paths this test's set-up put into ARouter's route map. JUnit makes a fresh instance for each
     * test, so the list starts empty and tear-down removes just these.
     */
    private final List<String> handRoutes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        // ARouter.init must come before the warehouse reads below, because it fills the group and
        // provider indexes they inspect.
        ARouter.init(app);
        Screens.routeTo(app);
        // the app's start: tracking (the screen records its exposure)
        AppTracking.start(app);
        // Routes are added only when neither the stockmarket group is indexed nor the entrance
        // route is loaded. When the group index is in place, routing is left to ARouter.
        Map<String, Class<? extends IRouteGroup>> groups = warehouse("groupsIndex");
        Map<String, RouteMeta> routes = warehouse("routes");
        if (!groups.containsKey("stockmarket") && !routes.containsKey(ENTER)) {
            // the group table of the program, while the module's root table does not build yet
            try {
                // Loads the generated group class by name and calls its no-argument constructor.
                // loadInto fills a map of path to RouteMeta, and every entry goes into the route
                // map and the list.
                @SuppressWarnings("unchecked")
                Class<? extends IRouteGroup> table = (Class<? extends IRouteGroup>)
                        Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$stockmarket");
                Map<String, RouteMeta> group = new HashMap<>();
                table.getConstructor().newInstance().loadInto(group);
                routes.putAll(group);
                handRoutes.addAll(group.keySet());
            } catch (ClassNotFoundException notBuilt) {
                // the group table waits for screens of other parts (README): the entrance and the
                // diagnose service's path by hand
                routes.put(ENTER, RouteMeta.build(RouteType.ACTIVITY, StockDiagnoseEnterV2Activity.class, ENTER,
                        "stockmarket", null, -1, Integer.MIN_VALUE));
                // The provider index is keyed by the service interface's name, and its RouteMeta
                // carries the service's path. Set-up fails here if the service is not indexed;
                // putting the entry into the route map lets navigation by that path resolve.
                Map<String, RouteMeta> providers = warehouse("providersIndex");
                RouteMeta service = providers.get(IStockDiagnoseService.class.getName());
                assertNotNull(service);
                routes.put(service.getPath(), service);
                handRoutes.add(ENTER);
                handRoutes.add(service.getPath());
            }
        }
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // Draining the main looper after destroy runs whatever the screen posted while closing,
        // before its routes and service are taken away.
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, RouteMeta> routes = warehouse("routes");
        // Only the recorded paths are removed, so routes that ARouter loaded on its own stay.
        for (String path : handRoutes) {
            routes.remove(path);
        }
        // the diagnose service made for this test's application
        warehouse("providers").remove(StockDiagnoseServiceImpl.class);
        // the tracking helper listens on the app-wide bus and its store belongs to this application
        BusManager.getBus().unregister(Tracking.INSTANCE.getHelper());
        // Clears the static session field through reflection, by its private name, so the session
        // is not kept for the next test's application; renaming that field breaks this line.
        Field trackSession = DaoManager.class.getDeclaredField("sDaoSession");
        trackSession.setAccessible(true);
        trackSession.set(null, null);
    }

    /**
     * Returns ARouter's live static map of that name, so writes change routing for the whole run.
     * The cast is unchecked, so a wrong K or V fails only later, where an entry is used.
     */
    @SuppressWarnings("unchecked")
    private static <K, V> Map<K, V> warehouse(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<K, V>) field.get(null);
    }

    /**
     * Polls up to 200 rounds. Each round sleeps 50 ms so work on other threads can finish, then
     * advances the paused main looper by 20 ms so posted tasks run. After about 10 s of sleeping
     * it returns without failing, so each caller asserts on its own afterward.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Gathers the text of every shown TextView under the view, depth-first with each parent before
     * its children, keeping duplicates.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown also needs every ancestor to be visible, so texts under a hidden group are left
        // out, although the walk still goes through its children.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theEntranceListsTheHotStocksWithTheirScores() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Navigating without a context starts the screen from the application ARouter was
        // initialised with. The started intent is then read back from that application's shadow.
        ARouter.getInstance().build(ENTER).navigation();
        Intent[] started = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled, since a lambda cannot
        // assign a local variable.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("the route started no screen", started[0]);
        assertEquals(StockDiagnoseEnterV2Activity.class.getName(), started[0].getComponent().getClassName());

        screen = Robolectric.buildActivity(StockDiagnoseEnterV2Activity.class, started[0]).setup();
        View root = screen.get().getWindow().getDecorView();
        // Waits until the hot-stock reply is laid out, then reads the texts once more.
        waitFor(() -> texts(root).contains("贵州茅台"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("贵州茅台"));
        assertTrue(shown.toString(), shown.contains("92分"));
        assertTrue(shown.toString(), shown.contains("白酒龙头获北向资金连续增持"));
        // The first recorded hotStock request must have asked for three stocks.
        assertEquals("3", server.requests("GET", "/rrp_mammon/mobile/whitelist/feed/hotStock").get(0).queryParameter("size"));
    }

    /** A hot stock that fell (浦发银行, -0.48%) shows its change in the falling colour. */
    @Test
    public void aFallingHotStockShowsItsChangeInTheFallingColour() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(ENTER).navigation();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        screen = Robolectric.buildActivity(StockDiagnoseEnterV2Activity.class, started[0]).setup();
        View root = screen.get().getWindow().getDecorView();
        waitFor(() -> texts(root).contains("-0.48%"));
        RecyclerView rows = screen.get().findViewById(R.id.stock_rv_diagnose_clue);
        // Child 1 is the second row laid out, which for this server's data is the falling stock.
        TextView change = rows.getChildAt(1).findViewById(R.id.stock_tv_ratio);
        assertEquals("-0.48%", change.getText().toString());
        assertEquals(ContextCompat.getColor(app, R.color.chart_market_green_light), change.getCurrentTextColor());
    }

    /**
     * The right side of the title bar that a stock market screen's code wires shows its word, and a
     * tap does what the code says: the entrance's 分享 (signed out: the sign-in), the index
     * foresight's 准确率 (the model's accuracy, /rrpforesight/score) and the foresight diagnosis's
     * 搜索 (the diagnose search).
     */
    @Test
    public void theRightSideOfTheTitleBarShowsItsWordAndLeadsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 分享 leads to the sign-in only signed out: whatever an earlier class left
        User.INSTANCE.clearUserInfo();
        ARouter.getInstance().build(ENTER).navigation();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        screen = Robolectric.buildActivity(StockDiagnoseEnterV2Activity.class, started[0]).setup();
        DYTitleBar bar = screen.get().findViewById(R.id.common_title_bar);
        tapsTo(bar.getRightButton(), "分享", MobileInputActivity.class);

        ARouter.getInstance().build("/rrpforesight/main").navigation(app);
        ActivityController<MagicLampActivity> lamp =
                Robolectric.buildActivity(MagicLampActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The foresight screens use title_bar and its right text view, where the entrance used
        // common_title_bar and its right button.
        tapsTo(((DYTitleBar) lamp.get().findViewById(R.id.title_bar)).getRightTextView(), "准确率",
                IndexForesightScoreActivity.class);
        // These two screens are closed here, because tear-down only closes the entrance held in
        // screen.
        lamp.pause().stop().destroy();

        // Opened with ticker 600000 and its name as string extras.
        ARouter.getInstance().build("/rrpforesigth/diagnose").withString("ticker", "600000")
                .withString("name", "浦发银行").navigation(app);
        ActivityController<ForesightDiagnoseActivity> diagnose =
                Robolectric.buildActivity(ForesightDiagnoseActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        tapsTo(((DYTitleBar) diagnose.get().findViewById(R.id.title_bar)).getRightTextView(), "搜索",
                StockDiagnoseSearchActivity.class);
        diagnose.pause().stop().destroy();
    }

    /** The control shows the word; a tap on it starts that screen. */
    private static void tapsTo(TextView control, String word, Class<? extends Activity> next) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Idling first lets pending layout and visibility changes apply, so isShown and the text
        // are read from the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(word + " is shown", control.isShown());
        assertEquals(word, control.getText().toString());
        // Drains the queue of started intents, so the next one read can only come from the click.
        // Without this, a screen started during set-up would be read instead.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the set-up started
        }
        control.performClick();
        Intent[] opened = new Intent[1];
        // Polls rather than reading once, so a start that happens only after posted work is still
        // caught.
        waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(word + " opened no screen", opened[0]);
        assertEquals(next.getName(), opened[0].getComponent().getClassName());
    }
}
