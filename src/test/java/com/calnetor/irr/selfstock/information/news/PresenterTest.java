package com.calnetor.irr.selfstock.information.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.inter.contract.IPageContract;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.selfstock.ISelfStockService;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockBean;
import com.calnetor.irr.rrp_api.selfstock.bean.SelfStockGroupBean;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The watch list's news page when the server has none for the group: it shows the no-data state.
 * Data: server/selfstock-information.
 */
@RunWith(RobolectricTestRunner.class)
public class PresenterTest {

    /**
     * Class-wide server. Its request log feeds the final count.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/selfstock-information");

    @SuppressWarnings("unchecked")
    @Test
    public void aReplyWithoutDataShowsNoData() throws Exception {
        // The app-level setup comes before the Presenter is constructed.
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        List<String> states = new ArrayList<>();
        IPageContract.IPageView view = (IPageContract.IPageView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IPageContract.IPageView.class}, (proxy, method, args) -> {
                    // Filtering on the "on" prefix keeps getters and setters out of the recorded
                    // states.
                    if (method.getName().startsWith("on")) {
                        states.add(method.getName());
                    }
                    // Returns false for a boolean method, since a null return would throw when
                    // unboxed to a primitive; other methods return null.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        // A lifecycle bound to Observable.never() never ends, so the presenter's subscriptions
        // stay alive for the whole wait.
        Presenter presenter = new Presenter(app, view, RxLifecycle.bind(Observable.never()));
        // Set between construction and start(). getCurGroup answers an empty group,
        // getSelfStockList answers one empty stock, and everything else answers null.
        presenter.mSelfStockService = (ISelfStockService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISelfStockService.class}, (proxy, method, args) ->
                        method.getName().equals("getCurGroup") ? new SelfStockGroupBean()
                                : method.getName().equals("getSelfStockList") ? Collections.singletonList(new SelfStockBean()) : null);

        presenter.start();
        // Each round moves Robolectric's main looper on by 50 ms and sleeps 20 ms of real time,
        // giving the reply time to arrive. That allows roughly 500 rounds before the ten seconds
        // run out.
        long end = System.currentTimeMillis() + 10_000;
        while (states.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }

        // Equality with a one-element list rejects both a second "on" callback and an empty list
        // left by a timeout.
        assertEquals(Collections.singletonList("onNoDataFail"), states);
        // A single POST: the no-data state must follow one request, with no retry.
        assertEquals(1, server.requests("POST", "/rrp_adventure/mobile/whitelist/getNewsByStockGroup/v2").size());
    }
}
