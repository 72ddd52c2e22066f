/*
 * Robolectric tests for the morning briefing pop-up and its check in the window queue. Setup sets
 * the default zone to Shanghai, moves the shadow clock to 08:30 on 1970-01-02, starts the router,
 * lifecycle tracking and app tracking, and stores a token so the user counts as signed in. The
 * first test opens the main screen by route, drains the started intents until the briefing dialog
 * appears, then checks its controls and that closing it records the day and ends its queue turn.
 * The second test marks the briefing as seen, runs the check from a bare fragment, and checks that
 * a later handler gets its turn with no activity started. Teardown destroys the built screens and
 * restores the global state that setup and the tests changed.
 */
package com.calnetor.irr.home.main.clue.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.base.ActivityLifecycle;
import com.calnetor.iia.module_common.manager.windowqueue.BaseWindowHandler;
import com.calnetor.iia.module_common.manager.windowqueue.WindowQueueManager;
import com.calnetor.iia.paper.Paper;
import com.calnetor.iia.paper.R;
import com.calnetor.iia.paper.morning.dialog.MorningPaperDialog;
import com.calnetor.irr.home.main.clue.common.wrapper.PaperDialogLogicWrapper;
import com.calnetor.irr.launch.menu.MenuIrrActivityV2;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The morning briefing pop-up (PaperDialogLogicWrapper of the recommend page, MorningPaperDialog):
 * from 08:00 to 09:30, when the morning paper is ready today, a signed-in user who has not seen it
 * today gets the briefing through the window queue; once seen, the check leaves the queue to the
 * windows after it. The app's clock (IiaTimeManager) runs on the host's clock here, which starts at
 * the epoch, so the test sets 08:30 on 1970-01-02 in Shanghai. Data: server/morning-briefing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.calnetor.iia.module_common.manager.time")
public class MorningBriefingTest {

    /**
     * As a class rule, one server serves both tests, so its request log is not reset between them.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/morning-briefing");

    /**
     * Read when the test instance is built, before setup changes the default, so teardown can put
     * the host's zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    /**
     * Every controller a test builds, in build order, so teardown can destroy them newest first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** A page that shows the briefing's check, as the recommend page does when it is shown. */
    public static class Host extends RxFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // An empty view is enough, because the check only needs a visible fragment, which the
            // second test asserts.
            return new FrameLayout(inflater.getContext());
        }
    }

    @Before
    public void halfPastEightAndSignedIn() throws Exception {
        // The zone must be set before dates are read: 0 ms plus 86,400,000 plus 1,800,000 is
        // 88,200,000 ms, which is 08:30 on 1970-01-02 at UTC+8 and inside the 08:00–09:30 window.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // the host's clock starts at the epoch, 08:00 in Shanghai; the day after (the briefing's
        // "never shown" date is the epoch's day)
        ShadowSystemClock.advanceBy(Duration.ofDays(1).plusMinutes(30));
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Paired with the unregister in teardown so the activities built later are seen by
        // ActivityLifecycle.
        app.registerActivityLifecycleCallbacks(ActivityLifecycle.INSTANCE);
        // The route table must be registered before ARouter.init so the main screen's path
        // resolves.
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        AppTracking.start(app);
        // A token alone makes the user signed in, which the briefing requires; teardown clears it.
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("paper-user");
        User.INSTANCE.setTokenBean(token);
    }

    @After
    public void tearDown() throws Exception {
        // Newest first, so the dialog is torn down before the screen under it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        // The queue is a shared instance, and the second test turns popping on, so it is turned
        // off here.
        WindowQueueManager.instance().setPopEnable(false);
        app.unregisterActivityLifecycleCallbacks(ActivityLifecycle.INSTANCE);
        AppTracking.stop();
        User.INSTANCE.clearUserInfo();
        TimeZone.setDefault(zone);
    }

    @Test
    public void theMainScreenShowsTheBriefingAtHalfPastEight() throws Exception {
        // Navigation without a context goes to the application, so the started intent is read from
        // the application's shadow.
        ARouter.getInstance().build("/app/rrpmain/app").navigation();
        screens.add(Robolectric.buildActivity(MenuIrrActivityV2.class, shadowOf(app).getNextStartedActivity()).setup());

        Intent[] briefing = new Intent[1];
        Screens.waitFor(() -> {
            // Drains every started intent, keeping only the dialog's, because other screens may
            // start before it.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (MorningPaperDialog.class.getName().equals(started.getComponent().getClassName())) {
                    briefing[0] = started;
                }
            }
            return briefing[0] != null;
        });
        assertNotNull("the briefing was started", briefing[0]);
        // The first recorded ready-date request is sent with an empty date parameter.
        assertEquals("", server.requests("GET", "/rrp_adventure/mobile/morning/paper/readyDate").get(0).queryParameter("date"));

        ActivityController<MorningPaperDialog> dialog = Robolectric.buildActivity(MorningPaperDialog.class, briefing[0]).setup();
        screens.add(dialog);
        // a pop-up over the page, its close, no-hint and check controls each with a word and a size
        assertTrue("the briefing floats over the page", dialog.get().getWindow().isFloating());
        View window = dialog.get().getWindow().getDecorView();
        for (String word : List.of("关闭", "不再提示", "查看早报")) {
            View control = Screens.find(window, word);
            assertTrue(word, control != null && control.getWidth() > 0 && control.getHeight() > 0);
        }
        Screens.find(window, "关闭").performClick();
        // Runs the work that the click posted, so that finishing and the stored date can be
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.get().isFinishing());
        // The clock's local day in year-month-day digits, which matches the 08:30 on 1970-01-02
        // set in setup.
        assertEquals("19700102", SPUtils.getInstance().get(app, MorningPaperDialog.SP_MORNING_PAPER_LAST_SHOWING_DATE, "", Paper.INSTANCE));
        assertFalse("closing the briefing ends its turn", WindowQueueManager.instance().hasHandler());
    }

    @Test
    public void aBriefingSeenTodayLeavesTheQueueToTheNextWindow() throws Exception {
        // Marks today as already seen, so the check must not open the dialog.
        SPUtils.getInstance().put(app, MorningPaperDialog.SP_MORNING_PAPER_LAST_SHOWING_DATE, "19700102", Paper.INSTANCE);
        WindowQueueManager queue = WindowQueueManager.instance();
        // No main screen is built here, so popping is enabled directly for the queue to hand out
        // turns.
        queue.setPopEnable(true);
        Intent intent = new Intent(app, com.calnetor.irrpro.FragmentHost.class).putExtra("fragment", Host.class.getName());
        ActivityController<com.calnetor.irrpro.FragmentHost> host = Robolectric.buildActivity(com.calnetor.irrpro.FragmentHost.class, intent).setup();
        screens.add(host);
        RxFragment page = (RxFragment) host.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(page.isVisible());

        new PaperDialogLogicWrapper(page).startCheckDialog();
        // the check's window takes the queue's turn once the ready date has come
        long end = System.currentTimeMillis() + 10_000;
        while (!queue.hasHandler() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertTrue("the ready date is today", queue.hasHandler());

        boolean[] next = new boolean[1];
        // This handler only gets its turn after the check's handler finishes, and it ends its own
        // turn at once.
        queue.pushHandler(new BaseWindowHandler() {
            @Override
            public void onShow(android.app.Activity activity) {
                next[0] = true;
                finishHandler();
            }
        });
        Screens.waitFor(() -> next[0]);
        assertTrue("the window after the check shows", next[0]);
        assertFalse(queue.hasHandler());
        // No activity was started, so the seen briefing was not opened again.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
