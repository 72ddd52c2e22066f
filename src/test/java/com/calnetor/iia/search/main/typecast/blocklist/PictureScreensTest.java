/*
 * Runs four search screens in one Robolectric test and checks the text each one shows after a
 * server reply or a user action. Screens started through the app are taken up by open, which pulls
 * the next started Intent, builds that activity and records its controller in screens. tearDown
 * then takes every recorded screen down and clears the shared search history. Each navigation or
 * tap must be followed by open before the next one, because open reads started intents in the
 * order they were started. Replies come from server/search-pictures through the class rule.
 */
package com.calnetor.iia.search.main.typecast.blocklist;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.search.R;
import com.calnetor.iia.search.common.histroy.GlobalSearchHistoryDataManager;
import com.calnetor.iia.search.main.SearchMainActivity;
import com.calnetor.iia.search.main.typecast.blocklist.pictureone.PictureOneBean;
import com.calnetor.iia.search.main.typecast.blocklist.stockInfo.companyinfo.detail.leader.LeaderDetailActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search's screens whose views ButterKnife binds through the bindings butterknife-compiler
 * writes: the research data box and its picture screen, the industry pictures with their
 * frequency popup, the picture box's screen and the leader page. Data: server/search-pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureScreensTest {

    /**
     * A class rule, so one server serves every test of the class.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/search-pictures");

    /**
     * Controllers of every activity this test builds, whether opened by open or added by hand, so
     * that tearDown can end each one.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> screen : screens) {
            // Runs the lifecycle back down from the resumed state that setup leaves each activity
            // in.
            screen.pause().stop().destroy();
        }
        // The history manager is one shared instance, so clearing it keeps one test's searches out
        // of the next.
        GlobalSearchHistoryDataManager.INSTANCE.removeAll();
    }

    @Test
    public void thePictureScreensAndTheLeaderPageShowWhatTheyAreGiven() throws Exception {
        // This app-wide setup has to come before any navigation below, since each
        // build(...).navigation() goes through ARouter.
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);

        // the research data box's row opens its picture screen with the row
        SearchMainActivity.navigation("乙烯", null);
        View search = open(app).getWindow().getDecorView();
        // The row arrives with a server reply, so the test polls for its title before looking it
        // up for real.
        Screens.waitFor(() -> Screens.find(search, "乙烯行业深度报告") != null);
        View row = Screens.find(search, "乙烯行业深度报告");
        assertNotNull("the research data row", row);
        // The tap starts the picture screen, which is the next started intent, so open builds it
        // and its title must name the chart.
        tap(row);
        assertEquals("乙烯产能变化", text(open(app), R.id.tv_title));

        // the industry pictures: the one asked for, then the other frequency from the popup
        ARouter.getInstance().build("/searchv2/industry/data/picture/detail")
                .withString("entityId", "7001").withLong("id", 102).navigation();
        Activity industry = open(app);
        // The test polls until the bottom tab reads 月频 and only then checks the monthly
        // description.
        Screens.waitFor(() -> text(industry, R.id.tv_bottom_0).equals("月频"));
        assertEquals("3月乙烯产量同比增长5.1%。", text(industry, R.id.tv_description));
        // Tapping the bottom tab opens a popup; the latest popup window's content holds the 季频
        // choice, and choosing it must switch the description to the quarterly text.
        industry.findViewById(R.id.rl_bottom_0).performClick();
        tap(Screens.find(shadowOf(app).getLatestPopupWindow().getContentView(), "季频"));
        assertEquals("一季度乙烯产量同比增长4.6%。", text(industry, R.id.tv_description));

        // the picture box's screen at the second of three pictures
        PictureOneBean pictures = new Gson().fromJson("{\"repTitle\":\"乙烯周报\",\"picStoreUrl\":[\"a.png\",\"b.png\",\"c.png\"]}", PictureOneBean.class);
        // index counts from zero here, so 1 with three pictures must show 2/3.
        ARouter.getInstance().build("/searchv2/pictureone/detail")
                .withParcelable("dataInfo", pictures).withInt("index", 1).navigation();
        assertEquals("2/3", text(open(app), R.id.tv_index));

        Intent leader = new Intent(app, LeaderDetailActivity.class)
                .putExtra(LeaderDetailActivity.LEADER_KEY, "王明")
                .putExtra(LeaderDetailActivity.LEADER_BG, "2015年起任公司董事长。");
        // Built directly rather than through open, so its controller is added to screens by hand.
        ActivityController<LeaderDetailActivity> page = Robolectric.buildActivity(LeaderDetailActivity.class, leader).setup();
        screens.add(page);
        assertEquals("2015年起任公司董事长。", text(page.get(), R.id.tv_leader_description));
    }

    /**
     * The cast is unchecked because Class.forName yields Class<?>.
     */
    @SuppressWarnings("unchecked")
    private Activity open(Application app) throws ClassNotFoundException {
        Intent started = shadowOf(app).getNextStartedActivity();
        // Null means no activity was started since the last call, so the test fails here rather
        // than in the lookup below.
        assertNotNull(started);
        // Needs an Intent with an explicit component; its class name picks the activity to build.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, started).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Taps a row as a finger would: the clickable view around the text. */
    private static void tap(View view) {
        // Starts at the view itself, so a view that is already clickable is clicked as is;
        // otherwise the nearest clickable ancestor takes the click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static String text(Activity screen, int id) {
        // The id must name a TextView on that screen, and its text is compared as a plain string.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
