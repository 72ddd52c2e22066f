/*
 * Routes to the news-section screen through ARouter and captures the Intent the route starts. It
 * builds the activity from that Intent and polls the view tree until the server's headlines
 * appear. It then checks the shown texts, and checks that scrolling to the end sends no second
 * search request. setUp prepares the utilities and the router before each test, and tearDown takes
 * the activity down and drains the main looper. texts/collect flatten the visible texts of the
 * tree, and waitFor lets both the looper and background threads make progress between checks.
 */
package com.calnetor.iia.news.search.more;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.news.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The whole news section of a subscription search (route /news/more/information, as the
 * search's "查看更多资讯" opens it with the searched text and the section): the news hits of the
 * server, up to 30, in one request, and the end of the list (server/news-information-more).
 */
@RunWith(RobolectricTestRunner.class)
public class InformationMoreScreenTest {

    /**
     * As a static ClassRule, one server instance serves every test of the class and records their
     * requests.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/news-information-more");

    /**
     * Stays null until the test builds the activity, which is why tearDown checks it.
     */
    private ActivityController<InformationMoreActivity> screen;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Robolectric gives each test a fresh Application, so routes and ARouter are set up again
        // before every test.
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // Runs tasks posted during destruction so they do not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSectionListsTheNewsHitsOfTheSearchedText() {
        Application app = RuntimeEnvironment.getApplication();
        // The route is not given a context, so it starts the screen through the application;
        // Robolectric records that start instead of showing a screen.
        ARouter.getInstance().build("/news/more/information")
                .withString("input", "新能源")
                .withString("type", "资讯")
                .navigation();
        // A one-element array lets the lambda store the Intent, since locals used in lambdas must
        // be effectively final.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so the loop stops on the first
        // non-null result to keep it.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("the route started no screen", started[0]);

        screen = Robolectric.buildActivity(InformationMoreActivity.class, started[0]).setup();
        View root = screen.get().getWindow().getDecorView();
        // The list fills asynchronously from the server reply, so the test waits for both
        // headlines before reading rows.
        waitFor(() -> texts(root).contains("新能源车11月销量创新高") && texts(root).contains("新能源：光伏组件价格企稳回升"));

        List<String> rows = texts(root);
        assertTrue(rows.toString(), rows.contains("资讯"));
        assertTrue(rows.toString(), rows.contains("新能源车11月销量创新高"));
        assertTrue(rows.toString(), rows.contains("乘联会数据显示，新能源乘用车零售渗透率超过50%。"));
        assertTrue(rows.toString(), rows.contains("新能源：光伏组件价格企稳回升"));
        assertTrue(rows.toString(), rows.contains("证券日报"));

        // one page only: scrolled to its end, the list asks for no more (it asked page 1 again and again, hiding the rows)
        RecyclerView list = root.findViewById(R.id.common_recyclerview);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A time-only condition turns waitFor into a one-second settle that keeps pumping the
        // looper, so any load-more request has time to be sent.
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        // Exactly one request: the first page, and nothing after the scroll.
        assertEquals(1, server.requests("GET", "/rrp_adventure/mobile/whitelist/searchInfo").size());
        RecordedRequest request = server.requests("GET", "/rrp_adventure/mobile/whitelist/searchInfo").get(0);
        assertEquals("新能源", request.queryParameter("query"));
        assertEquals("30", request.queryParameter("pageSize"));
        assertNull(request.queryParameter("bigVSaid"));
    }

    /**
     * Texts come out depth-first, each parent before its children, so list order follows the view
     * tree.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Visibility is checked per view only, so a visible TextView inside a GONE parent is still
        // collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Runs at most 500 rounds, each advancing the main looper 20 ms and sleeping 20 ms of real
     * time so network threads can deliver. That gives about 10 s at most. On timeout it returns
     * silently, and the caller's assertions then fail. On interrupt it restores the flag and
     * stops.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
