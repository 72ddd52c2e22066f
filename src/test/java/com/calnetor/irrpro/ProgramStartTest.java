package com.calnetor.irrpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.calnetor.irr.application.IrrApplication;
import com.calnetor.iia.stockmarket.marketv3.stock.StockDetailV3LandActivity;
import com.calnetor.irr.launch.menu.MenuIrrActivityV2;
import com.calnetor.irr.my.simplepage.AppAboutUsActivity;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * The start command's own path (ProgramStart.route, then follow with its taps) treats a screen as a
 * device does: one that finishes in onCreate is destroyed at once and the screen below comes back,
 * a finger's tap on a shown but disabled view is refused, and a screen declared landscape is shown landscape.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IrrApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStartTest {

    /** The market list with 中证500, an index the stock table lacks, and the slot detail's replies. */
    @ClassRule
    public static final StandInServer server = new StandInServer(joined("server/market-tab-missing-index", "server/slot-detail"));

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final PrintStream out = System.out;

    @Before
    public void setUp() throws Exception {
        Screens.routeTo(RuntimeEnvironment.getApplication());
        System.setOut(new PrintStream(printed, true, "UTF-8"));
    }

    @After
    public void tearDown() {
        System.setOut(out);
        System.out.print(printed);
        System.clearProperty("start.tap");
        ProgramStart.closeOpened();
    }

    @Test
    public void aScreenThatFinishesInOnCreateGivesBackTheMarketTab() throws Exception {
        Activity top = start("/app/rrpmain/app", "ll_tab_1,text:中证500,back");

        assertEquals(MenuIrrActivityV2.class, top.getClass());
        assertFalse(top.isFinishing());
        assertEquals("指数信息不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOnADisabledViewIsRefused() throws Exception {
        // the years' stepper of the multi-year chart, at its only span of years (2024-2025)
        start("/slotindic/M0000612", "text:折线图,text:多年折线图,btn_time_left");

        assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains("tapping btn_time_left: refused, the view is shown but disabled"));
    }

    @Test
    public void aScreenThatTheManifestDeclaresLandscapeIsShownLandscape() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity top = ProgramStart.follow(app, ProgramStart.activity(app, StockDetailV3LandActivity.class.getName()), 1);

        assertEquals(Configuration.ORIENTATION_LANDSCAPE, top.getResources().getConfiguration().orientation);
        View screen = top.getWindow().getDecorView();
        assertTrue(screen.getWidth() + "x" + screen.getHeight(), screen.getWidth() > screen.getHeight());
    }

    @Test
    public void aPortraitScreenOpensOverWorkThatPostsItselfUntilItsClockMovesOn() throws Exception {
        // as a pull-to-refresh header's scroller does on the screen below; after 20 s of real time
        // it gives up, so a looper whose clock stands still fails the test instead of hanging it
        Handler main = new Handler(Looper.getMainLooper());
        long until = SystemClock.uptimeMillis() + 500;
        long giveUp = System.currentTimeMillis() + 20_000;
        boolean[] gaveUp = {false};
        main.post(new Runnable() {
            @Override
            public void run() {
                gaveUp[0] = System.currentTimeMillis() > giveUp;
                if (SystemClock.uptimeMillis() < until && !gaveUp[0]) {
                    main.post(this);
                }
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        Activity top = ProgramStart.follow(app, ProgramStart.activity(app, AppAboutUsActivity.class.getName()), 1);

        assertFalse("the screen opened only once the task gave up", gaveUp[0]);
        assertEquals(AppAboutUsActivity.class, top.getClass());
        assertEquals(Configuration.ORIENTATION_PORTRAIT, top.getResources().getConfiguration().orientation);
    }

    private static Activity start(String route, String taps) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("start.tap", taps);
        return ProgramStart.follow(app, ProgramStart.route(app, route), 2);
    }

    /** A folder holding the files of those data folders of the test class path. */
    private static String joined(String... folders) {
        try {
            Path joined = Files.createTempDirectory("start-data");
            for (String folder : folders) {
                Path from = Paths.get(ProgramStartTest.class.getClassLoader().getResource(folder).toURI());
                try (java.util.stream.Stream<Path> files = Files.walk(from)) {
                    for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                        Path to = joined.resolve(from.relativize(file).toString());
                        Files.createDirectories(to.getParent());
                        Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            return joined.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
