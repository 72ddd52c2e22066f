package com.calnetor.iia.news.main;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.news.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;

import org.json.JSONObject;
import org.junit.After;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old news tab (NewsMainFragment) hosted in an activity lists the recommended news of the
 * server (server/news-old-tab), each row with its source.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsMainFragmentTest {

    /**
     * A class rule, so one server serves the whole class.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/news-old-tab");

    private ActivityController<AppCompatActivity> screen;

    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    @Test
    public void theTabListsTheRecommendedNewsOfTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        NewsMainFragment page = NewsMainFragment.newInstance();
        // commitNow attaches the fragment before returning, so requireView below already has a
        // view.
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        View list = page.requireView().findViewById(R.id.common_recyclerview);

        waitFor(() -> texts(list).contains("多家券商上调消费电子行业评级"));
        List<String> rows = texts(list);
        // texts walks depth-first in child order, so a lower index means an earlier row.
        assertTrue(rows.toString(), rows.indexOf("光伏组件价格连续三周企稳") < rows.indexOf("多家券商上调消费电子行业评级"));
        assertTrue(rows.toString(), rows.contains("证券日报"));
        // A zero height would mean the rows exist but the list was never laid out in sight.
        assertTrue("the list has no height", list.getHeight() > 0);

        // get(0) throws if the tab never sent the request, so that case fails here.
        RecordedRequest request = server.requests("POST", "/rrp_adventure/mobile/whitelist/news/recommend").get(0);
        JSONObject body = new JSONObject(request.bodyText());
        // The first load asks for page 1 of twenty news.
        assertEquals(1, body.getInt("pageNow"));
        assertEquals(20, body.getInt("pageSize"));
    }

    /**
     * Collects the non-empty text of every TextView in pre-order; only the view's own visibility
     * is checked, so a visible TextView under a GONE parent is still listed.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        // Each round advances the main looper's clock by 50 ms and sleeps 20 ms of real time, so
        // background answers can post back; it stops once the condition holds or 10 s have passed.
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a timeout fails with this message while a condition
        // met on the last round passes.
        assertTrue("the news tab did not fill in time", condition.getAsBoolean());
    }
}
