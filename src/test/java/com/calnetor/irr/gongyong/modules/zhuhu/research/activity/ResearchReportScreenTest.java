package com.calnetor.irr.gongyong.modules.zhuhu.research.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The research report list (/rrpuser/research/report): the reports of the page's list, with their
 * authors and their stocks as tags (server/research-report).
 */
@RunWith(RobolectricTestRunner.class)
public class ResearchReportScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/research-report");

    private ActivityController<ResearchReportActivity> screen;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        Map<String, Class<?>> groups = warehouse("groupsIndex");
        Map<String, Object> routes = warehouse("routes");
        if (!routes.containsKey("/rrpuser/research/report")) {
            // the group table of the program, while the module's root table does not build yet
            groups.put("rrpuser", Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$rrpuser"));
        }
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theReportsAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/rrpuser/research/report").navigation();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("the route started no screen", started[0]);

        screen = Robolectric.buildActivity(ResearchReportActivity.class, started[0]).setup();
        View root = screen.get().getWindow().getDecorView();
        waitFor(() -> texts(root).stream().anyMatch(t -> t.contains("张伟")));

        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("张伟")));
        assertTrue(shown.toString(), shown.contains("隆基绿能"));
        assertEquals("1", server.requests("GET", "/rrp_adventure/mobile/reports").get(0).queryParameter("pageNow"));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static <K, V> Map<K, V> warehouse(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<K, V>) field.get(null);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
