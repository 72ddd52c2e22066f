/*
 * Reaches the search-result screen through ARouter with a URI whose query carries type, ticker and
 * stockName. It captures the intent that navigation starts, checks it names
 * CommonAnnounceDataSearchResultActivity, and builds that activity from the captured intent. It
 * then polls until the stock label shows. It checks that the bare name appears and that the data
 * request's body carried both type 10 and the ticker.
 */
package com.calnetor.iia.announce;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.event.main.data.search.CommonAnnounceDataSearchResultActivity;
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
 * A stock chosen for an announcement-event type's data (route /announce/event/data/common/search,
 * extras type, ticker and stockName): the stock's events of the type, under its name.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnounceDataSearchResultScreenTest {

    /**
     * Shares the server/announce directory with the data page's test; the rule wraps the whole
     * class.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/announce");

    @Test
    public void theStocksEventsOfTheTypeAreListedUnderItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // The route's query string supplies the three extras; the ticker and name are read back
        // from the request body and the screen.
        ARouter.getInstance().build(Uri.parse("/announce/event/data/common/search?type=10&ticker=000858&stockName=五粮液"))
                .navigation(app);
        // Under Robolectric, navigation only records the intent it would start. The test takes
        // that intent and builds the activity from it, so the extras reach the activity just as
        // routing set them.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonAnnounceDataSearchResultActivity.class.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(CommonAnnounceDataSearchResultActivity.class, started).setup().get();

        List<String> texts = new ArrayList<>();
        // Same polling as the other screen tests, up to 200 rounds of 50 ms, using the shared
        // collector from IndustryStockListScreenTest.
        for (int i = 0; i < 200 && !texts.contains("五粮液(000858)"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            IndustryStockListScreenTest.collect(activity.getWindow().getDecorView(), texts);
        }
        // The name also shows on its own, apart from the label that combines name and ticker.
        assertTrue(texts.toString(), texts.contains("五粮液"));
        String body = server.requests("POST", "/rrp_mammon/mobile/whitelist/announcement/event/data").get(0).bodyText();
        assertTrue(body, body.contains("\"type\":10") && body.contains("000858"));
    }
}
