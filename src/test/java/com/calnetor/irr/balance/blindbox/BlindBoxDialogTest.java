package com.calnetor.irr.balance.blindbox;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.irr.application.IrrApplication;
import com.calnetor.irr.balance.blindbox.receivedialog.BoxReceiveDialog;
import com.calnetor.irr.gongyong.comm.activity.base.BaseAppCompatActivity;
import com.calnetor.irr.gongyong.modules.remind.activity.RemindListActivity;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The blind box's check, which the app's start turns on (the Balance module): a signed-in user who
 * comes back to the app (a screen of the gongyong base resumes first) and whom the server calls a
 * new user with boxes to pick gets the box dialog over that screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IrrApplication.class)
public class BlindBoxDialogTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/blind-box-check");

    /** The signed-in user is static state: later tests expect nobody signed in. */
    @After
    public void signOut() {
        User.INSTANCE.clearUserInfo();
    }

    @Test
    public void aNewUserComingBackToTheAppGetsTheBoxDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.routeTo(app);
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("box-user");
        User.INSTANCE.setTokenBean(token);
        // The app went to the background (the base screens keep that for the whole JVM).
        Field activated = BaseAppCompatActivity.class.getDeclaredField("sIsAppActivated");
        activated.setAccessible(true);
        activated.set(null, false);

        ARouter.getInstance().build("/contact/remind/list").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        RemindListActivity screen = Robolectric.buildActivity(RemindListActivity.class, intent).setup().get();

        Screens.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("BoxReceiveDialog") != null);
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("BoxReceiveDialog");
        assertNotNull(server.requests().toString(), dialog);
        assertEquals(BoxReceiveDialog.class, dialog.getClass());
        // its open button reads 开盲盒 and has a size
        Screens.waitFor(() -> Screens.find(dialog.getView(), "开盲盒") != null);
        View open = Screens.find(dialog.getView(), "开盲盒");
        assertTrue("no shown 开盲盒", open != null && open.getWidth() > 0 && open.getHeight() > 0);
        assertEquals(1, server.requests("GET", "/rrp_mammon/mobile/activity/mysteryBox/check").size());
    }
}
