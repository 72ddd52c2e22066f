package com.calnetor.iia.paper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.main.morning.v2.affection.AffectionChangeCard;
import com.calnetor.iia.paper.main.morning.v2.affection.MarketHotChangeCard;
import com.calnetor.iia.paper.main.morning.v2.calendarevent.CalendarEventV2Card;
import com.calnetor.iia.paper.main.morning.v2.futureguess.FutureGuessCard;
import com.calnetor.iia.paper.main.morning.v2.invest.InvestAbilityCard;
import com.calnetor.iia.paper.main.morning.v2.selfimport.MessageSummaryCard;
import com.calnetor.iia.paper.main.morning.v2.selfimport.SelfImportAnnounceCard;
import com.calnetor.iia.paper.main.morning.v2.selfimport.SelfImportCard;
import com.calnetor.iia.paper.main.morning.v2.selfimport.SelfImportClueCard;
import com.calnetor.iia.paper.main.morning.v2.selfimport.SelfImportReportCard;
import com.calnetor.iia.paper.main.morning.v2.sentimentimport.SentimentImportCard;
import com.calnetor.iia.paper.main.morning.viewmodel.PaperMainViewModel;
import com.calnetor.iia.paper.morning.main.heatgrowthrate.v2.Entry;
import com.calnetor.iia.paper.morning.main.heatgrowthrate.v2.HeatGrowthAndDecreaseRateView;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.IconWord;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The new morning paper (MorningPaperV2Fragment on the paper screen's 早报 tab, PaperMainActivity
 * /paper/main): the paper is paid for, so this test itself answers the paper's right
 * (morningPaper/v2/hasAuth) as bought; the user, still on the old paper, switches in the dialog
 * (切换新早报). Its layout places the cards, each of which takes the screen's view models itself
 * and asks for its part of the paper of the ready date (server/morning-paper-v2).
 */
