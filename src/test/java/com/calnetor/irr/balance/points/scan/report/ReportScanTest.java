package com.calnetor.irr.balance.points.scan.report;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calnetor.iia.module_common.scan.ScanKitActivity;
import com.calnetor.iia.module_common.scan.ScanKitManager;
import com.calnetor.irr.application.IrrApplication;
import com.calnetor.irr.balance.R;
import com.calnetor.irrpro.Contrast;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A report's code scanned with the scan kit (the my page's 扫一扫): the intercept that the app's
 * start registers (the Balance module) exchanges the report's PDF for points and opens the
 * exchange screen with the points the user has left, whose 返回 and 确定 close it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IrrApplication.class)
public class ReportScanTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/report-scan");

    @Test
    public void theExchangeScreenShowsBothWaysOut() throws Exception {
        Intent opened = scanReport();
        // the title bar's 返回 and the page's 确定, each of which closes the screen
        for (String way : new String[] {"返回", "确定"}) {
            ReportExchangePDFActivity screen = Robolectric.buildActivity(ReportExchangePDFActivity.class, new Intent(opened)).setup().get();
            View button = Screens.find(screen.getWindow().getDecorView(), way);
            assertNotNull(Screens.shownTexts(screen.getWindow().getDecorView()).toString(), button);
            assertTrue(way + " is " + button.getWidth() + "x" + button.getHeight(), button.getWidth() > 0 && button.getHeight() > 0);
            Contrast.assertReadable(button);
            button.performClick();
            assertTrue(way + " left the screen open", screen.isFinishing());
        }
    }

    @Test
    public void aReportCodeOpensTheExchangeScreen() throws Exception {
        int before = server.requests("PUT", "/rrp_mammon/mobile/pointmall/resReport/qrCode").size();
        Intent opened = scanReport();
        assertEquals(17L, opened.getLongExtra("report_id", 0));
        assertEquals("s-17", opened.getStringExtra("signature"));
        assertEquals(120L, opened.getLongExtra("points", 0));
        List<RecordedRequest> exchanges = server.requests("PUT", "/rrp_mammon/mobile/pointmall/resReport/qrCode");
        assertEquals(before + 1, exchanges.size());
        assertEquals("17", exchanges.get(before).queryParameter("id"));
    }

    /** Turned (the screen made again), the exchange screen still shows the points the user has left. */
    @Test
    public void theTurnedExchangeScreenKeepsThePointsLeft() throws Exception {
        Intent opened = scanReport();
        ActivityController<ReportExchangePDFActivity> screen = Robolectric.buildActivity(ReportExchangePDFActivity.class, opened).setup();
        assertEquals("您当前有120积分", ((TextView) screen.get().findViewById(R.id.tv_own_points)).getText().toString());
        screen.recreate();
        assertEquals("您当前有120积分", ((TextView) screen.get().findViewById(R.id.tv_own_points)).getText().toString());
    }

    /** Scans a report's code on the scan screen; what it opens: the exchange screen. */
    private static Intent scanReport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.routeTo(app);
        // what the my page's 扫一扫 does once the camera may be used
        ScanKitManager.INSTANCE.startScan();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanKitActivity.class.getName(), scan.getComponent().getClassName());
        Robolectric.buildActivity(ScanKitActivity.class, scan).setup();

        RemoteView.handIn(new HmsScan("{\"type\":\"POINT_RES_REPORT\",\"data\":\"{\\\"id\\\":17,\\\"signature\\\":\\\"s-17\\\"}\"}"));

        Intent[] opened = new Intent[1];
        Screens.waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(server.requests().toString(), opened[0]);
        assertEquals(ReportExchangePDFActivity.class.getName(), opened[0].getComponent().getClassName());
        return opened[0];
    }
}
