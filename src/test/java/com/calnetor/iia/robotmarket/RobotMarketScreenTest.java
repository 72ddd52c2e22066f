/*
 * Drives the robot market through its route against a StandInServer that answers from
 * server/robotmarket and records every request it gets. Each screen test navigates
 * /robotmarket/main with ARouter, takes the Intent that Robolectric's shadow application captured,
 * and builds the activity from that Intent. The tests then poll. waitForText walks the decor view
 * with collect and idles the main looper until a text shows. lastBody waits until the newest POST
 * body holds, or lacks, the searched ticker. The third test builds the stock search entrance view
 * on its own and feeds it a parsed bean.
 */
package com.calnetor.iia.robotmarket;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.robotmarket.main.RobotMarketMainActivity;
import com.calnetor.iia.robotmarket.main.stock.StockFragment;
import com.calnetor.iia.robotmarket.setting.priceremind.view.StockSearchEntranceView;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.servicestock.bean.StockMarketBean;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The robot market as the app reaches it: its route /robotmarket/main and its two services, which
 * the screens get from ARouter.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotMarketScreenTest {

    /**
     * Static, so one server answers every test of the class; JUnit starts it before the first
     * test.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/robotmarket");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The route tables are registered before ARouter.init, so the route and the service
        // lookups below find their targets.
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
    }

    @Test
    public void stockChangesShowTheStaringMessagesOfTheDefaultFilter() throws Exception {
        ARouter.getInstance().build("/robotmarket/main").navigation(app);
        // Under Robolectric, ARouter's navigation only records the started Intent. The activity is
        // built from that Intent so that it keeps the Intent's extras.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RobotMarketMainActivity.class.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(RobotMarketMainActivity.class, started).setup().get();

        // the users' count and the industries come from requests of their own, beside the messages'
        waitForText(activity, "2.6万人正在使用");
        // Polls up to 200 times at 50 ms, about ten seconds, stopping once an industries request
        // is recorded. A timeout is not an error here; the exact count assertion below reports it.
        for (int i = 0; i < 200 && server.requests("GET", "/rrp_robotmarket/staring/swIndustries").isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Message texts arrive after the user count. So the screen is read again until a message
        // type shows, and both message types and the count are checked in that one snapshot.
        List<String> texts = waitForText(activity, "大单买入");
        assertTrue(texts.toString(), texts.contains("快速下跌"));
        assertTrue(texts.toString(), texts.contains("2.6万人正在使用"));
        // the set service's default filter goes with the request: all A shares, eight message types
        String body = server.requests("POST", "/rrp_robotmarket/staring/getNewMsgs").get(0).bodyText();
        // Only the opening of a msgTypes array of objects is matched, so the check does not depend
        // on how the filter's other fields are written.
        assertTrue(body, body.contains("\"msgTypes\":[{"));
        // The count is exact, so a second industries request during the first load fails the test.
        assertEquals(1, server.requests("GET", "/rrp_robotmarket/staring/swIndustries").size());
        assertTrue(server.outsideCalls().isEmpty());
    }

    @Test
    public void clearingTheSearchedStockListsEveryStockAgain() throws Exception {
        ARouter.getInstance().build("/robotmarket/main").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        // Typed as FragmentActivity so that its support fragment manager can be searched for the
        // stock tab.
        FragmentActivity activity = Robolectric.buildActivity(RobotMarketMainActivity.class, started).setup().get();
        waitForText(activity, "大单买入");
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StockFragment) {
                // Delivers the stock search's answer to the stock tab: REQUEST_CODE with
                // RESULT_OK, ticker 600000 and its name. The next messages request should carry
                // that ticker.
                f.onActivityResult(StockFragment.REQUEST_CODE, Activity.RESULT_OK,
                        new Intent().putExtra("ticker", "600000").putExtra("name", "浦发银行"));
            }
        }
        String path = "/rrp_robotmarket/staring/getNewMsgs";
        // lastBody with true waits until the newest getNewMsgs body contains 600000; with false it
        // waits until it no longer does.
        assertTrue(lastBody(path, true).contains("600000"));
        // the × empties the bar; the messages of every stock come back
        activity.findViewById(R.id.iv_clear).performClick();
        assertFalse(lastBody(path, false).contains("600000"));
    }

    @Test
    public void aStockThatFellTodayShowsItsPriceInTheFallingColour() {
        // Built outside any activity and fed the market bean directly through onSetStockMarket.
        StockSearchEntranceView entrance = new StockSearchEntranceView(app);
        // A changePct of -0.02 is below zero, the falling case, and the price text must then take
        // color_G3.
        entrance.onSetStockMarket(new Gson().fromJson(
                "{\"ticker\":\"600000\",\"shortNM\":\"浦发银行\",\"lastPrice\":10.5,\"changePct\":-0.02}",
                StockMarketBean.DataBean.class));
        TextView price = entrance.findViewById(R.id.tv_stock_price);
        assertEquals(ContextCompat.getColor(app, R.color.color_G3), price.getCurrentTextColor());
    }

    /** The body of the last request to path, waiting for one that holds the searched stock or not. */
    private static String lastBody(String path, boolean searched) throws InterruptedException {
        String body;
        int i = 0;
        // A do-while, so the looper is idled and the list read at least once, even if the last
        // body already matches. The counter rises only while the body does not match, allowing at
        // most 201 tries at 50 ms. On a timeout the unmatched body is returned for the caller's
        // assertion. requests.get(size - 1) throws if no POST to the path has been recorded yet.
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            List<RecordedRequest> requests = server.requests("POST", path);
            body = requests.get(requests.size() - 1).bodyText();
        } while (body.contains("600000") != searched && i++ < 200);
        return body;
    }

    private static List<String> waitForText(Activity activity, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // Each try clears the list and rebuilds it from the whole decor view, so texts that have
        // gone drop out. After 200 tries of 50 ms, the assertion fails and shows the texts that
        // were seen.
        for (int i = 0; i < 200 && !texts.contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.contains(text));
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false unless the view and every ancestor are visible and attached, so texts
        // of hidden or gone views are left out.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first with the parent before its children, so texts come in view tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
