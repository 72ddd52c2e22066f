package com.calnetor.iia.stockmarket.marketv3.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.marketv3.settings.avg.AvgLineSettingsActivity;
import com.calnetor.iia.stockmarket.marketv3.settings.avg.AvgLineSettingsView;
import com.calnetor.iia.stockmarket.marketv3.settings.quota.KLineQuotaSettingsActivity;
import com.calnetor.iia.stockmarket.marketv3.settings.service.KLineSettingsServiceImpl;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.servicestock.setting.AvgLineSettingsInfo;
import com.calnetor.irr.rrp_api.servicestock.setting.KLineSettingsService;
import com.calnetor.irrpro.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The K-line chart settings from the program's routes: the indicator settings screen
 * (/stockmarket/kline/settings) opens the average line settings (/stockmarket/avg/line/settings)
 * from its 均线 entry; a period and a line switched there are what the chart settings service
 * (/stockmarket/kline/settings/service) gives the charts afterwards, and what it reads back from
 * storage.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartSettingsScreenTest {

    private static final String QUOTA = "/stockmarket/kline/settings";
    private static final String AVG_LINE = "/stockmarket/avg/line/settings";
    private static final String SERVICE = "/stockmarket/kline/settings/service";

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final List<String> handRoutes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // ARouter keeps the application of its first start for the JVM; its providers get this one
        Screens.routeTo(app);
        warehouse("providers").remove(KLineSettingsServiceImpl.class);
        Map<String, Class<? extends IRouteGroup>> groups = warehouse("groupsIndex");
        Map<String, RouteMeta> routes = warehouse("routes");
        if (!groups.containsKey("stockmarket") && !routes.containsKey(AVG_LINE)) {
            // the group table of the program, while the module's root table does not build yet
            // (it also maps the groups market, rotation, rrpforesight and stock)
            try {
                @SuppressWarnings("unchecked")
                Class<? extends IRouteGroup> table = (Class<? extends IRouteGroup>)
                        Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$stockmarket");
                Map<String, RouteMeta> group = new java.util.HashMap<>();
                table.getConstructor().newInstance().loadInto(group);
                routes.putAll(group);
                handRoutes.addAll(group.keySet());
            } catch (ClassNotFoundException notBuilt) {
                // the group table waits for screens of other parts (README): its three entries by hand
                Map<String, RouteMeta> providers = warehouse("providersIndex");
                routes.put(QUOTA, RouteMeta.build(RouteType.ACTIVITY, KLineQuotaSettingsActivity.class, QUOTA,
                        "stockmarket", null, -1, Integer.MIN_VALUE));
                routes.put(AVG_LINE, RouteMeta.build(RouteType.ACTIVITY, AvgLineSettingsActivity.class, AVG_LINE,
                        "stockmarket", null, -1, Integer.MIN_VALUE));
                routes.put(SERVICE, providers.get(KLineSettingsService.class.getName()));
                handRoutes.addAll(List.of(QUOTA, AVG_LINE, SERVICE));
            }
        }
        // the settings the test starts from: the stored defaults
        ARouter.getInstance().navigation(KLineSettingsService.class).resetAvgLineSettings();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // the stored settings and the service made for this application go; so do routes put in here
        ARouter.getInstance().navigation(KLineSettingsService.class).resetAvgLineSettings();
        warehouse("providers").remove(KLineSettingsServiceImpl.class);
        Map<String, RouteMeta> routes = warehouse("routes");
        for (String path : handRoutes) {
            routes.remove(path);
        }
    }

    @SuppressWarnings("unchecked")
    private static <K, V> Map<K, V> warehouse(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<K, V>) field.get(null);
    }

    /** The next screen the app started (ARouter starts it from a pool thread or the main thread). */
    private static Intent nextStarted() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @Test
    public void anAverageLineChangedOnItsScreenIsWhatTheChartSettingsGive() throws Exception {
        ARouter.getInstance().build(QUOTA).withString("type", "stock").navigation();
        KLineQuotaSettingsActivity quota = open(KLineQuotaSettingsActivity.class, nextStarted());
        // the average lines are on: the 均线 entry opens their settings
        quota.findViewById(R.id.ivAvgLineSettings).performClick();
        AvgLineSettingsActivity avgLine = open(AvgLineSettingsActivity.class, nextStarted());

        AvgLineSettingsView second = avgLine.findViewById(R.id.settingsView02);
        // the rows show the stored settings: MA10 by default
        assertEquals(10, second.getProgress());
        second.setProgress(15);
        second.setChecked(true);
        // leaving the screen keeps the rows
        screens.remove(screens.size() - 1).pause().stop().destroy();

        KLineSettingsService service = ARouter.getInstance().navigation(KLineSettingsService.class);
        AvgLineSettingsInfo info = service.getAvgLineSettings().get("AVG_LINE_2");
        assertEquals(15, info.getSettingsMinute());
        assertTrue(info.getSettingsOff());
        // and stored: a service started afresh reads them back
        KLineSettingsServiceImpl fresh = new KLineSettingsServiceImpl();
        fresh.init(RuntimeEnvironment.getApplication());
        assertEquals(15, fresh.getAvgLineSettings().get("AVG_LINE_2").getSettingsMinute());
        assertEquals(20, fresh.getAvgLineSettings().get("AVG_LINE_3").getSettingsMinute());
    }
}
