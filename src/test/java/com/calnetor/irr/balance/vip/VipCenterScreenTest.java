package com.calnetor.irr.balance.vip;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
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
 * The VIP centre (route /mall/vip/center, through balance's root table) opens on the silver level:
 * it asks the membership state and the base and silver members' info, which the server answers
 * unpaid, so the member card shows the non-member state, the silver page its level and rights, and the gift
 * activity entry (also a membership question) stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class VipCenterScreenTest {

    /**
     * As a class rule, one server instance serves every test in the class and keeps its recorded
     * requests across them.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/vip-center");

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
    }

    @Test
    public void theVipCentreOpensByItsRouteOnTheSilverLevelAndShowsTheUnpaidState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // These baselines make the later assertions count only the requests that this navigation
        // causes.
        int info = server.requests("GET", "/rrp_mammon/mobile/member/info").size();
        int auth = server.requests("GET", "/rrp_mammon/mobile/member/auth").size();
        int area = server.requests("GET", "/rrp_mammon/mobile/whitelist/activity/20211111/memberArea").size();
        ARouter.getInstance().build("/mall/vip/center").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(com.calnetor.irr.balance.vip.VipCenterActivity.class.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(com.calnetor.irr.balance.vip.VipCenterActivity.class, started).setup().get();
        View root = activity.getWindow().getDecorView();

        // The wait needs at least two new info requests, at least one new member-area request and
        // the silver rights text. If they don't all arrive within ten seconds it stops without
        // failing, and the assertions below then report what did show.
        waitFor(() -> server.requests("GET", "/rrp_mammon/mobile/member/info").size() >= info + 2
                && server.requests("GET", "/rrp_mammon/mobile/whitelist/activity/20211111/memberArea").size() > area
                && texts(root).contains("银卡会员，拥有3大权益"));
        List<String> texts = texts(root);
        assertTrue(texts.toString(), texts.contains("会员中心"));
        assertTrue(texts.toString(), texts.contains("成为会员，享受独家权益"));
        // the silver level's rights (whitelist/config?key=silverrobo) replace the placeholder count
        assertTrue(texts.toString(), texts.contains("银卡会员，拥有3大权益"));
        // The activity entry must be GONE, not just INVISIBLE, because the server answers unpaid.
        assertEquals(View.GONE, activity.findViewById(com.calnetor.irr.balance.R.id.cl_activity_entry).getVisibility());
        // Exactly one auth request is made for this screen, counted from the baseline.
        assertEquals(auth + 1, server.requests("GET", "/rrp_mammon/mobile/member/auth").size());
        // Index info + 1 is the second info request this screen made, and it must carry memberType
        // SILVER.
        assertEquals("SILVER", server.requests("GET", "/rrp_mammon/mobile/member/info").get(info + 1).queryParameter("memberType"));
    }

    /** Every text the screen shows, after laying it out on a phone-sized window. */
    private static List<String> texts(View root) {
        // Each call measures and lays out the whole tree at a fixed phone size, so texts set since
        // the last frame are placed before they are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Walks the tree depth-first in child order. isShown is false when the view or any ancestor is
     * not visible, so texts inside a GONE parent are left out.
     */
    private static void collect(View view, List<String> out) {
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

    /**
     * Idles the main looper every 20 ms until the condition holds or ten seconds pass, and never
     * throws on timeout. The final idle flushes work posted during the last pass.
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
