package com.calnetor.iia.paper.morning;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.Cloud;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.paper.main.PaperMainActivity;
import com.calnetor.iia.paper.morning.main.MorningPaperMainActivity;
import com.calnetor.iia.paper.morning.main.announcementevent.important.AnnouncementImportantCard;
import com.calnetor.iia.paper.morning.main.announcementevent.trigger.AnnouncementTriggerCard;
import com.calnetor.irr.gongyong.modules.selfstock.SelfStockInformationActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Contrast;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The morning paper (MorningPaperMainActivity; no route names it, so it is opened by its class as
 * the main screen's paper label would be): for a signed-in user it asks for the paper's ready date
 * and then fills its cards, among them the announcement cards (triggered events and important
 * announcements), from the server (server/morning-paper). The header's update counts open the
 * watch list's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MorningPaperScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/morning-paper");

    private ActivityController<MorningPaperMainActivity> screen;
    private ActivityController<PaperMainActivity> paper;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // ARouter keeps the application of its first start for the whole JVM; gongyong's jump-out
        // service opens its screens without a context, so on this test's application.
        Screens.routeTo(app);
        Cloud.INSTANCE.setProductId("9");
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("paper-user");
        User.INSTANCE.setTokenBean(token);
    }

    /**
     * The signed-in user is static state: later tests expect nobody signed in.
     */
    @After
    public void closeAndSignOut() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        if (paper != null) {
            paper.pause().stop().destroy();
        }
        User.INSTANCE.clearUserInfo();
    }

    @Test
    public void theAnnouncementCardsShowTheDaysEvents() {
        screen = Robolectric.buildActivity(MorningPaperMainActivity.class, new Intent()).setup();
        View root = screen.get().getWindow().getDecorView();

        // the cards load as they come into sight: scroll the paper down to each announcement card
        ViewGroup cards = root.findViewById(com.calnetor.iia.paper.R.id.common_ll_container);
        View scroll = root.findViewById(com.calnetor.iia.paper.R.id.common_scrollview);
        waitFor(() -> card(cards, AnnouncementImportantCard.class) != null);
        scrollTo(scroll, card(cards, AnnouncementTriggerCard.class));
        waitFor(() -> texts(root).contains("贵州茅台(600519)"));
        List<String> texts = texts(root);
        // the header shows the ready date the server gave
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith(" 12月14日")));
        // triggered events: one title per event type, then its stocks
        assertTrue(texts.toString(), texts.contains("停牌"));
        assertTrue(texts.toString(), texts.contains("重大事项停牌"));
        assertTrue(texts.toString(), texts.contains("限售解禁"));

        scrollTo(scroll, card(cards, AnnouncementImportantCard.class));
        waitFor(() -> texts(root).contains("五粮液(000858)"));
        texts = texts(root);
        // important announcements: the number of stocks, the event type and the item's rows
        assertTrue(texts.toString(), texts.contains("董事会"));
        assertTrue(texts.toString(), texts.contains("利润分配预案"));
        assertTrue(texts.toString(), texts.contains("2"));
        assertEquals(1, server.requests("GET", "/rrp_adventure/mobile/morning/paper/readyDate").size());
    }

    /**
     * The paper screen's 早报 tab for an unpaid user is the old paper (MorningPaperFragment): its
     * cards scroll in its scroll view, down to 重要公告, whose rows then show on the screen; a row that
     * the code tints by its description (业绩上升, red) keeps its stock and values readable on the tint.
     */
    @Test
    public void theOldPaperOfThePaperScreenScrollsToItsImportantAnnouncements() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class).putExtra("tab", 0);
        paper = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        View root = paper.get().getWindow().getDecorView();
        waitFor(() -> Screens.find(root, "只自选股发布重要公告") != null);
        View scroll = Screens.find(root, "只自选股发布重要公告");
        while (scroll != null && scroll.getId() != com.calnetor.iia.paper.R.id.common_scrollview) {
            scroll = scroll.getParent() instanceof View ? (View) scroll.getParent() : null;
        }
        assertTrue("the cards sit in no scroll view", scroll != null);

        ViewGroup cards = scroll.findViewById(com.calnetor.iia.paper.R.id.common_ll_container);
        scrollTo(scroll, card(cards, AnnouncementImportantCard.class));
        waitFor(() -> Screens.find(root, "五粮液(000858)") != null);
        Rect shown = new Rect();
        assertTrue(shown.toString(), Screens.find(root, "五粮液(000858)").getGlobalVisibleRect(shown) && shown.height() > 0);
        Contrast.assertReadable(Screens.find(root, "招商银行(600036)"));
        Contrast.assertReadable(Screens.find(root, "业绩上升"));
    }

    /**
     * A day whose important announcements are none (20261215 in server/morning-paper): 重要公告
     * shows its status view in place of the list, in the state that its presenter gives an empty
     * reply (the failure state, with 重新加载).
     */
    @Test
    public void anEmptyImportantAnnouncementListShowsItsState() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class)
                .putExtra("tab", 0).putExtra("date", "20261215");
        paper = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        View root = paper.get().getWindow().getDecorView();
        waitFor(() -> Screens.find(root, "只自选股发布重要公告") != null);
        View scroll = Screens.find(root, "只自选股发布重要公告");
        while (scroll.getId() != com.calnetor.iia.paper.R.id.common_scrollview) {
            scroll = (View) scroll.getParent();
        }
        View card = card(scroll.findViewById(com.calnetor.iia.paper.R.id.common_ll_container), AnnouncementImportantCard.class);
        scrollTo(scroll, card);
        View state = card.findViewById(com.calnetor.iia.paper.R.id.common_status_view);
        waitFor(() -> Screens.find(state, "加载失败，请点击重试") != null);
        Rect shown = new Rect();
        assertTrue(shown.toString(), Screens.find(state, "加载失败，请点击重试").getGlobalVisibleRect(shown) && shown.height() > 0);
        Contrast.assertReadable(Screens.find(state, "加载失败，请点击重试"));
        // its 重新加载 is drawn whole, not cut by the card
        TextView retry = (TextView) Screens.find(state, "重新加载");
        assertTrue(String.valueOf(retry.getHeight()), retry.getHeight() >= retry.getLineHeight() + retry.getPaddingTop() + retry.getPaddingBottom());
    }

    /** The empty reply is not kept: 重新加载 of 重要公告 asks the server again (before, it did nothing). */
    @Test
    public void theImportantAnnouncementsRetryAsksTheServerAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperMainActivity.class)
                .putExtra("tab", 0).putExtra("date", "20261215");
        paper = Robolectric.buildActivity(PaperMainActivity.class, intent).setup();
        View root = paper.get().getWindow().getDecorView();
        waitFor(() -> Screens.find(root, "只自选股发布重要公告") != null);
        View scroll = Screens.find(root, "只自选股发布重要公告");
        while (scroll.getId() != com.calnetor.iia.paper.R.id.common_scrollview) {
            scroll = (View) scroll.getParent();
        }
        View card = card(scroll.findViewById(com.calnetor.iia.paper.R.id.common_ll_container), AnnouncementImportantCard.class);
        scrollTo(scroll, card);
        View state = card.findViewById(com.calnetor.iia.paper.R.id.common_status_view);
        waitFor(() -> Screens.find(state, "重新加载") != null);
        int asked = server.requests("GET", "/rrp_adventure/mobile/morning/paper/announcementEvent").size();

        Screens.find(state, "重新加载").performClick();
        waitFor(() -> server.requests("GET", "/rrp_adventure/mobile/morning/paper/announcementEvent").size() > asked);
    }

    @Test
    public void anUpdateCountOpensTheWatchListsPage() {
        Application app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(MorningPaperMainActivity.class, new Intent()).setup();
        TextView announcements = screen.get().findViewById(com.calnetor.iia.paper.R.id.tv_announce_count);
        waitFor(() -> "4".contentEquals(announcements.getText()));
        shadowOf(app).clearNextStartedActivities();

        announcements.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SelfStockInformationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("tab", -1));
    }

    private static View card(ViewGroup cards, Class<?> type) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (type.isInstance(cards.getChildAt(i))) {
                return cards.getChildAt(i);
            }
        }
        return null;
    }

    private static void scrollTo(View scroll, View card) {
        shadowOf(Looper.getMainLooper()).idle();
        scroll.scrollTo(0, card.getTop());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("the morning paper did not fill in time", condition.getAsBoolean());
    }
}
