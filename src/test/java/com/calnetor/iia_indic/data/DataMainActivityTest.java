/*
 * Checks under Robolectric that the route "/data/slot/main" starts DataMainActivity, and that the
 * activity builds its tabs, level-2 list and indicator list from a StandInServer loaded with
 * "server/indic-data". The first test polls the main looper until the server's reply has added
 * tabs. It then lays the window out at 1080x1920 so the RecyclerViews bind rows before their texts
 * are read. The second test checks, without any screen, that Gson gives a category lacking
 * childrenList an empty list.
 */
package com.calnetor.iia_indic.data;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia_indic.R;
import com.calnetor.iia_indic.common.beans.IndicatorTreeBean;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Contrast;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The data screen (/data/slot/main) shows the indicator library from the server's category tree:
 * one tab per level-1 category, its level-2 categories beside the indicators of the selected one;
 * tapping another level-2 category lists its indicators.
 */
@RunWith(RobolectricTestRunner.class)
public class DataMainActivityTest {

    /**
     * As a class rule, one server instance serves every test here and keeps the requests it
     * records, which requests(...) and outsideCalls() read back.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/indic-data");

    @Test
    public void routeOpensTheIndicatorLibraryFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Utils, the route tables and ARouter are set up in this order before the build call,
        // which has to resolve the path.
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        ARouter.getInstance().build("/data/slot/main").navigation(app);
        // Under Robolectric, navigation only records the started intent, so the test builds the
        // activity from that intent itself.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DataMainActivity.class.getName(), intent.getComponent().getClassName());
        DataMainActivity activity = Robolectric.buildActivity(DataMainActivity.class, intent).setup().get();

        SlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Polls up to 200 rounds of 50 ms (about 10 s). The reply comes back on another thread,
        // and idling the main looper runs the callbacks it posted.
        for (int i = 0; i < 200 && tabs.getTabCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, tabs.getTabCount());
        assertEquals("宏观", tabs.getTitleView(0).getText().toString());
        assertEquals("行业", tabs.getTitleView(1).getText().toString());
        // the titles, selected and not, read on the light page (the strip had Flyco's white default)
        Contrast.assertReadable(tabs.getTitleView(0));
        Contrast.assertReadable(tabs.getTitleView(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_content).getVisibility());
        // The library screen asks for the tree with type "2"; MacroEconomyActivityTest expects "1"
        // on the same path.
        List<RecordedRequest> sent = server.requests("GET", "/rrp_adventure/mobile/whitelist/data/indicator");
        assertEquals("2", sent.get(0).queryParameter("type"));

        RecyclerView nav = activity.findViewById(R.id.rv_nav);
        RecyclerView content = activity.findViewById(R.id.rv_content);
        // RecyclerViews create their rows only during layout, so without this call texts would
        // return an empty list.
        layout(activity);
        assertEquals(List.of("价格指数", "货币供应"), texts(nav));
        assertTrue(nav.getChildAt(0).isSelected());
        List<String> indicators = texts(content);
        assertEquals(List.of("CPI:当月同比", "PPI:当月同比"), indicators.subList(0, 2));
        // The first level-2 category has three indicators; only the first two are checked by name.
        assertEquals(3, indicators.size());

        nav.getChildAt(1).performClick();
        // The click's update is posted, so the looper is idled and the window laid out again
        // before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        layout(activity);
        assertEquals("M2:同比", texts(content).get(0));
        assertTrue(nav.getChildAt(1).isSelected());
        assertTrue(!nav.getChildAt(0).isSelected());
        assertTrue(server.outsideCalls().isEmpty());
    }

    @Test
    public void aCategoryWithoutChildrenHasAnEmptyList() {
        // a category with no indicators yet comes without childrenList (as the leaves do); the tree
        // walk reads it, and a null there emptied the whole library
        IndicatorTreeBean category = new Gson().fromJson("{\"name\": \"钢铁\"}", IndicatorTreeBean.class);
        assertEquals(List.of(), category.getChildrenList());
    }

    /**
     * Measures the decor view with EXACTLY specs of 1080x1920 and lays it out at that size, so
     * every list gets a fixed phone-sized window.
     */
    private static void layout(DataMainActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Reads only the rows the list has laid out, not every adapter item. It casts each direct
     * child to TextView, so a list whose rows are not TextViews throws ClassCastException.
     */
    private static List<String> texts(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return out;
    }
}
