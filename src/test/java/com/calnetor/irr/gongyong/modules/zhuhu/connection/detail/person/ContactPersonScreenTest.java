/*
 * Drives a contact's detail page and its remind screen end to end under Robolectric, with the
 * class-wide StandInServer answering the screens' requests. setUp initialises the utilities, the
 * SQLite store, the route tables and ARouter, adds the contact group to ARouter's static Warehouse
 * when the detail route is not loaded yet, and gives User a token and an account. The test
 * navigates by route; start() takes each Intent that navigation queued on the shadow application,
 * builds that activity and records its controller, which tearDown later destroys. waitFor and
 * start() advance the main looper so posted work and server replies are delivered.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.comm.sqlite.IrrOldSqlitManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.DYTitleBar;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.model.bean.ContactBean;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.remind.AtSomeoneActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A colleague's page in the contacts (/contact/person/detail, as the contact list opens a person):
 * the head and detail rows from the contact, then "提醒他" opens /contact/person/atsomeone, whose
 * message, readable as it is typed, goes to the server as an @ to the colleague's account
 * (server/contact-person).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactPersonScreenTest {

    /**
     * Started once for the whole class; the test reads its recorded POSTs to check what the remind
     * screen sent.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/contact-person");

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // the store the contact manager keeps its contacts in, opened as the start opens it
        IrrOldSqlitManager.INSTANCE.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // warehouse reads ARouter's static maps: groupsIndex maps a group name to its generated
        // group class, routes holds the routes loaded so far. Class.forName throws when that
        // generated class is absent, which fails setUp before any test runs.
        Map<String, Class<?>> groups = warehouse("groupsIndex");
        Map<String, Object> routes = warehouse("routes");
        if (!routes.containsKey("/contact/person/detail")) {
            // the group table of the program, while the module's root table does not build yet
            groups.put("contact", Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$contact"));
        }
        // The user gets an access token and an empty account before any screen opens; tearDown
        // clears both through clearUserInfo.
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("contact-user");
        User.INSTANCE.setTokenBean(token);
        User.INSTANCE.setAccountBean(new AccountBean());
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        // Idling after destroy runs whatever the destroy callbacks posted, before the user is
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();
        User.INSTANCE.clearUserInfo();
    }

    /**
     * Native graphics mode makes draw() paint real pixels, which the contrast check on the message
     * box depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aColleaguesPageRemindsThemThroughTheServer() throws Exception {
        // The contact reaches the detail page as a Parcelable extra under bundle_contact_bean; its
        // position and phone are what the rows are later searched for.
        ContactBean colleague = new ContactBean();
        colleague.setCid("wangm@example");
        colleague.setName("王明");
        colleague.setUserType(1);
        colleague.setPosition("行业分析师");
        colleague.setPhoneNumber("13800000000");
        // navigation() only records the start on the shadow application; start() then takes that
        // Intent and checks that it names ContactPersonTypeActivity.
        ARouter.getInstance().build("/contact/person/detail")
                .withParcelable("bundle_contact_bean", colleague)
                .navigation();
        Activity person = start(ContactPersonTypeActivity.class);

        assertEquals("王明", ((TextView) person.findViewById(R.id.tv_name)).getText().toString());
        // texts collects every TextView under the list, so these checks pass whichever row holds
        // the position or the phone.
        List<String> rows = texts(person.findViewById(R.id.lv_list));
        assertTrue(rows.toString(), rows.contains("行业分析师"));
        assertTrue(rows.toString(), rows.contains("13800000000"));
        TextView remind = person.findViewById(R.id.tv_single_btn);
        assertEquals("提醒他", remind.getText().toString());

        // The click queues the at screen's Intent, which the next start() call consumes.
        remind.performClick();
        Activity atSomeone = start(AtSomeoneActivity.class);
        assertEquals("@王明", ((TextView) atSomeone.findViewById(R.id.tv_at_name)).getText().toString());
        EditText message = atSomeone.findViewById(R.id.et_content);
        // the message reads against what the box is drawn on (at its centre, below the hint)
        View screen = atSomeone.getWindow().getDecorView();
        // The whole window is drawn into a bitmap, and the pixel at the message box's centre, in
        // window coordinates, is taken as the background; a ratio of 4.5:1 or more is required
        // against the text colour.
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        int[] at = new int[2];
        message.getLocationInWindow(at);
        int behind = drawn.getPixel(at[0] + message.getWidth() / 2, at[1] + message.getHeight() / 2);
        assertTrue("the text colour reads on the box", ColorUtils.calculateContrast(message.getCurrentTextColor(), behind) >= 4.5);
        message.setText("请看今天的晨会纪要");
        TextView send = ((DYTitleBar) atSomeone.findViewById(R.id.titleBar)).getRightTextView();
        assertEquals("发送", send.getText().toString());
        // Sending is expected to close the screen; after that, the first recorded POST body must
        // carry the account as atAccounts and the typed message.
        send.performClick();

        waitFor(atSomeone::isFinishing);
        // waitFor returns silently when it runs out of rounds, so this assertion is what fails
        // when the screen never finishes.
        assertTrue(atSomeone.isFinishing());
        String body = server.requests("POST", "/rrp_adventure/mobile/atSomebody").get(0).bodyText();
        assertTrue(body, body.contains("\"atAccounts\":\"wangm@example\""));
        assertTrue(body, body.contains("请看今天的晨会纪要"));
    }

    /**
     * Polls for the next Intent the shadow application recorded as started, asserts that it
     * targets type, and builds that activity from the Intent so its extras arrive. The controller
     * goes into screens for tearDown, and 100 ms of looper time let startup work run.
     * getNextStartedActivity removes the Intent it returns, so each call must follow the
     * navigation that queued its screen, in the same order.
     */
    private <T extends Activity> T start(Class<T> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // The lambda cannot assign a local, so the Intent is caught in a one-slot array.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("no screen was started", started[0]);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, started[0]).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen.get();
    }

    /**
     * Depth-first, parent before children, including TextViews that are not shown.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <K, V> Map<K, V> warehouse(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<K, V>) field.get(null);
    }

    /**
     * At most 500 rounds, each a 20 ms sleep and 20 ms of looper time, about ten seconds; it
     * returns without failing when the condition never holds, so callers assert it themselves.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
