package com.calnetor.irrpro;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.calnetor.irr.application.IrrApplication;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * The news tabs of the plate and stock details set their status view dark for the default skin: its
 * no-data and failure words read on the white page behind them, as a user opens them (./start's path).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IrrApplication.class)
public class StatusWordsReadTest {

    /** The stand-in's folder, given the empty replies first and the failing ones after. */
    private static final Path DATA = folder();

    @ClassRule
    public static final StandInServer server = new StandInServer(DATA.toString());

    @After
    public void tearDown() {
        ProgramStart.closeOpened();
    }

    @Test
    public void theEmptyAndTheFailedNewsTabsOfAPlateAndAStockRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.routeTo(app);
        String[][] states = {{"server/status-words-empty", "抱歉，暂无数据"}, {"server/status-words-fail", "加载失败，请点击重试"}};
        for (String[] state : states) {
            answer(state[0]);
            System.setProperty("start.tap", "text:资讯");
            assertWordsRead(ProgramStart.follow(app, ProgramStart.activity(app,
                    "com.calnetor.iia.stockmarket.marketv3.plate.PlateDetailV3Activity?id=010001&type=industry&market=银行"), 2), state[1]);
            System.setProperty("start.tap", "text:公告");
            assertWordsRead(ProgramStart.follow(app, ProgramStart.route(app, "/stock/detail?ticker=600000"), 2), state[1]);
        }
        System.clearProperty("start.tap");
    }

    /** The words against the page behind the status view (what lies behind its own box of words). */
    private static void assertWordsRead(Activity top, String text) {
        View words = Screens.find(top.getWindow().getDecorView(), text);
        assertNotNull(top.getClass().getSimpleName() + ": " + Screens.shownTexts(top.getWindow().getDecorView()), words);
        Contrast.assertReadable(words, (View) words.getParent());
    }

    private static Path folder() {
        try {
            return Files.createTempDirectory("status-words");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void answer(String folder) throws Exception {
        Path from = Paths.get(StatusWordsReadTest.class.getClassLoader().getResource(folder).toURI());
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path to = DATA.resolve(from.relativize(file).toString());
                Files.createDirectories(to.getParent());
                Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
