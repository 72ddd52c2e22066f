/*
 * Opens the bound-phone screen for a signed-in user and checks that it shows the account's number
 * with its middle digits masked, and that choosing to change it starts MobileInputActivity in the
 * CHANGE_BIND_MOBILE process. The server rule answers sign-in and account requests; the
 * LoginTestSupport setUp and tearDown calls set up routes and the test clock and leave the next
 * class as a guest.
 */
package com.calnetor.rrp.cloud;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.UserManager;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.rrp.cloud.user.EProcessType;
import com.calnetor.rrp.cloud.user.bind.MobileBindActivity;
import com.calnetor.rrp.cloud.user.mobile.MobileInputActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The bound phone screen: the signed-in account's number, masked, and the way to bind another. */
@RunWith(RobolectricTestRunner.class)
public class MobileBindTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/login");

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LoginTestSupport.setUp(app);
        // Signs in synchronously so the screen has an account number to show.
        UserManager.INSTANCE.sendLogin("zhangsan", "secret", "", "personal").blockingFirst();
    }

    @After
    public void tearDown() throws Exception {
        LoginTestSupport.tearDown();
    }

    @Test
    public void boundNumberIsShownMaskedAndChangingItAsksForTheNewOne() throws Exception {
        ARouter.getInstance().build("/dycloud/mobile/bind").navigation(app);
        MobileBindActivity screen = LoginTestSupport.openStarted(app, MobileBindActivity.class);
        // The masked form keeps the first three and last four digits and stars the four between.
        assertEquals("138****0000", ((TextView) screen.findViewById(R.id.tv_mobile)).getText().toString());

        screen.findViewById(R.id.tv_change_mobile).performClick();
        Intent[] next = new Intent[1];
        // The lambda stores the first started intent in a one-element array, since a lambda cannot
        // assign a local; the wait ends once the click has started a screen.
        LoginTestSupport.waitFor("the number input", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MobileInputActivity.class.getName(), next[0].getComponent().getClassName());
        // The process type travels as the enum constant's name in the processType extra.
        assertEquals(EProcessType.CHANGE_BIND_MOBILE.name(), next[0].getStringExtra("processType"));
    }
}
