/*
 * Opens the message centre through its route and checks that, once the server's summary answer
 * arrives, the activity row and the clue row each show their latest letter, with the unread dot
 * only on the activity row. The test starts ARouter, resolves the route to a started intent,
 * builds the activity from it, then idles and lays the list out until the expected text appears,
 * and last checks the query sent to /webmail/summary.
 */
package com.calnetor.irr.my.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.my.R;
import com.calnetor.irr.my.notification.main.NotificationMainActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message centre, opened by its route, shows one row per notice style a guest may see, each
 * with the latest letter of its style from the server's summary and a dot while unread ones wait.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationMainActivityTest {

    /**
     * One server serves the whole class from server/my and logs its requests for the last
     * assertion.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/my");

    @Test
    public void eachStyleShowsItsLatestLetter() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // The route tables are registered before ARouter.init so that /rrpmy/notice/v2 resolves.
        RouteTables.INSTANCE.register();
        ARouter.init(app);

        // Passing the application as the context records the started activity on the application's
        // shadow.
        ARouter.getInstance().build("/rrpmy/notice/v2").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationMainActivity.class.getName(), opened.getComponent().getClassName());
        NotificationMainActivity screen = Robolectric.buildActivity(NotificationMainActivity.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvRecycleView);
        // the rows are there at once, each with 暂无新消息, until the summary's answer fills them
        for (int i = 0; i < 500 && Screens.find(list, "周末直播：宏观数据解读") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }

        // Rows are found by their type label, not their position, so the order of styles does not
        // matter.
        View activity = null;
        View clue = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            String type = ((TextView) list.getChildAt(i).findViewById(R.id.tvNotifyType)).getText().toString();
            if (type.equals("活动通知")) {
                activity = list.getChildAt(i);
            } else if (type.equals("投资线索")) {
                clue = list.getChildAt(i);
            }
        }
        assertEquals("周末直播：宏观数据解读", ((TextView) activity.findViewById(R.id.tvNotifyContent)).getText().toString());
        // The activity row shows its dot while the clue row's dot is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivRemind).getVisibility());
        assertEquals("光伏板块出现新的投资线索", ((TextView) clue.findViewById(R.id.tvNotifyContent)).getText().toString());
        assertEquals(View.GONE, clue.findViewById(R.id.ivRemind).getVisibility());
        // The first summary request must name ACTIVITY_NOTICE among the styles it asks for.
        assertTrue(server.requests("GET", "/webmail/summary").get(0).queryParameter("styles").contains("ACTIVITY_NOTICE"));
    }
}
