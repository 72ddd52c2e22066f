package com.calnetor.irr.gongyong.modules.slot.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.comm.sqlite.IrrOldSqlitManager;
import com.calnetor.iia_indic.data.DataMainActivity;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.network.client.RetrofitClient;
import com.calnetor.irr.gongyong.modules.globalsearch.model.SearchHistoryDataManager;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import java.time.Duration;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;

/**
 * The indicator search, opened as the data screen opens it (its title bar's right button): a
 * keyword typed and searched (the close button reads 搜索 once there is input) shows the result
 * list (IndicatorListFragment, whose layout holds the CListView it reads) in place of the
 * recommendations and is kept in the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorSearchScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/indic-data");

    /**
     * The gongyong client's HTTP cache lives on for the JVM: the search screen's requests for the
     * recommendations (max-stale, a 404 here) would answer a later test's same request from it,
     * without asking that test's stand-in.
     */
    @After
    public void emptyTheHttpCache() throws Exception {
        ((OkHttpClient) RetrofitClient.GATE_WAY_INSTANCE.getRetrofit().callFactory()).cache().evictAll();
    }

    @Test
    public void aSearchFromTheDataScreenListsTheIndicatorsAndKeepsTheKeyword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // the app's old gongyong database, as the application opens it at start (the data groups live there)
        IrrOldSqlitManager.INSTANCE.init(app);
        ARouter.getInstance().build("/data/slot/main").navigation(app);
        DataMainActivity data = Robolectric.buildActivity(DataMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        data.findViewById(R.id.common_title_bar).findViewById(R.id.dy_right_button).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(IndicatorSearchActivity.class.getName(), intent.getComponent().getClassName());

        Activity search = Robolectric.buildActivity(IndicatorSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = search.findViewById(R.id.common_view_dy_edit_text);
        input.requestFocus();
        input.setText("CPI");
        View close = search.findViewById(R.id.tv_close);
        assertNotNull(Screens.find(close, "搜索"));
        close.performClick();
        View root = search.getWindow().getDecorView();
        Screens.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return Screens.find(root, "CPI:当月同比") != null
                    && server.requests("GET", "/rrp_adventure/mobile/whitelist/v2/search").size() == 2;
        });
        // the screen asks twice for CPI; a user types the next word after both answers have come (a
        // late one would show CPI's rows again over the next search's state)
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(Screens.find(root, "共有2条搜索结果"));
        assertNotNull(Screens.find(root, "CPI:当月同比"));
        // the recommendations' list and its title give way to the results
        assertNull(Screens.find(root, "热门推荐"));
        assertEquals("CPI", server.requests("GET", "/rrp_adventure/mobile/whitelist/v2/search").get(0).queryParameter("query"));
        assertEquals("CPI", SearchHistoryDataManager.INSTANCE.getListCache().get(0));

        // a keyword that finds nothing: the list gives way to the no-data state
        input.setText("XYZ");
        close.performClick();
        // the list lets its old rows go at its next layout, as a frame on a device lays it out
        Screens.waitFor(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return Screens.find(root, "抱歉，暂无相关内容") != null && Screens.find(root, "CPI:当月同比") == null;
        });
        assertNotNull(Screens.shownTexts(root).toString(), Screens.find(root, "抱歉，暂无相关内容"));
        assertNull(Screens.find(root, "CPI:当月同比"));
    }
}
