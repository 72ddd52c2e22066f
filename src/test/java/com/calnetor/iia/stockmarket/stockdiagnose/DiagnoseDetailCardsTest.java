package com.calnetor.iia.stockmarket.stockdiagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.StockDiagnoseDetailV2Activity;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.BasePlaneCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.DiagnoseScoreCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.RisksAndTrendsCard;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The stock diagnosis detail (/stockmarket/stock/stockDiagnose/v2, opened with the ticker and name
 * as the diagnose service's jump does) for a signed-in user without the diagnosis right: the
 * screen starts its view model once the right is known, and the score, base plane and risks cards
 * of its layout read it (server/diagnose-detail). The right's answer is the stand-in's unpaid
 * one, a bean with hasAuth false (with no bean the screen starts nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseDetailCardsTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/diagnose-detail");

    private ActivityController<StockDiagnoseDetailV2Activity> screen;

    @Before
    public void signedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // the app's start: tracking (the screen records its exposure)
        AppTracking.start(app);
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("diagnose-user");
        User.INSTANCE.setTokenBean(token);
    }

    /** The signed-in user and the tracking helper are static state. */
    @After
    public void closeAndSignOut() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        User.INSTANCE.clearUserInfo();
        AppTracking.stop();
    }

    @Test
    public void theScoreBasePlaneAndRisksCardsShowTheDiagnosis() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/stockmarket/stock/stockDiagnose/v2")
                .withString("ticker", "600000").withString("stockName", "浦发银行").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(StockDiagnoseDetailV2Activity.class, opened).setup();
        ViewGroup cards = screen.get().findViewById(R.id.stock_ll_container);

        // diagnosis/v2/overall: the score and what it beats, the market values; its quality messages
        Screens.waitFor(() -> shown(cards, DiagnoseScoreCard.class).contains("76")
                && shown(cards, BasePlaneCard.class).contains("盈利稳定")
                && shown(cards, RisksAndTrendsCard.class).contains("2"));
        List<String> score = shown(cards, DiagnoseScoreCard.class);
        assertTrue(score.toString(), score.contains("打败了82%的个股") && score.contains("净利润(三季报)："));
        List<String> basePlane = shown(cards, BasePlaneCard.class);
        assertTrue(basePlane.toString(), basePlane.stream().anyMatch(t -> t.endsWith("近三年净利润保持增长")));
        // diagnosis/v2/risk/warning and trend/comment
        List<String> risks = shown(cards, RisksAndTrendsCard.class);
        assertTrue(risks.toString(), risks.contains("股东减持：近一月有2项股东减持公告")
                && risks.contains("短期趋势向好，股价站上20日均线"));
        assertEquals("600000", server.requests("GET", "/rrp_intelligence/mobile/whitelist/diagnosis/v2/overall")
                .get(0).queryParameter("ticker"));
    }

    /** The texts shown by the container's card of that class (none when the layout holds no such card). */
    private static List<String> shown(ViewGroup cards, Class<?> type) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (type.isInstance(card)) {
                return Screens.shownTexts(card);
            }
        }
        return List.of();
    }
}
