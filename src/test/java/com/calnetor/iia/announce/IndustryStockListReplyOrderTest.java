package com.calnetor.iia.announce;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.announce.event.industry.stocklist.IndustryStockListActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.announce.IAnnounceEventCategoryService;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The industry's stock list when the report periods' reply comes before the forecast types'
 * reply: the stand-in holds the types back (in a copy of server/announce-industry, their reply
 * file is a named pipe that gives nothing until the test writes it), and the list still loads,
 * with the filter that the types give.
 */
@RunWith(RobolectricTestRunner.class)
public class IndustryStockListReplyOrderTest {

    private static final String TYPES = "/rrp_adventure/mobile/whitelist/announcement/event/performanceNotice/forecastType";
    private static final Path DATA = heldTypes();

    @ClassRule
    public static final StandInServer server = new StandInServer(DATA.toString());

    @Test
    public void theStocksLoadWhenThePeriodsComeFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // the category service keeps the first forecast types it got for the life of the process
        IAnnounceEventCategoryService service = ARouter.getInstance().navigation(IAnnounceEventCategoryService.class);
        Field cached = service.getClass().getDeclaredField("announceEventForecastTypes");
        cached.setAccessible(true);
        cached.set(service, null);
        ARouter.getInstance().build("/announce_event/industry/stock")
                .withString("name", "银行").withInt("type", 0).navigation(app);
        Activity activity = Robolectric.buildActivity(IndustryStockListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // the periods' reply has been handled while the types' reply is still held
        List<String> texts = showsWithin(activity, "2026年三季报");
        assertTrue(texts.toString(), texts.contains("2026年三季报"));
        assertFalse(server.requests("GET", TYPES).isEmpty());
        Files.write(DATA.resolve("GET" + TYPES + ".json"), Files.readAllBytes(source().resolve("GET" + TYPES + ".json")));

        texts = showsWithin(activity, "兴业银行");
        assertTrue(texts.toString(), texts.contains("兴业银行"));
        // type 0 checks the forecast types whose side is neither -1 nor 0: 业绩上升 (1)
        assertEquals("1", server.requests("GET", "/rrp_mammon/mobile/whitelist/announcement/event/stock/eventStock")
                .get(0).queryParameter("types"));
    }

    private static List<String> showsWithin(Activity activity, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 200 && !texts.contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            texts.clear();
            IndustryStockListScreenTest.collect(activity.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static Path source() throws Exception {
        return Paths.get(IndustryStockListReplyOrderTest.class.getClassLoader().getResource("server/announce-industry").toURI());
    }

    /** A copy of server/announce-industry whose forecast-types reply is a named pipe. */
    private static Path heldTypes() {
        try {
            Path to = Files.createTempDirectory("announce-industry");
            to.toFile().deleteOnExit();
            try (Stream<Path> files = Files.walk(source()).skip(1)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Path copy = to.resolve(source().relativize(file).toString());
                    if (copy.endsWith("forecastType.json")) {
                        new ProcessBuilder("mkfifo", copy.toString()).inheritIO().start().waitFor();
                    } else {
                        Files.copy(file, copy);
                    }
                    copy.toFile().deleteOnExit();
                }
            }
            return to;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
