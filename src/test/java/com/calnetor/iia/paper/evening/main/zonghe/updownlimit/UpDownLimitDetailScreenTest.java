package com.calnetor.iia.paper.evening.main.zonghe.updownlimit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.evening.main.zonghe.updownlimit.detail.UpDownLimitSummaryDetailActivity;
import com.calnetor.iia.paper.main.PaperMainActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Contrast;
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
 * The evening paper's limit-up/down card (UpDownLimitSummaryCard): with more than three stocks a
 * side its 更多 of the limit-down side starts the detail screen, which the manifest declares, on its
 * 跌停 tab (the "tab" extra, injected), listing the limit-down stocks. The evening paper is drawn dark
 * (its fragments' lists are EThemeColor.DARK, its bar color_H15 with color_W1 tab titles): the tab
 * titles and the rows' white figures stand on a dark background. Data: server/evening-limit.
 */
@RunWith(RobolectricTestRunner.class)
public class UpDownLimitDetailScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/evening-limit");

    private ActivityController<PaperMainActivity> paper;
    private ActivityController<UpDownLimitSummaryDetailActivity> detail;

    @Before
    public void signedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("paper-user");
        User.INSTANCE.setTokenBean(token);
    }

    @After
    public void closeAndSignOut() {
        if (detail != null) {
            detail.pause().stop().destroy();
        }
        if (paper != null) {
            paper.pause().stop().destroy();
        }
        User.INSTANCE.clearUserInfo();
    }

    @Test
    public void theCardsMoreOfTheLimitDownSideOpensTheDetailOnItsTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PaperMainActivity.class).putExtra("date", "20261209").putExtra("tab", 1);
        paper = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        View root = paper.get().getWindow().getDecorView();
        Screens.waitFor(() -> Screens.shownTexts(root).contains("示例地产"));
        Contrast.assertReadable((TextView) Screens.find(root, "晚报"));
        Contrast.assertReadable((TextView) Screens.find(root, "12.50万"));
        // the rows stand one under another: the second limit-up stock starts on the screen, not right of the first
        int[] second = new int[2];
        Screens.find(root, "示例光伏").getLocationOnScreen(second);
        assertTrue("second row at x " + second[0], second[0] >= 0 && second[0] < root.getWidth());
        View more = root.findViewById(R.id.tv_more_down);
        assertTrue("more than three stocks a side show 更多", more.isShown());

        more.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UpDownLimitSummaryDetailActivity.class.getName(), started.getComponent().getClassName());
        // on a device an activity the manifest does not declare cannot start
        assertNotNull(app.getPackageManager().resolveActivity(started, 0));

        detail = Robolectric.buildActivity(UpDownLimitSummaryDetailActivity.class, started).setup();
        View page = detail.get().getWindow().getDecorView();
        Screens.waitFor(() -> Screens.shownTexts(page).contains("示例地产"));
        ViewPager pager = page.findViewById(com.calnetor.iia.module_common.R.id.modulecommon_tab_viewpage);
        assertEquals(1, pager.getCurrentItem());
        Contrast.assertReadable((TextView) Screens.find(page, "12.50万"));
        assertTrue(Screens.shownTexts(page).toString(), Screens.shownTexts(page).contains("跌停"));
        assertEquals("down", server.requests("GET", "/rrp_adventure/mobile/evening/paper/limit/list").get(0).queryParameter("type"));
    }
}
