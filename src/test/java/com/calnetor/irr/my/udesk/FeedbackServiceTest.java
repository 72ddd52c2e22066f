package com.calnetor.irr.my.udesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.whoseyourdaddy.WhoseYourDaddy;
import com.calnetor.common_cloud.Cloud;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.feedback.IFeedBackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.udesk.UdeskSDKManager;
import cn.udesk.activity.UdeskChatActivity;

/**
 * The feedback service that the route table gives opens the customer-service chat as a guest
 * (the device id names the customer, the description names the app and the device), with the two
 * tabs; the crash tab with no stored crash tells the user so and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackServiceTest {

    @Test
    public void feedbackOpensTheChatAsTheDevice() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // as a guest: an account test run before may leave its sign-in behind
        User.INSTANCE.clearUserInfo();
        // An earlier test's app start leaves its crash recorder as the JVM's handler, which stores the
        // crashes of later tests' threads: start, as the app does, from an empty crash store.
        WhoseYourDaddy.INSTANCE.init(app, false, false);
        WhoseYourDaddy.INSTANCE.getDaoSession().getCrashDaoBeanDao().deleteAll();

        IFeedBackService feedback = ARouter.getInstance().navigation(IFeedBackService.class);
        assertTrue(feedback instanceof FeedbackServiceImpl);
        feedback.openFeedBack();

        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(UdeskChatActivity.class.getName(), chat.getComponent().getClassName());
        Map<String, String> customer = UdeskSDKManager.getInstance().getUdeskConfig().defaultUserInfo;
        assertEquals(Cloud.INSTANCE.getDeviceId(), customer.get("sdk_token"));
        assertEquals(Cloud.INSTANCE.getDeviceId(), UdeskSDKManager.getInstance().getSdkToken());
        assertTrue(customer.get("description"), customer.get("description").startsWith(app.getPackageName() + "/"));
        assertFalse(customer.containsKey("nick_name"));

        UdeskChatActivity screen = Robolectric.buildActivity(UdeskChatActivity.class, chat).setup().get();
        List<Button> tabs = buttons(screen.getWindow().getDecorView(), new ArrayList<>());
        assertEquals(2, tabs.size());
        assertEquals("知识库", tabs.get(0).getText().toString());
        assertEquals("闪退", tabs.get(1).getText().toString());

        tabs.get(1).performClick();
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("暂无闪退日志！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.getViewModel().getSentMessages().isEmpty());
    }

    private static List<Button> buttons(View view, List<Button> found) {
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
