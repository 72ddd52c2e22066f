package com.calnetor.irr.balance.points;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.view.points.PointsTaskExecutor;
import com.calnetor.irr.balance.points.service.PointsServiceImpl;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.action.cowfeeding.CowFeedingType;
import com.calnetor.irr.rrp_api.points.IPointsService;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily points task (module-common's PointsTaskExecutor, as the main screen starts it for the
 * daily login): the executor gets the points service from the route tables, finds the task still
 * open in the server's task list, reports it done and shows the points it earned.
 */
@RunWith(RobolectricTestRunner.class)
public class DailyPointsTaskTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/points");

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("points-user");
        User.INSTANCE.setTokenBean(token);
    }

    /** The signed-in user is static state: later tests expect nobody signed in. */
    @After
    public void signOut() {
        User.INSTANCE.clearUserInfo();
    }

    @Test
    public void theDailyLoginTaskIsReportedAndItsPointsShown() throws Exception {
        assertTrue(ARouter.getInstance().navigation(IPointsService.class) instanceof PointsServiceImpl);

        String path = "/rrp_mammon/mobile/pointmall/task/notify";
        int before = server.requests("PUT", path).size();

        new PointsTaskExecutor().startActionTask(CowFeedingType.DAILY_LOGIN);

        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && !"10积分已发放".equals(ShadowToast.getTextOfLatestToast())) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<RecordedRequest> reports = server.requests("PUT", path);
        assertEquals(1, reports.size() - before);
        String body = reports.get(reports.size() - 1).bodyText();
        assertTrue(body, body.contains("\"taskId\":1"));
        assertEquals("10积分已发放", ShadowToast.getTextOfLatestToast());
    }
}
