package com.calnetor.iia.paper.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.paper.evening.main.EveningPaperMainActivity;
import com.calnetor.iia.paper.evening.main.msg.question.QuestionCard;
import com.calnetor.iia.paper.evening.main.msg.question.list.QuestionListActivity;
import com.calnetor.iia.paper.evening.main.zonghe.energyperformance.EnergyPerformanceCard;
import com.calnetor.iia.paper.evening.main.zonghe.energyperformance.detail.EnergyPerformanceDetailActivity;
import com.calnetor.iia.paper.evening.main.zonghe.similarkline.SimilarKLineCard;
import com.calnetor.iia.paper.evening.main.zonghe.similarkline.detail.SimilarKLineDetailActivity;
import com.calnetor.iia.paper.evening.main.zonghe.updownlimit.UpDownLimitSummaryCard;
import com.calnetor.iia.paper.morning.introduction.PaperIntroductionActivity;
import com.calnetor.irr.balance.goods.MallToolkitDetailActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Contrast;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The paper screen (PaperMainActivity, route /paper/main with extras date and tab) on its evening
 * tab for a signed-in user: it asks for the evening paper's stock status of the date
 * (server/evening-paper), shows the trading day in its header and, for a user without stocks
 * (none), the no-stock card on the news page; for a user with stocks, the signal card and its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class EveningPaperScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/evening-paper");

    private ActivityController<PaperMainActivity> screen;

    @Before
    public void appStartedAndSignedIn() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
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
    public void theEveningTabShowsTheTradingDayOfTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        // The extras the route gives (/paper/main?date=20261211&tab=1).
        Intent intent = new Intent(app, PaperMainActivity.class).putExtra("date", "20261211").putExtra("tab", 1);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();

        waitFor(() -> texts(root).contains("12月11"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("星期五"));
        assertTrue(shown.toString(), shown.contains("早报") && shown.contains("晚报"));
        assertTrue(shown.toString(), shown.contains("综合表现") && shown.contains("消息面"));
        // the floating button (tv_btn_open_box) must not take the screen from the bar and the pages
        assertTrue(root.findViewById(com.calnetor.iia.paper.R.id.tabLayout).getHeight() > 0);

        RecordedRequest status = server.requests("GET", "/rrp_adventure/mobile/evening/paper/stockStatus").get(0);
        assertEquals("20261211", status.queryParameter("date"));
    }

    /** A user with stocks (none false) gets the market cards, among them the signal card and its two tabs. */
    @Test
    public void aUserWithStocksGetsTheSignalCard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class)
                .putExtra("date", "20261209").putExtra("tab", 1);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();

        waitFor(() -> texts(root).contains("按形态查看"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("按形态查看") && shown.contains("按个股查看"));
    }

    /**
     * The signal card's rows (goodTechSignal): by signal, each signal's heading and its stocks; by
     * stock, each stock's heading and its signals as tags.
     */
    @Test
    public void theSignalCardListsItsSignalsAndTheirStocks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class)
                .putExtra("date", "20261209").putExtra("tab", 1);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();

        waitFor(() -> texts(root).contains("均线多头排列"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("均线多头排列", "贵州茅台", "浦发银行", "放量突破", "宁德时代")));

        View byStock = Screens.find(root, "按个股查看");
        while (!byStock.isClickable()) {
            byStock = (View) byStock.getParent();
        }
        byStock.performClick();
        waitFor(() -> texts(root).contains("MACD金叉"));
        shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("贵州茅台", "均线多头排列", "MACD金叉")));
    }

    /**
     * The news tab (消息面) builds its cards (EveningMsgFragment) when tapped; the Q&A card shows
     * the stocks asked about (investorQA's qnumList, one row each) and the question with its answer.
     */
    @Test
    public void theNewsTabShowsTheInvestorQuestion() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class)
                .putExtra("date", "20261209").putExtra("tab", 1);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        waitFor(() -> texts(root).contains("消息面"));

        View tab = Screens.find(root, "消息面");
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        waitFor(() -> texts(root).contains("请问公司产能利用率如何？"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(List.of("请问公司产能利用率如何？",
                "公司二季度产能已满产，新产线按计划推进。", "宁德时代", "电力设备", "贵州茅台", "8")));

        // the card's 查看更多 opens the list of the day's questions
        Intent list = tapLink(link(root, QuestionCard.class, com.calnetor.iia.paper.R.id.tv_hot_top_more));
        assertEquals(QuestionListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("20261209", list.getStringExtra("date"));
    }

    /**
     * The energy card (stockCorr: more than ten 放量下跌 stocks, none 放量上涨, so it opens on 放量下跌)
     * shows 查看更多, which opens the detail on the card's tab and date; the detail's list has its
     * column heads, a row's values on one line under them.
     */
    @Test
    public void theEnergyCardsMoreOpensTheDetailOnItsTabAndDate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class)
                .putExtra("date", "20261209").putExtra("tab", 1);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        waitFor(() -> link(root, EnergyPerformanceCard.class, com.calnetor.iia.paper.R.id.tv_jump_1) != null);

        Intent started = tapLink(link(root, EnergyPerformanceCard.class, com.calnetor.iia.paper.R.id.tv_jump_1));
        assertEquals(EnergyPerformanceDetailActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<EnergyPerformanceDetailActivity> detail =
                Robolectric.buildActivity(EnergyPerformanceDetailActivity.class, started).setup();
        View page = detail.get().getWindow().getDecorView();
        waitFor(() -> texts(page).contains("示例银行"));
        ViewPager pager = page.findViewById(com.calnetor.iia.module_common.R.id.modulecommon_tab_viewpage);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("股票名称", "量价关系", "最新涨幅", "近10日涨幅")));
        layOut(page);
        View row = (View) Screens.find(page, "示例银行").getParent();
        assertColumnsUnderHeads(headsOf(row), row, 4);
        List<RecordedRequest> asked = server.requests("GET", "/rrp_adventure/mobile/evening/paper/stockCorr");
        assertEquals("20261209", asked.get(asked.size() - 1).queryParameter("date"));
        detail.pause().stop().destroy();
    }

    /** The similar K-line card (more than ten rising stocks) shows 查看更多, which opens its detail with its column heads, a row's values under them. */
    @Test
    public void theSimilarKLineCardsMoreOpensItsDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class)
                .putExtra("date", "20261209").putExtra("tab", 1);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        waitFor(() -> link(root, SimilarKLineCard.class, com.calnetor.iia.paper.R.id.tv_jump_1) != null);

        Intent started = tapLink(link(root, SimilarKLineCard.class, com.calnetor.iia.paper.R.id.tv_jump_1));
        assertEquals(SimilarKLineDetailActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SimilarKLineDetailActivity> detail =
                Robolectric.buildActivity(SimilarKLineDetailActivity.class, started).setup();
        View page = detail.get().getWindow().getDecorView();
        waitFor(() -> texts(page).contains("相似银行"));
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("股票名称", "最新涨幅", "未来10日涨幅")));
        layOut(page);
        View row = (View) Screens.find(page, "相似银行").getParent();
        assertColumnsUnderHeads(headsOf(row), row, 3);
        detail.pause().stop().destroy();
    }

    /**
     * The energy and similar K-line cards (eleven stocks each) list their stocks one under another,
     * each row one line of columns under the card's heads; the rows had been laid side by side and
     * each row's values one a line.
     */
    @Test
    public void theEnergyAndSimilarKLineCardsListRowsInColumnsUnderTheirHeads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class)
                .putExtra("date", "20261209").putExtra("tab", 1);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        waitFor(() -> link(root, EnergyPerformanceCard.class, com.calnetor.iia.paper.R.id.tv_jump_1) != null
                && link(root, SimilarKLineCard.class, com.calnetor.iia.paper.R.id.tv_jump_1) != null);
        layOut(root);

        assertRowsInColumns(link(root, EnergyPerformanceCard.class, com.calnetor.iia.paper.R.id.ll_wrapper),
                (ViewGroup) link(root, EnergyPerformanceCard.class, com.calnetor.iia.paper.R.id.ll_container), 4);
        assertRowsInColumns(link(root, SimilarKLineCard.class, com.calnetor.iia.paper.R.id.ll_wrapper),
                (ViewGroup) link(root, SimilarKLineCard.class, com.calnetor.iia.paper.R.id.ll_container), 3);
    }

    /** A tab of the energy card (放量上涨) and of the similar K-line card (未来10日看空) with no stocks says so under its tabs. */
    @Test
    public void theCardsEmptyTabsSayTheyHaveNoData() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class)
                .putExtra("date", "20261209").putExtra("tab", 1);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        waitFor(() -> link(root, EnergyPerformanceCard.class, com.calnetor.iia.paper.R.id.tv_jump_1) != null
                && link(root, SimilarKLineCard.class, com.calnetor.iia.paper.R.id.tv_jump_1) != null);

        for (String tab : List.of("放量上涨", "未来10日看空")) {
            View tabView = Screens.find(root, tab);
            while (!tabView.isClickable()) {
                tabView = (View) tabView.getParent();
            }
            tabView.performClick();
        }
        for (Class<?> card : List.of(EnergyPerformanceCard.class, SimilarKLineCard.class)) {
            waitFor(() -> link(root, card, com.calnetor.iia.paper.R.id.tv_empty) != null);
            View empty = link(root, card, com.calnetor.iia.paper.R.id.tv_empty);
            assertTrue(card.getSimpleName() + ": " + empty, empty instanceof TextView && "暂无数据".contentEquals(((TextView) empty).getText()));
        }
    }

    /**
     * The limit-up/down card (limit: four limit-up stocks, three listed) says where its links go:
     * 更多涨停 over the limit-up rows, 涨停线索 (the column of that keyword) and 涨停预测 (for a user
     * without the tool, its goods page); each was a blank line.
     */
    @Test
    public void theLimitCardsLinksSayWhereTheyGo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.routeTo(app);
        Intent intent = new Intent(app, PaperMainActivity.class).putExtra("date", "20261209").putExtra("tab", 1);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        waitFor(() -> link(root, UpDownLimitSummaryCard.class, com.calnetor.iia.paper.R.id.tv_more_up) != null);

        Intent detail = tapLink(link(root, UpDownLimitSummaryCard.class, com.calnetor.iia.paper.R.id.tv_more_up), "更多涨停");
        assertEquals("up", detail.getStringExtra("tab"));
        Intent clue = tapLink(link(root, UpDownLimitSummaryCard.class, com.calnetor.iia.paper.R.id.tv_jump_1), "涨停线索");
        assertEquals("com.calnetor.irr.home.homev2.column.ColumnNumberMainActivity", clue.getComponent().getClassName());
        assertEquals("涨停线索", clue.getStringExtra("keyword"));
        Intent tool = tapLink(link(root, UpDownLimitSummaryCard.class, com.calnetor.iia.paper.R.id.tv_jump_2), "涨停预测");
        assertEquals("com.calnetor.irr.balance.goods.MallToolkitDetailActivity", tool.getComponent().getClassName());
    }

    /** The rows of the list, one under another, each in the columns of the heads. */
    private static void assertRowsInColumns(View heads, ViewGroup rows, int columns) {
        assertTrue("no shown heads or rows", heads != null && rows != null && rows.getChildCount() > 1);
        int[] last = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            int[] at = new int[2];
            row.getLocationInWindow(at);
            assertTrue("row " + i + " is not under the one before it", last == null || at[1] > last[1] && at[0] == last[0]);
            last = at;
            assertColumnsUnderHeads(heads, row, columns);
        }
    }

    /** The row's values (tv_value_0 ...) are on one line, left to right, each under the head of its column. */
    private static void assertColumnsUnderHeads(View heads, View row, int columns) {
        int[] ids = {com.calnetor.iia.paper.R.id.tv_value_0, com.calnetor.iia.paper.R.id.tv_value_1,
                com.calnetor.iia.paper.R.id.tv_value_2, com.calnetor.iia.paper.R.id.tv_value_3};
        int[] head = new int[2];
        int[] value = new int[2];
        int[] before = new int[2];
        row.findViewById(ids[0]).getLocationInWindow(before);
        for (int i = 0; i < columns; i++) {
            TextView headText = heads.findViewById(ids[i]);
            TextView valueText = row.findViewById(ids[i]);
            assertTrue("no head for column " + i, headText != null);
            headText.getLocationInWindow(head);
            valueText.getLocationInWindow(value);
            String which = headText.getText() + " / " + valueText.getText();
            assertEquals(which + ": not on the row's line", before[1], value[1]);
            assertEquals(which + ": not under its head", head[0], value[0]);
            assertTrue(which + ": not right of the column before", i == 0 || value[0] > before[0]);
            before = value.clone();
            assertEquals(which + ": wrapped", 1, valueText.getLineCount());
            assertEquals(which + ": head wrapped", 1, headText.getLineCount());
        }
    }

    /** The heads (股票名称 ...) of the list that holds the row. */
    private static View headsOf(View row) {
        View list = row;
        while (Screens.find(list, "股票名称") == null) {
            list = (View) list.getParent();
        }
        return (View) Screens.find(list, "股票名称").getParent();
    }

    /** Lays the page out as a 1080x1920 screen. */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The card's shown link of that id, or null. */
    private static View link(View root, Class<?> card, int id) {
        if (card.isInstance(root) && root.isShown()) {
            View more = root.findViewById(id);
            return more != null && more.isShown() ? more : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = link(((ViewGroup) root).getChildAt(i), card, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap on a link that reads 查看更多 and has a size: the screen it starts. */
    private static Intent tapLink(View link) {
        return tapLink(link, "查看更多");
    }

    private static Intent tapLink(View link, String says) {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("no shown link with a size: " + (link == null ? null : link.isShown() + " " + link.getWidth() + "x" + link.getHeight()), link != null && link.isShown() && link.getWidth() > 0 && link.getHeight() > 0);
        assertEquals(says, ((TextView) link).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        link.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue("the link started nothing", started != null);
        return started;
    }

    /** The full question list (投资者问答) with no reply for its day shows its state and the way to retry. */
    @Test
    public void theQuestionListWithoutAReplyShowsItsState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionListActivity.class).putExtra("date", "20261214");
        ActivityController<QuestionListActivity> list = Robolectric.buildActivity(QuestionListActivity.class, intent).setup();
        View root = list.get().getWindow().getDecorView();
        waitFor(() -> texts(root).contains("重新加载"));
        assertTrue(texts(root).toString(), texts(root).contains("加载失败，请点击重试"));
        list.pause().stop().destroy();
    }

    /**
     * The reading card that ends the evening page (RelativeReadCard) offers four ways on; each was
     * a plain View with no word. 自选资讯 now shows and takes a finger: it opens the watch list's news.
     */
    @Test
    public void theReadingCardsButtonsShowTheirWords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.routeTo(app);
        Intent intent = new Intent(app, PaperMainActivity.class).putExtra("date", "20261209").putExtra("tab", 1);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        View root = screen.get().getWindow().getDecorView();
        waitFor(() -> texts(root).contains("自选资讯"));

        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("自选资讯", "自选异动", "自选线索", "自选早报")));
        View news = Screens.find(root, "自选资讯");
        assertTrue(news.getHeight() > 0 && news.getWidth() > 0);
        news.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.calnetor.irr.gongyong.modules.selfstock.SelfStockInformationActivity", next.getComponent().getClassName());
    }

    /**
     * The paper screen's plain 1px controls: without the new paper's right (the stand-in
     * answers unpaid) the floating 我要升级 (tv_btn_open_box) shows and opens the paper's purchase; the
     * old morning paper's header picture (cl_image) opens the introduction, as does the evening paper
     * screen's (EveningPaperMainActivity), there of the evening paper (type 2).
     */
    @Test
    public void theBuyButtonAndTheHeaderPicturesOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.routeTo(app);
        Intent intent = new Intent(app, PaperMainActivity.class).putExtra("date", "20261209").putExtra("tab", 0);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        waitFor(() -> !server.requests("GET", "/rrp_mammon/mobile/morningPaper/v2/hasAuth").isEmpty());
        View buy = screen.get().findViewById(com.calnetor.iia.paper.R.id.tv_btn_open_box);
        Contrast.assertReadable(buy);
        Intent purchase = tapLink(buy, "我要升级");
        assertEquals(MallToolkitDetailActivity.class.getName(), purchase.getComponent().getClassName());
        assertEquals("MORNING_PAPER", purchase.getStringExtra("type"));

        View morning = screen.get().getSupportFragmentManager().findFragmentByTag("MorningPaperFragment").getView();
        Intent intro = tapHeader(morning.findViewById(com.calnetor.iia.paper.R.id.cl_image));
        assertEquals(PaperIntroductionActivity.class.getName(), intro.getComponent().getClassName());

        ActivityController<EveningPaperMainActivity> evening = Robolectric.buildActivity(EveningPaperMainActivity.class,
                new Intent(app, EveningPaperMainActivity.class).putExtra("date", "20261209")).setup();
        intro = tapHeader(evening.get().findViewById(com.calnetor.iia.paper.R.id.cl_image));
        assertEquals(PaperIntroductionActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(2, intro.getIntExtra("type", 0));
        evening.pause().stop().destroy();
    }

    /** A finger's tap on a header picture of a finger's size at least: the screen it starts. */
    private static Intent tapHeader(View header) {
        float density = header.getResources().getDisplayMetrics().density;
        assertTrue("the header is " + header.getWidth() + "x" + header.getHeight(), header.isShown() && header.getHeight() >= 48 * density);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        header.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertTrue("the header started nothing", started != null);
        return started;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * 今日精选 asks for the daily promote and the banner together; the folder answers neither (404).
     * The failure is caught: nothing escapes as an uncaught exception, which on a device ends the app.
     */
    @Test
    public void aFailedDailyPromoteDoesNotEndTheApp() {
        List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            String promote = "/rrp_adventure/mobile/whitelist/evening/paper/daily/promote";
            int asked = server.requests("GET", promote).size();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class)
                    .putExtra("date", "20261209").putExtra("tab", 1);
            screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
            waitFor(() -> server.requests("GET", promote).size() > asked);
            long end = System.currentTimeMillis() + 2_000;
            waitFor(() -> !uncaught.isEmpty() || System.currentTimeMillis() > end);
            assertTrue(uncaught.toString(), uncaught.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The back arrow that the evening tab puts on its dark (color_H15) bar can be seen there, and closes the paper. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theBackArrowShowsOnTheDarkBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class)
                .putExtra("date", "20261209").putExtra("tab", 1);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        android.widget.ImageView back = screen.get().findViewById(com.calnetor.iia.paper.R.id.btn_back);
        com.calnetor.irrpro.Contrast.assertVisible(back.getDrawable(), back);
        back.performClick();
        assertTrue(screen.get().isFinishing());
    }

    /** The morning tab's white bar puts its own back button there (it was an orange square with no word): it says 返回. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theMorningTabsBackButtonSaysBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class)
                .putExtra("date", "20261209").putExtra("tab", 0);
        screen = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        android.widget.ImageView back = screen.get().findViewById(com.calnetor.iia.paper.R.id.btn_back);
        assertTrue(back.isShown() && back.getWidth() > 0);
        com.calnetor.irrpro.IconWord.assertSays("返回", back);
    }
}