@RunWith(RobolectricTestRunner.class)
public class MorningPaperV2ScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/morning-paper-v2");

    private ActivityController<PaperMainActivity> screen;

    @Before
    public void appStartedAndSignedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        Screens.routeTo(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("paper-user");
        User.INSTANCE.setTokenBean(token);
    }

    /** The signed-in user is static state: later tests expect nobody signed in. */
    @After
    public void closeAndSignOut() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        User.INSTANCE.clearUserInfo();
    }

    @Test
    public void theNewPaperShowsEachCardFilled() throws Exception {
        server.setPaymentReply("GET", "/rrp_mammon/mobile/morningPaper/v2/hasAuth", 200,
                "{\"code\":1,\"message\":\"\",\"data\":{\"hasAuth\":true}}");
        // The extras the route gives (/paper/main?tab=0).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class).putExtra("tab", 0);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog upgrade = ShadowDialog.getLatestDialog();
        upgrade.findViewById(R.id.tv_btn_right).performClick();

        ViewGroup cards = screen.get().getSupportFragmentManager().findFragmentByTag("MorningPaperV2Fragment")
                .getView().findViewById(R.id.common_ll_container);
        // one value of each card, from its own reply
        Map<Class<?>, String> expected = new LinkedHashMap<>();
        expected.put(SelfImportCard.class, "2只自选划重点");           // v2/feedReport/important/info/list
        expected.put(SentimentImportCard.class, "招商银行");           // v2/sentiment/important
        expected.put(FutureGuessCard.class, "妖股潜力值 92，市场排名 3"); // v2/potential/top
        expected.put(SelfImportAnnounceCard.class, "利润分配预案");     // announcementEvent
        expected.put(SelfImportReportCard.class, "2 只自选发布研报");   // research/report
        expected.put(SelfImportClueCard.class, "贵州茅台提价预期升温"); // v2/hot/feed
        expected.put(MessageSummaryCard.class, "白酒板块早盘走强");     // v2/hot/news
        expected.put(AffectionChangeCard.class, "中信证券");           // v2/sentiment/posAndNeg
        expected.put(MarketHotChangeCard.class, "6");                 // v2/sentiment/hotGrowth
        expected.put(CalendarEventV2Card.class, "股东大会");           // calendarEvent
        expected.put(InvestAbilityCard.class, "价值投资入门");         // morningPaper/v2/course
        Screens.waitFor(() -> expected.entrySet().stream()
                .allMatch(e -> shown(cards, e.getKey()).contains(e.getValue())));

        assertTrue(cards.isShown());
        for (Map.Entry<Class<?>, String> card : expected.entrySet()) {
            List<String> texts = shown(cards, card.getKey());
            assertTrue(card.getKey().getSimpleName() + ": " + texts, texts.contains(card.getValue()));
        }
    }

    /**
     * The clicked controls that the code wires without giving them a word: the upgrade dialog's 关闭,
     * the stocks' 上一个 / 下一个 in a card's title (the sentiment card pages through its stocks), the
     * course card's 反馈 and the self-stock card's 查看详情.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWiredControlsShowTheirWords() throws Exception {
        server.setPaymentReply("GET", "/rrp_mammon/mobile/morningPaper/v2/hasAuth", 200,
                "{\"code\":1,\"message\":\"\",\"data\":{\"hasAuth\":true}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class).putExtra("tab", 0);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog upgrade = ShadowDialog.getLatestDialog();
        ImageView close = upgrade.findViewById(R.id.iv_close);
        assertTrue(close.isShown());
        IconWord.assertSays("关闭", close);
        upgrade.findViewById(R.id.tv_btn_right).performClick();

        ViewGroup cards = screen.get().getSupportFragmentManager().findFragmentByTag("MorningPaperV2Fragment")
                .getView().findViewById(R.id.common_ll_container);
        Screens.waitFor(() -> shown(cards, SentimentImportCard.class).contains("招商银行")
                && shown(cards, InvestAbilityCard.class).contains("价值投资入门")
                && shown(cards, SelfImportCard.class).contains("2只自选划重点"));
        assertTrue(shown(cards, InvestAbilityCard.class).contains("反馈"));
        assertTrue(shown(cards, SelfImportCard.class).contains("查看详情"));
        View sentiment = null;
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i) instanceof SentimentImportCard) {
                sentiment = cards.getChildAt(i);
            }
        }
        assertNotNull(sentiment);
        ImageView prev = sentiment.findViewById(R.id.btn_prev);
        ImageView next = sentiment.findViewById(R.id.btn_next);
        assertTrue(prev.isShown() && next.isShown());
        IconWord.assertSays("上一个", prev);
        IconWord.assertSays("下一个", next);
    }

    /**
     * A user on the new paper whose right ends within three days gets the renew prompt: its 继续使用
     * keeps the new paper (it chose the old one for the paying user).
     */
    @Test
    public void theRenewPromptsKeepUsingKeepsTheNewPaper() throws Exception {
        server.setPaymentReply("GET", "/rrp_mammon/mobile/morningPaper/v2/hasAuth", 200,
                "{\"code\":1,\"message\":\"\",\"data\":{\"hasAuth\":true,\"expiredInThreeDays\":true,\"expireDay\":\"2\"}}");
        PaperMainViewModel choice = new PaperMainViewModel();
        choice.setUseAmPaperV1(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class).putExtra("tab", 0);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView keep = ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_left);
        assertEquals("继续使用", keep.getText().toString());

        keep.performClick();
        assertFalse(choice.getUseAmPaperV1());
    }

    /**
     * The hot-change chart (MarketHotChangeCard) set again with no falling stock and one rising
     * stock: the falling marker of the first set goes, and a tap on the rising one reports it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHotChangeChartSetAgainReportsTapsOnItsOwnMarkers() {
        HeatGrowthAndDecreaseRateView chart = new HeatGrowthAndDecreaseRateView(RuntimeEnvironment.getApplication());
        chart.layout(0, 0, 720, 376);
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 376, Bitmap.Config.ARGB_8888));
        chart.setEntries(new ArrayList<>(List.of(new Entry(-0.18f, "海天味业", 0.3, "603288"))),
                new ArrayList<>(List.of(new Entry(0.42f, "东方财富", 0.7, "300059"))));
        chart.draw(canvas);
        chart.setEntries(new ArrayList<>(), new ArrayList<>(List.of(new Entry(0.42f, "东方财富", 0.7, "300059"))));
        chart.draw(canvas);

        // the x of every tap (4px apart) that reports a stock
        List<Integer> reported = new ArrayList<>();
        int[] tapX = new int[1];
        chart.setOnStockListener((name, data) -> {
            reported.add(tapX[0]);
            return kotlin.Unit.INSTANCE;
        });
        for (tapX[0] = 0; tapX[0] < 720; tapX[0] += 4) {
            for (int y = 0; y < 376; y += 4) {
                MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, tapX[0], y, 0);
                chart.handlerTouchUp(up);
                up.recycle();
            }
        }
        assertFalse(reported.isEmpty());
        // the rising side is the chart's right half
        assertTrue(reported.toString(), reported.stream().allMatch(x -> x >= 360));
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
