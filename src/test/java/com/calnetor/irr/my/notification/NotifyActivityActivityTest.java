/*
 * Drives the activity-style notice screen and four title bars through Robolectric, against the
 * StandInServer rule that records each request. The first test opens the screen by its route. It
 * checks the title, two rows and the style sent in the list request. The second test taps the
 * right-hand control in four screens' title bars and checks what follows: a dialog, a request, the
 * screen finishing or the share sheet. The private tap helper finds a text inside a title bar,
 * clicks it and runs the main looper, and each screen is torn down before the next is built.
 */
package com.calnetor.irr.my.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.irr.my.R;
import com.calnetor.irr.home.homev2.main.enter.custom.MyFunctionCustomActivity;
import com.calnetor.irr.home.homev2.share.FeedCardShareActivity;
import com.calnetor.irr.my.favorite.brokerreport.CollectionBrokerReportActivity;
import com.calnetor.irr.my.notification.activity.NotifyActivityActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The activity notices, opened by their route, list the letters of the activity style that the
 * server gives, under the title of that style.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyActivityActivityTest {

    /**
     * As a JUnit class rule, one server instance serves every test of this class.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/my");

    @Test
    public void theRouteOpensTheActivityLetters() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);

        // Navigating with the application as context records the start in the application's
        // shadow, where the next line picks it up.
        ARouter.getInstance().build("/rrpmy/notice/activity").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyActivityActivity.class.getName(), opened.getComponent().getClassName());
        // Building the screen from the routed intent keeps whatever extras the route put on it,
        // and setup runs create, start and resume.
        NotifyActivityActivity screen = Robolectric.buildActivity(NotifyActivityActivity.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.common_recyclerview);
        // Polls until the list has an adapter with at least two rows, idling the main looper each
        // round; 500 rounds of 20 ms cap the wait near 10 seconds, after which the assertions
        // below fail instead of hanging.
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView creates its row views only during layout, so an exact 1080 by 1920
        // measure and layout is forced here; without it getChildAt(0) and getChildAt(1) would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals("活动通知", ((DYTitleBar) screen.findViewById(R.id.common_title_bar)).getTitleTextView().getText().toString());
        assertEquals("周末直播：宏观数据解读", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("关系图谱支持查看公司之间的股权关系。", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        // The first recorded GET to /webmail/list must carry style=ACTIVITY_NOTICE, which ties the
        // rows above to the activity style.
        assertEquals("ACTIVITY_NOTICE", server.requests("GET", "/webmail/list").get(0).queryParameter("style"));
    }

    /**
     * The right side of the title bar, where the code wires it: a notice list's 清空 asks
     * 确定要清空所有消息？ and 确定 deletes the style's letters; the report favorites' 清空 removes the
     * listed ones; the home entries' 完成 closes the customising; a feed card's 分享 opens the share
     * sheet.
     */
    @Test
    public void theTitleBarsRightControlsShowAndWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);

        ActivityController<NotifyActivityActivity> notices = Robolectric.buildActivity(NotifyActivityActivity.class).setup();
        View noticesRoot = notices.get().getWindow().getDecorView();
        // Clearing is tried only once the first letter has appeared, so the empty state checked
        // afterwards follows the delete and not a list that has not loaded yet.
        Screens.waitFor(() -> Screens.find(noticesRoot, "周末直播：宏观数据解读") != null);
        tap(notices.get(), "清空");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shownTexts(ask.getWindow().getDecorView()).contains("确定要清空所有消息？"));
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the empty-state text before the request body is read.
        Screens.waitFor(() -> Screens.find(noticesRoot, "抱歉，暂无新消息") != null);
        // The body from &deviceId to its end is cut off before comparing, so the device part does
        // not matter: style=ACTIVITY_NOTICE&status=DELETED&deviceId=abc compares as
        // style=ACTIVITY_NOTICE&status=DELETED.
        assertEquals("style=ACTIVITY_NOTICE&status=DELETED", server.requests("POST", "/webmail/status").get(0).bodyText().replaceAll("&deviceId=.*", ""));
        assertNotNull(Screens.find(noticesRoot, "抱歉，暂无新消息"));
        // Each screen is paused, stopped and destroyed before the next is built, so no earlier
        // screen stays resumed while the next is checked.
        notices.pause().stop().destroy();

        ActivityController<CollectionBrokerReportActivity> reports = Robolectric.buildActivity(CollectionBrokerReportActivity.class).setup();
        Screens.waitFor(() -> Screens.find(reports.get().getWindow().getDecorView(), "锂电池行业深度：需求拐点已至") != null);
        tap(reports.get(), "清空");
        // The path names both listed reports, 7001 and 7002, each followed by a comma; the wait
        // ends once that DELETE is recorded, and the next line requires exactly one, so both ids
        // go in a single request.
        Screens.waitFor(() -> !server.requests("DELETE", "/rrp_adventure/mobile/favorite/7/7001,7002,").isEmpty());
        assertEquals(1, server.requests("DELETE", "/rrp_adventure/mobile/favorite/7/7001,7002,").size());
        reports.pause().stop().destroy();

        ActivityController<MyFunctionCustomActivity> entries = Robolectric.buildActivity(MyFunctionCustomActivity.class).setup();
        tap(entries.get(), "完成");
        // isFinishing is true once finish() has run, even before destroy.
        assertTrue("完成 closes the customising", entries.get().isFinishing());
        entries.pause().stop().destroy();

        ActivityController<FeedCardShareActivity> card = Robolectric.buildActivity(FeedCardShareActivity.class).setup();
        // The card screen shows a dialog of its own on start; it is waited for, kept and dismissed
        // so that the share sheet can be told apart from it by identity.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog opened = ShadowDialog.getLatestDialog();
        opened.dismiss();
        tap(card.get(), "分享");
        // the sheet is the latest dialog once made; its texts show once it is shown
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != opened && ShadowDialog.getLatestDialog().isShowing()
                && Screens.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("分享到"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(Screens.shownTexts(sheet.getWindow().getDecorView()).contains("分享到"));
        card.pause().stop().destroy();
    }

    /** Taps the shown text in the screen's title bar, which must be there. */
    private static void tap(Activity screen, String text) {
        // The search starts at the title bar, so the same text elsewhere on the screen is never
        // tapped.
        View bar = screen.findViewById(R.id.common_title_bar);
        View control = Screens.find(bar, text);
        // The failure message names the screen class and the text, for example
        // NotifyActivityActivity shows 清空 in its title bar.
        assertNotNull(screen.getClass().getSimpleName() + " shows " + text + " in its title bar", control);
        control.performClick();
        // Idling runs what the click posted to the main looper, such as a dialog being shown,
        // before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
