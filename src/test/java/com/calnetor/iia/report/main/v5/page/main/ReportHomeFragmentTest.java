package com.calnetor.iia.report.main.v5.page.main;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.view.ultraviewpager.UltraViewPagerView;
import com.calnetor.iia.report.R;
import com.calnetor.iia.report.main.v5.page.feedback.FeedbackQaFragment;
import com.calnetor.iia.report.main.v5.widget.ReportV2ContentView;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report home page (ReportHomeFragment, the home tab's 研报 page) hosted in an activity: for a
 * user without the product it opens on the case-share tab, whose first rows are the server's cases
 * (server/report-home), with the product introduction's popular cases and the weekly review above.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportHomeFragmentTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/report-home");

    private ActivityController<AppCompatActivity> screen;

    private ReportV2ContentView contentView;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    /** The page's content view joins the app-wide bus for logins; it must leave it again. */
    @After
    public void leaveTheBusAndClose() {
        if (contentView != null) {
            contentView.destroy();
        }
        screen.pause().stop().destroy();
    }

    @Test
    public void theCaseShareTabShowsTheServersFirstCases() {
        AppCompatActivity host = screen.get();
        ReportHomeFragment fragment = new ReportHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        contentView = root.findViewById(R.id.report_content_view);
        assertNotNull(contentView);

        SlidingTabLayout tabs = root.findViewById(R.id.report_tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("案例分享", tabs.getTitleView(0).getText().toString());

        waitFor(() -> {
            RecyclerView list = root.findViewWithTag("report_case_share_list");
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 2
                    && findText(list, "光伏龙头三季度出货超预期，盈利拐点已现") != null;
        });
        RecyclerView list = root.findViewWithTag("report_case_share_list");
        View firstRow = list.getLayoutManager().findViewByPosition(0);
        assertNotNull(firstRow);
        assertEquals("光伏龙头三季度出货超预期，盈利拐点已现",
                ((TextView) firstRow.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("隆基绿能", ((TextView) firstRow.findViewById(R.id.tv_stock_name)).getText().toString());
        assertEquals("601012", ((TextView) firstRow.findViewById(R.id.tv_stock_code)).getText().toString());
        // the first case of the day has no line above it
        assertEquals(View.GONE, firstRow.findViewById(R.id.line_top).getVisibility());
        // without the product every case offers the unlock (no free reads left: subscribe)
        assertEquals(View.VISIBLE, firstRow.findViewById(R.id.free_layout).getVisibility());
        assertEquals("订阅用户专项，解锁后可查看",
                ((TextView) firstRow.findViewById(R.id.tv_free_label)).getText().toString());
        assertTrue(server.requests("GET", "/rrp_mammon/mobile/whitelist/ai/paper/v5/caseShare").stream()
                .anyMatch(r -> "1".equals(r.queryParameter("pageNow"))));

        // the introduction's popular cases and the weekly review come from their own requests
        waitFor(() -> findText(root, "中际旭创") != null && findText(root, "第一周回顾：AI看研报推荐标的表现") != null);
        assertEquals("+关注", ((TextView) root.findViewById(R.id.tv_subscribe)).getText().toString());
        assertFalse(server.requests("GET", "/rrp_mammon/mobile/whitelist/ai/paper/v5/intro").isEmpty());
    }

    /** Without the product (no auth held) a tapped case still opens its paper's web page. */
    @Test
    public void aTappedCaseOpensItsPaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.routeTo(app);
        // the app starts its tracking at launch; a tapped case reports itself through it
        AppTracking.start(app);
        try {
            ReportHomeFragment fragment = new ReportHomeFragment();
            screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            View root = fragment.requireView();
            contentView = root.findViewById(R.id.report_content_view);
            waitFor(() -> {
                RecyclerView list = root.findViewWithTag("report_case_share_list");
                return list != null && findText(list, "光伏龙头三季度出货超预期，盈利拐点已现") != null;
            });
            RecyclerView list = root.findViewWithTag("report_case_share_list");
            list.getLayoutManager().findViewByPosition(0).findViewById(R.id.cl_container).performClick();
            // ARouter starts the page after its interceptors, off the main thread, then on it
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertTrue(String.valueOf(shadowOf(app).getNextStartedActivity().getExtras()).contains("/ai/papers/9101"));
        } finally {
            AppTracking.stop();
        }
    }

    /** The feedback card's pages hold two feedbacks each and show all seven of the reply. */
    @Test
    public void theFeedbackCardShowsEveryFeedback() {
        FeedbackQaFragment fragment = new FeedbackQaFragment();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        UltraViewPagerView pager = fragment.requireView().findViewById(R.id.ultra_viewpager);
        waitFor(() -> findText(pager, "用户1") != null);
        for (int i = 0; i < pager.getRealCount() && findText(pager, "用户7") == null; i++) {
            pager.setCurrentItem(pager.getNextItem(), false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(findText(pager, "用户7"));
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("the report home page did not fill in time", condition.getAsBoolean());
    }
}
