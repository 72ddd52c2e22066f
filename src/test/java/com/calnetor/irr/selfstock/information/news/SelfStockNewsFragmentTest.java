package com.calnetor.irr.selfstock.information.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockBean;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irr.rrp_api.selfstock.event.SelfStockCurGroupChangedEvent;
import com.calnetor.irrpro.FragmentHost;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;

/**
 * The watch list's news page (a tab of /rrpselfstock/information) follows the current group:
 * a group changed while the page was hidden is loaded when the page is shown again.
 * Data: server/selfstock-information.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfStockNewsFragmentTest {

    /**
     * Its request log is what the wait loop and the assertion read.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/selfstock-information");

    @Test
    public void aGroupChangedWhileHiddenIsLoadedWhenShownAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // The "fragment" extra names the fragment class the host shows.
        Intent intent = new Intent(app, FragmentHost.class).putExtra("fragment", SelfStockNewsFragment.class.getName());
        // Stopping at start() leaves resume until after the service swap below.
        ActivityController<FragmentHost> host = Robolectric.buildActivity(FragmentHost.class, intent).create().start();
        // Taken as the host's first fragment. The cast fails if another fragment comes first.
        SelfStockNewsFragment page = (SelfStockNewsFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        // The private mPresenter is read by reflection, and a renamed field makes getDeclaredField
        // throw.
        Field presenter = SelfStockNewsFragment.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        ((Presenter) presenter.get(page)).mSelfStockService = (ISelfStockService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISelfStockService.class}, (proxy, method, args) ->
                        method.getName().equals("getCurGroup") ? new SelfStockGroupBean()
                                : method.getName().equals("getSelfStockList") ? Collections.singletonList(new SelfStockBean()) : null);

        // The checked order starts here: shown, hidden, group changed, shown again.
        host.resume();
        page.setUserVisibleHint(false);
        // Arrives while the hint is false, so the page must hold the change until the hint is set
        // true.
        BusManager.getBus().post(new SelfStockCurGroupChangedEvent());
        page.setUserVisibleHint(true);
        long end = System.currentTimeMillis() + 10_000;
        // Pumps the looper by 50 ms and sleeps 20 ms per round. It ends at two POSTs or after ten
        // seconds.
        while (server.requests("POST", "/rrp_adventure/mobile/whitelist/getNewsByStockGroup/v2").size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The activity is destroyed before the count is asserted, so it is torn down on either
        // outcome.
        host.pause().stop().destroy();

        // Two exactly. A change that is never reloaded gives one, and any extra load gives more.
        assertEquals(2, server.requests("POST", "/rrp_adventure/mobile/whitelist/getNewsByStockGroup/v2").size());
    }
}
