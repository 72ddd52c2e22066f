package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The company detail screen (route /search/company/info; its group table does not build yet, so
 * it is opened with the extras the route carries): the managers tab asks the server for the
 * company's leaders and lists them; the shareholders tab asks for the main shareholders and lists
 * the main and the float holders, each under its header.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/company-info");

    private ActivityController<CompanyInfoActivity> controller;

    @After
    public void tearDown() {
        // The controller is null when a test failed before building the screen; the idle after
        // destroy runs whatever the teardown posted to the main looper.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds. Each round sleeps so work off the main
     * thread can finish, then advances the paused main looper by the same 50 ms so posted list
     * updates run. On timeout it returns without failing and leaves the asserts to report.
     */
    private static void waitFor(ListView list, int count) throws InterruptedException {
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() < count); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void theTabsShowTheLeadersAndTheShareholders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Registers the route tables and starts ARouter before the screen is built, as the app has
        // them started by then.
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Intent intent = new Intent(app, CompanyInfoActivity.class)
                .putExtra("bundleTitleName", "华东制造")
                .putExtra("bundle_party_id", "1001");
        // visible attaches the window, so the decor view and the tab content inside it can be
        // searched.
        controller = Robolectric.buildActivity(CompanyInfoActivity.class, intent).setup().visible();
        View root = controller.get().getWindow().getDecorView();

        // the first tab: the header row, then one row a leader
        ListView leaders = root.findViewById(R.id.fl_content).findViewById(R.id.lv_listView);
        // The adapter count includes the list's header views, so two items beyond them are
        // awaited.
        waitFor(leaders, 2 + leaders.getHeaderViewsCount());
        // Position getHeaderViewsCount() is the first adapter item after the list's header views.
        View first = leaders.getAdapter().getView(leaders.getHeaderViewsCount(), null, leaders);
        assertEquals("王明", ((TextView) first.findViewById(R.id.tv_manager_name)).getText().toString());
        assertEquals("董事长", ((TextView) first.findViewById(R.id.tv_manager_job)).getText().toString());
        RecordedRequest request = server.requests("GET", "/rrp_adventure/mobile/whitelist/kmap/company/leaders").get(0);
        assertEquals("1001", request.queryParameter("partyID"));

        // the second tab: a header and two main holders, a header and one float holder
        CompanyInfoActivity activity = controller.get();
        activity.mTabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Each fragment is found under its simple class name, the tag it is looked up by.
        ShareHolderFragment holders = (ShareHolderFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ShareHolderFragment.class.getSimpleName());
        ListView holderList = holders.getView().findViewById(R.id.lv_listView);
        // Five items: the main holders' header, two main holders, the float holders' header and
        // one float holder, so index 1 is the first main holder.
        waitFor(holderList, 5);
        assertEquals(5, holderList.getAdapter().getCount());
        View holder = holderList.getAdapter().getView(1, null, holderList);
        assertEquals("华东控股集团", ((TextView) holder.findViewById(R.id.tv_stock_holder)).getText().toString());
        assertEquals("3", server.requests("GET", "/rrp_adventure/mobile/whitelist/kmap/company/mainSH").get(0).queryParameter("shType"));
        assertTrue(server.outsideCalls().toString(), server.outsideCalls().isEmpty());
    }

    @Test
    public void theShareholdersTabHidesTheLeadersPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Intent intent = new Intent(app, CompanyInfoActivity.class)
                .putExtra("bundleTitleName", "华东制造")
                .putExtra("bundle_party_id", "1001");
        controller = Robolectric.buildActivity(CompanyInfoActivity.class, intent).setup().visible();
        CompanyInfoActivity activity = controller.get();
        // Drains the looper so the first tab is in place before the second is selected.
        shadowOf(Looper.getMainLooper()).idle();

        // the shareholders page is created on its first showing: the leaders page goes out of sight
        activity.mTabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        LeaderInfoFragment leaders = (LeaderInfoFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(LeaderInfoFragment.class.getSimpleName());
        ShareHolderFragment holders = (ShareHolderFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ShareHolderFragment.class.getSimpleName());
        // The leaders fragment is hidden rather than removed: it is still found under its tag
        // while its view is GONE.
        assertTrue(leaders.isHidden());
        assertEquals(View.GONE, leaders.getView().getVisibility());
        assertEquals(View.VISIBLE, holders.getView().getVisibility());
    }
}
