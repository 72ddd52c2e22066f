package com.calnetor.iia.stockmarket.stockdiagnose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.StockDiagnoseDetailV2Activity;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.BasePlaneCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.DiagnoseScoreCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.IndustrySubjectCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.RisksAndTrendsCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.ShortTermTrendCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.finance.DiagnoseFinanceCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.point.DiagnosePointCard;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.detail.cards.valuation.DiagnoseValuationCard;
import com.calnetor.iia.stockmarket.magictrend.MagicTrendActivity;
import com.calnetor.iia.stockmarket.marketv2.hsrank.HSRankingActivity;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.main.DiagnoseBottomBar;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.main.StockDiagnoseEnterV2Activity;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.service.StockDiagnoseServiceImpl;
import com.calnetor.iia.stockmarket.stockdiagnose.v2.subpage.baseplane.BasePlaneDetailActivity;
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

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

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

    private static final String AUTH = "/rrp_mammon/mobile/whitelist/stockDiag/auth";

    @Before
    public void signedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // a diagnose service of this test's own: an auth reply posted after an earlier test's last idle is
        // dropped with the main looper's queue at its end, and that authLiveData's postValue stays stuck
        Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
        providers.setAccessible(true);
        ((Map<?, ?>) providers.get(null)).remove(StockDiagnoseServiceImpl.class);
        // the app's start: tracking (the screen records its exposure)
        AppTracking.start(app);
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("diagnose-user");
        User.INSTANCE.setTokenBean(token);
    }

    /** The signed-in user, the tracking helper and the diagnosis right's reply are shared state. */
    @After
    public void closeAndSignOut() throws Exception {
        server.setPaymentReply("GET", AUTH, 200, "{\"code\":1,\"message\":\"\",\"data\":{\"hasAuth\":false}}");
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

    /**
     * The buttons and titles that the stock market screens' code clicks say what they do: on the
     * diagnose entrance 市场排行 (the ranking) and 了解更多, its bottom bar only the buy of the unpaid
     * right; on the detail each card's 查看详情 / 更多 / 升级高级诊断; on the magic trend page its two
     * chart titles, which explain themselves on a tap.
     */
    @Test
    public void theClickedButtonsAndTitlesSayWhatTheyDo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/stockmarket/stock/diagnosis/enter").navigation(app);
        ActivityController<StockDiagnoseEnterV2Activity> enter =
                Robolectric.buildActivity(StockDiagnoseEnterV2Activity.class, shadowOf(app).getNextStartedActivity()).setup();
        DiagnoseBottomBar bar = enter.get().findViewById(R.id.stock_cl_bottom_bar);
        // the bar's groups show their views at the layout after the right's reply
        // and the entrance's own buttons, which its replies lay out as well
        Screens.waitFor(() -> Screens.shownTexts(bar).contains("升级高级诊断")
                && showsWord(enter.get().findViewById(R.id.stock_tv_info_btn), "了解更多")
                && showsWord(enter.get().findViewById(R.id.stock_tv_diagnose_clue_rank), "市场排行"));
        List<String> barTexts = Screens.shownTexts(bar);
        assertTrue(barTexts.toString(), barTexts.contains("升级高级诊断"));
        assertFalse(barTexts.toString(), barTexts.contains("分享") || barTexts.contains("分享有礼"));
        says(enter.get().findViewById(R.id.stock_tv_info_btn), "了解更多");
        TextView rank = enter.get().findViewById(R.id.stock_tv_diagnose_clue_rank);
        says(rank, "市场排行");
        rank.performClick();
        assertEquals(HSRankingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        enter.pause().stop().destroy();

        ARouter.getInstance().build("/stockmarket/stock/stockDiagnose/v2")
                .withString("ticker", "600000").withString("stockName", "浦发银行").navigation(app);
        screen = Robolectric.buildActivity(StockDiagnoseDetailV2Activity.class, shadowOf(app).getNextStartedActivity()).setup();
        ViewGroup cards = screen.get().findViewById(R.id.stock_ll_container);
        // each card shows its buttons once its own reply is in, not with the base plane's
        Screens.waitFor(() -> shown(cards, BasePlaneCard.class).contains("盈利稳定")
                && showsWord(cardButton(cards, BasePlaneCard.class, R.id.stock_tv_btn), "查看详情")
                && showsWord(cardButton(cards, BasePlaneCard.class, R.id.stock_tv_no_auth_btn), "升级高级诊断")
                && showsWord(cardButton(cards, DiagnoseFinanceCard.class, R.id.tv_finance_more), "更多")
                && showsWord(cardButton(cards, DiagnoseValuationCard.class, R.id.tv_valuation_more), "更多")
                && showsWord(cardButton(cards, DiagnosePointCard.class, R.id.tv_point_more), "更多")
                && showsWord(cardButton(cards, IndustrySubjectCard.class, R.id.stock_tv_module_btn), "查看详情")
                && showsWord(cardButton(cards, RisksAndTrendsCard.class, R.id.stock_tv_trends_btn), "查看详情")
                && showsWord(cardButton(cards, ShortTermTrendCard.class, R.id.stock_tv_kline_btn), "查看详情"));
        TextView basePlane = card(cards, BasePlaneCard.class).findViewById(R.id.stock_tv_btn);
        says(basePlane, "查看详情");
        says(card(cards, BasePlaneCard.class).findViewById(R.id.stock_tv_no_auth_btn), "升级高级诊断");
        says(card(cards, DiagnoseFinanceCard.class).findViewById(R.id.tv_finance_more), "更多");
        says(card(cards, DiagnoseValuationCard.class).findViewById(R.id.tv_valuation_more), "更多");
        says(card(cards, DiagnosePointCard.class).findViewById(R.id.tv_point_more), "更多");
        says(card(cards, IndustrySubjectCard.class).findViewById(R.id.stock_tv_module_btn), "查看详情");
        says(card(cards, RisksAndTrendsCard.class).findViewById(R.id.stock_tv_trends_btn), "查看详情");
        says(card(cards, ShortTermTrendCard.class).findViewById(R.id.stock_tv_kline_btn), "查看详情");
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the detail started
        }
        basePlane.performClick();
        assertEquals(BasePlaneDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        ARouter.getInstance().build("/stockmarket/index/magictrend").navigation(app);
        ActivityController<MagicTrendActivity> trend =
                Robolectric.buildActivity(MagicTrendActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Screens.waitFor(() -> showsWord(trend.get().findViewById(R.id.tv_bbi_title), "多空比指数")
                && showsWord(trend.get().findViewById(R.id.tv_public_opinion_title), "民意指标"));
        says(trend.get().findViewById(R.id.tv_bbi_title), "多空比指数");
        says(trend.get().findViewById(R.id.tv_public_opinion_title), "民意指标");
        trend.pause().stop().destroy();
    }

    /**
     * The groups the detail's code shows and hides reach their views: the short-term card's factors
     * (stock_group_nos, with their 查看详情) are hidden from a user without the diagnosis right, who
     * gets 升级高级诊断 instead, and shown to one with it (stockDiag/auth hasAuth true, then
     * trend/factor/overview); the share picture's title (group_title_share) stays hidden beside the
     * screen's own title until a share draws it.
     */
    @Test
    public void theGroupsFollowTheRight() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/stockmarket/stock/stockDiagnose/v2")
                .withString("ticker", "600000").withString("stockName", "浦发银行").navigation(app);
        screen = Robolectric.buildActivity(StockDiagnoseDetailV2Activity.class, shadowOf(app).getNextStartedActivity()).setup();
        View shortTerm = card(screen.get().findViewById(R.id.stock_ll_container), ShortTermTrendCard.class);
        Screens.waitFor(() -> shortTerm.findViewById(R.id.stock_tv_nos_no_auth).isShown()
                && screen.get().findViewById(R.id.tv_share_title) != null
                && ((TextView) screen.get().findViewById(R.id.tv_title)).getText().toString().equals("浦发银行"));
        assertFalse("the unpaid user sees the factors' 查看详情", shortTerm.findViewById(R.id.stock_tv_nos_btn).isShown());
        assertFalse(shortTerm.findViewById(R.id.stock_rv_nos).isShown());
        says(screen.get().findViewById(R.id.tv_title), "浦发银行");
        assertFalse("the share picture's title is shown", screen.get().findViewById(R.id.tv_share_title).isShown());
        assertTrue(screen.get().findViewById(R.id.iv_back).isShown());
        screen.pause().stop().destroy();
        screen = null;

        server.setPaymentReply("GET", AUTH, 200, "{\"code\":1,\"message\":\"\",\"data\":{\"hasAuth\":true}}");
        ARouter.getInstance().build("/stockmarket/stock/stockDiagnose/v2")
                .withString("ticker", "600000").withString("stockName", "浦发银行").navigation(app);
        screen = Robolectric.buildActivity(StockDiagnoseDetailV2Activity.class, shadowOf(app).getNextStartedActivity()).setup();
        View paid = card(screen.get().findViewById(R.id.stock_ll_container), ShortTermTrendCard.class);
        Screens.waitFor(() -> Screens.shownTexts(paid).contains("涨幅超过5%"));
        says(paid.findViewById(R.id.stock_tv_nos_btn), "查看详情");
        says(paid.findViewById(R.id.stock_tv_nos_filter), "近60日");
        assertFalse(paid.findViewById(R.id.stock_tv_nos_no_auth).isShown());
        assertEquals(1, server.requests("GET", "/rrp_intelligence/mobile/whitelist/diagnosis/v2/trend/factor/overview").size());
    }

    /** Whether the control is shown with that word (what {@link #says} then asserts). */
    private static boolean showsWord(TextView control, String word) {
        return control != null && control.isShown() && word.contentEquals(control.getText());
    }

    /** The button of the container's card of that class, or null while there is no such card. */
    private static TextView cardButton(ViewGroup cards, Class<?> type, int id) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (type.isInstance(cards.getChildAt(i))) {
                return cards.getChildAt(i).findViewById(id);
            }
        }
        return null;
    }

    private static void says(TextView control, String word) {
        assertTrue(word + " is shown", control != null && control.isShown());
        assertEquals(word, control.getText().toString());
    }

    /** The container's card of that class. */
    private static View card(ViewGroup cards, Class<?> type) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (type.isInstance(cards.getChildAt(i))) {
                return cards.getChildAt(i);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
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
