package com.calnetor.iia.news.main_v2;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.news.News;
import com.calnetor.iia.news.R;
import com.calnetor.iia.news.common.NewsSubscribeImpl;
import com.calnetor.iia.news.custom.SubscribeCustomActivity;
import com.calnetor.iia.news.main_v2.common.CellBean;
import com.calnetor.iia.news.main_v2.common.NewsRvWrapper;
import com.calnetor.iia.news.main_v2.flash.FlashNewsFragment;
import com.calnetor.iia.news.main_v2.hot.HotNewsFragment;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.news.INewsSubscribeService;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news page (NewsMainV2Fragment, the home tab's news page) hosted in an activity: its tab bar
 * holds the four fixed tabs and then the user's subscription keywords, and the first tab (7x24)
 * lists the flash news of the server (server/news-main) under their day.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsMainV2FragmentTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/news-main");

    private static final String SUBSCRIBE_PATH = "/news/subscribe";

    private ActivityController<AppCompatActivity> screen;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // The news module's provider table waits for the rest of the part (the audio service and
        // the clue screens, see exclusions/news.txt): the program's subscription service
        // NewsSubscribeImpl is indexed by hand under its route. A signed-out user's keywords are
        // kept on the device (News storage); this user subscribed to one.
        SPUtils.getInstance().put(app, "new_subscription_data_sp_key1", "[{\"id\":-1,\"keyWords\":\"新能源\"}]",
                News.INSTANCE);
        // An earlier test in this JVM may have created the service for its own application.
        Object earlier = warehouse("providers").remove(NewsSubscribeImpl.class);
        if (earlier != null) {
            BusManager.getBus().unregister(earlier);
        }
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, NewsSubscribeImpl.class, SUBSCRIBE_PATH, "news",
                null, -1, Integer.MIN_VALUE);
        warehouse("providersIndex").put(INewsSubscribeService.class.getName(), meta);
        warehouse("routes").put(SUBSCRIBE_PATH, meta);
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    /**
     * ARouter's index and the app-wide bus are static: later tests must not find the hand-made
     * index entry nor a service of this test's application listening on the bus.
     */
    @After
    public void closeAndUnindex() throws Exception {
        screen.pause().stop().destroy();
        Object service = warehouse("providers").remove(NewsSubscribeImpl.class);
        if (service != null) {
            BusManager.getBus().unregister(service);
        }
        warehouse("providersIndex").remove(INewsSubscribeService.class.getName());
        warehouse("routes").remove(SUBSCRIBE_PATH);
    }

    @Test
    public void thePageShowsItsTabsAndTheFlashNewsOfTheServer() {
        NewsMainV2Fragment page = new NewsMainV2Fragment();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        View root = page.requireView();

        waitFor(() -> texts(root.findViewById(R.id.modulecommon_tablayout)).size() >= 5);
        assertEquals(Arrays.asList("7×24", "推荐", "热门", "科创板", "新能源"),
                texts(root.findViewById(R.id.modulecommon_tablayout)));

        waitFor(() -> flashRows(page) != null && texts(flashRows(page)).contains("央行开展1000亿元逆回购操作"));
        List<String> rows = texts(flashRows(page));
        assertTrue(rows.toString(), rows.indexOf("央行开展1000亿元逆回购操作") < rows.indexOf("沪指午间收涨0.5%"));
        // a summary that only repeats the title is not shown again
        assertTrue(rows.contains("央行今日以利率招标方式开展了1000亿元7天期逆回购操作，中标利率1.4%。"));
        assertEquals(1, Collections.frequency(rows, "沪指午间收涨0.5%"));
        assertTrue(rows.contains("浦发银行"));

        RecordedRequest request = server.requests("GET", "/rrp_adventure/mobile/whitelist/news/weekly").get(0);
        assertEquals("false", request.queryParameter("rollUp"));
        assertEquals("20", request.queryParameter("size"));
        assertEquals("false", request.queryParameter("onlyHot"));
    }

    @Test
    public void theHotFilterSaysWhatItFiltersAndShowsTheHotList() {
        NewsMainV2Fragment page = new NewsMainV2Fragment();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        waitFor(() -> flashRows(page) != null && texts(flashRows(page)).contains("沪指午间收涨0.5%"));
        View list = (View) flashRows(page).getParent();
        TextView filter = (TextView) Screens.find(list, "只看热门");
        assertTrue(texts(list).toString(), filter != null);
        int uncheckedColour = filter.getCurrentTextColor();

        filter.performClick();
        waitFor(() -> !texts(flashRows(page)).contains("沪指午间收涨0.5%"));
        assertTrue(texts(flashRows(page)).contains("央行开展1000亿元逆回购操作"));
        List<RecordedRequest> asked = server.requests("GET", "/rrp_adventure/mobile/whitelist/news/weekly");
        assertEquals("true", asked.get(asked.size() - 1).queryParameter("onlyHot"));
        assertTrue(filter.getCurrentTextColor() != uncheckedColour);
    }

    /**
     * 定制频道 opens the customising screen: its 订阅栏目 lists the bundled columns under their
     * industry; a column tapped there is subscribed and the page shows it as a tab once back.
     */
    @Test
    public void aColumnOfTheCustomisingScreenBecomesATab() {
        NewsMainV2Fragment page = new NewsMainV2Fragment();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        View root = page.requireView();
        waitFor(() -> texts(root.findViewById(R.id.modulecommon_tablayout)).contains("新能源"));

        root.findViewById(R.id.iv_custom).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SubscribeCustomActivity> custom = Robolectric.buildActivity(SubscribeCustomActivity.class, started).setup();
        RecyclerView list = custom.get().findViewById(R.id.common_recyclerview);
        waitFor(() -> {
            list.scrollBy(0, 100);
            return texts(list).contains("TMT") && texts(list).contains("电子");
        });
        Screens.find(list, "电子").performClick();
        custom.get().findViewById(R.id.iv_close).performClick();
        custom.pause().stop().destroy();

        screen.pause().resume();
        waitFor(() -> texts(root.findViewById(R.id.modulecommon_tablayout)).contains("电子"));
        assertEquals(Arrays.asList("7×24", "推荐", "热门", "科创板", "新能源", "电子"),
                texts(root.findViewById(R.id.modulecommon_tablayout)));
    }

    /**
     * The customising screen opens at its top: 我的订阅 and 编辑 wholly in sight (its first-time guide
     * scrolled by a marker that stood four lines down the header), each column chip's word at the
     * top of its cell (three empty lines stood above it), and the guide's cover with its hint shown.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1000dp")
    public void theCustomisingScreenOpensAtItsTopWithItsChipsAndGuide() {
        NewsMainV2Fragment page = new NewsMainV2Fragment();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).commitNow();
        page.requireView().findViewById(R.id.iv_custom).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SubscribeCustomActivity> custom = Robolectric.buildActivity(SubscribeCustomActivity.class, started).setup();
        View root = custom.get().getWindow().getDecorView();
        waitFor(() -> texts(root).contains("7×24"));
        long start = System.currentTimeMillis();
        // the guide waits 500 ms, scrolls, then 230 ms more before it covers the screen
        waitFor(() -> System.currentTimeMillis() - start > 2000);

        android.graphics.Rect seen = new android.graphics.Rect();
        for (String word : Arrays.asList("我的订阅", "编辑")) {
            View header = Screens.find(root, word);
            assertTrue(word + " is not in sight", header != null && header.getGlobalVisibleRect(seen) && seen.height() == header.getHeight());
        }
        View chip = Screens.find(root, "7×24");
        View cell = chip;
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        int[] at = new int[2];
        int[] cellAt = new int[2];
        chip.getLocationInWindow(at);
        cell.getLocationInWindow(cellAt);
        assertTrue("7×24 stands " + (at[1] - cellAt[1]) + "px down its cell", at[1] - cellAt[1] < chip.getHeight() / 2);
        View hint = Screens.find(root, "点这里搜索更多订阅栏目");
        assertTrue("the guide's hint is not drawn", hint != null && hint.getWidth() > 0 && hint.getGlobalVisibleRect(seen));
        custom.pause().stop().destroy();
    }

    /**
     * The hot tab (热门) loads more as its last row shows; the server answers every page with the
     * same three news (server/news-main's popularity list), and each is listed once after the
     * second page.
     */
    @Test
    public void theHotTabListsEachNewsOnceWhenItLoadsMore() throws Exception {
        HotNewsFragment hot = HotNewsFragment.newInstance();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, hot).commitNow();
        waitFor(() -> server.requests("GET", "/rrp_adventure/mobile/whitelist/popularity/news/v2").size() >= 2);
        long asked = System.currentTimeMillis();
        // the second page's answer is let in
        waitFor(() -> System.currentTimeMillis() - asked > 1000);

        Field wrapper = HotNewsFragment.class.getDeclaredField("mRvWrapper");
        wrapper.setAccessible(true);
        List<Long> ids = new ArrayList<>();
        for (CellBean row : ((NewsRvWrapper) wrapper.get(hot)).getList()) {
            ids.add(row.getId());
        }
        assertEquals(Arrays.asList(9301L, 9302L, 9303L), ids);
    }

    private static RecyclerView flashRows(NewsMainV2Fragment page) {
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (child instanceof FlashNewsFragment && child.getView() != null) {
                return child.getView().findViewById(R.id.common_recyclerview);
            }
        }
        return null;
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

    @SuppressWarnings("unchecked")
    private static <K, V> Map<K, V> warehouse(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<K, V>) field.get(null);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("the news page did not fill in time", condition.getAsBoolean());
    }
}
