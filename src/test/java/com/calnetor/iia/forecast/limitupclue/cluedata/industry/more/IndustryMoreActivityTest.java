/*
 * Opens the industry limit-up list directly and checks the first row and the query parameters of
 * each list request the server records. The first load sends no sortField. A tap on the third
 * column label reloads sorted by upLimitNum descending, and a tap on the second then switches the
 * sort to upNum descending and asks for page 1 again. waitFor idles the main looper between steps,
 * and lastRequest reads the newest recorded GET on PATH.
 */
package com.calnetor.iia.forecast.limitupclue.cluedata.industry.more;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.common_utils.Utils;
import com.calnetor.iia.forecast.R;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.server.RecordedRequest;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The industries' limit-up list (IndustryMoreActivity; its route table waits for the part's other
 * screens, so it is opened by class): one row per industry, and one column sorts at a time, a tap
 * taking the sort over from the other column. Data: server/limit-up-industry.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryMoreActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/limit-up-industry");

    private ActivityController<IndustryMoreActivity> screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theIndustriesAreListedAndOneColumnSortsAtATime() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(IndustryMoreActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.common_recyclerview);
        // Two laid-out children mean the first reply has been bound, so a request is recorded by
        // the time lastRequest is first called.
        waitFor(() -> list.getChildCount() >= 2);
        View row = list.getChildAt(0);
        assertEquals("半导体", ((TextView) row.findViewById(R.id.tv_industry_name)).getText().toString());
        assertEquals("45", ((TextView) row.findViewById(R.id.tv_up_num)).getText().toString());
        assertEquals("6", ((TextView) row.findViewById(R.id.tv_up_limit_num)).getText().toString());
        assertNull(lastRequest().queryParameter("sortField"));

        screen.get().findViewById(R.id.tv_label_03).performClick();
        // Each tap reloads, so the count of recorded GETs marks when the tap's request has gone
        // out: two after the first tap, three after the second.
        waitFor(() -> server.requests("GET", PATH).size() >= 2);
        assertEquals("upLimitNum", lastRequest().queryParameter("sortField"));
        assertEquals("desc", lastRequest().queryParameter("sortOrder"));

        screen.get().findViewById(R.id.tv_label_02).performClick();
        waitFor(() -> server.requests("GET", PATH).size() >= 3);
        assertEquals("upNum", lastRequest().queryParameter("sortField"));
        assertEquals("desc", lastRequest().queryParameter("sortOrder"));
        // Moving the sort to another column starts paging again from the first page.
        assertEquals("1", lastRequest().queryParameter("pageNow"));
    }

    private static final String PATH = "/rrp_adventure/mobile/whitelist/up/limit/industry";

    private static RecordedRequest lastRequest() {
        List<RecordedRequest> requests = server.requests("GET", PATH);
        // This would throw on an empty list, but each call here comes after a wait that has seen
        // at least one request.
        return requests.get(requests.size() - 1);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Gives up quietly after ten seconds, and the assertions that follow report the failure.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
