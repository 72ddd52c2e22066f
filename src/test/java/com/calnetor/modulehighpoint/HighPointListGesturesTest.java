/*
 * Opens the high point screen through its route, agrees to the investor commitment dialog, and
 * waits until a product name appears in the list. It then counts the product requests recorded so
 * far and uses that count as a baseline. Synthetic drags down at the top and up at the end must
 * leave the count unchanged. Scrolling 300 px down and back must flip the light-status-bar flag
 * and the title bar's colour between white and transparent. The helpers do the support work: drag
 * builds the touch stream, settle lets background work finish and drains the main looper, and
 * texts collects every TextView's text.
 */
package com.calnetor.modulehighpoint;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.modulehighpoint.utils.HighPointManager;
import com.calnetor.irrpro.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The high point screen's list as the user moves it: its refresh layout (SmartRefreshLayout) has
 * pull-to-refresh and load-more turned off, so a pull asks the server nothing; scrolling the list
 * past 130dp turns the title bar white with dark status bar icons (StatusBarUtil), and back.
 */
@RunWith(RobolectricTestRunner.class)
public class HighPointListGesturesTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/highpoint-list");

    @Test
    public void pullsAskNothingAndScrollingSwitchesTheBars() throws Exception {
        HighPointActivity screen = openAndAgree();
        RecyclerView list = screen.findViewById(R.id.common_recyclerview);
        View bar = screen.findViewById(R.id.common_title_bar);
        View decor = screen.getWindow().getDecorView();
        // The baseline is taken after the list has filled, so only requests caused by the gestures
        // below could change it.
        int asked = server.requests("GET", "/robowm/mobile/whitelist/productRec/highEndProduct").size();

        // A long pull down at the top of the list.
        View refresh = screen.findViewById(R.id.common_pull_to_refresh);
        // A 400 px pull from y=20 to y=420, sent as ten moves of 40 px each.
        drag(refresh, 20, 420);
        // The 500 ms pause gives any refresh a request could start time to reach the server before
        // the recount.
        settle(500);
        assertEquals(asked, server.requests("GET", "/robowm/mobile/whitelist/productRec/highEndProduct").size());

        // The bit must be clear at the top, so the later non-zero check shows that the scroll set
        // it.
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        list.scrollBy(0, 300);
        settle(100);
        // The check is on the list's own offset after a 300 px scroll, so a scroll the list
        // ignored fails here, not at the bar checks.
        assertTrue("the list did not scroll", list.computeVerticalScrollOffset() > 130);
        assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The cast assumes the bar's background is a ColorDrawable; any other drawable type throws
        // ClassCastException.
        assertEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());

        // Scrolling back by the same 300 brings the offset back to the top, where both bars return
        // to their start state.
        list.scrollBy(0, -300);
        settle(100);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) bar.getBackground()).getColor());

        // A long pull up at the end of the list.
        list.scrollBy(0, 100000);
        settle(100);
        // canScrollVertically(1) being false means nothing lies below, so the next drag is a pull
        // at the very end.
        assertTrue(!list.canScrollVertically(1));
        // This is the first drag reversed, from y=420 up to y=20.
        drag(refresh, 420, 20);
        settle(500);
        assertEquals(asked, server.requests("GET", "/robowm/mobile/whitelist/productRec/highEndProduct").size());
    }

    /**
     * One 10 s deadline, set after the screen is built, covers both the wait for the dialog and
     * the wait for the list.
     */
    private static HighPointActivity openAndAgree() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // This test runs without IrrApplication, so the layout that HighPointScreenTest leaves to
        // the app's start is registered here by hand.
        HighPointManager.Companion.getInstance().addHighPointLayout(R.layout.hight_point_detail_activity);

        ARouter.getInstance().build("/highend/main_real").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        // Calling navigation() without an activity only records the start; the intent is replayed
        // into buildActivity so its extras reach the screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        HighPointActivity screen = Robolectric.buildActivity(HighPointActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 10000;
        // getLatestDialog is null until some dialog exists, and a created dialog may not be
        // showing yet, so both cases keep waiting.
        while (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            assertTrue("no commitment dialog", System.currentTimeMillis() < end);
            settle(50);
        }
        Dialog commitment = ShadowDialog.getLatestDialog();
        // The positive button is the agreement; after it, the screen loads its list.
        commitment.findViewById(R.id.dialog_btn_positive).performClick();
        while (!texts(screen.getWindow().getDecorView()).contains("示例稳健1号")) {
            assertTrue("the list did not fill: " + texts(screen.getWindow().getDecorView()), System.currentTimeMillis() < end);
            settle(50);
        }
        return screen;
    }

    /**
     * Every event shares one down time, with moves 16 ms apart and the up at 200 ms, at a fixed x
     * of 100.
     */
    private static void drag(View view, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            // Linear interpolation, for example from 20 to 420 at step 5 gives 20 + 400 * 5 / 10 =
            // 220.
            float y = fromY + (toY - fromY) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private static void settle(long millis) throws InterruptedException {
        // The sleep lets work on other threads, such as network replies, progress; idle then runs
        // what they posted to the main thread.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pre-order walk over the view tree; buttons count too, because they are TextViews.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(texts(group.getChildAt(i)));
            }
        }
        return found;
    }
}
