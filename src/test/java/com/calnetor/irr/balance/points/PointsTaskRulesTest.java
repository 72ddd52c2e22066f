package com.calnetor.irr.balance.points;

import android.app.Application;

import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.balance.points.service.PointsServiceImpl;
import com.calnetor.irr.rrp_api.action.event.ActionEvent;
import com.calnetor.irr.rrp_api.points.PointsTaskBean;
import com.calnetor.irr.rrp_api.points.TaskNotifyBean;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.server.RecordedRequest;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rules the daily points tasks rest on (PointsServiceImpl, the points service that
 * PointsTaskExecutor asks): a task is open while it was done fewer times than it may be, the task
 * list is fetched once and then read from the cache, and a finished task is reported with its id
 * and name and answered with the points it earned.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTaskRulesTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/points");

    private static final String TASK_LIST = "/rrp_mammon/mobile/whitelist/pointmall/user/point/list";

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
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
    public void aTaskIsOpenWhileDoneFewerTimesThanAllowedAndTheListIsFetchedOnce() {
        PointsServiceImpl service = new PointsServiceImpl();
        int before = server.requests("GET", TASK_LIST).size();

        // daily login: done 0 of 1 times
        Map<Boolean, PointsTaskBean> login = service.checkTaskNotComplete(1L).blockingFirst();
        assertTrue(login.toString(), login.containsKey(true));
        assertEquals("每日首次登录", login.get(true).getName());
        // notifications: done 1 of 1 times
        Map<Boolean, PointsTaskBean> notification = service.checkTaskNotComplete(3L).blockingFirst();
        assertTrue(notification.toString(), notification.containsKey(false));
        // reading news: done 1 of 3 times
        assertTrue(service.checkTaskNotComplete(24L).blockingFirst().containsKey(true));

        assertEquals(1, server.requests("GET", TASK_LIST).size() - before);
    }

    /** A task the list does not hold is found as none: the look-up ends without a task and without an error. */
    @Test
    public void aTaskMissingFromTheListIsFoundAsNone() {
        TestObserver<PointsTaskBean> lookUp = new PointsServiceImpl().findTaskById(999L).test();

        assertTrue(lookUp.awaitTerminalEvent(10, TimeUnit.SECONDS));
        lookUp.assertNoErrors().assertNoValues().assertComplete();
    }

    @Test
    public void aFinishedTaskIsReportedWithItsIdAndNameAndAnsweredWithItsPoints() {
        PointsServiceImpl service = new PointsServiceImpl();

        TaskNotifyBean answer = service.setupTaskComplete(1L, "每日首次登录", null).blockingFirst();

        assertEquals(Boolean.TRUE, answer.getValidate());
        assertEquals(10, answer.getPoint().intValue());
        List<RecordedRequest> reports = server.requests("PUT", "/rrp_mammon/mobile/pointmall/task/notify");
        String body = reports.get(reports.size() - 1).bodyText();
        assertTrue(body, body.contains("\"taskId\":1"));
        assertTrue(body, body.contains("每日首次登录"));
    }

    @Test
    public void anInviteFriendsActionReportsTheShareTask() throws Exception {
        String path = "/rrp_mammon/mobile/pointmall/highscore/share/finish";
        int before = server.requests("POST", path).size();

        new PointsServiceImpl().onActionTaskEvent(new ActionEvent("inviteFriends"));

        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && server.requests("POST", path).size() == before) {
            Thread.sleep(20);
        }
        assertEquals(1, server.requests("POST", path).size() - before);
    }
}
