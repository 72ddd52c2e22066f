package com.calnetor.irr.my.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.DYTitleBar;
import com.calnetor.irr.my.R;
import com.calnetor.irr.my.notification.activity.NotifyActivityActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The activity notices, opened by their route, list the letters of the activity style that the
 * server gives, under the title of that style.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyActivityActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/my");

    @Test
    public void theRouteOpensTheActivityLetters() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);

        ARouter.getInstance().build("/rrpmy/notice/activity").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyActivityActivity.class.getName(), opened.getComponent().getClassName());
        NotifyActivityActivity screen = Robolectric.buildActivity(NotifyActivityActivity.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.common_recyclerview);
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals("活动通知", ((DYTitleBar) screen.findViewById(R.id.common_title_bar)).getTitleTextView().getText().toString());
        assertEquals("周末直播：宏观数据解读", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("关系图谱支持查看公司之间的股权关系。", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("ACTIVITY_NOTICE", server.requests("GET", "/webmail/list").get(0).queryParameter("style"));
    }
}
