/*
 * Robolectric test of BulkCommodityProductListActivity's paging against the
 * server/bulk-product-pages replies. It opens the list for party 9002 and waits for twenty rows.
 * It then calls onMore as reaching the list's end would, and waits for twenty-three. Finally it
 * reads the last recorded GET to the list path to check that it asked for pageNow 2.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.bulkcommodity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A party's products (BulkCommodityProductListActivity), twenty-three of them
 * (server/bulk-product-pages): the first page comes back full, so scrolling to its end asks for
 * the second page, whose three rows join the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BulkCommodityProductListScreenTest {

    /**
     * Path of the product list request, matched against the server's record of GETs.
     */
    private static final String LIST = "/rrp_adventure/mobile/whitelist/kmap/bulkCommodity/product/list";

    @ClassRule
    public static final StandInServer server = new StandInServer("server/bulk-product-pages");

    @Test
    public void aFullFirstPageIsFollowedByTheNextOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Intent intent = new Intent(app, BulkCommodityProductListActivity.class)
                .putExtra("bundle_party_id", "9002").putExtra("bundle_product_type", 0);
        BulkCommodityProductListActivity list = Robolectric.buildActivity(BulkCommodityProductListActivity.class, intent)
                .setup().get();
        ListView view = list.findViewById(R.id.lv_listView);
        // Waiting lets the asynchronous reply fill the adapter; the assert after it reports the
        // count if it did not.
        Screens.waitFor(() -> rows(view) == 20);
        assertEquals(20, rows(view));

        list.onMore();
        Screens.waitFor(() -> rows(view) == 23);
        List<RecordedRequest> pages = server.requests("GET", LIST);
        // The last recorded request, not the first, is the one onMore sent.
        assertEquals("2", pages.get(pages.size() - 1).queryParameter("pageNow"));
        assertEquals(23, rows(view));
    }

    private static int rows(ListView view) {
        // Counts data rows only: header and footer views, such as a load-more footer, are
        // subtracted, and a list with no adapter yet counts as zero.
        return view.getAdapter() == null ? 0
                : view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
    }
}
