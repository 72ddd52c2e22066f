/*
 * Builds PointsMainActivity with a points extra and checks the own-points text. It then polls the
 * main looper until the history list has rows, lays the list out at a fixed size, and collects
 * every TextView's text under it to find two task names. Finally it checks that the first recorded
 * history request asked for page one. The waitFor helper does the polling, and the texts helper
 * walks the view tree.
 */
package com.calnetor.irr.balance.points;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.points.detail.PointsMainActivity;
import com.calnetor.irr.router.RouteTables;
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
 * The points detail screen shows the points it is opened with and, on its first tab, the points
 * history that the server gives (first page asked for).
 */
@RunWith(RobolectricTestRunner.class)
public class PointsMainActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/points");

    /**
     * Route tables are registered before ARouter is initialised with this test's Application,
     * ahead of building the screen.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
    }

    @Test
    public void showsOwnPointsAndTheHistoryFromTheServer() throws Exception {
        // The extra is an int, 1280, and the own-points view must show exactly "1280", with no
        // unit or formatting added.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointsMainActivity.class).putExtra("points", 1280);
        PointsMainActivity activity = Robolectric.buildActivity(PointsMainActivity.class, intent).setup().get();
        assertEquals("1280", ((TextView) activity.findViewById(R.id.tv_own_points)).getText().toString());

        RecyclerView list = (RecyclerView) activity.getWindow().getDecorView().findViewWithTag("balance_points_get_list");
        // At least two items are needed, because two different history rows are asserted below.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // A RecyclerView creates its child rows only after it is measured and laid out; without
        // these two calls the text walk would find no rows. The size is fixed at exactly 1080 by
        // 1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        texts(list, texts);
        assertTrue(texts.toString(), texts.contains("每日首次登录"));
        assertTrue(texts.toString(), texts.contains("阅读资讯"));
        // get(0) is the first history request this class recorded, and a pageNow of "1" means the
        // first page was asked for.
        assertEquals("1", server.requests("GET", "/rrp_mammon/mobile/pointmall/user/point/history").get(0).queryParameter("pageNow"));
    }

    /**
     * Depth-first walk that appends each TextView's text in tree order, recursing into every child
     * of a ViewGroup.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Polls for up to ten seconds, idling the main looper and sleeping 20 ms between checks. On
     * timeout it returns without failing, and the caller's assertions fail instead. The last idle
     * runs work posted after the condition became true.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
