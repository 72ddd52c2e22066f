/*
 * Runs ResearchReportPersonalPresenter against server/personal-reports with a dynamic proxy as its
 * view. The proxy keeps the list passed to setList, returns it from getList, answers false to
 * boolean methods and null to everything else. start() loads the first page and onMore() the next,
 * and the test checks the date and year flags of the second report.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.personal.researchreport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.modules.zhuhu.comment.bean.ZoneReportBean;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A person's report tab: the next page's reports group under the dates and years the first page
 * showed. Data: server/personal-reports.
 */
@RunWith(RobolectricTestRunner.class)
public class ResearchReportPersonalPresenterTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/personal-reports");

    @SuppressWarnings("unchecked")
    @Test
    public void theNextPageKeepsTheDateShownOnTheFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // A one-slot generic array lets the proxy's lambda hand the shown list back to the test.
        List<ZoneReportBean>[] shown = new List[1];
        IContract.IView view = (IContract.IView) Proxy.newProxyInstance(IContract.class.getClassLoader(),
                new Class<?>[]{IContract.IView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setList")) {
                        shown[0] = (List<ZoneReportBean>) args[0];
                    }
                    // getList returns the last list given to setList, so the presenter sees its
                    // first page when it adds the next one.
                    return method.getName().equals("getList") ? shown[0]
                            : method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        ResearchReportPersonalPresenter presenter = new ResearchReportPersonalPresenter(app, view);
        presenter.setAccount("analyst01");

        presenter.start();
        // onMore() is called only once the first page's single report is shown; otherwise the
        // second page would not be compared with it.
        waitFor(() -> shown[0] != null && shown[0].size() == 1);
        presenter.onMore();
        waitFor(() -> shown[0].size() == 2);

        // The first report shows its date; the second shares the date and year with it, so it
        // hides the date and does not show the year.
        assertFalse(shown[0].get(0).isHideDate());
        assertTrue("the second page repeats 2024 and 03-15", shown[0].get(1).isHideDate());
        assertFalse(shown[0].get(1).isShowYear());
    }

    /**
     * Each round advances the looper by 50 ms and sleeps 20 ms, for up to ten seconds; unlike the
     * other screens' waits, it fails with "timed out" when the condition never holds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
