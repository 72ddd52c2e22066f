package com.calnetor.irr.gongyong.modules.slot.edit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.comm.sqlite.IrrOldSqlitManager;
import com.calnetor.irr.router.RouteTables;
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

/**
 * The data monitor's edit screen (DataMonitoringEditActivity, route /rrphome/data/monitor/edit):
 * its bottom bar's 全选 and 删除 were a one-pixel View and an empty frame; both now show their word.
 */
@RunWith(RobolectricTestRunner.class)
public class DataMonitoringEditScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("");

    private ActivityController<DataMonitoringEditActivity> screen;

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBottomBarShowsSelectAllAndDelete() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        IrrOldSqlitManager.INSTANCE.init(app);
        screen = Robolectric.buildActivity(DataMonitoringEditActivity.class, new Intent(app, DataMonitoringEditActivity.class)).setup();
        View root = screen.get().getWindow().getDecorView();
        Screens.waitFor(() -> Screens.find(root, "全选") != null);

        for (String word : new String[] {"全选", "删除"}) {
            View control = Screens.find(root, word);
            assertTrue(word + " shown", control != null && control.getHeight() > 1 && control.getWidth() > 0);
        }
    }
}
