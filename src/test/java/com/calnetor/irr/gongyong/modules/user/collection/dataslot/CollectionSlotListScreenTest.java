package com.calnetor.irr.gongyong.modules.user.collection.dataslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.ModuleManager;
import com.calnetor.irr.gongyong.Gongyong;
import com.calnetor.irr.comm.sqlite.IrrOldSqlitManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.slot.detail.SlotDetailsActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.Screens;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The collected data slots (/rrpuser/collections/slot): the rows come from the server
 * (server/collections-slot), and a tap on the first row opens that row's slot.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionSlotListScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/collections-slot");

    private ActivityController<MyCollectionDataSlotListActivity> controller;
    private ActivityController<SlotDetailsActivity> slot;

    @After
    public void tearDown() {
        if (slot != null) {
            slot.pause().stop().destroy();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTapOnTheFirstRowOpensItsSlot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // ARouter keeps the application of its first start for the whole JVM; the row's link is
        // opened without a context, so it goes to this test's application.
        Screens.routeTo(app);
        // gongyong's path rewriting, which sends the row's link to the slot's page, as the app registers it
        ModuleManager.init(app, Environment.PRD, false);
        ModuleManager.register(Gongyong.INSTANCE);
        // the app's old gongyong database, as the application opens it at start (the slot groups live there)
        IrrOldSqlitManager.INSTANCE.init(app);
        controller = Robolectric.buildActivity(MyCollectionDataSlotListActivity.class,
                new Intent(app, MyCollectionDataSlotListActivity.class)).setup().visible();
        ListView list = controller.get().findViewById(R.id.lv_list);
        View row = null;
        for (int i = 0; i < 200 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView title = list.getChildAt(c).findViewById(R.id.tv_content1);
                row = title != null && "全国发电量".equals(title.getText().toString()) ? list.getChildAt(c) : row;
            }
        }
        assertNotNull("the first row is not shown", row);

        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opened nothing", opened);
        assertEquals("7001", String.valueOf(opened.getExtras().get("bundle_slot_id")));
        // the slot's page shows the collected slot by its name (its info and data: server/collections-slot)
        slot = Robolectric.buildActivity(SlotDetailsActivity.class, opened).setup();
        // the page draws itself again (recreate) once the fetched slot is there: read the instance of now
        Screens.waitFor(() -> Screens.find(slot.get().getWindow().getDecorView(), "国家统计局") != null);
        View page = slot.get().getWindow().getDecorView();
        assertEquals("全国发电量", ((TextView) slot.get().findViewById(R.id.tv_slotName)).getText().toString());
        assertNotNull(Screens.shownTexts(page).toString(), Screens.find(page, "国家统计局"));
    }
}
