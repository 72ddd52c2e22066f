/*
 * Opens the data page of announcement-event type 10 directly with the int extra dataType, as the
 * route would, and builds it through Robolectric's full lifecycle. It then polls the main looper
 * and re-reads every shown text until the stock label appears. Finally it checks the page's order:
 * the type's title, a date, then the stock, then its notice. It also checks that the data
 * request's POST body carried type 10 and that nothing went past the class's server.
 */
package com.calnetor.iia.announce;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.event.main.data.AnnounceDataActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The data page of an announcement-event type (AnnounceDataActivity, route /announce/event/data,
 * whose group table still waits for the part's other screens; opened as the route would, with the
 * int extra dataType): the type's events from the server, grouped under their dates.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnounceDataScreenTest {

    /**
     * As a class rule, the server wraps every test in this class, is built on the server/announce
     * directory, and keeps the requests it records for the checks below.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/announce");

    @Test
    public void boardNoticesOfTheTypeAreListed() throws Exception {
        // Global set-up runs before any activity is built: utilities, then the route tables, then
        // ARouter on this test's application.
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Intent intent = new Intent(app, AnnounceDataActivity.class).putExtra("dataType", 10);
        Activity activity = Robolectric.buildActivity(AnnounceDataActivity.class, intent).setup().get();

        List<String> texts = new ArrayList<>();
        // The loop polls at most 200 times, 50 ms apart, or about 10 seconds in all, and stops
        // once the stock label shows. Each round drains the main looper and rebuilds the list from
        // scratch, so only the latest view tree counts. If it times out, the assertions print the
        // last texts.
        for (int i = 0; i < 200 && !texts.contains("五粮液(000858)"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
        }
        // the type's title and description head the page; each notice sits under its day
        assertTrue(texts.toString(), texts.contains("董事会"));
        // Texts are gathered parent-first in child order, so a smaller index means the text
        // appears earlier on the page.
        assertTrue(texts.toString(), texts.indexOf("2026/12/11") < texts.indexOf("五粮液(000858)"));
        assertTrue(texts.toString(), texts.indexOf("五粮液(000858)") < texts.indexOf("利润分配预案"));
        // get(0) takes the first recorded POST to the data endpoint and fails if none was made;
        // the body is checked as raw JSON text.
        String body = server.requests("POST", "/rrp_mammon/mobile/whitelist/announcement/event/data").get(0).bodyText();
        assertTrue(body, body.contains("\"type\":10"));
        assertEquals(0, server.outsideCalls().size());
    }

    /**
     * Walks the view tree depth-first, adding a TextView's text before visiting any children.
     * isShown skips views that are hidden themselves or have a hidden ancestor.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
