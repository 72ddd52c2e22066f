/*
 * Opens the report detail screen by route under Robolectric and checks what it loads, sends and
 * does. setUp prepares the utilities, the route tables, ARouter and app tracking, and tearDown
 * undoes the user and tracking state the tests change. Each test navigates with a long id of 8801,
 * builds the activity from the captured intent, and then works the screen: it reads the view
 * model's header, clicks the title bar's more and back buttons, or picks a menu entry. Assertions
 * then look at the server rule's recorded requests and at the views. Two helpers support this:
 * withText finds a menu entry to click, and waitFor polls the main looper until asynchronous
 * replies land.
 */
package com.calnetor.iia.report.detailv2;

import android.app.Application;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.report.R;
import com.calnetor.iia.report.common.bean.ReportInfoBean;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Contrast;
import com.calnetor.irrpro.Screens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A report row opens /outreport/detail with the report's id (a long): the detail screen asks for
 * that report's header (externalReport/{id}) and shares it with its tabs; a share from its menu is
 * recorded with the sales service; the title bar's back arrow closes it; its tab titles read on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailScreenTest {

    /**
     * Shared by all tests in the class; the recorded requests let each test read the query strings
     * and bodies the screen sent.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/report-detail");

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // The app starts its tracking at launch; the screen records its clicks and views through it.
        AppTracking.start(app);
    }

    /** The signed-in user and the tracking helper (on the app-wide bus, its store opened once for the JVM) are static state. */
    @After
    public void tearDown() throws Exception {
        User.INSTANCE.clearUserInfo();
        AppTracking.stop();
    }

    @Test
    public void theDetailRouteLoadsTheReportsHeader() throws Exception {
        ARouter.getInstance().build("/outreport/detail").withLong("id", 8801L).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportDetailActivity.class.getName(), started.getComponent().getClassName());

        ReportDetailActivity activity = Robolectric.buildActivity(ReportDetailActivity.class, started).setup().get();
        // A provider on the activity returns the instance stored there for this class, if the
        // screen created one, so the test reads the same header data the screen holds.
        ReportDetailViewModel viewModel = new ViewModelProvider(activity).get(ReportDetailViewModel.class);
        waitFor(() -> viewModel.getPdfInfoResource().getValue() != null);

        assertEquals(8801L, activity.reportId);
        ReportInfoBean info = viewModel.getPdfInfoResource().getValue();
        assertNotNull(info);
        assertEquals("示例研报：订单饱满，上调目标价", info.getArticleTitle());
        // The header is requested without its abstract: the first recorded GET for id 8801 has
        // needAbstract=false.
        assertEquals("false", server.requests("GET", "/rrp_adventure/mobile/whitelist/externalReport/8801").get(0).queryParameter("needAbstract"));
        // the tab titles read on the page
        View root = activity.getWindow().getDecorView();
        for (String tab : new String[] {"摘要", "图表", "原文"}) {
            Contrast.assertReadable(Screens.find(root, tab));
        }
    }

    @Test
    public void aShareFromTheMenuIsRecordedAsTheReports() throws Exception {
        AccountBean account = new AccountBean();
        AccountBean.UserBean user = new AccountBean.UserBean();
        user.setPrincipalName("analyst@example.com");
        account.setUser(user);
        // A signed-in account is set before the screen opens; its principal name reappears as the
        // principal query of the salesman info request.
        User.INSTANCE.setAccountBean(account);
        ARouter.getInstance().build("/outreport/detail").withLong("id", 8801L).navigation(app);
        ReportDetailActivity activity = Robolectric.buildActivity(ReportDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        TextView more = activity.findViewById(R.id.dy_right_button);
        assertTrue("the title bar shows the more button", more.isShown());
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right icon;
        // the back button check uses index 0, the left.
        assertNotNull("with its icon", more.getCompoundDrawables()[2]);
        more.performClick();
        // The click posts its work to the main looper; idling it first makes sure the menu dialog
        // exists before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        // withText returns a clickable view for the entry labelled 短信, so the click reaches its
        // listener even when the label itself is not clickable.
        withText(menu.getWindow().getDecorView(), "短信").performClick();
        // The share record is sent asynchronously; if it never arrives, waitFor does not fail, and
        // get(0) below throws instead.
        waitFor(() -> !server.requests("POST", "/rrp_scrm/mobile/salesman/record/share").isEmpty());

        assertEquals("analyst@example.com", server.requests("GET", "/rrp_scrm/mobile/whitelist/wxStore/salesman/info").get(0).queryParameter("principal"));
        RecordedRequest record = server.requests("POST", "/rrp_scrm/mobile/salesman/record/share").get(0);
        JSONObject body = new JSONObject(record.bodyText());
        // The report id goes out as the string "8801", although the route carried a long.
        assertEquals("8801", body.getString("originId"));
        assertEquals("req-8801", body.getString("requestId"));
        assertEquals("sales-key-1", body.getString("serviceKey"));
        assertEquals(3, body.getInt("type"));
    }

    /** The title bar that BaseTitleActivity puts above the screen shows its back arrow, which closes the screen. */
    @Test
    public void theTitleBarsBackArrowClosesTheScreen() {
        ARouter.getInstance().build("/outreport/detail").withLong("id", 8801L).navigation(app);
        ReportDetailActivity activity = Robolectric.buildActivity(ReportDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        TextView back = activity.findViewById(R.id.dy_left_button);
        assertTrue("the title bar shows the back button", back.isShown());
        assertNotNull("with its arrow", back.getCompoundDrawables()[0]);
        // performClick runs the listener at once; finish() sets isFinishing without the looper
        // having to run.
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    /** The clickable view that shows that text, or holds the text view that does. */
    private static View withText(View view, String text) {
        // The search is depth first, so the first matching text view in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof check in the condition stops the loop at once for plain views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                // This parses as (found clickable or this view not clickable) ? found : this view,
                // so the nearest clickable ancestor is returned. For example, with a non-clickable
                // TextView inside a non-clickable row inside a clickable cell, the row passes the
                // TextView up and the cell returns itself. Once a clickable view is chosen, higher
                // levels keep it.
                return found.isClickable() || !view.isClickable() ? found : view;
            }
        }
        return null;
    }

    /**
     * The same polling as in the other tests: 20 ms rounds for up to 10,000 ms, with no failure on
     * timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
