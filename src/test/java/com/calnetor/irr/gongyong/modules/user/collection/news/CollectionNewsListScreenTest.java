package com.calnetor.irr.gongyong.modules.user.collection.news;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The collected news (/rrpuser/collections/news/list) of a user with none collected
 * (server/collections-news-empty): the list gives way to the no-data state.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionNewsListScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/collections-news-empty");

    @Test
    public void noCollectedNewsShowsTheNoDataState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        MyCollectionNewsListActivity list = Robolectric.buildActivity(MyCollectionNewsListActivity.class,
                new Intent(app, MyCollectionNewsListActivity.class)).setup().visible().get();
        View state = list.findViewById(R.id.net_state);
        // Waiting on the request as well as on the state view ties the visible state to the
        // server's reply.
        Screens.waitFor(() -> !server.requests("GET", "/rrp_adventure/mobile/favorites/2").isEmpty()
                && state.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, state.getVisibility());
        // The list must be hidden (GONE), not merely empty, for the no-data view to take its
        // place.
        assertEquals(View.GONE, list.findViewById(R.id.lv_list).getVisibility());
    }
}
