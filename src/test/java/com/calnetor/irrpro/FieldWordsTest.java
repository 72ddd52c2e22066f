/*
 * Opens three screens by their routes under Robolectric and checks what each shows: the
 * contact-edit screen's eight edit texts carry their expected hints; the contacts screen's right
 * title button is shown, with a right-hand mark at least 24dp wide, is at least 40dp each way and
 * passes Contrast.assertVisible; and the recharge screen's custom-amount field carries its hint
 * and is at least 40dp each way. Each screen is opened through open, checked, then closed through
 * pause, stop and destroy before the next route is opened.
 */
package com.calnetor.irrpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.balance.account.recharge.RechargeActivity;
import com.calnetor.irr.comm.sqlite.IrrOldSqlitManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.ContactActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.detail.edit.ContactEditActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Fields and a button that showed no word: the contact edit's eight fields say what each holds
 * (hints), the contacts screen's add button (ic_add_dark) is a mark that stands out on its bar, of a
 * size to tap, and the recharge screen's own amount says what it is.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FieldWordsTest {

    /**
     * A JUnit class rule, built once from the "server/contact-store" data folder and wrapped
     * around every test of the class.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/contact-store");

    @Test
    public void theFieldsAndTheAddButtonSayWhatTheyAre() throws Exception {
        // The application's helpers, route tables, ARouter and the old SQLite manager are set up
        // by hand, before open is first called; ARouter has to be initialised before open asks it
        // to navigate.
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        IrrOldSqlitManager.INSTANCE.init(app);
        // Pixels per dp, used to turn the dp limits below into pixels: at a density of 2.0, 24dp
        // is 48 pixels and 40dp is 80 pixels.
        float dp = app.getResources().getDisplayMetrics().density;

        ActivityController<? extends Activity> edit = open(app, "/contact/person/edit", ContactEditActivity.class);
        // fields and words are parallel arrays: words[i] is the hint expected on fields[i], so
        // both must keep the same length and order.
        int[] fields = {R.id.et_name, R.id.et_institution, R.id.et_job, R.id.et_telephone, R.id.et_land_line,
                R.id.et_email, R.id.et_working_address, R.id.et_summary};
        String[] words = {"姓名", "机构", "职位", "手机", "座机", "邮箱", "工作地址", "简介"};
        for (int i = 0; i < fields.length; i++) {
            // String.valueOf turns a null hint into "null", so a field without a hint fails with a
            // readable mismatch instead of a NullPointerException.
            assertEquals(words[i], String.valueOf(((EditText) edit.get().findViewById(fields[i])).getHint()));
        }
        edit.pause().stop().destroy();

        ActivityController<? extends Activity> contacts = open(app, "/rrpuser/contacts", ContactActivity.class);
        TextView add = contacts.get().findViewById(R.id.rightButton);
        assertTrue("the add button shows", add.isShown());
        // getCompoundDrawables returns left, top, right and bottom in that order, so index 2 is
        // the mark drawn to the right of the text; with no right drawable it is null, and the next
        // check throws.
        Drawable mark = add.getCompoundDrawables()[2];
        // The message divides by density to report the width in dp, for example 36 pixels at
        // density 2.0 reads as 18.0.
        assertTrue("its mark is 24dp, not " + mark.getBounds().width() / dp, mark.getBounds().width() >= 24 * dp);
        assertTrue("a size to tap", add.getWidth() >= 40 * dp && add.getHeight() >= 40 * dp);
        Contrast.assertVisible(mark, add);
        contacts.pause().stop().destroy();

        ActivityController<? extends Activity> recharge = open(app, "/wallet/recharge", RechargeActivity.class);
        // This id comes from the balance module's R class, not from the gongyong R imported above.
        TextView own = recharge.get().findViewById(com.calnetor.irr.balance.R.id.tv_recharge_custom);
        assertEquals("自定义金额", String.valueOf(own.getHint()));
        assertTrue("a size to tap", own.getWidth() >= 40 * dp && own.getHeight() >= 40 * dp);
        recharge.pause().stop().destroy();
    }

    /**
     * ARouter navigates from the application context. Robolectric only records the start, so
     * getNextStartedActivity hands back that intent, and setup takes the activity through create,
     * start, resume and visible. Idling the main looper then runs the work those steps posted, and
     * the window check fails with the route as its message. The returned controller belongs to the
     * caller, who must destroy it.
     */
    private static ActivityController<? extends Activity> open(Application app, String route, Class<? extends Activity> type) {
        ARouter.getInstance().build(route).navigation(app);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(route, screen.get().getWindow());
        return screen;
    }
}
