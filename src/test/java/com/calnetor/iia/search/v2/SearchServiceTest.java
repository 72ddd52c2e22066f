package com.calnetor.iia.search.v2;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.search.v2.common.router.ISearchService;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.search.ISearchHistoryService;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The search module's services, as the program creates them from its provider table: the history
 * that other modules' searches add to (newest first, a repeat moves to the top, blanks are
 * skipped), and the hot words the server gives. Data: server/search-v2.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchServiceTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/search-v2");

    private ISearchService searchService;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // a guest's history stays on the device: signed out here, whatever an earlier class left signed in
        User.INSTANCE.clearUserInfo();
        searchService = ARouter.getInstance().navigation(ISearchService.class);
        assertNotNull(searchService);
    }

    @After
    public void tearDown() {
        searchService.clearAllHistory().blockingFirst();
    }

    @Test
    public void searchedKeywordsAreKeptNewestFirstAndHotWordsComeFromTheServer() {
        ISearchHistoryService history = ARouter.getInstance().navigation(ISearchHistoryService.class);
        history.addHistory("光伏");
        history.addHistory(" 储能 ");
        history.addHistory("  ");
        history.addHistory("光伏");
        assertEquals(Arrays.asList("光伏", "储能"), searchService.getSearchHistory(true).blockingFirst());

        assertEquals(Arrays.asList("逆变器", "储能", "光伏"), searchService.getHotSearch().blockingFirst());

        // no user is logged in: only the history on the device is emptied
        assertEquals(true, searchService.clearAllHistory().blockingFirst());
        assertEquals(Collections.emptyList(), searchService.getSearchHistory(true).blockingFirst());
        assertEquals(0, server.requests("DELETE", "/rrp_adventure/mobile/personal/searchHistory/all").size());
    }
}
