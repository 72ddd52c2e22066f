/*
 * Runs the tracking module end to end under Robolectric. setUp wires the route table, ARouter and
 * Tracking, so the ITrackService found through ARouter records into the store that Tracking's
 * helper reads. Recording, listing and uploading are not checked at once but through waitFor,
 * which polls a condition while draining the main looper. collectTexts gathers on-screen text,
 * which is how the screens are searched for an event's uId. The second and third tests call
 * Tracking.init again in debug mode on top of setUp's non-debug init.
 */
package com.calnetor.common.tracking;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common.tracking.annontations.PageTracking;
import com.calnetor.common.tracking.dao.DaoManager;
import com.calnetor.common.tracking.dao.TrackEntity;
import com.calnetor.common.tracking.ui.tool.TrackDebugToolActivity;
import com.calnetor.common.tracking.ui.track.TrackListFragment;
import com.calnetor.common.tracking.ui.track.TrackPageActivity;
import com.calnetor.common.tracking.ui.upload.TrackUploadActivity;
import com.calnetor.common.tracking.ui.upload.detail.UploadRecordDetailActivity;
import com.calnetor.common.whoseyourdaddy.apm.DyApmListener;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.track.ITrackService;
import com.calnetor.irr.rrp_api.track.bean.ClickInfo;
import com.calnetor.irr.rrp_api.track.bean.PageTrackingInfo;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.server.StandInServer;
import com.tencent.matrix.report.Issue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Page tracking: a @PageTracking screen's stay and a click, reported through the tracking service
 * the route table gives, are recorded, listed by the track debug screen, and uploaded in a batch
 * to the log server, which removes them from the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class PageTrackingTest {

    /**
     * Shared by every test in the class; the requests it receives are kept and read back by method
     * and path, as the first test does for /log/upload.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/tracking");

    /**
     * moduleId 5 and pageId 3 match the clicks reported below, so this page's view gets the uId
     * P_5_3 beside the click's C_5_3_12, and pageName becomes the recorded cName.
     */
    @PageTracking(moduleId = 5, pageId = 3, pageName = "设置页")
    static class SettingPage {
    }

    /**
     * service reports clicks; appInfo is kept so later tests can call Tracking.init again with the
     * same ids.
     */
    private ITrackService service;
    private IAppInfo appInfo;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // an earlier test class's app start leaves its tracking store open, with its records, for the JVM
        if (DaoManager.getTrackDao() != null) {
            AppTracking.stop();
        }
        // Routes are registered and ARouter set up before the lookup at the end of setUp, which
        // relies on both.
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // Fixed ids; the first test checks that device-1 reaches the upload body as deviceId.
        appInfo = new IAppInfo() {
            @Override
            public String getAppId() {
                return "9";
            }

            @Override
            public String getChannelId() {
                return "18";
            }

            @Override
            public String getDeviceId() {
                return "device-1";
            }

            @Override
            public String xingeDeviceToken() {
                return "";
            }
        };
        // The false argument keeps tracking out of debug mode, so uploaded events are deleted,
        // which the first test waits for.
        Tracking.INSTANCE.init(app, Environment.PRD, false, appInfo);
        service = ARouter.getInstance().navigation(ITrackService.class);
    }

    @Test
    public void screenStayAndClickAreRecordedListedAndUploaded() throws Exception {
        SettingPage page = new SettingPage();
        PageTrackingInfo info = new PageTrackingInfo(1, null);
        // start then end on the same annotated object records one stay of SettingPage; type-1
        // queries return page views and type-2 queries return clicks.
        info.start(page);
        info.end(page);
        ClickInfo click = new ClickInfo();
        click.setModuleId(5);
        click.setPageId(3);
        click.setClickId(12);
        click.setName("清除缓存");
        // A click's uId is C_<module>_<page>_<click>, here C_5_3_12.
        service.trackClick(click);

        TrackingHelper helper = Tracking.INSTANCE.getHelper();
        // Both events must be stored before their fields are read.
        waitFor(() -> helper.queryAllTrackByType(1, true).size() == 1
                && helper.queryAllTrackByType(2, true).size() == 1);
        TrackEntity pageView = helper.queryAllTrackByType(1, true).get(0);
        assertEquals("设置页", pageView.getCName());
        assertEquals(5, pageView.getModuleId());

        // The debug screen lists the click under its tab.
        TrackPageActivity activity = Robolectric.buildActivity(TrackPageActivity.class).setup().get();
        ViewPager pager = activity.findViewById(com.calnetor.common.tracking.R.id.viewPager);
        // Index 1 is the second tab, where the click is listed.
        pager.setCurrentItem(1);
        List<String> texts = new ArrayList<>();
        waitFor(() -> {
            // The looper is idled inside the condition as well, so the tab's loading can finish
            // between scans.
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            collectTexts(activity.getWindow().getDecorView(), texts);
            return texts.contains("C_5_3_12");
        });
        assertTrue(texts.toString(), texts.contains("清除缓存"));

        helper.uploadTracking();
        // Uploaded events leave the queue (outside the debug mode they are deleted).
        waitFor(() -> DaoManager.getTrackDao().count() == 0);
        // The first POST to /log/upload carries both uIds, so the page view and the click went in
        // one batch.
        String body = server.requests("POST", "/log/upload").get(0).bodyText();
        assertTrue(body, body.contains("\"uId\":\"C_5_3_12\"") && body.contains("\"uId\":\"P_5_3\""));
        assertTrue(body, body.contains("\"deviceId\":\"device-1\""));
    }

    @Test
    public void debugToolOpensByItsRouteAndFindsARecordedClick() throws Exception {
        // In the debug mode uploaded events are kept and each upload is recorded for the tool.
        Tracking.INSTANCE.init(RuntimeEnvironment.getApplication(), Environment.PRD, true, appInfo);
        ClickInfo click = new ClickInfo();
        click.setModuleId(5);
        click.setPageId(3);
        click.setClickId(12);
        click.setName("清除缓存");
        service.trackClick(click);
        TrackingHelper helper = Tracking.INSTANCE.getHelper();
        // The click must be stored before the tool searches for it.
        waitFor(() -> helper.queryAllTrackByType(2, true).size() == 1);

        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric the start is only recorded, so the tool is built from the recorded
        // intent.
        ARouter.getInstance().build("/debugtools/track").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TrackDebugToolActivity.class.getName(), intent.getComponent().getClassName());
        TrackDebugToolActivity tool = Robolectric.buildActivity(TrackDebugToolActivity.class, intent).setup().get();
        ((EditText) tool.findViewById(com.calnetor.common.tracking.R.id.et_input)).setText("c_5_3_12");
        // The query typed above is lower case, yet the event this search shows is C_5_3_12.
        tool.findViewById(com.calnetor.common.tracking.R.id.btn_watch).performClick();
        List<String> texts = new ArrayList<>();
        waitFor(() -> {
            texts.clear();
            collectTexts(tool.getWindow().getDecorView(), texts);
            return texts.contains("C_5_3_12");
        });
        assertTrue(texts.toString(), texts.contains("清除缓存"));

        // After a batch upload, its record is listed by the upload screen of the tool's menu and
        // the record's detail screen lists the click it carried.
        helper.uploadTracking();
        // The single batch upload must produce exactly one upload record.
        waitFor(() -> helper.queryAllUploadRecord(false).size() == 1);
        // The menu item starts TrackUploadActivity, which is built from the intent it records.
        shadowOf(tool).clickMenuItem(com.calnetor.common.tracking.R.id.action_upload_record);
        TrackUploadActivity upload = Robolectric.buildActivity(TrackUploadActivity.class,
                shadowOf(tool).getNextStartedActivity()).setup().get();
        RecyclerView records = upload.findViewById(com.calnetor.common.tracking.R.id.recyclerView);
        // The list is measured and laid out by hand at 1080 by 1920 on each poll, so its rows are
        // created and can be counted and clicked.
        waitFor(() -> {
            records.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            records.layout(0, 0, 1080, 1920);
            return records.getChildCount() == 1;
        });
        // Clicking the only row starts the detail screen for that upload record.
        records.getChildAt(0).performClick();
        UploadRecordDetailActivity detail = Robolectric.buildActivity(UploadRecordDetailActivity.class,
                shadowOf(upload).getNextStartedActivity()).setup().get();
        waitFor(() -> {
            texts.clear();
            collectTexts(detail.getWindow().getDecorView(), texts);
            return texts.contains("C_5_3_12");
        });
    }

    @Test
    public void startUpTimesReportedByTheApmAreSentWithOutliersCapped() throws Exception {
        // A debug build logs what it sends.
        Tracking.INSTANCE.init(RuntimeEnvironment.getApplication(), Environment.PRD, true, appInfo);
        // Raw figures as the startup trace reports them, with mem in bytes.
        JSONObject startUp = new JSONObject()
                .put("startup_duration", 75000)
                .put("application_create", 320)
                .put("first_activity_create", 900)
                .put("splash_activity_duration", 60000)
                .put("mem", 157286400L)
                .put("is_warm_start_up", false);
        // As the trace plugin hands a finding to the listener the app gives it (DyApm).
        new DyApmListener(RuntimeEnvironment.getApplication()).onReportIssue(new Issue("Trace_StartUp", startUp));

        List<String> sent = new ArrayList<>();
        waitFor(() -> {
            sent.clear();
            // Log lines under this tag are what the debug build writes for each event it sends;
            // they are read again in full on each poll.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UmengApmTrackService")) {
                sent.add(item.msg);
            }
            return !sent.isEmpty();
        });
        String event = sent.get(0);
        assertTrue(event, event.startsWith("Trace_StartUp:"));
        // startup_duration 75000 is sent as 20000, while splash_activity_duration 60000 and the
        // other times pass unchanged; mem 157286400 becomes memory_M=150, since 157286400 /
        // 1048576 = 150.
        for (String field : new String[]{"startup_duration=20000", "application_create=320", "first_activity_create=900",
                "splash_activity_duration=60000", "memory_M=150"}) {
            assertTrue(event, event.contains(field));
        }
    }

    @Test
    public void aTrackTabGivenANewViewStillListsItsEvents() throws Exception {
        ClickInfo click = new ClickInfo();
        click.setModuleId(5);
        click.setPageId(3);
        click.setClickId(12);
        click.setName("清除缓存");
        service.trackClick(click);
        waitFor(() -> Tracking.INSTANCE.getHelper().queryAllTrackByType(2, true).size() >= 1);

        // Detached and attached again, the tab keeps its fragment and gets a new view.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Type 2 is the click list, as in the queries above.
        TrackListFragment tab = TrackListFragment.newInstance(2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Detach destroys the fragment's view and attach creates a new one; requireView below
        // returns that new view, which must fill its list again.
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        List<String> texts = new ArrayList<>();
        waitFor(() -> {
            texts.clear();
            collectTexts(tab.requireView(), texts);
            return texts.contains("C_5_3_12");
        });
    }

    /**
     * Walks the tree depth-first and collects each TextView's text. A RecyclerView is measured and
     * laid out only after its current children are read, so the rows it creates show up on the
     * next call, which is why callers run this inside waitFor.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
        if (view instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) view;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
        }
    }

    /**
     * Checks the condition first, so one already true returns at once. Otherwise it idles the main
     * looper and sleeps 20 ms between checks, and fails with an AssertionError once 10_000 ms have
     * passed.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
