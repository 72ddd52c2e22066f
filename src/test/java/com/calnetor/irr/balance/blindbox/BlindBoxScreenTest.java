/*
 * Two Robolectric tests against the "server/blind-box" fixture. One navigates to "/box/main",
 * builds BlindBoxMainActivityV2 from the recorded intent and waits for the box card's and index
 * card's texts. The other hosts ExamineStockFragment in FragmentHost and reads the amplitude shown
 * after its label. texts lays out the whole decor view on every call, and waitFor polls up to a 10
 * s deadline.
 */
package com.calnetor.irr.balance.blindbox;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.balance.blindbox.main.discover.examine.ExamineStockFragment;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.FragmentHost;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The blind box page (route /box/main, through balance's root table): on its first tab the box
 * card shows today's cash pool and the boxes left from the box state, and the index card the
 * week's best index (the week is the first period asked for). The demon-stock page's examine tab
 * (ExamineStockFragment) shows the day's first stock with its statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class BlindBoxScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/blind-box");

    /**
     * Runs before each test, because both tests need Utils set up and the first resolves a route
     * through ARouter.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
    }

    @Test
    public void theBlindBoxOpensByItsRouteWithTodaysBoxesAndTheWeeksBestIndex() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/box/main").navigation(app);
        // Navigation only records the intent; the activity is built from it on the next line.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(com.calnetor.irr.balance.blindbox.main.BlindBoxMainActivityV2.class.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(com.calnetor.irr.balance.blindbox.main.BlindBoxMainActivityV2.class, started).setup().get();
        View root = activity.getWindow().getDecorView();

        // Each card's text is waited for on its own, since one card filling does not mean the
        // other has.
        waitFor(() -> texts(root).contains("剩余盲盒数：3 个 》"));
        List<String> texts = texts(root);
        assertTrue(texts.toString(), texts.contains("今日可瓜分现金"));
        assertTrue(texts.toString(), texts.contains("1250元"));
        waitFor(() -> texts(root).contains("半导体指数"));
        assertTrue(texts(root).toString(), texts(root).contains("半导体指数"));
        // Only the first request to the best-index path is checked, and it must ask for period
        // "week".
        assertEquals("week", server.requests("GET", "/rrp_adventure/mobile/whitelist/best/increase/index").get(0).queryParameter("period"));
    }

    @Test
    public void theDemonStockPageShowsTheFirstStocksDayAmplitude() throws Exception {
        // The fragment's class name goes in the "fragment" extra of the FragmentHost intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentHost.class)
                .putExtra("fragment", ExamineStockFragment.class.getName());
        Activity host = Robolectric.buildActivity(FragmentHost.class, intent).setup().get();
        View root = host.getWindow().getDecorView();

        waitFor(() -> texts(root).contains("当日振幅(近5日)"));
        List<String> texts = texts(root);
        // The amplitude is the text right after its label. If the label were missing, indexOf
        // would give -1 and the check would read the first text.
        assertEquals(texts.toString(), "8.71%", texts.get(texts.indexOf("当日振幅(近5日)") + 1));
    }

    /** Every text the screen shows, after laying it out on a phone-sized window. */
    private static List<String> texts(View root) {
        // Layout runs on every call, so rows bound since the last call are measured and included.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown requires the view and all its ancestors to be visible and attached. The walk
        // still enters hidden groups, but nothing under them is shown.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s of wall time. Each round idles the main looper, then sleeps 20 ms
        // so the replies can arrive.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A timeout does not throw; after a last idle, the caller's assertion reports what is
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
