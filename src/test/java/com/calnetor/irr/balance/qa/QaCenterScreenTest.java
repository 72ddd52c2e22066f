package com.calnetor.irr.balance.qa;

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
 * The question centre (route /rrpqa/question/home, through balance's root table) opens on the tab
 * its "tab" extra names (latest) and lists the latest questions the server gives for page 1, with
 * the reward state worked out from each question.
 */
@RunWith(RobolectricTestRunner.class)
public class QaCenterScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/qa-center");

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
    }

    @Test
    public void theQuestionCentreOpensOnTheTabItsRouteNamesWithTheLatestQuestions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(android.net.Uri.parse("start:///rrpqa/question/home?tab=latest")).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(com.calnetor.irr.balance.qa.QACenterActivity.class.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(com.calnetor.irr.balance.qa.QACenterActivity.class, started).setup().get();
        View root = activity.getWindow().getDecorView();

        waitFor(() -> texts(root).contains("新能源车板块下半年还有机会吗？"));
        List<String> texts = texts(root);
        assertTrue(texts.toString(), texts.contains("如何看待银行股的估值修复？"));
        assertTrue(texts.toString(), texts.contains("悬赏50元"));
        assertTrue(texts.toString(), texts.contains("悬赏奖金50元已分配"));
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) activity.findViewById(com.calnetor.irr.balance.R.id.vp_container)).getCurrentItem());
    }

    /** Every text the screen shows, after laying it out on a phone-sized window. */
    private static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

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

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
