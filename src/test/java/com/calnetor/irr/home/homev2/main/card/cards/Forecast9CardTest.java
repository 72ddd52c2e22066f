package com.calnetor.irr.home.homev2.main.card.cards;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.forecast.R;
import com.calnetor.iia.news.common.bean.FeedListBean;
import com.calnetor.irr.home.main.clue.recommend.HomeRecommendFeedViewModel;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home feed's forecast card (type 5001): the item's content is the day's market forecast as
 * JSON, which the card reads with fastjson and draws in its dial (server/home-forecast-card).
 */
@RunWith(RobolectricTestRunner.class)
public class Forecast9CardTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/home-forecast-card");

    @Test
    public void theCardShowsTheForecastOfItsContent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        HomeRecommendFeedViewModel viewModel = new ViewModelProvider(host.get()).get(HomeRecommendFeedViewModel.class);
        // The card is fed from a real feed reply rather than a hand-made bean, so its content
        // comes in as the server's JSON text.
        viewModel.onRefresh();
        // Up to 200 rounds of 50 ms, about ten seconds, give the network thread time to answer;
        // each idle runs posted main-thread work such as the list update.
        for (int i = 0; i < 200 && viewModel.getListData().getValue() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<FeedListBean.DataBean.ListBean> items = viewModel.getListData().getValue();
        assertNotNull("the feed arrives", items);

        Forecast9Card card = new Forecast9Card(host.get());
        card.setBean(items.get(0));
        TextView result = card.findViewById(R.id.forecast_result);
        // The result reads "--" until the card has parsed the content, so this loop polls for up
        // to 500 rounds of 20 ms.
        for (int i = 0; i < 500 && "--".contentEquals(result.getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // probability 0.37 of a neutral result: cautiously bearish; accuracy 0.712
        assertEquals("谨慎看空", result.getText().toString());
        // The 0.712 accuracy appears as the whole percentage 71.
        assertEquals("近三月日度准确率71%", ((TextView) card.findViewById(R.id.forecast_3days_history)).getText().toString());
        host.pause().stop().destroy();
    }

    /** An item whose content is missing leaves the dial empty instead of breaking the binding. */
    @Test
    public void anItemWithoutContentLeavesTheDialEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Forecast9Card card = new Forecast9Card(host.get());
        card.setBean(new FeedListBean.DataBean.ListBean());
        // Runs any work the binding posted before the placeholder is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("--", ((TextView) card.findViewById(R.id.forecast_result)).getText().toString());
        host.pause().stop().destroy();
    }
}
