package com.calnetor.irr.balance.qa;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.balance.account.recharge.RechargeActivity;
import com.calnetor.irr.balance.blindbox.main.BlindBoxMainActivity;
import com.calnetor.irr.balance.coupon.history.CouponHistoryActivity;
import com.calnetor.irr.balance.coupon.main.CouponMainActivity;
import com.calnetor.irr.balance.prewarning.page.main.EarlyWarnActivity;
import com.calnetor.irr.balance.prewarning.page.score.EarlyScoresActivity;
import com.calnetor.irr.balance.prewarning.page.stock.StockPreWarningActivity;
import com.calnetor.irrpro.Contrast;
import com.calnetor.irrpro.IconWord;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.rrp.cloud.user.mobile.MobileInputActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The question centre (route /rrpqa/question/home, through balance's root table) opens on the tab
 * its "tab" extra names (latest) and lists the latest questions the server gives for page 1, with
 * the reward state worked out from each question. The centre's title-bar 我的 and its ask button
 * show, and so do those of a few more balance screens (their requests get the centre's data or
 * a 404); signed out, 我的 and the ask button open the sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QaCenterScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/qa-center");

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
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

    /**
     * The title-bar right controls that each screen's code wires: shown with their word, and a tap
     * does what the code says (the centre's 我的, signed out: the sign-in; the risk pages' 预警战绩:
     * the record scores; the blind box's 分享).
     */
    @Test
    public void theRightControlsTheCodeWiresShowAndOpenTheirScreens() throws Exception {
        // 我的 leads to the sign-in only signed out: whatever an earlier class left
        User.INSTANCE.clearUserInfo();
        tapOpens(Robolectric.buildActivity(QACenterActivity.class).setup(), "我的", MobileInputActivity.class);
        tapOpens(Robolectric.buildActivity(EarlyWarnActivity.class).setup(), "预警战绩", EarlyScoresActivity.class);
        tapOpens(Robolectric.buildActivity(StockPreWarningActivity.class).setup(), "预警战绩", EarlyScoresActivity.class);
        ActivityController<BlindBoxMainActivity> box = Robolectric.buildActivity(BlindBoxMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the blind box shows 分享", Screens.find(box.get().getWindow().getDecorView(), "分享"));
        box.pause().stop().destroy();
    }

    /**
     * The clicked controls that had nothing to see: the centre's ask button says 提问 and, signed
     * out, opens the sign-in; the recharge amounts show below the balance bar (not under it) and a
     * tap on one sets the amount to pay.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theClickedControlsShowTheirWords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the ask button leads to the sign-in only signed out: whatever an earlier class left
        User.INSTANCE.clearUserInfo();
        ActivityController<QACenterActivity> centre = Robolectric.buildActivity(QACenterActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ImageView ask = centre.get().findViewById(com.calnetor.irr.balance.R.id.iv_questions);
        IconWord.assertSays("提问", ask);
        ask.performClick();
        assertEquals(MobileInputActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        centre.pause().stop().destroy();

        ActivityController<RechargeActivity> recharge = Robolectric.buildActivity(RechargeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View root = recharge.get().getWindow().getDecorView();
        View bar = recharge.get().findViewById(com.calnetor.irr.balance.R.id.balance_account_app_bar);
        for (String amount : new String[]{"￥100", "￥300", "￥500"}) {
            View item = Screens.find(root, amount);
            assertNotNull(amount + " is shown", item);
            assertTrue(amount + " is below the balance bar, not under it", top(item) >= top(bar) + bar.getHeight());
            assertTrue(amount + " has a size to tap", item.getHeight() > 0 && item.getWidth() > 0);
        }
        Screens.find(root, "￥300").performClick();
        assertNotNull(Screens.shownTexts(root).toString(), Screens.find(root, "确认充值 ￥300.00"));
        recharge.pause().stop().destroy();
    }

    /**
     * The recharge screen's confirm button: its text reads on the dark blue (color_B13) that the
     * code gives it.
     */
    @Test
    public void theRechargeButtonsTextReadsOnItsBlue() throws Exception {
        ActivityController<RechargeActivity> recharge = Robolectric.buildActivity(RechargeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        View root = recharge.get().getWindow().getDecorView();
        Screens.find(root, "￥100").performClick();
        View confirm = Screens.find(root, "确认充值 ￥100.00");
        assertNotNull(Screens.shownTexts(root).toString(), confirm);
        Contrast.assertReadable(confirm);
        recharge.pause().stop().destroy();
    }

    /**
     * The coupon screens (/balance/pay/coupon/center and its 兑换记录, /balance/pay/coupon/history)
     * show a row for each coupon the server gives (coupons are payment questions: the test gives the
     * replies), on a list below their controls, drawn on a phone's screen (native text sizes); the
     * exchange-code box has a size and a hint.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCouponScreensShowTheirRowsOnceTheCouponsArrive() throws Exception {
        server.setPaymentReply("GET", "/pay2/coupon/available", 200, "{\"code\":0,\"message\":\"\",\"content\":["
                + "{\"code\":\"A1\",\"name\":\"新人专享券\",\"note\":\"全场商品可用\",\"value\":1000,\"minOrderValue\":9900,"
                + "\"endDate\":\"2027-01-31\",\"status\":\"AVAILABLE\",\"goodsType\":\"VIP\",\"goodsId\":1},"
                + "{\"code\":\"A2\",\"name\":\"研报折扣券\",\"note\":\"研报可用\",\"value\":500,\"minOrderValue\":0,"
                + "\"endDate\":\"2027-02-28\",\"status\":\"AVAILABLE\",\"goodsType\":\"VIP\",\"goodsId\":2}]}");
        server.setPaymentReply("GET", "/pay2/coupon/historical", 200, "{\"code\":0,\"message\":\"\",\"content\":["
                + "{\"code\":\"H1\",\"name\":\"春节特惠券\",\"note\":\"全场商品可用\",\"value\":2000,\"minOrderValue\":19900,"
                + "\"endDate\":\"2026-02-28\",\"status\":\"USED\",\"goodsType\":\"VIP\",\"goodsId\":1},"
                + "{\"code\":\"H2\",\"name\":\"周年庆券\",\"note\":\"研报可用\",\"value\":800,\"minOrderValue\":0,"
                + "\"endDate\":\"2026-06-30\",\"status\":\"EXPIRED\",\"goodsType\":\"VIP\",\"goodsId\":2}]}");
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/balance/pay/coupon/center").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponMainActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CouponMainActivity> main = Robolectric.buildActivity(CouponMainActivity.class, started).setup();
        View root = main.get().getWindow().getDecorView();
        Screens.waitFor(() -> drawn(root, "2027-02-28到期"));
        assertRowsShown(root, "新人专享券", "满99元可用", "2027-01-31到期", "研报折扣券", "5", "2027-02-28到期");
        // the exchange-code box was a ~10px dash with no hint: it says what it takes, in a size to type in
        android.widget.EditText code = main.get().findViewById(com.calnetor.irr.balance.R.id.et_exchange);
        float dp = app.getResources().getDisplayMetrics().density;
        assertEquals("请输入优惠券兑换码", String.valueOf(code.getHint()));
        assertTrue("the box is " + code.getWidth() + "x" + code.getHeight(), code.getWidth() >= 150 * dp && code.getHeight() >= 36 * dp);

        // 兑换记录 opens the history, which shows the used and the expired coupon
        Screens.find(root, "兑换记录").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent history = shadowOf(app).getNextStartedActivity();
        assertEquals(CouponHistoryActivity.class.getName(), history.getComponent().getClassName());
        ActivityController<CouponHistoryActivity> past = Robolectric.buildActivity(CouponHistoryActivity.class, history).setup();
        View pastRoot = past.get().getWindow().getDecorView();
        Screens.waitFor(() -> drawn(pastRoot, "2026-06-30到期"));
        assertRowsShown(pastRoot, "春节特惠券", "满199元可用", "2026-02-28到期", "周年庆券", "8", "2026-06-30到期");
        past.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    private static void assertRowsShown(View root, String... words) {
        for (String word : words) {
            assertNotNull(word + " is shown: " + Screens.shownTexts(root), Screens.find(root, word));
            assertTrue(word + " is drawn on the screen", drawn(root, word));
        }
    }

    /** The text is shown and has a part on the screen. */
    private static boolean drawn(View root, String word) {
        View shown = Screens.find(root, word);
        android.graphics.Rect at = new android.graphics.Rect();
        return shown != null && shown.getGlobalVisibleRect(at) && at.height() > 0 && at.width() > 0;
    }

    /** A shown text's tap starts the expected screen. */
    private static void tapOpens(ActivityController<? extends Activity> screen, String word, Class<? extends Activity> opened) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = screen.get().getClass().getSimpleName();
        View control = Screens.find(screen.get().getWindow().getDecorView(), word);
        assertNotNull(name + " shows " + word, control);
        control.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(screen.get()).getNextStartedActivity();
        }
        assertNotNull(name + ": " + word + " starts a screen", started);
        assertEquals(name + ": " + word, opened.getName(), started.getComponent().getClassName());
        screen.pause().stop().destroy();
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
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
