package com.calnetor.iia_indic.data;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia_indic.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.flyco.tablayout.SlidingTabLayout;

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

    @ClassRule
    public static final StandInServer server = new StandInServer("server/indic-data");

    @Test
    public void routeOpensTheIndicatorLibraryFromTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        ARouter.getInstance().build("/data/slot/main").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DataMainActivity.class.getName(), intent.getComponent().getClassName());
        DataMainActivity activity = Robolectric.buildActivity(DataMainActivity.class, intent).setup().get();

        SlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        for (int i = 0; i < 100 && tabs.getTabCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, tabs.getTabCount());
        assertEquals("宏观", tabs.getTitleView(0).getText().toString());
        assertEquals("行业", tabs.getTitleView(1).getText().toString());
        // the titles, selected and not, read on the light page (the strip had Flyco's white default)
        assertReadable(tabs.getTitleView(0));
        assertReadable(tabs.getTitleView(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_content).getVisibility());
        List<RecordedRequest> sent = server.requests("GET", "/rrp_adventure/mobile/whitelist/data/indicator");
        assertEquals("2", sent.get(0).queryParameter("type"));

        RecyclerView nav = activity.findViewById(R.id.rv_nav);
        RecyclerView content = activity.findViewById(R.id.rv_content);
        layout(activity);
        assertEquals(List.of("价格指数", "货币供应"), texts(nav));
        assertTrue(nav.getChildAt(0).isSelected());
        List<String> indicators = texts(content);
        assertEquals(List.of("CPI:当月同比", "PPI:当月同比"), indicators.subList(0, 2));
        assertEquals(3, indicators.size());

        nav.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(activity);
        assertEquals("M2:同比", texts(content).get(0));
        assertTrue(nav.getChildAt(1).isSelected());
        assertTrue(!nav.getChildAt(0).isSelected());
        assertTrue(server.outsideCalls().isEmpty());
    }

    /** The text's colour against the nearest opaque colour behind it (a view's or the window's background) has a WCAG contrast of 4.5 at least. */
    private static void assertReadable(TextView text) {
        int back = Color.TRANSPARENT;
        for (View v = text; v != null && Color.alpha(back) < 255; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof ColorDrawable) {
                back = ((ColorDrawable) v.getBackground()).getColor();
            }
        }
        double a = luminance(text.getCurrentTextColor());
        double b = luminance(back);
        double contrast = (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05);
        assertTrue(text.getText() + ": " + Integer.toHexString(text.getCurrentTextColor()) + " on " + Integer.toHexString(back) + ", contrast " + contrast,
                Color.alpha(back) == 255 && contrast >= 4.5);
    }

    private static double luminance(int color) {
        int[] c = {Color.red(color), Color.green(color), Color.blue(color)};
        double[] weight = {0.2126, 0.7152, 0.0722};
        double l = 0;
        for (int i = 0; i < 3; i++) {
            double s = c[i] / 255.0;
            l += weight[i] * (s <= 0.03928 ? s / 12.92 : Math.pow((s + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    private static void layout(DataMainActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static List<String> texts(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return out;
    }
}
