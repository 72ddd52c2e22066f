package com.calnetor.iia.theme.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Contrast;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import java.util.Collections;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The hot themes page (/theme/newslist) is drawn as its code draws it: its title and 返回 white on
 * the search bar's navy, the list's unchanged themes in 90% white (RvWrapper) on a dark list.
 * Data: server/theme.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeNewsTabScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/theme");

    private ActivityController<ThemeNewsTabActivity> screen;

    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theTitleAndAnUnchangedThemeReadOnThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        ARouter.getInstance().build("/theme/newslist").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ThemeNewsTabActivity.class.getName(), started.getComponent().getClassName());

        screen = Robolectric.buildActivity(ThemeNewsTabActivity.class, started).setup();
        View root = screen.get().getWindow().getDecorView();
        Screens.waitFor(() -> Screens.find(root, "0.00%") != null);
        Contrast.assertReadable(Screens.find(root, "热门主题"));
        Contrast.assertReadable(Screens.find(root, "0.00%"));
        // the title bar's 返回 (before the search box opens) was DYTitleBar's #3D77C7 on the navy
        Contrast.assertReadable(Screens.find(root, "返回"));
        // one bar: the search bar's, which the screen takes as its title bar
        assertEquals(1, Collections.frequency(Screens.shownTexts(root), "返回"));
    }
}
