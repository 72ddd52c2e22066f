/*
 * Opens the renowned institutions screen through its route, waits until its summary card has
 * loaded, and checks the card's texts and what its tip and clue pictures do. Each test finds the
 * card by walking the window's view tree with info. The appearance of 81.25% among the card's
 * texts is taken as the sign that the server's data has arrived. The screen controller is kept in
 * a field so close can tear down whichever screen a test built. setUp readies the utilities and
 * the router before every test.
 */
package com.calnetor.iia.fund.topflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.fund.R;
import com.calnetor.iia.fund.topflow.pages.main.TopFlowOrgActivity;
import com.calnetor.iia.fund.topflow.widget.OrgInfoView;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.IconWord;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The renowned institutions screen (/rrporg/home): the summary card of its head takes the screen's
 * TopFlowOrgViewModel and shows the top clue, the north-bound net inflow and the top institutions'
 * average position (server/fund-topflow).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopFlowOrgInfoTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/fund-topflow");

    private ActivityController<TopFlowOrgActivity> screen;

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
        // A test that fails before building the screen leaves the field null.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theHeadShowsTheInstitutionsSummary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The started intent is then read from the application's shadow and used to build the
        // screen.
        ARouter.getInstance().build("/rrporg/home").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(TopFlowOrgActivity.class, opened).setup();
        View root = screen.get().getWindow().getDecorView();

        // 81.25% comes from the server data, so its presence means the card has been filled.
        Screens.waitFor(() -> info(root).contains("81.25%"));
        List<String> shown = info(root);
        // renowned/org/top/feed
        assertTrue(shown.toString(), shown.contains("顶流机构三季度加仓半导体") && shown.contains("机构动向"));
        // index/summary?type=USED_AMT: the north-bound net inflow of its day
        assertTrue(shown.toString(), shown.contains("52.30亿") && shown.contains("12-14当日净流入"));
        // renowned/org/report/hold: the average position of the quarter
        assertTrue(shown.toString(), shown.contains("三季度平均仓位"));
    }

    /**
     * The card's tapped pictures show what a tap does: the top institutions' tips (a bubble that
     * explains their average position) say 说明, and the top clue's picture says 详情 and opens it.
     */
    @Test
    public void theHeadsTipsAndClueShowTheirWords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/rrporg/home").navigation(app);
        screen = Robolectric.buildActivity(TopFlowOrgActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        View root = screen.get().getWindow().getDecorView();
        Screens.waitFor(() -> info(root).contains("81.25%"));

        // Searching under card_org_2 picks that card's tips icon rather than another view with the
        // same id elsewhere in the window.
        ImageView tips = root.findViewById(R.id.card_org_2).findViewById(R.id.iv_tips_icon);
        assertTrue("the top institutions' tips show", tips.isShown());
        IconWord.assertSays("说明", tips);
        tips.performClick();
        // The bubble may show only after the click is handled, so the wait lasts until a shown
        // popup is recorded.
        Screens.waitFor(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing());
        PopupWindow bubble = shadowOf(app).getLatestPopupWindow();
        assertTrue("the tips open their bubble", bubble != null && bubble.isShowing()
                && Screens.shownTexts(bubble.getContentView()).toString().contains("平均仓位为顶流公募基金的混合型基金平均仓位"));
        bubble.dismiss();
        ImageView clue = root.findViewById(R.id.iv_recommend_img);
        assertTrue("the top clue's picture shows", clue.isShown());
        IconWord.assertSays("详情", clue);
        clue.performClick();
        // The clue's click starts the detail screen; 66001 is the clue id carried as the long
        // extra id, and the default 0 would mean the extra was absent.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(66001L, detail.getLongExtra("id", 0));
    }

    /** The texts the screen's summary card shows (none when the layout holds no such card). */
    private static List<String> info(View view) {
        // A card's texts are taken whole without searching inside it; if it shows none, the empty
        // list lets the parent go on to later siblings.
        if (view instanceof OrgInfoView) {
            return Screens.shownTexts(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                List<String> found = info(group.getChildAt(i));
                // An empty list means this child held no card showing text, so the search moves
                // on; the first non-empty find in depth-first child order wins.
                if (!found.isEmpty()) {
                    return found;
                }
            }
        }
        // Leaves and views with no card yield List.of(), an immutable empty list.
        return List.of();
    }
}
