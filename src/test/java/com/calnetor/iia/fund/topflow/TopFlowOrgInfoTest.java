package com.calnetor.iia.fund.topflow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.fund.topflow.pages.main.TopFlowOrgActivity;
import com.calnetor.iia.fund.topflow.widget.OrgInfoView;
import com.calnetor.irr.router.RouteTables;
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

import java.util.List;

/**
 * The renowned institutions screen (/rrporg/home): the summary card of its head takes the screen's
 * TopFlowOrgViewModel and shows the top clue, the north-bound net inflow and the top institutions'
 * average position (server/fund-topflow).
 */
@RunWith(RobolectricTestRunner.class)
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
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theHeadShowsTheInstitutionsSummary() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/rrporg/home").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(TopFlowOrgActivity.class, opened).setup();
        View root = screen.get().getWindow().getDecorView();

        Screens.waitFor(() -> info(root).contains("81.25%"));
        List<String> shown = info(root);
        // renowned/org/top/feed
        assertTrue(shown.toString(), shown.contains("顶流机构三季度加仓半导体") && shown.contains("机构动向"));
        // index/summary?type=USED_AMT: the north-bound net inflow of its day
        assertTrue(shown.toString(), shown.contains("52.30亿") && shown.contains("12-14当日净流入"));
        // renowned/org/report/hold: the average position of the quarter
        assertTrue(shown.toString(), shown.contains("三季度平均仓位"));
    }

    /** The texts the screen's summary card shows (none when the layout holds no such card). */
    private static List<String> info(View view) {
        if (view instanceof OrgInfoView) {
            return Screens.shownTexts(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                List<String> found = info(group.getChildAt(i));
                if (!found.isEmpty()) {
                    return found;
                }
            }
        }
        return List.of();
    }
}
