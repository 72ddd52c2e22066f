package com.calnetor.iia.report.detailv2;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.report.common.bean.ReportInfoBean;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A report row opens /outreport/detail with the report's id (a long): the detail screen asks for
 * that report's header (externalReport/{id}) and shares it with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/report-detail");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
    }

    @Test
    public void theDetailRouteLoadsTheReportsHeader() throws Exception {
        ARouter.getInstance().build("/outreport/detail").withLong("id", 8801L).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportDetailActivity.class.getName(), started.getComponent().getClassName());

        ReportDetailActivity activity = Robolectric.buildActivity(ReportDetailActivity.class, started).setup().get();
        ReportDetailViewModel viewModel = new ViewModelProvider(activity).get(ReportDetailViewModel.class);
        waitFor(() -> viewModel.getPdfInfoResource().getValue() != null);

        assertEquals(8801L, activity.reportId);
        ReportInfoBean info = viewModel.getPdfInfoResource().getValue();
        assertNotNull(info);
        assertEquals("示例研报：订单饱满，上调目标价", info.getArticleTitle());
        assertEquals("false", server.requests("GET", "/rrp_adventure/mobile/whitelist/externalReport/8801").get(0).queryParameter("needAbstract"));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
