/*
 * Opens the foresight screen by route with tab 1, builds the started activity and watches the
 * texts shown inside the index info view. The test first waits for the route's index to appear. It
 * then finds the tab-bar item labelled with another index, climbs to the view that takes clicks,
 * clicks it, and waits for the card to show that index with its weighting line. close destroys the
 * activity after each test if one was built.
 */
package com.calnetor.iia.stockmarket.foresight;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.foresight.main.MagicLampActivity;
import com.calnetor.iia.stockmarket.foresight.main.widget.ForesightBottomInfoCard;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The index foresight screen (/rrpforesight/main, tab): the info card at the bottom of its page
 * follows the index tab of the screen's MagicLampViewModel, the index's name and its introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicLampInfoCardTest {

    /** No data: the card's texts are the app's own; the page's other cards get 404s. */
    @ClassRule
    public static final StandInServer server = new StandInServer("");

    private ActivityController<MagicLampActivity> screen;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
    }

    @After
    public void close() {
        // screen stays null if the test fails before building the activity, and teardown then does
        // nothing.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theInfoCardShowsTheChosenIndex() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/rrpforesight/main").withInt("tab", 1).navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(MagicLampActivity.class, opened).setup();
        View info = screen.get().findViewById(R.id.sl_index_info);

        // the route's tab 1: 上证50
        Screens.waitFor(() -> Screens.shownTexts(info).contains("上证50"));
        List<String> shown = Screens.shownTexts(info);
        // Only the start of the introduction is compared, so the rest of the sentence may change
        // without breaking the test.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("上证50代表大盘蓝筹股")));

        // another index chosen on the screen's tab bar
        CommonTabLayout tabs = screen.get().findViewById(R.id.tab_layout);
        View tab = Screens.find(tabs, "创业板指");
        // The label found by text has no listener of its own, so the loop walks up to the nearest
        // ancestor that takes clicks, which is the tab item.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // Waiting for the new name first ensures the weighting line checked next is read from the
        // updated card.
        Screens.waitFor(() -> Screens.shownTexts(info).contains("创业板指"));
        assertTrue(Screens.shownTexts(info).toString(), Screens.shownTexts(info).contains("该指数行业权重前三为：信息技术、工业、医疗环保"));
    }
}
