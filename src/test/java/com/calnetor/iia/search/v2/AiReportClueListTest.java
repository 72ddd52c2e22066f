/*
 * Drives the clue-list screen through the router and checks what its recycler view shows and what
 * it asked the server for. The first test navigates by route and builds the started activity with
 * Robolectric. It pumps the main looper through waitFor until the adapter holds at least two rows,
 * then measures and lays the list out so child views exist, and reads the last papers request and
 * the first two rows. The second test inflates a single row and binds a model through the cell
 * holder, with no activity or server involved.
 */
package com.calnetor.iia.search.v2;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.v2.clue.model.ClueResultModel;
import com.calnetor.iia.search.v2.report.AiReportClueListActivity;
import com.calnetor.iia.search.v2.report.RvListWrapper;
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

import kotlin.Pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trump AI papers list (/aireport/ai/cluelist): the first page of papers from the search
 * service, one row each, the matched words' marks taken out of the title, the stocks a paper
 * recommends as its tags. Data: server/search-v2.
 */
@RunWith(RobolectricTestRunner.class)
public class AiReportClueListTest {

    /**
     * The server is shared by both tests through the class rule, so the paging checks read the
     * most recent matching request and not the first one recorded.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/search-v2");

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Route tables are registered before ARouter.init so that the router can resolve
        // /aireport/ai/cluelist when the test navigates.
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
    }

    @Test
    public void thePapersOfTheFirstPageAreListedWithTheirStocks() throws Exception {
        ARouter.getInstance().build("/aireport/ai/cluelist").navigation();
        // Under Robolectric, navigation only records the intent, so the test takes it and builds
        // the activity itself with the exact extras the route put in.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AiReportClueListActivity.class.getName(), started.getComponent().getClassName());
        AiReportClueListActivity activity = Robolectric.buildActivity(AiReportClueListActivity.class, started).setup().get();

        RecyclerView list = activity.findViewById(R.id.common_recyclerview);
        // The list fills only after the papers reply is handled, so the looper is pumped until two
        // rows exist or ten seconds pass.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // Nothing lays views out in this environment, so without this explicit 1080 by 1920
        // measure and layout, getChildAt would find no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<RecordedRequest> requests = server.requests("GET", "/rrp_mammon/mobile/whitelist/ai/papers");
        // pageNow 1 with pageSize 20 is the first page of twenty papers.
        assertEquals("1", requests.get(requests.size() - 1).queryParameter("pageNow"));
        assertEquals("20", requests.get(requests.size() - 1).queryParameter("pageSize"));

        // Child 0 is adapter position 0 only because the list has not been scrolled.
        View first = list.getChildAt(0);
        assertEquals("光伏装机超预期，逆变器订单排到下季度", text(first, R.id.tvClueTitle));
        assertEquals("阳光电源", text(first, R.id.tvStock1));
        assertEquals(View.GONE, first.findViewById(R.id.tvStock2).getVisibility());
        // no picture: the picture card is hidden
        assertEquals(View.GONE, first.findViewById(R.id.cvClueImg).getVisibility());
        // a paper without a summary or stocks shows neither
        View second = list.getChildAt(1);
        assertEquals(View.GONE, second.findViewById(R.id.tvClueDes).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.tvStock1).getVisibility());
    }

    @Test
    public void aRowShowsTheKeywordsThatFitBesideEachOther() {
        // The row is inflated without a parent and never laid out, so the keyword visibility
        // checked below comes only from what setBean sets.
        View row = LayoutInflater.from(app).inflate(R.layout.search_item_clue_layout, null, false);
        // The two pairs built by keyword() are the only non-empty list handed to the model.
        new RvListWrapper.ClueCellHolder(app, row).setBean(new ClueResultModel(703, "储能招标量环比翻倍", "", "",
                List.of(), List.of(keyword("储能"), keyword("光伏")), "", "", "2025-12-12", 703L, 0, null));
        // two short keywords fit on the row's width, whatever the title's length
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvKeyword2).getVisibility());
    }

    /**
     * Both string fields of the target repeat the keyword, and both integer fields are 2.
     */
    private static Pair<String, ClueResultModel.TargetModel> keyword(String name) {
        return new Pair<>(name, new ClueResultModel.TargetModel(2, 2, name, name));
    }

    /**
     * The id must name a TextView inside the row; otherwise the cast or the lookup throws and the
     * test fails.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each pass advances the main looper's clock 50 ms and then sleeps 20 ms of real time, so work
     * off the main thread can post its result. For example, a reply posted after 120 ms is picked
     * up on the third pass. The loop gives up after ten seconds of wall time.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A final full idle runs anything posted during the last sleep, so a result that arrives
        // just before the deadline still counts before the timed-out check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
