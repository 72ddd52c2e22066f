package com.calnetor.irrpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.news.clue.player.PlayerMainActivity;
import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.iia.servicestock.dao.DBManager;
import com.calnetor.iia.news.selfclue.SelfClueMainActivity;
import com.calnetor.iia.report.main.ReportMainActivity;
import com.calnetor.irr.application.IrrApplication;
import com.calnetor.irr.balance.coupon.main.CouponMainActivity;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.none.ResearchDataPictureActivity;
import com.calnetor.irr.gongyong.modules.zhuhu.industry.StockIndustryWebViewActivity;
import com.calnetor.irr.home.main.OrderExpireRemindDialog;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.rrp.cloud.user.mobile.MobileInputActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Image buttons whose code gives them no picture of their own show the word or sign of what they do
 * (the tree's word outlines), readable on what lies behind them; back closes the screen, a clear
 * button empties its box, a close button closes its dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButtonsShowWhatTheyDoTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/login");

    @After
    public void tearDown() {
        ProgramStart.closeOpened();
    }

    /**
     * Stock market: the stock detail's title bar (返回, 搜索, and < > to the neighbouring stocks it was
     * opened with) and, signed in, the diagnosis detail's (返回, 搜索, 分享), on the app's own start. The bars
     * need no data.
     */
    @Test
    @Config(application = IrrApplication.class)
    public void stockDetailAndDiagnosisBarsSayWhatTheirButtonsDo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.routeTo(app);
        // the stock table (the arrows' neighbours) in this test's application, not an earlier test's
        Screens.forgetStockTable();
        Field session = DBManager.class.getDeclaredField("mSession");
        session.setAccessible(true);
        session.set(DBManager.INSTANCE, null);
        ServiceStock.INSTANCE.init(app, Environment.PRD, false);
        Activity stock = ProgramStart.follow(app, ProgramStart.route(app, "/stock/detail?ticker=600000&tickers=600519,600000,000001"), 1);
        int[] ids = {com.calnetor.iia.stockmarket.R.id.ivNavBack, com.calnetor.iia.stockmarket.R.id.ivNavSearch,
                com.calnetor.iia.stockmarket.R.id.ivTitleChangeLeft, com.calnetor.iia.stockmarket.R.id.ivTitleChangeRight};
        String[] words = {"返回", "搜索", "<", ">"};
        for (int i = 0; i < ids.length; i++) {
            assertTrue(words[i] + " shows", stock.findViewById(ids[i]).isShown());
            IconWord.assertSays(words[i], stock.findViewById(ids[i]));
        }
        stock.findViewById(ids[0]).performClick();
        assertTrue("返回 closes the stock detail", stock.isFinishing());

        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("diagnose-user");
        User.INSTANCE.setTokenBean(token);
        try {
            Activity diagnose = ProgramStart.follow(app,
                    ProgramStart.route(app, "/stockmarket/stock/stockDiagnose/v2?ticker=600000&stockName=浦发银行"), 1);
            ids = new int[]{com.calnetor.iia.stockmarket.R.id.iv_back, com.calnetor.iia.stockmarket.R.id.iv_search,
                    com.calnetor.iia.stockmarket.R.id.iv_share};
            words = new String[]{"返回", "搜索", "分享"};
            for (int i = 0; i < ids.length; i++) {
                View button = diagnose.findViewById(ids[i]);
                assertTrue(words[i] + " shows", button.isShown());
                IconWord.assertSays(words[i], (ImageView) button);
            }
            diagnose.findViewById(ids[0]).performClick();
            assertTrue("返回 closes the diagnosis detail", diagnose.isFinishing());
        } finally {
            User.INSTANCE.clearUserInfo();
        }
    }

    /**
     * The coupon box's clear button (no picture and no size before) and the login's show a × once
     * a code or number is typed, and a tap empties the box; a dialog's close button shows a × and
     * closes it.
     */
    @Test
    public void theClearAndCloseButtonsShowAndClear() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);

        ActivityController<CouponMainActivity> coupon = Robolectric.buildActivity(CouponMainActivity.class).setup();
        typeAndClear(coupon.get().findViewById(com.calnetor.irr.balance.R.id.et_exchange),
                coupon.get().findViewById(com.calnetor.irr.balance.R.id.iv_clear), "A1B2C3D4E5F6");

        ActivityController<MobileInputActivity> login = Robolectric.buildActivity(MobileInputActivity.class).setup();
        typeAndClear(login.get().findViewById(com.calnetor.rrp.cloud.R.id.et_phoneNumber),
                login.get().findViewById(com.calnetor.rrp.cloud.R.id.iv_clear_mobile), "13912345678");
        login.pause().stop().destroy();

        OrderExpireRemindDialog dialog = new OrderExpireRemindDialog();
        dialog.show(coupon.get().getSupportFragmentManager(), "remind");
        shadowOf(Looper.getMainLooper()).idle();
        ImageView close = dialog.requireView().findViewById(com.calnetor.irr.home.R.id.ivClose);
        IconWord.assertSays("×", close);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the dialog closed", dialog.isAdded());
        coupon.pause().stop().destroy();
    }

    private static void typeAndClear(EditText box, ImageView clear, String typed) {
        shadowOf(Looper.getMainLooper()).idle();
        box.setText(typed);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, clear.getVisibility());
        IconWord.assertSays("×", clear);
        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    /**
     * The report home's and the watch-list clues' 返回, the player's 播放 and 下一个 (white on its dark
     * screen), the industry chain page's 收藏 / 分享 and the research picture's 收藏 (on its grey). No data.
     */
    @Test
    public void theFeedScreensButtonsShowWords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        AppTracking.start(app);
        try {
            says(open(ReportMainActivity.class, null), R.id.btn_back, "返回");
            says(open(SelfClueMainActivity.class, null), R.id.btn_back, "返回");
            Activity player = open(PlayerMainActivity.class, null);
            says(player, R.id.btn_control, "播放");
            says(player, R.id.btn_next, "下一个");
            Activity chain = open(StockIndustryWebViewActivity.class, new Intent(app, StockIndustryWebViewActivity.class)
                    .putExtra("id", "1").putExtra("title", "产业链").putExtra("url", "http://example.com/chain"));
            says(chain, R.id.iv_save, "收藏");
            says(chain, R.id.iv_share, "分享");
            says(open(ResearchDataPictureActivity.class, null), R.id.iv_save, "收藏");
        } finally {
            for (ActivityController<? extends Activity> screen : screens) {
                screen.pause().stop().destroy();
            }
            AppTracking.stop();
        }
    }

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    private Activity open(Class<? extends Activity> type, Intent intent) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    private static void says(Activity screen, int id, String word) {
        IconWord.assertSays(word, (ImageView) screen.findViewById(id));
    }
}
