/*
 * Opens the pending tab of the order list inside FragmentHost and waits until the server records a
 * new GET of pay2's order list. It then checks that exactly one such request arrived and that its
 * status parameter names the tab's state. The server is a class rule, so its recorded requests
 * last for the whole class, and every count here is taken against the number recorded before the
 * screen opens.
 */
package com.calnetor.irr.balance.order;

import android.app.Application;
import android.content.Intent;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.balance.order.realgoods.InnerOrderListFragment;
import com.calnetor.irr.balance.order.realgoods.RealGoodsOrderEnum;
import com.calnetor.irrpro.FragmentHost;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A tab of the real-goods order list (InnerOrderListFragment, one per RealGoodsOrderEnum tab of
 * /balance/order/real/goods): once shown, it asks pay2's order list for the orders of its own state.
 */
@RunWith(RobolectricTestRunner.class)
public class RealGoodsOrderListTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/mall");

    @Test
    public void thePendingTabAsksForThePendingOrders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        String path = "/pay2/order/list";
        // Only requests after this point count: if two were already recorded, the test waits for a
        // third and then expects exactly one more.
        int before = server.requests("GET", path).size();
        // The host is given the fragment's class name and the tab's enum value as extras of its
        // intent.
        Intent intent = new Intent(app, FragmentHost.class)
                .putExtra("fragment", InnerOrderListFragment.class.getName())
                .putExtra("type", RealGoodsOrderEnum.PENDING);
        ActivityController<FragmentHost> host = Robolectric.buildActivity(FragmentHost.class, intent).setup();

        // The request is not asserted right after setup; the test waits until the recorded count
        // grows past the earlier count.
        Screens.waitFor(() -> server.requests("GET", path).size() > before);
        List<RecordedRequest> asked = server.requests("GET", path);
        assertEquals(1, asked.size() - before);
        // The newest recorded request is the one this tab made, and its status query parameter
        // must read the enum constant's name.
        assertEquals("PENDING", asked.get(asked.size() - 1).queryParameter("status"));
        host.pause().stop().destroy();
    }
}
