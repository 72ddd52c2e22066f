/*
 * Checks, under Robolectric, that the first-start keyword list sets each check box from its own
 * keyword's state. One keyword is checked, then its row is rebound to another position, as a
 * scroll would do. The same box must then show the new keyword, unchecked. Setup initialises the
 * utilities, the route tables, ARouter and the Screens helper before any activity is built.
 */
package com.calnetor.iia.news.custom.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.news.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The first-start interest picker (SplashSubscribeActivity): the bundled keywords under their
 * industry, each a check box.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashSubscribeActivityTest {

    @Before
    public void setUp() throws Exception {
        // The application Robolectric made for this test; each initialiser below is given it.
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
    }

    /** A checked row that the list reuses for another keyword (as a scroll does) shows that keyword's own state. */
    @Test
    public void aReusedRowShowsTheCheckOfItsNewKeyword() throws Exception {
        ActivityController<SplashSubscribeActivity> screen = Robolectric.buildActivity(SplashSubscribeActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.common_recyclerview);
        // The list fills after setup, so the test polls until the 电子 box exists instead of looking
        // it up at once.
        Screens.waitFor(() -> Screens.find(list, "电子") != null);
        CheckBox box = (CheckBox) Screens.find(list, "电子");
        box.performClick();
        assertTrue(box.isChecked());

        View row = box;
        // Climbs from the box to the list's direct child, the only view getChildViewHolder
        // accepts.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // position 0 is the TMT title, 1 电子, 2 计算机
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 2);
        assertEquals("计算机", box.getText().toString());
        // 计算机 was never clicked, so a box that kept 电子's check after the rebind fails here.
        assertFalse(box.isChecked());
        assertTrue(screen.get().findViewById(R.id.tv_open).isSelected());
        // Drives the activity to destroyed so the next test starts from a fresh one.
        screen.pause().stop().destroy();
    }
}
