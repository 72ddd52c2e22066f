package com.calnetor.irr.launch.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.R;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The mall tab's campaign icon (MenuTabActivityWrapper on the main screen's tab 3): while the
 * store campaign of the activity info runs, the tab shows the campaign's pictures and its text
 * takes the campaign colour. Data: server/mall-campaign (its pictures are files of the folder).
 */
@RunWith(RobolectricTestRunner.class)
public class MallCampaignIconTest {

    /**
     * One server serves the whole class from server/mall-campaign and logs every request, which
     * the last assertion counts.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/mall-campaign");

    private ActivityController<MenuIrrActivityV2> screen;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        User.INSTANCE.clearUserInfo();
        // The route tables must be registered before ARouter.init, or the main route would not
        // resolve.
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // The route is navigated without a context, so it must land in this test's application for
        // getNextStartedActivity to see it.
        Screens.routeTo(app);
        AppTracking.start(app);
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // The tracking helper listens on the bus, so it is stopped after the screen is gone.
        AppTracking.stop();
    }

    @Test
    public void aRunningStoreCampaignGivesTheMallTabItsPictures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/app/rrpmain/app").navigation();
        screen = Robolectric.buildActivity(MenuIrrActivityV2.class, shadowOf(app).getNextStartedActivity()).setup();
        TextView mall = screen.get().findViewById(R.id.ll_tab_3);
        int campaignColour = ContextCompat.getColor(app, com.calnetor.pdf.R.color.color_R3);

        // The text colour turning to the campaign colour is the sign that the campaign reply has
        // been applied.
        Screens.waitFor(() -> mall.getCurrentTextColor() == campaignColour);
        assertEquals("商城", mall.getText().toString());
        assertEquals(campaignColour, mall.getCurrentTextColor());
        Drawable icon = mall.getCompoundDrawables()[1];
        // Index 1 of the compound drawables is the one above the text; the campaign icon is a
        // state list whose current state is a decoded bitmap.
        assertTrue(String.valueOf(icon), icon instanceof StateListDrawable && icon.getCurrent() instanceof BitmapDrawable);
        // The tab asks for the activity info once per screen start.
        assertEquals(1, server.requests("GET", "/rrp_mammon/mobile/whitelist/activity/info").size());
    }
}
