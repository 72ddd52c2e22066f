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
 * The related companies of a company (route /search/company/related; its group table does not
 * build yet, so it is opened with the extra the route carries): the screen asks the server for the
 * first page of the companies related by operation and lists each with its ticker, market value
 * (in 100 million) and PE.
 */
@RunWith(RobolectricTestRunner.class)
public class RelatedCompanyScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/company-related");

    private ActivityController<RelatedCompanyActivity> controller;

    @After
    public void tearDown() {
        // Ends the activity after each test so its lifecycle does not reach the next one; the
        // controller is null if setup failed.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theListShowsTheRelatedCompaniesFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Intent intent = new Intent(app, RelatedCompanyActivity.class).putExtra("bundle_party_id", "1001");
        controller = Robolectric.buildActivity(RelatedCompanyActivity.class, intent).setup().visible();
        View root = controller.get().getWindow().getDecorView();

        ListView list = root.findViewById(R.id.lv_listView);
        // The same wait as waitForRows with two rows: up to 200 rounds of a 50 ms sleep and a 50
        // ms looper advance, leaving any failure to the asserts.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 2); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("贵州茅台(600519)", ((TextView) first.findViewById(R.id.tv_stock_ticker)).getText().toString());
        // Values are compared as the formatted text shown in the row, with two decimals.
        assertEquals("21000.00", ((TextView) first.findViewById(R.id.tv_market_value)).getText().toString());
        assertEquals("28.50", ((TextView) first.findViewById(R.id.tv_pe)).getText().toString());

        RecordedRequest request = server.requests("GET", "/rrp_adventure/mobile/whitelist/kmap/company/relatedOperation").get(0);
        assertEquals("1001", request.queryParameter("partyID"));
        // Page numbers start at 1 and a page holds 20, which makes 20 rows a full page in the
        // other test.
        assertEquals("1", request.queryParameter("pageNow"));
        assertEquals("20", request.queryParameter("pageSize"));
        assertTrue(server.outsideCalls().toString(), server.outsideCalls().isEmpty());
    }

    @Test
    public void aFullFirstPageLetsTheListLoadTheNextPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // party 2002 has 21 related companies: a full first page of 20, then one more
        Intent intent = new Intent(app, RelatedCompanyActivity.class).putExtra("bundle_party_id", "2002");
        controller = Robolectric.buildActivity(RelatedCompanyActivity.class, intent).setup().visible();
        ListView list = controller.get().getWindow().getDecorView().findViewById(R.id.lv_listView);
        waitForRows(list, 20);

        // scrolling to the last row asks for the second page, which adds its row
        list.setSelection(list.getCount() - 1);
        waitForRows(list, 21);
        assertEquals(21, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Header count plus 20 is the 21st data row, the one that came with the second page.
        View last = list.getAdapter().getView(list.getHeaderViewsCount() + 20, null, list);
        assertEquals("关联公司21(600021)", ((TextView) last.findViewById(R.id.tv_stock_ticker)).getText().toString());
    }

    /**
     * Returns once the rows, not counting header and footer views, reach the target, or after
     * about ten seconds without failing.
     */
    private static void waitForRows(ListView list, int rows) throws InterruptedException {
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < rows); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
