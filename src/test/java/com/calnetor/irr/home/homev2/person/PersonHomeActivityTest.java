package com.calnetor.irr.home.homev2.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * An author's name on a card opens /feed/column/author with the author: the screen is titled with
 * the author's name and lists the author's cards (feed list v3, page type 3, by author).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/person-home");

    /**
     * Kept in a field because navigation and the shadow that records started activities both need
     * it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
    }

    @Test
    public void theAuthorRouteShowsTheAuthorsNameAndCards() throws Exception {
        // Robolectric records the intent that navigation starts instead of launching the screen,
        // so the test builds the activity itself below.
        ARouter.getInstance().build("/feed/column/author").withString("author", "13800000000").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), started.getComponent().getClassName());

        PersonHomeActivity activity = Robolectric.buildActivity(PersonHomeActivity.class, started).setup().get();
        // A provider owned by the activity hands back the instance already stored for that
        // activity, if there is one, so the test can watch the screen's list.
        PersonHomeViewModel viewModel = new ViewModelProvider(activity).get(PersonHomeViewModel.class);
        // The title and the list come from two separate requests, so the wait needs both to be
        // filled.
        waitFor(() -> "示例作者".equals(activity.getTitleStr()) && viewModel.getListData().getValue() != null);

        assertEquals("示例作者", activity.getTitleStr());
        List<FeedListBean.DataBean.ListBean> cards = viewModel.getListData().getValue();
        assertNotNull(cards);
        assertEquals(9301L, cards.get(0).getId());

        assertEquals("13800000000", server.requests("GET", "/rrp_adventure/mobile/whitelist/author").get(0).queryParameter("author"));
        RecordedRequest feed = server.requests("GET", "/rrp_mammon/mobile/whitelist/feed/list/v3").get(0);
        assertEquals("3", feed.queryParameter("pageType"));
        assertEquals("13800000000", feed.queryParameter("author"));
    }

    /**
     * Polls for up to ten seconds, idling the main looper between 20 ms sleeps, and returns
     * quietly on timeout so the assertions after it report the failure; the final idle runs work
     * posted by the last reply.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
