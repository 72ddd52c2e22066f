package com.calnetor.common.whoseyourdaddy;

import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common.net.ClientHelper;
import com.calnetor.common.net.Environment;
import com.calnetor.common.net.RetrofitHelper;
import com.calnetor.common.net.interceptor.DebugToolInterceptor;
import com.calnetor.common.whoseyourdaddy.common.search.WydSearchActivity;
import com.calnetor.common.whoseyourdaddy.crash.detail.DYCrashDetailActivity;
import com.calnetor.common.whoseyourdaddy.crash.main.DYCrashActivity;
import com.calnetor.common.whoseyourdaddy.debug.MainActivity;
import com.calnetor.common.whoseyourdaddy.debug.test.Constant;
import com.calnetor.common.whoseyourdaddy.debug.test.TestService;
import com.calnetor.common.whoseyourdaddy.log.DYLog;
import com.calnetor.common.whoseyourdaddy.log.DYLogListView;
import com.calnetor.common.whoseyourdaddy.net.DYNetListView;
import com.calnetor.common.whoseyourdaddy.net.WydNetDetailActivity;
import com.calnetor.common.whoseyourdaddy.net.WydNetView;
import com.calnetor.common.whoseyourdaddy.system.WydSystemInfoView;
import com.calnetor.common_cloud.Cloud;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.whoseyourdaddy_api.WydService;
import com.calnetor.whoseyourdaddy_api.crash.CrashInfoBean;
import com.calnetor.whoseyourdaddy_api.crash.ICrashService;
import com.calnetor.whoseyourdaddy_api.msg.WydNetLogMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app debug tools: a crash is captured and shown by the crash list and detail screens (the
 * crash service of the route table opens the list), and the floating console, once open, lists
 * the app's log lines and the network exchanges of a client carrying the debug interceptor.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {

    /**
     * A ClassRule, so one StandInServer built from "server/wyd" serves every test in the class
     * rather than one per test; the network tests call TestService.test() through it and check the
     * answer's date and body.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/wyd");

    /**
     * Kept because the crash test shows the default handler records crashes for the tools, and
     * that handler is JVM-wide; restoring it in tearDown stops it from catching exceptions of
     * later test classes.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    private Application app;

    @Before
    public void setUp() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The route table supplies what the tests navigate to: ICrashService, WydService and the
        // "/debugtools/wyd" path.
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        WhoseYourDaddy.INSTANCE.init(app, true, true);
        // The Application of the manifest starts these tools for every test in this JVM: start
        // from an empty crash store and with the debug build's logging, as a fresh debug app does.
        WhoseYourDaddy.INSTANCE.getDaoSession().getCrashDaoBeanDao().deleteAll();
        DYLog.INSTANCE.init(true);
        // a crash records its user: signed out here, whatever an earlier class left signed in
        User.INSTANCE.clearUserInfo();
    }

    @After
    public void tearDown() {
        // Shuts whatever console the singleton holds, so each test's open() starts a new one, as
        // the closed-console test expects.
        WhoseYourDaddy.INSTANCE.close();
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    @Test
    public void crashIsCapturedAndShownByTheCrashScreens() {
        // The thread is never started; only its name matters, since the crash record keeps the
        // name of the thread handed to the handler, as the thread and detail-text checks show.
        Thread worker = new Thread("io-worker");
        // Calls the handler directly instead of letting a real thread die, so the crash is
        // recorded inside the test and the run goes on.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(worker, new IllegalStateException("boom in worker"));

        // The crash service is found by interface through the router; getCrashList gives an
        // observable, and blockingFirst waits for its first list.
        ICrashService crashService = ARouter.getInstance().navigation(ICrashService.class);
        List<CrashInfoBean> crashes = crashService.getCrashList().blockingFirst();
        // Exactly one record, because setUp emptied the store; a crash left by another test would
        // make this 2.
        assertEquals(1, crashes.size());
        assertEquals("io-worker", crashes.get(0).getThreadInfo());
        // The user text comes from the cleared user set up before the crash; the message argument
        // prints the actual value if the check fails.
        assertTrue(crashes.get(0).getUser(), crashes.get(0).getUser().contains("未登录"));

        crashService.openCrashListActivity();
        // Robolectric records the started activity on the application instead of launching it; its
        // intent is taken here so the screen can be built below.
        Intent listIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(DYCrashActivity.class.getName(), listIntent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so the list has its data
        // before the view is read.
        DYCrashActivity list = Robolectric.buildActivity(DYCrashActivity.class, listIntent).setup().get();
        RecyclerView rv = list.findViewById(R.id.common_recycler_view);
        // Without a measure and layout the RecyclerView creates no row views, and getChildAt(0)
        // below would return null.
        layout(rv);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The row click starts the detail screen from the list activity, so its intent is read
        // from that activity's shadow, not the application's.
        rv.getChildAt(0).performClick();

        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        DYCrashDetailActivity detail = Robolectric.buildActivity(DYCrashDetailActivity.class, detailIntent).setup().get();
        // The detail screen writes the crash text into the tv_time view; the check looks there for
        // the thread line and the exception message.
        String text = ((TextView) detail.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(text, text.contains("进程信息：io-worker") && text.contains("boom in worker"));
    }

    @Test
    public void openConsoleListsLogLinesAndNetworkExchanges() {
        WhoseYourDaddy.INSTANCE.open();
        assertTrue(WhoseYourDaddy.INSTANCE.isOpenBackDoor());

        // Logged after open() and before the network call, so it is the entry at index 0 of the
        // log list checked below.
        DYLog.INSTANCE.i("Quote", "refreshed 12 rows");

        WydService wydService = ARouter.getInstance().navigation(WydService.class);
        // The client carries a DebugToolInterceptor bound to the router's WydService; exchanges
        // made through this client are the ones the console's network list shows.
        TestService service = new RetrofitHelper(new ClientHelper()
                .addInterceptor(new DebugToolInterceptor(wydService))
                .build(), Constant.BASE_URL).build().create(TestService.class);
        // blockingFirst returns only after the answer arrives, so the exchange has passed the
        // interceptor before the main looper is idled.
        assertEquals("2024-05-06 09:30:00", service.test().blockingFirst().getDate());
        // Runs the work queued on the main looper, so what open(), the log line and the exchange
        // posted there is done before the console's views are read.
        shadowOf(Looper.getMainLooper()).idle();

        View console = null;
        WindowManager wm = (WindowManager) app.getSystemService(android.content.Context.WINDOW_SERVICE);
        // The shadow window manager lists every view added to a window; a visible ViewGroup is
        // taken as the console, the last one found winning.
        for (View view : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
                console = view;
            }
        }
        assertNotNull(console);
        DYLogListView logList = find(console, DYLogListView.class);
        // getCacheList holds the list's entries; index 0 is the line logged above.
        assertEquals("refreshed 12 rows", logList.getCacheList().get(0).getMessage());
        DYNetListView netList = find(console, DYNetListView.class);
        WydNetLogMsg exchange = netList.getCacheList().get(0);
        // Only the path is checked, so the assertion does not depend on the base URL.
        assertTrue(exchange.getUrl(), exchange.getUrl().endsWith("/test"));
        // The status is kept as a string, so it is compared with "200" rather than an int.
        assertEquals("200", exchange.getStatus());
        assertTrue(exchange.getResponse(), exchange.getResponse().contains("09:30:00"));
        // A tap on the exchange opens its details.
        layout(netList);
        // The click targets the row's sub_container view, and the console is a window rather than
        // an activity, so the started intent is read from the application next.
        netList.getChildAt(0).findViewById(R.id.sub_container).performClick();
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(WydNetDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        WydNetDetailActivity detail = Robolectric.buildActivity(WydNetDetailActivity.class, detailIntent).setup().get();
        List<String> rows = new ArrayList<>();
        ViewGroup details = detail.findViewById(R.id.ll_container);
        // Each detail row is expected to hold a tv_title and a tv_value; children without a title
        // are skipped, and the rest become "title=value" strings such as "Code=200".
        for (int i = 0; i < details.getChildCount(); i++) {
            TextView title = details.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) {
                rows.add(title.getText() + "=" + ((TextView) details.getChildAt(i).findViewById(R.id.tv_value)).getText());
            }
        }
        assertTrue(rows.toString(), rows.contains("URL=" + exchange.getUrl()) && rows.contains("Code=200"));
        // The window's first page: what the device is.
        WydSystemInfoView system = find(console, WydSystemInfoView.class);
        // The expected values are read from Build, which Robolectric fills for its emulated
        // device, so no fixed device strings are needed.
        assertEquals(Build.MODEL, ((TextView) system.findViewById(R.id.tv_model)).getText().toString());
        assertEquals(Build.BRAND, ((TextView) system.findViewById(R.id.tv_brand)).getText().toString());
        assertEquals("Android " + Build.VERSION.RELEASE, ((TextView) system.findViewById(R.id.tv_android_version)).getText().toString());
    }

    @Test
    public void aClosedConsoleTakesNoMoreLogLines() {
        WhoseYourDaddy.INSTANCE.open();
        // Idled so the console's views exist in the window manager before the scan below.
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager wm = (WindowManager) app.getSystemService(android.content.Context.WINDOW_SERVICE);
        DYLogListView closed = null;
        // Keeps the first DYLogListView found in any window; that is the console closed next.
        for (View view : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            if (closed == null) {
                closed = find(view, DYLogListView.class);
            }
        }
        WhoseYourDaddy.INSTANCE.close();
        shadowOf(Looper.getMainLooper()).idle();

        // Opened again, the console is a new one; the one closed gets nothing.
        WhoseYourDaddy.INSTANCE.open();
        // Logged after the second open(), so it can only reach the new console's list; the old
        // reference must stay empty.
        DYLog.INSTANCE.i("Quote", "refreshed 12 rows");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed.getCacheList().isEmpty());
    }

    @Test
    public void debugLauncherOpensByItsRoute() {
        // Navigation by path string: the route table maps "/debugtools/wyd" to the launcher
        // activity, and the intent is recorded on the application.
        ARouter.getInstance().build("/debugtools/wyd").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // try/finally resets the environment even if building the launcher or the button-text
        // check fails.
        try {
            MainActivity launcher = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            assertEquals("打开调试工具", ((TextView) launcher.findViewById(R.id.btn_console)).getText().toString());
        } finally {
            // the launcher points the shared Cloud at STG for the rest of the run
            Cloud.INSTANCE.setEnvironment(Environment.PRD);
        }
    }

    @Test
    public void searchScreenFiltersTheNetworkLogByUrl() throws Exception {
        WhoseYourDaddy.INSTANCE.open();
        WydService wydService = ARouter.getInstance().navigation(WydService.class);
        new RetrofitHelper(new ClientHelper().addInterceptor(new DebugToolInterceptor(wydService)).build(),
                Constant.BASE_URL).build().create(TestService.class).test().blockingFirst();
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager wm = (WindowManager) app.getSystemService(android.content.Context.WINDOW_SERVICE);
        WydNetView netView = null;
        for (View view : ((ShadowWindowManagerImpl) shadowOf(wm)).getViews()) {
            if (netView == null) {
                netView = find(view, WydNetView.class);
            }
        }
        assertNotNull(netView);
        // The net view's first child is the prompt: a click opens the search screen, and
        // afterwards it shows the current keyword.
        TextView prompt = (TextView) netView.getChildAt(0);
        DYNetListView netList = find(netView, DYNetListView.class);
        // One item before any search: the single call made above.
        assertEquals(1, netList.getListAdapter().getItemCount());

        // A key that matches nothing comes first, then "/test", which matches the one URL; the
        // count goes 1, 0, then back to 1, so a new search replaces the old filter instead of
        // narrowing it further.
        for (String key : new String[]{"/nomatch", "/test"}) {
            prompt.performClick();
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(WydSearchActivity.class.getName(), intent.getComponent().getClassName());
            WydSearchActivity search = Robolectric.buildActivity(WydSearchActivity.class, intent).setup().get();
            ((TextView) search.findViewById(R.id.et_search)).setText(key);
            search.findViewById(R.id.btn_search).performClick();
            // Submitting finishes the search screen; the filtered list reaches the net view later,
            // hence the wait below.
            assertTrue(search.isFinishing());
            int expected = key.equals("/test") ? 1 : 0;
            // The filtered count is not in place when the click returns, so the loop idles the
            // main looper every 20 ms until the count matches or 5 seconds pass; a timeout then
            // shows up as a count mismatch below.
            long end = System.currentTimeMillis() + 5000;
            while (netList.getListAdapter().getItemCount() != expected && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals("关键词 : " + key, prompt.getText().toString());
            // The key is the failure message, so a failing search names itself.
            assertEquals(key, expected, netList.getListAdapter().getItemCount());
        }
    }

    /**
     * Measures with EXACTLY specs and lays the view out at 1080 by 1920 pixels, which lets a
     * RecyclerView bind and attach its first rows.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first, pre-order: returns the view itself if it has the type, else the first match
     * among its children in index order, or null when none is found.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
