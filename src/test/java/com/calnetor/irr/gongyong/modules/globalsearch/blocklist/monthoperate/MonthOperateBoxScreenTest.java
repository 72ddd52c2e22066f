package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.search.v2.history.common.SearchHistoryManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.mpcharts.container.SearchChartContainer;
import com.calnetor.irr.gongyong.comm.view.mpcharts.extend.SearchChart;
import com.calnetor.irr.gongyong.modules.globalsearch.main_v2.SearchMainActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.IconWord;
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
import org.robolectric.annotation.GraphicsMode;

/**
 * The global search's 月度经营数据 box (MonthOperateSimpleView, searched 星辰航空): its chart has room for its
 * axis, and its 横屏 control (iv_jump_land) says 横屏 and opens the landscape screen. Data: server/search-chartbox.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonthOperateBoxScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/search-chartbox");

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        AppTracking.start(app);
    }

    @After
    public void tearDown() throws Exception {
        SearchHistoryManager.INSTANCE.clearAllHistory();
        AppTracking.stop();
    }

    @Test
    public void theBoxesChartHasRoomAndIts横屏OpensTheLandscapeChart() throws Exception {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ARouter.getInstance().build("/rrphome/search/global_search").withString("searchkey", "星辰航空").navigation();
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.find(root, "612.40万人次") != null);
        SearchChart chart = ((SearchChartContainer) root.findViewById(R.id.products_chart)).getChart();
        assertTrue(chart.getHeight() + " px high for labels of " + chart.getAxisLeft(0).getTextSize() + " px",
                chart.getHeight() >= 8 * chart.getAxisLeft(0).getTextSize());
        assertOpens(root.findViewById(R.id.iv_jump_land), MonthOperateLandActivity.class.getName());
    }

    private void assertOpens(ImageView land, String screen) {
        IconWord.assertSays("横屏", land);
        assertTrue("the control is " + land.getWidth() + "x" + land.getHeight(), land.isShown() && land.getHeight() > 0);
        land.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("横屏 opened nothing", opened);
        assertEquals(screen, opened.getComponent().getClassName());
    }
}
