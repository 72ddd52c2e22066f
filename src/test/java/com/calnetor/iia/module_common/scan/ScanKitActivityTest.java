package com.calnetor.iia.module_common.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.iia.module_common.R;
import com.calnetor.irr.router.RouteTables;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * Scanning a code: the camera (the HMS stand-in, codes handed in with RemoteView.handIn) reports a
 * code to ScanKitActivity, which reads it (a link, the app's JSON of type and data, or plain
 * text) and hands the result on: to the screen that asked (from "activity") as its result, or
 * over the bus to ScanKitManager's intercepts (from "kit", as ScanKitManager.startScan opens it).
 * The screen is opened with the intent its route gives.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanKitActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<IScanIntercept> appIntercepts = new ArrayList<>();

    @Before
    public void startRouter() throws Exception {
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // the intercepts of an earlier test's app start (the Balance module's report intercept),
        // which the app starts once a JVM: set aside here and put back after
        Field store = ScanKitManager.class.getDeclaredField("interceptStore");
        store.setAccessible(true);
        appIntercepts.addAll((Set<IScanIntercept>) store.get(null));
        ScanKitManager.INSTANCE.clear();
    }

    @After
    public void clearIntercepts() {
        ScanKitManager.INSTANCE.clear();
        appIntercepts.forEach(ScanKitManager.INSTANCE::registerIntercept);
    }

    private ActivityController<ScanKitActivity> open(String from) {
        Intent intent = new Intent(app, ScanKitActivity.class).putExtra("from", from);
        return Robolectric.buildActivity(ScanKitActivity.class, intent).setup();
    }

    private static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 5000);
    }

    private static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void aCodeScannedFromTheKitReachesTheInterceptOfItsType() {
        List<ScanResultBean> reports = new ArrayList<>();
        List<ScanResultBean> others = new ArrayList<>();
        ScanKitManager.INSTANCE.registerIntercept(intercept("string", others));
        ScanKitManager.INSTANCE.registerIntercept(intercept("POINT_RES_REPORT", reports));
        ScanKitActivity activity = open("kit").get();
        assertTrue(((TextView) activity.findViewById(R.id.scan_tips_tv)).getText().toString().endsWith("网页-扫码下载研报PDF原文"));

        RemoteView.handIn(new HmsScan("{\"type\":\"POINT_RES_REPORT\",\"data\":\"report-17\"}"));

        waitFor(() -> !reports.isEmpty());
        assertEquals(1, reports.size());
        assertEquals(new ScanResultBean("POINT_RES_REPORT", "report-17"), reports.get(0));
        assertTrue(others.isEmpty());
    }

    @Test
    public void aLinkScannedForAScreenComesBackAsItsResult() {
        ScanKitActivity activity = open("activity").get();

        RemoteView.handIn(new HmsScan("https://m.example/report/17"));

        waitFor(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(new ScanResultBean("html", "https://m.example/report/17"), result.getSerializableExtra(ScanKitActivity.SCAN_RESULT));
    }

    @Test
    public void plainTextIsAStringAndASecondCodeWithinOneAndAHalfSecondsIsDropped() {
        List<ScanResultBean> texts = new ArrayList<>();
        ScanKitManager.INSTANCE.registerIntercept(intercept("string", texts));
        open("kit");

        RemoteView.handIn(new HmsScan("not a link"));
        RemoteView.handIn(new HmsScan("second code"));

        waitFor(() -> !texts.isEmpty());
        // The second code came within 1.5 s of the first and was dropped.
        waitFor(() -> texts.size() > 1, 500);
        assertEquals(1, texts.size());
        assertEquals(new ScanResultBean("string", "not a link"), texts.get(0));
    }

    private static IScanIntercept intercept(String type, List<ScanResultBean> into) {
        return new IScanIntercept() {
            @Override
            public boolean check(Object data) {
                return true;
            }

            @Override
            public void doAction(ScanResultBean result) {
                into.add(result);
            }

            @Override
            public String scanType() {
                return type;
            }
        };
    }
}
