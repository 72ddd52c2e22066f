package com.calnetor.irr.gongyong.modules.slot.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.comm.sqlite.IrrOldSqlitManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The data monitor's list screen (SlotListActivity: 推荐 and the monitor panel), which no screen
 * opens: started by its class, as the manifest declares it, it opens on the monitor panel under
 * its title bar; the 推荐 tab asks for the recommended indicators.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotListScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("");

    private ActivityController<SlotListActivity> screen;

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSlotListOpensByItsClassOnTheMonitorPanel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // the app's old gongyong database, as the application opens it at start (the slot groups live there)
        IrrOldSqlitManager.INSTANCE.init(app);
        Intent intent = new Intent(app, SlotListActivity.class);
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(intent, 0));

        screen = Robolectric.buildActivity(SlotListActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = screen.get().findViewById(R.id.tl_tab_titles);
        assertEquals(2, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());

        // the monitor panel's group is empty: its button to add an indicator has a word and a size
        View add = screen.get().findViewById(R.id.addMonitorBtn);
        assertTrue("the add button is " + add.getHeight() + " high", add.isShown() && add.getHeight() > 0);
        assertNotNull(Screens.find(add, "添加指标"));

        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(0).select();
        Screens.waitFor(() -> !server.requests("GET", "/rrp_adventure/mobile/whitelist/recommend/hot").isEmpty());
        assertEquals("DATA", server.requests("GET", "/rrp_adventure/mobile/whitelist/recommend/hot").get(0).queryParameter("type"));
        // no reply: the 推荐 page shows its state and the way to retry instead of a blank page
        View root = screen.get().getWindow().getDecorView();
        Screens.waitFor(() -> Screens.find(root, "重新加载") != null);
        assertNotNull(Screens.shownTexts(root).toString(), Screens.find(root, "加载失败，请点击重试"));
    }
}
