package com.calnetor.irr.gongyong.modules.slot.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.comm.sqlite.IrrOldSqlitManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.slot.model.DataGroupManager;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Contrast;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The data monitor's edit screen (DataMonitoringEditActivity, route /rrphome/data/monitor/edit):
 * its bottom bar's 全选 and 删除 were a one-pixel View and an empty frame; both now show their word,
 * and its title bar's 返回 (once an empty white band) closes it.
 * Signed in (server/slot-monitor-edit: the group 我的监控 with two slots), 删除 shows once, greyed
 * while the screen disables it and dark with the count once rows are selected.
 */
@RunWith(RobolectricTestRunner.class)
public class DataMonitoringEditScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/slot-monitor-edit");

    /**
     * Stays null when a test fails before building the activity; close() checks it so teardown
     * does not throw a second error.
     */
    private ActivityController<DataMonitoringEditActivity> screen;

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // Drains what the teardown posted to the main looper before the singletons below are
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // what the sign-out clears of the data groups (LogoutClearConfig.DATA_GROUP), then the sign-out
        DataGroupManager.INSTANCE.recycle();
        User.INSTANCE.clearUserInfo();
    }

    @Test
    public void theBarsShowBackSelectAllAndDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        IrrOldSqlitManager.INSTANCE.init(app);
        // Nobody is signed in here, so the test checks only that the bars are drawn and that 返回
        // works.
        screen = Robolectric.buildActivity(DataMonitoringEditActivity.class, new Intent(app, DataMonitoringEditActivity.class)).setup();
        View root = screen.get().getWindow().getDecorView();
        Screens.waitFor(() -> Screens.find(root, "全选") != null);

        for (String word : new String[] {"返回", "全选", "删除"}) {
            View control = Screens.find(root, word);
            // A height above 1 rejects a one-pixel view, and a width above 0 rejects a collapsed
            // frame.
            assertTrue(word + " shown", control != null && control.getHeight() > 1 && control.getWidth() > 0);
        }
        Screens.find(root, "返回").performClick();
        // Runs the work the click posted, so isFinishing reads the state after the tap.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("返回 closes the screen", screen.get().isFinishing());
    }

    @Test
    public void deleteShowsOnceAndIsGreyUntilRowsAreSelected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        IrrOldSqlitManager.INSTANCE.init(app);
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("monitor-user");
        // A token and an empty account stand for the signed-in user before the groups are fetched.
        User.INSTANCE.setTokenBean(token);
        User.INSTANCE.setAccountBean(new AccountBean());
        // what the app does after a sign-in (AppData): the groups, then the current group's slots
        DataGroupManager.INSTANCE.checkGroupVersion(null);
        // Both checks are needed: the list can be null before the reply and empty before the slots
        // are read.
        Screens.waitFor(() -> DataGroupManager.INSTANCE.getCurGroupSlotList() != null
                && !DataGroupManager.INSTANCE.getCurGroupSlotList().isEmpty());

        screen = Robolectric.buildActivity(DataMonitoringEditActivity.class, new Intent(app, DataMonitoringEditActivity.class)).setup();
        View root = screen.get().getWindow().getDecorView();
        // 全国发电量 is one of the group's slots, so its presence means the rows are drawn.
        Screens.waitFor(() -> Screens.find(root, "全国发电量") != null);

        // nothing selected: one 删除, disabled and greyed
        assertEquals(List.of("删除"), deleteWords(root));
        // The same TextView is read after every click, so all the colour comparisons concern one
        // view.
        TextView delete = screen.get().findViewById(R.id.tv_deleteBtn);
        assertFalse("nothing selected: 删除 is disabled", delete.isEnabled());
        assertFalse("nothing selected: its bar refuses a tap", screen.get().findViewById(R.id.fl_deleteLayout).isEnabled());
        // The disabled colour becomes the reference that later states are compared against.
        int grey = delete.getCurrentTextColor();

        Screens.find(root, "全选").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The group holds two slots, so selecting all turns the label into 删除(2).
        assertEquals(List.of("删除(2)"), deleteWords(root));
        assertTrue(delete.isEnabled());
        // A lighter grey has a larger red component than the darker enabled colour. The message
        // prints both colours in hex when the check fails.
        assertTrue(Integer.toHexString(grey) + " lighter than " + Integer.toHexString(delete.getCurrentTextColor()),
                Color.red(grey) > Color.red(delete.getCurrentTextColor()));
        Contrast.assertReadable(delete);

        // The tap goes to the bar, not the text. The dialog is only checked and then dismissed, so
        // nothing is deleted.
        screen.get().findViewById(R.id.fl_deleteLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ShadowDialog.getLatestDialog().dismiss();
        // A second 全选 clears the selection, which must restore the plain label and exactly the
        // recorded grey.
        Screens.find(root, "全选").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("删除"), deleteWords(root));
        assertEquals(grey, delete.getCurrentTextColor());
    }

    private static List<String> deleteWords(View root) {
        // Keeps every shown text that starts with 删除, so a duplicate button adds a second entry
        // and fails the single-element comparison.
        return Screens.shownTexts(root).stream().filter(t -> t.startsWith("删除")).collect(Collectors.toList());
    }
}
