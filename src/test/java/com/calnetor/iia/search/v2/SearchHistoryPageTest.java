package com.calnetor.iia.search.v2;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common.tracking.IAppInfo;
import com.calnetor.common.tracking.Tracking;
import com.calnetor.common.tracking.dao.DaoManager;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.report.ai.search.AiPaperSearchActivity;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.v2.common.router.ISearchService;
import com.calnetor.iia.search.v2.common.router.SearchServiceImpl;
import com.calnetor.iia.search.v2.history.SearchHistoryFragment;
import com.calnetor.iia.search.v2.history.common.SearchHistoryManager;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search history page, as the AI paper search screen puts it in by its route: the searches
 * kept on the device under a header, the server's hot words (the first ten), and the stocks with
 * the most research reports, each with its change. The searchv2 group
 * table waits for screens of the part that do not compile yet, so the page's and the search
 * service's routes are indexed by hand, as that table writes them. Data: server/search-v2.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryPageTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/search-v2");

    private Application app;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        // The app starts its tracking at launch; the page records its showing through it.
        Tracking.INSTANCE.init(app, Environment.PRD, false, new IAppInfo() {
            @Override
            public String getAppId() {
                return "9";
            }

            @Override
            public String getChannelId() {
                return "18";
            }

            @Override
            public String getDeviceId() {
                return "device-1";
            }

            @Override
            public String xingeDeviceToken() {
                return "";
            }
        });
        Field routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        routes.setAccessible(true);
        Map<String, RouteMeta> index = (Map<String, RouteMeta>) routes.get(null);
        index.put("/searchv2/common/history/fragment", RouteMeta.build(RouteType.FRAGMENT, SearchHistoryFragment.class,
                "/searchv2/common/history/fragment", "searchv2", null, -1, Integer.MIN_VALUE));
        index.put("/searchv2/service", RouteMeta.build(RouteType.PROVIDER, SearchServiceImpl.class,
                "/searchv2/service", "searchv2", null, -1, Integer.MIN_VALUE));
    }

    @After
    public void tearDown() throws Exception {
        ARouter.getInstance().navigation(ISearchService.class).clearAllHistory().blockingFirst();
        // The tracking helper listens on the app-wide bus and its store is opened once for the JVM
        // in this test's application: take the helper off the bus and let the next test's
        // application open its own store.
        BusManager.getBus().unregister(Tracking.INSTANCE.getHelper());
        DaoManager.getTrackDao().deleteAll();
        Field session = DaoManager.class.getDeclaredField("sDaoSession");
        session.setAccessible(true);
        session.set(null, null);
    }

    @Test
    public void thePageShowsTheKeptSearchesTheHotWordsAndTheHotReportStocks() throws Exception {
        SearchHistoryManager.INSTANCE.addHistory("光伏");
        SearchHistoryManager.INSTANCE.addHistory("储能");

        // the report group table waits for other report screens: the screen opens by class
        FragmentActivity activity = Robolectric.buildActivity(AiPaperSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page instanceof SearchHistoryFragment);

        View root = page.getView();
        waitFor(() -> texts(root).contains("逆变器") && texts(root).contains("阳光电源"));
        List<String> texts = texts(root);
        // newest first, under the history header
        assertTrue(texts.indexOf("储能") < texts.indexOf("光伏"));
        assertTrue(texts.contains("热门搜索"));
        assertTrue(texts.contains("12篇研报 9家机构"));
        assertTrue(texts.contains("贵州茅台"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.fl_report_hot_stock_container).getVisibility());
        assertEquals(1, server.requests("GET", "/rrp_adventure/mobile/whitelist/homepage/contents").size());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out: " + condition, condition.getAsBoolean());
    }
}
