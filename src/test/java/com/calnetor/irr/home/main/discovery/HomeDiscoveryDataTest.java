package com.calnetor.irr.home.main.discovery;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.home.common.bean.FeedDiscoveryHotBean;
import com.calnetor.irr.home.R;
import com.calnetor.irr.home.common.service.FeedTagServicerImpl;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.feed.IFeedTagService;
import com.calnetor.irr.rrp_api.feed.bean.FeedParentTagBean;
import com.calnetor.irr.rrp_api.feed.bean.FeedTagBean;
import com.calnetor.irr.rrp_api.feed.bean.FeedTagCategoryBean;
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
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The entries of the home tab's discovery page, as its view model (shared through the host
 * activity, as the page's wrappers get it) hands them to the page: the tag categories of the left
 * bar come through the tag service, child tags without clues left out and linked to their parent
 * and category; the hot-and-rank list is the hot block, then each rank section under its title,
 * tags without clues left out.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDiscoveryDataTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/home-discovery");

    private ActivityController<FragmentActivity> host;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // home's provider table is not built yet (it waits for other home services): the tag
        // service is indexed as that table does
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, FeedTagServicerImpl.class, "/home/feedtag/service", "home", null, -1, Integer.MIN_VALUE);
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        Field providers = warehouse.getDeclaredField("providersIndex");
        providers.setAccessible(true);
        ((Map<String, RouteMeta>) providers.get(null)).put(IFeedTagService.class.getName(), meta);
        Field routes = warehouse.getDeclaredField("routes");
        routes.setAccessible(true);
        ((Map<String, RouteMeta>) routes.get(null)).put(meta.getPath(), meta);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() {
        host.pause().stop().destroy();
        // the tag service joined the app-wide bus when ARouter created it
        BusManager.getBus().unregister(ARouter.getInstance().navigation(IFeedTagService.class));
    }

    @Test
    public void categoriesAndHotAndRankEntriesComeFromTheServer() throws Exception {
        HomeDiscoveryViewModel viewModel = new ViewModelProvider(host.get()).get(HomeDiscoveryViewModel.class);

        AtomicReference<List<? extends FeedTagCategoryBean>> categories = new AtomicReference<>();
        viewModel.syncData(list -> {
            categories.set(list);
            return null;
        });
        waitFor(categories);
        assertEquals(1, categories.get().size());
        FeedTagCategoryBean category = categories.get().get(0);
        assertEquals("行业", category.getCategory());
        FeedParentTagBean steel = category.getTags().get(0);
        assertEquals("钢铁", steel.getName());
        assertSame(category, steel.getCategory());
        assertEquals(1, steel.getChildrenTags().size());
        FeedTagBean special = steel.getChildrenTags().get(0);
        assertEquals("特钢", special.getName());
        assertSame(steel, special.getParent());

        AtomicReference<List<?>> entries = new AtomicReference<>();
        viewModel.getDiscoveryFeedRankList(list -> {
            entries.set(list);
            return null;
        });
        waitFor(entries);
        List<?> list = entries.get();
        assertEquals(5, list.size());
        FeedDiscoveryHotBean hot = (FeedDiscoveryHotBean) list.get(0);
        assertEquals("浦发银行", hot.getHotstocks().get(0).getSecShortName());
        assertEquals(1, hot.getPopularTags().size());
        assertEquals("新能源", hot.getPopularTags().get(0).getName());
        assertEquals("每日收藏爆款", ((FeedParentTagBean) list.get(1)).getName());
        assertEquals("光伏", ((FeedTagBean) list.get(2)).getName());
        assertEquals("累计订阅最多", ((FeedParentTagBean) list.get(3)).getName());
        assertEquals("医药", ((FeedTagBean) list.get(4)).getName());

        // the categories were asked for once: the rank list reuses the tag service's copy
        assertEquals(1, server.requests("GET", "/rrp_mammon/mobile/whitelist/discovery/tag/recommend").size());
        assertTrue(server.outsideCalls().isEmpty());
    }

    /**
     * A discovery page made again in the same activity (its view model keeps the categories, so the
     * sync hands it null) still builds its left bar: the category buttons show and the fixed ones
     * answer taps.
     */
    @Test
    public void aPageMadeAgainBuildsItsBarFromTheCategoriesAlreadyFetched() throws Exception {
        View first = LayoutInflater.from(host.get()).inflate(R.layout.home_discovery_fragment, null);
        new LeftNavBarWrapper(host.get(), first).onVisible();
        for (int i = 0; i < 400 && !barShows(first, "行业"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(barShows(first, "行业"));

        View second = LayoutInflater.from(host.get()).inflate(R.layout.home_discovery_fragment, null);
        new LeftNavBarWrapper(host.get(), second).onVisible();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(barShows(second, "行业"));
        second.findViewById(R.id.tv_discovery_column).performClick();
        assertEquals(View.GONE, second.findViewById(R.id.rv_hot_and_rank).getVisibility());
    }

    private static boolean barShows(View page, String text) {
        ViewGroup bar = page.findViewById(R.id.ll_tag_category_container);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (text.contentEquals(((TextView) bar.getChildAt(i)).getText())) {
                return true;
            }
        }
        return false;
    }

    private static void waitFor(AtomicReference<?> value) throws InterruptedException {
        for (int i = 0; i < 400 && value.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(value.get());
    }
}
