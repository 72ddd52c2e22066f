package com.calnetor.irrpro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.balance.account.AccountBalanceActivity;
import com.calnetor.irr.balance.account.bonus.BonusMainActivity;
import com.calnetor.irr.gongyong.modules.user.collection.MyWeChatDetailActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/**
 * Screens whose layouts lacked a view that their code or base class reads (a title bar, a tab bar
 * and pager, a list's empty view) crashed as they opened: each opens from its route (the contact's
 * page, the WeChat article by its caller's extras) and shows its title and tabs (the analyst report
 * list its sort controls' words, which were bare arrows); the bonus account
 * opens from the wallet's 奖励金, a button that had no word, and shows its reply (server/bonus; the
 * rest get 404s and show their empty states): a row's 余额: beside its value, its expiring tag's word.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensOpenWithTheirViewsTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/bonus");

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachScreenOpensAndShowsItsTitleAndTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);

        String[][] screens = {
                {"/mall/order/list", "我的订单", "全部", "待支付", "暂无相关订单"},
                {"/balance/mall/coupon/center", "领券中心", "抱歉，暂无数据"},
                {"/contact/personal/info/page", "研报", "晨会", "评论"},
                {"/research/report/main", "研报首页", "推荐", "排行"},
                {"/report_rrp/hot/research/tab", "热门个股研究", "近一周"},
                {"/rrphome/announce/list", "原始公告"},
                {"/search/analyst/news/list", "分析师资讯"},
                {"/search/analyst/official/list", "分析师公众号"},
                {"/search/analyst/report/list", "券商研报", "发布时间", "页数"},
                {"/search/analyst/viewpoint/list", "分析师观点", "全部"},
        };
        for (String[] screen : screens) {
            ARouter.getInstance().build(screen[0]).navigation(app);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertNotNull(screen[0] + " starts its screen", started);
            open(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started,
                    Arrays.copyOfRange(screen, 1, screen.length)).pause().stop().destroy();
        }
        // the wallet's two buttons had no word (0px wide); 奖励金 opens the bonus account
        ActivityController<AccountBalanceActivity> wallet =
                open(AccountBalanceActivity.class, new Intent(app, AccountBalanceActivity.class), "充值", "奖励金");
        Contrast.assertReadable(Screens.find(wallet.get().getWindow().getDecorView(), "充值"));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the screens started on opening
        }
        Screens.find(wallet.get().getWindow().getDecorView(), "奖励金").performClick();
        Intent bonus = shadowOf(app).getNextStartedActivity();
        assertNotNull("奖励金 opens the bonus account", bonus);
        ActivityController<BonusMainActivity> bonusAccount = open(BonusMainActivity.class, bonus, "奖励金账户", "已失效", "新人奖励金");
        // a bonus row: 余额: stood at its bottom, away from its value; the expiring tag had no word
        View row = bonusAccount.get().getWindow().getDecorView();
        View label = Screens.find(row, "余额:");
        View value = Screens.find(row, "￥12.00");
        assertTrue("余额: stands just left of ￥12.00, on its line", label.getBottom() > value.getTop()
                && label.getTop() < value.getBottom() && right(label) <= left(value) && left(value) - right(label) < 20);
        View tag = Screens.find(row, "即将到期");
        assertNotNull("the expiring tag says so", tag);
        assertTrue("the tag has a size", tag.getWidth() > 20 && tag.getHeight() > 10);
        Contrast.assertReadable(tag);
        bonusAccount.pause().stop().destroy();
        wallet.pause().stop().destroy();
        Intent wechat = new Intent(app, MyWeChatDetailActivity.class)
                .putExtra("bundle_collection_wechat_id", "8801").putExtra("bundleTitleName", "星辰汽车调研纪要");
        open(MyWeChatDetailActivity.class, wechat, "星辰汽车调研纪要").pause().stop().destroy();
    }

    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    private static int right(View view) {
        return left(view) + view.getWidth();
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent, String... texts)
            throws Exception {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        Screens.waitFor(() -> Screens.shownTexts(root).containsAll(Arrays.asList(texts)));
        List<String> shown = Screens.shownTexts(root);
        assertTrue(type.getSimpleName() + " shows " + Arrays.toString(texts) + ": " + shown,
                shown.containsAll(Arrays.asList(texts)));
        return screen;
    }
}
