package com.calnetor.irrpro;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.irr.application.IrrApplication;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Image buttons whose code gives them no picture of their own show the word or sign of what they do
 * (the tree's word outlines), readable on what lies behind them, and back closes the screen. Screens
 * are opened as ./start opens them (ProgramStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButtonsShowWhatTheyDoTest {

    @ClassRule
    public static final StandInServer server = new StandInServer(null);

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
}
