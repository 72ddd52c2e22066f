package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.comm.sqlite.IrrOldSqlitManager;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.CEditText;
import com.calnetor.irr.my.utils.SPUtils;
import com.calnetor.irrpro.Screens;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The analyst list (AnalystListActivity) on the analysts that the contacts screen stores
 * (AnalystManager.requestAllAnalyst): rows under letter headers, the quick side bar's letters and
 * its jump to a letter, and the switch to sorting by organisation.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalystListScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/analyst-list");

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        IrrOldSqlitManager.INSTANCE.init(app);
        AnalystManager.getInstance().requestAllAnalyst();
        waitFor(() -> AnalystManager.getInstance().findAll().size() == 14);
    }

    @Test
    public void listShowsAnalystsByNameAndSideBarJumpsToLetter() {
        AnalystListActivity activity = Robolectric.buildActivity(AnalystListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // the letters are counted on a thread of their own, which hands them to the side bar after the map is full
        waitFor(() -> list.getAdapter().getItemCount() == 14 && activity.mLetterMap.size() == 4
                && letters(activity.findViewById(R.id.quickSideBarView)).size() == 4);

        TextView firstName = list.getChildAt(0).findViewById(R.id.text);
        assertEquals("陈晨", firstName.getText().toString());
        assertEquals(new HashMap<String, Integer>() {{
            put("C", 0);
            put("L", 2);
            put("W", 3);
            put("Z", 5);
        }}, activity.mLetterMap);

        // The side bar holds C, L, W, Z in four equal rows: touching the third row jumps to "W".
        View sideBar = activity.findViewById(R.id.quickSideBarView);
        float rowHeight = sideBar.getHeight() / 4f;
        touch(sideBar, MotionEvent.ACTION_DOWN, rowHeight * 2.5f);
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        ShadowLooper.idleMainLooper();
        assertEquals(3, manager.findFirstVisibleItemPosition());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quickSideBarTipsView).getVisibility());
        touch(sideBar, MotionEvent.ACTION_UP, rowHeight * 2.5f);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.quickSideBarTipsView).getVisibility());

        // Sorting by organisation regroups the rows under the organisations' letters.
        activity.findViewById(R.id.ll_filter_1).performClick();
        waitFor(() -> activity.mLetterMap.keySet().equals(
                new java.util.HashSet<>(Arrays.asList("B", "D", "N", "X", "Z"))));
        assertEquals(Integer.valueOf(0), activity.mLetterMap.get("B"));
        assertEquals(Integer.valueOf(5), activity.mLetterMap.get("X"));
        assertEquals(Integer.valueOf(6), activity.mLetterMap.get("Z"));
        assertTrue(server.outsideCalls().isEmpty());
    }

    /** A first start, with no analyst stored and no sync point, asks the server and lists its analysts. */
    @Test
    public void listOnAnEmptyStoreShowsTheAnalystsFromTheServer() {
        SPUtils.remove(RuntimeEnvironment.getApplication(), "sp_analyst_list_timestamp");
        AnalystManager.getInstance().deleteAllAsync();
        waitFor(() -> AnalystManager.getInstance().findAll().isEmpty());
        AnalystListActivity activity = Robolectric.buildActivity(AnalystListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 14);
    }

    @Test
    public void followedAnalystsScreenSuggestsAnalystsWhenNoneIsFollowed() {
        AttentionAnalystActivity activity = Robolectric.buildActivity(AttentionAnalystActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ShadowLooper.idleMainLooper();

        // The contacts hold no followed analyst (group "4"), so the screen suggests ten stored ones.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_hint).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_go_attention).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.quickSideBarView).getVisibility());
        TextView firstName = list.getChildAt(0).findViewById(R.id.text);
        TextView follow = list.getChildAt(0).findViewById(R.id.addAttention);
        assertEquals("陈晨", firstName.getText().toString());
        assertEquals("+关注", follow.getText().toString());
        assertTrue(!server.requests("GET", "/rrp_adventure/mobile/account/getAllContacts").isEmpty());
    }

    /** Once the contacts have come, the screen's loading box goes away. */
    @Test
    public void followedAnalystsScreenHidesItsLoadingWhenTheContactsCome() {
        AttentionAnalystActivity activity = Robolectric.buildActivity(AttentionAnalystActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, activity.findViewById(R.id.activity_root_loading).getVisibility());
    }

    /**
     * The analyst search (/contact/analyst/search, gongyong's search bar) shows its
     * input as a box with the hint 搜索 and its 取消 from the start; typed into, 取消 turns 搜索 and
     * a tap lists the stored analysts the keyword finds, after which 取消 closes the screen. Before,
     * the input had no box and no hint and 取消 was blank until the state first changed.
     */
    @Test
    public void analystSearchShowsItsBoxAndCancelAndFindsTheTypedName() {
        AnalystSearchActivity activity = Robolectric.buildActivity(AnalystSearchActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        CEditText input = activity.findViewById(R.id.ev_searchbar_input);
        TextView cancel = activity.findViewById(R.id.tv_searchbar_close);
        assertTrue("the input shows", input.isShown() && input.getHeight() > 0);
        assertTrue("the input is drawn as a box", input.getBackground() != null);
        assertEquals("搜索", String.valueOf(input.getEditText().getHint()));
        assertTrue("取消 shows", cancel.isShown());
        assertEquals("取消", cancel.getText().toString());

        input.getEditText().setText("陈晨");
        ShadowLooper.idleMainLooper();
        assertEquals("搜索", cancel.getText().toString());
        cancel.performClick();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0
                && Screens.shownTexts(activity.getWindow().getDecorView()).contains("陈晨"));
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        assertTrue("取消 closes the search", activity.isFinishing());
    }

    /** A name that matches no stored analyst shows the screen's no-data state (net_state), not a blank page. */
    @Test
    public void analystSearchForANameThatMatchesNobodySaysSo() {
        AnalystSearchActivity activity = Robolectric.buildActivity(AnalystSearchActivity.class).setup().get();
        CEditText input = activity.findViewById(R.id.ev_searchbar_input);
        input.getEditText().setText("无此人");
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_searchbar_close).performClick();
        View state = activity.findViewById(R.id.net_state);
        assertNotNull("the screen holds its no-data state", state);
        waitFor(state::isShown);
        assertEquals(View.GONE, activity.findViewById(R.id.rv_list).getVisibility());
        assertTrue(Screens.shownTexts(state).contains(activity.getString(R.string.sorry_and_no_related_content)));
    }

    /** The letters the side bar shows. */
    private static List<?> letters(View sideBar) {
        try {
            Field letters = sideBar.getClass().getDeclaredField("mLetters");
            letters.setAccessible(true);
            return (List<?>) letters.get(sideBar);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper (where the replies and the store's answers arrive) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached within 10 s");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
