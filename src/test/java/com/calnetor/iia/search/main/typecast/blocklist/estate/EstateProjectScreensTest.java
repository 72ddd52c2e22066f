/*
 * Opens a ticker's estate project list and checks the request it sends and the first row's name
 * and price. It then taps that row and, on the detail screen's second tab, waits for the competing
 * projects and checks their request. setUp prepares the app, the route tables, ARouter and Screens
 * before each test. Replies come from server/search-lists, whose recorded requests last reads
 * back. The RecyclerView is measured and laid out on each poll so its rows get bound, and waitFor
 * drives the main looper until a condition holds or ten seconds pass.
 */
package com.calnetor.iia.search.main.typecast.blocklist.estate;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.view.ExpandableTextView;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.main.typecast.blocklist.estate.project.detail.EstateProjectDetailActivity;
import com.calnetor.iia.search.main.typecast.blocklist.estate.project.more.EstateProjectMoreActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.Screens;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The estate projects of a ticker (/searchv2/estate/project/more): one row per project of the
 * server's page; a row opens the project's detail, whose second tab lists the competing
 * projects. Data: server/search-lists.
 */
@RunWith(RobolectricTestRunner.class)
public class EstateProjectScreensTest {

    /**
     * A class rule: one server for the whole class, recording each request the test reads back.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/search-lists");

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before every test so ARouter and the route tables are ready for the navigation.
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
    }

    @Test
    public void theTickersProjectsAreListedAndARowOpensItsDetail() throws Exception {
        ARouter.getInstance().build("/searchv2/estate/project/more").withString("ticker", "600000").navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The route must land on the list activity before that activity is built from the same
        // intent.
        assertEquals(EstateProjectMoreActivity.class.getName(), started.getComponent().getClassName());
        EstateProjectMoreActivity list = Robolectric.buildActivity(EstateProjectMoreActivity.class, started).setup().get();

        RecyclerView rows = list.findViewById(R.id.common_recyclerview);
        // Two bound rows show the reply has arrived; sizing the list on each poll is what makes it
        // create them.
        waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() >= 2;
        });
        // The list asks by ticker: input carries 600000, and inputType names it as a ticker.
        RecordedRequest request = last("/rrp_adventure/mobile/whitelist/estate/projects");
        assertEquals("600000", request.queryParameter("input"));
        assertEquals("ticker", request.queryParameter("inputType"));
        // ExpandableTextView values are read through getValue rather than as a TextView's text.
        ExpandableTextView title = rows.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("滨江花园", title.getValue());
        assertEquals("42000元/㎡", ((ExpandableTextView) rows.getChildAt(0).findViewById(R.id.tv_content_1_0)).getValue());

        // Tapping the first row starts the project's detail for that project.
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(EstateProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        EstateProjectDetailActivity screen = Robolectric.buildActivity(EstateProjectDetailActivity.class, detail).setup().get();
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.modulecommon_tab_viewpage);
        // Switching to the second page is what shows the competing list.
        pager.setCurrentItem(1);
        waitFor(() -> {
            // The list is looked up on each poll because the page's views may not exist yet;
            // findViewById gives null then, and the poll goes on.
            LinearLayout competing = screen.findViewById(R.id.ll_list);
            return competing != null && competing.getChildCount() == 2;
        });
        // 5001 is the entity the detail asks competitors for, taken from the tapped project.
        assertEquals("5001", last("/rrp_adventure/mobile/whitelist/estate/competing").queryParameter("entityID"));
    }

    private static RecordedRequest last(String path) {
        // The newest GET to the path; an empty list fails with the path named in the message.
        List<RecordedRequest> requests = server.requests("GET", path);
        assertTrue("no request to " + path, !requests.isEmpty());
        return requests.get(requests.size() - 1);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second wall-clock limit. Each round runs main-looper tasks due within 50 ms and
        // sleeps 20 ms so other threads can deliver. A last idle plus the assertion turns a
        // timeout into a failure named timed out.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
