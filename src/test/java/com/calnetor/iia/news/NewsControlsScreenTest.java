/*
 * Opens the news screens under Robolectric with native graphics, so views get real sizes and
 * positions, then finds and clicks their controls by the words they show. setUp prepares routing
 * and a stock table seeded afresh, and waits until a known stock can be queried. Every activity
 * opened through open is kept in screens and torn down in tearDown. Screens.find, shownTexts and
 * waitFor do the finding, the failure messages and the polling. The class-wide server records the
 * PUT bodies, so the saved trace change can be compared with its exact JSON.
 */
package com.calnetor.iia.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.news.clue.player.PlayerMainActivity;
import com.calnetor.iia.news.custom.SubscribeCustomActivity;
import com.calnetor.iia.news.main_v2.NewsMainV2Fragment;
import com.calnetor.iia.news.main_v2.flash.share.NewsShareActivity;
import com.calnetor.iia.news.search.NewsSubscribeSearchActivity;
import com.calnetor.iia.news.trace.edit.SmartTraceEditActivity;
import com.calnetor.iia.news.trace.self.SmartTraceSelfActivity;
import com.calnetor.iia.news.trace.subscribe.SmartTraceSubscribeActivity;
import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.iia.servicestock.dao.DBManager;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irr.rrp_api.trace.ISmartTraceService;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.IconWord;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.RecordedRequest;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The news part's controls that its code wires show what they do: the title bars' right side (the
 * smart-trace edit's 完成, saved through to the server; the flash share's and the player's 分享),
 * and the texts and pictures that the code clicks (the smart-trace edit's 添加 / 全选 / 删除 and its
 * empty state, the news tab's 定制频道 and the customising screen's 关闭 and 搜索).
 * Data: server/news-trace (the user's trace package 7 and the reply to its change of stocks); the
 * stocks come from the bundled stock table.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsControlsScreenTest {

    /**
     * A ClassRule, so the server and its record of requests are shared by every test in this
     * class.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/news-trace");

    /**
     * Every activity controller opened by a test, so that tearDown can pause, stop and destroy
     * each one.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /**
     * Set only where AppTracking is started, so tearDown stops tracking only when it is running.
     */
    private boolean tracking;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // Drops any stock table left by an earlier test before the module seeds a new one.
        Screens.forgetStockTable();
        // Clears DBManager's private mSession by reflection, so the singleton holds no session
        // from a previous test when ServiceStock.init runs.
        Field session = DBManager.class.getDeclaredField("mSession");
        session.setAccessible(true);
        session.set(DBManager.INSTANCE, null);
        // the stock table module as the app starts it: an empty table is seeded from the bundled one
        ServiceStock.INSTANCE.init(app, Environment.PRD, false);
        IStockTableService table = ARouter.getInstance().navigation(IStockTableService.class);
        // Waits until 600519.XSHG can be queried, which shows the seeding has finished. The
        // screens below list this stock by name.
        Screens.waitFor(() -> table.query("600519.XSHG") != null);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<? extends Activity> screen : screens) {
            // Screens are torn down in the order they were opened. The idle that follows runs
            // whatever their destruction posted.
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The smart-trace service's subscribed-change flag is put back to false, so no test starts
        // with it set.
        ARouter.getInstance().navigation(ISmartTraceService.class).setSubscribedChange(false);
        if (tracking) {
            AppTracking.stop();
        }
        Screens.forgetStockTable();
    }

    @Test
    public void theTitleBarsRightSideShowsAndTheTraceEditIsSaved() throws Exception {
        // Package 7 with two tickers. Waiting for 贵州茅台 means the rows have been filled from the
        // stock table.
        SmartTraceEditActivity edit = openTraceEdit("600519,300750");
        View root = edit.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.find(root, "贵州茅台") != null);
        View complete = Screens.find(root, "完成");
        assertNotNull("the edit's title bar shows 完成: " + Screens.shownTexts(root), complete);
        // A non-zero size shows that 完成 was actually laid out, which native graphics makes
        // measurable.
        assertTrue(complete.getWidth() > 0 && complete.getHeight() > 0);

        // 完成 asks for confirmation first. Only the dialog's positive button sends the change to
        // the server.
        complete.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask != null && ask.isShowing());
        assertNotNull(Screens.find(ask.getWindow().getDecorView(), "已完成订阅股票更换"));
        ((AlertDialog) ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> edit.isFinishing());
        List<RecordedRequest> sent = server.requests("PUT", "/rrp_intelligence/mobile/intelligent/trace/change/stock");
        assertEquals(1, sent.size());
        // The body must be exactly this JSON: goodsId 7 and the tickers in the order they were
        // handed to the screen.
        assertEquals("{\"goodsId\":7,\"tickerList\":[\"600519\",\"300750\"]}", sent.get(0).bodyText());
        assertEquals("股票更换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());

        // the flash item's share screen: 分享 opens the share dialog again once the first one is closed
        Application app = RuntimeEnvironment.getApplication();
        // mNewsContent carries the flash text. The share screen opens a share dialog by itself,
        // which the wait below checks for.
        Intent shareIntent = new Intent(app, NewsShareActivity.class).putExtra("mNewsContent", "央行开展1000亿元逆回购操作");
        NewsShareActivity share = open(NewsShareActivity.class, shareIntent);
        View shareRoot = share.getWindow().getDecorView();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        // The first dialog is dismissed so that the test can tell a new dialog opened by 分享 from
        // the one that was already showing.
        first.dismiss();
        View shareButton = Screens.find(shareRoot, "分享");
        assertNotNull("the share screen shows 分享: " + Screens.shownTexts(shareRoot), shareButton);
        shareButton.performClick();
        // Waits for a showing dialog that is a different object from the dismissed one. It must
        // offer 分享到.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享到"));

        // the audio player (it records its views through the app's tracking): 分享 beside 返回
        AppTracking.start(app);
        // Marks tracking as started, so tearDown stops AppTracking.
        tracking = true;
        PlayerMainActivity player = open(PlayerMainActivity.class, new Intent(app, PlayerMainActivity.class));
        View playerShare = Screens.find(player.getWindow().getDecorView(), "分享");
        assertNotNull("the player shows 分享: " + Screens.shownTexts(player.getWindow().getDecorView()), playerShare);
        // A positive width shows the player's 分享 was laid out, not merely inflated.
        assertTrue(playerShare.getWidth() > 0);
    }

    @Test
    public void theClickedTextsAndPicturesShowTheirWords() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SmartTraceEditActivity edit = openTraceEdit("600519,300750");
        View root = edit.getWindow().getDecorView();
        // 宁德时代 appearing means both stock rows are listed.
        Screens.waitFor(() -> Screens.find(root, "宁德时代") != null);
        // Each of the three words must be found and have a non-zero width and height.
        for (String word : new String[]{"添加", "全选", "删除"}) {
            View shown = Screens.find(root, word);
            assertNotNull("the edit shows " + word + ": " + Screens.shownTexts(root), shown);
            assertTrue(word + " has a size", shown.getWidth() > 0 && shown.getHeight() > 0);
        }

        // 添加 opens the stock choice
        Screens.find(root, "添加").performClick();
        // Robolectric records the start caused by 添加. Its target must be the stock choice screen.
        Intent choice = shadowOf(app).getNextStartedActivity();
        assertEquals(SmartTraceSubscribeActivity.class.getName(), choice.getComponent().getClassName());

        // 全选 then 删除(2), confirmed: the list is empty and the empty state is drawn
        Screens.find(root, "全选").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After 全选 and an idle, the delete text carries the selected count, so it is found as
        // 删除(2).
        View delete = Screens.find(root, "删除(2)");
        assertNotNull(Screens.shownTexts(root).toString(), delete);
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the delete dialog and idling removes both rows. The row-name check below then
        // finds no 宁德时代.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.shownTexts(root).toString(), Screens.find(root, "宁德时代") == null);
        // The empty tips must be shown and also drawn: getGlobalVisibleRect is false when none of
        // the view is visible. Their bottom must also not pass the decor view's height.
        View tips = edit.findViewById(R.id.news_tv_trace_empty_tips);
        assertTrue("the empty state's tips are shown", tips.isShown());
        Rect drawn = new Rect();
        assertTrue("the empty state's tips are drawn on the screen (" + tips.getWidth() + "x" + tips.getHeight() + ")",
                tips.getGlobalVisibleRect(drawn) && drawn.height() > 0);
        assertTrue(drawn.bottom <= root.getHeight());

        // the news tab: its customising button says 定制频道 and opens the customising screen
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screens.add(host);
        NewsMainV2Fragment page = new NewsMainV2Fragment();
        // commitNow attaches the fragment synchronously, so its view exists for the idle and
        // lookups that follow.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // the page builds its tabs 100 ms after it shows (onVisible's post): let that run while it is shown,
        // not in tearDown's idle after the host is gone (the clock reaches it there when the waits below take a round more)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ImageView custom = page.requireView().findViewById(R.id.iv_custom);
        assertTrue(custom.isShown() && custom.getWidth() > 0);
        IconWord.assertSays("定制频道", custom);
        custom.performClick();
        // The customising button's click is recorded as a start. The customising screen is then
        // built from that intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SubscribeCustomActivity.class.getName(), started.getComponent().getClassName());
        SubscribeCustomActivity customising = open(SubscribeCustomActivity.class, started);
        View customRoot = customising.getWindow().getDecorView();
        // 订阅栏目 appearing means the customising list has loaded.
        Screens.waitFor(() -> Screens.find(customRoot, "订阅栏目") != null);
        IconWord.assertSays("关闭", customising.findViewById(R.id.iv_close));
        RecyclerView list = customising.findViewById(R.id.common_recyclerview);
        // Each poll scrolls the list another 60 px and then looks for 搜索, so repeated turns bring
        // rows lower in the list into view.
        Screens.waitFor(() -> {
            list.scrollBy(0, 60);
            return Screens.find(customRoot, "搜索") != null;
        });
        View search = Screens.find(customRoot, "搜索");
        assertNotNull("the customising list shows 搜索: " + Screens.shownTexts(customRoot), search);
        search.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search click must start the subscription search screen.
        Intent searching = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsSubscribeSearchActivity.class.getName(), searching.getComponent().getClassName());
    }

    /** A package with no stocks yet: a stock added from the choice page is kept and 完成 saves it. */
    @Test
    public void aStockAddedToAnEmptyTracePackageIsSaved() throws Exception {
        // An empty ticker string opens the edit with no stocks in package 7.
        SmartTraceEditActivity edit = openTraceEdit("");
        View root = edit.getWindow().getDecorView();
        Screens.find(root, "添加").performClick();
        // 添加 starts the choice for a result. receiveResult feeds back RESULT_OK with stock 600519,
        // as a pick on the choice page would.
        Intent choice = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(choice, Activity.RESULT_OK, new Intent().putExtra("stock", "600519"));
        Screens.waitFor(() -> Screens.find(root, "贵州茅台") != null);
        assertNotNull("the added stock is listed: " + Screens.shownTexts(root), Screens.find(root, "贵州茅台"));
        Screens.find(root, "完成").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> edit.isFinishing());
        List<RecordedRequest> sent = server.requests("PUT", "/rrp_intelligence/mobile/intelligent/trace/change/stock");
        // Only the last PUT is checked, because the class-wide server's record may already hold
        // PUTs from other tests in this class.
        assertEquals("{\"goodsId\":7,\"tickerList\":[\"600519\"]}", sent.get(sent.size() - 1).bodyText());
    }

    /**
     * The user's trace packages (/news/trace/self): the title bar with 返回 on top, the list below it
     * with both stocks of package 7 drawn, one under the other.
     */
    @Test
    public void theTraceSelfScreenHasItsBarOnTopAndBothStocks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The route is resolved by ARouter and the start is only recorded, so open builds the
        // screen from the recorded intent.
        ARouter.getInstance().build("/news/trace/self").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SmartTraceSelfActivity.class.getName(), started.getComponent().getClassName());
        SmartTraceSelfActivity self = open(SmartTraceSelfActivity.class, started);
        View root = self.getWindow().getDecorView();
        // The package name appearing means the user's packages have been loaded from the server.
        Screens.waitFor(() -> Screens.find(root, "新能源追踪包") != null);
        View bar = self.findViewById(R.id.common_title_bar);
        View list = self.findViewById(R.id.common_recyclerview);
        Rect barAt = new Rect();
        Rect listAt = new Rect();
        assertTrue("the title bar is drawn", bar.getGlobalVisibleRect(barAt) && barAt.height() > 0);
        assertTrue("the list is drawn", list.getGlobalVisibleRect(listAt) && listAt.height() > 0);
        View content = self.findViewById(android.R.id.content);
        int[] contentAt = new int[2];
        // The content view's top in window coordinates must equal the bar's visible top, so
        // nothing sits above the bar inside the content.
        content.getLocationInWindow(contentAt);
        assertEquals("the title bar is on top of the screen", contentAt[1], barAt.top);
        assertTrue("the list is below the title bar (" + barAt + ", " + listAt + ")", listAt.top >= barAt.bottom);
        Rect above = null;
        // Checked in this order, each text must be drawn with a positive size, sit below the bar,
        // and start at or below the bottom of the text checked before it.
        for (String stock : new String[]{"宁德时代", "+1.23%", "贵州茅台", "-0.45%"}) {
            View shown = Screens.find(root, stock);
            assertNotNull(stock + " is shown: " + Screens.shownTexts(root), shown);
            Rect drawn = new Rect();
            assertTrue(stock + " is drawn (" + shown.getWidth() + "x" + shown.getHeight() + ")",
                    shown.getGlobalVisibleRect(drawn) && drawn.width() > 0 && drawn.height() > 0);
            assertTrue(stock + " is below the title bar", drawn.top >= barAt.bottom);
            if (above != null) {
                assertTrue(stock + " is under the row before it", drawn.top >= above.bottom);
            }
            above = drawn;
        }
    }

    /**
     * Opens package 7's edit through the route with a comma-separated ticker list, checks that the
     * recorded intent targets SmartTraceEditActivity, and builds the screen from it through open.
     */
    private SmartTraceEditActivity openTraceEdit(String tickers) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/news/trace/edit").withInt("goodsId", 7)
                .withString("goodsName", "新能源追踪包").withString("tickers", tickers).navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SmartTraceEditActivity.class.getName(), started.getComponent().getClassName());
        return open(SmartTraceEditActivity.class, started);
    }

    /**
     * Builds and sets up the activity from the intent and records its controller for tearDown. The
     * idle lets its posted setup run before the caller reads its views.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

}
