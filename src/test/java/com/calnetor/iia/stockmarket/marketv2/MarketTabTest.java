package com.calnetor.iia.stockmarket.marketv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.stockmarket.R;
import com.calnetor.iia.stockmarket.marketv2.common.MarketTabEnum;
import com.calnetor.iia.stockmarket.marketv2.hsrank.HSRankingActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import skin.support.flycotablayout.widget.SkinCommonTabLayout;

/**
 * The market tab of the main screen (the program hosts it in MenuIrrActivityV2): it shows its
 * three market tabs, and its default page, Shanghai/Shenzhen, shows the main indices' quotes that
 * the server gives (mobile/whitelist/index/six), three to a page. Text is measured as the program
 * draws it (native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarketTabTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/market-tab");

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // advances the clock so that layout passes and posted frames run as well
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        texts(root, out);
        return out;
    }

    @Test
    public void theTabShowsItsMarketsAndTheIndexQuotesOfTheDefaultPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // as the main screen does, the tab is added while its host is created, before the host
        // shows its window
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).create();
        MarketMainV3Fragment tab = new MarketMainV3Fragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        host.start().resume().visible();

        SkinCommonTabLayout tabs = tab.getView().findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("沪深", tabs.getTitleView(0).getText().toString());
        assertEquals("科创板", tabs.getTitleView(1).getText().toString());
        assertEquals("港股", tabs.getTitleView(2).getText().toString());

        View indexPager = tab.getView().findViewById(R.id.vp_content);
        waitFor(() -> indexPager.isShown() && shownTexts(indexPager).contains("上证指数"));

        // the tab strip (tabs as wide as their titles) shows 科创板 whole, not cut to 科…
        TextView kc = tabs.getTitleView(1);
        assertEquals(kc.getText() + " cut, " + kc.getWidth() + " px wide", 0, kc.getLayout().getEllipsisCount(0));
        List<String> shown = shownTexts(indexPager);
        assertTrue(shown.toString(), shown.contains("上证指数"));
        assertTrue(shown.toString(), shown.contains("3412.56"));
        assertTrue(shown.toString(), shown.contains("+21.37  +0.63%"));
        assertTrue(shown.toString(), shown.contains("深证成指"));
        assertTrue(shown.toString(), shown.contains("-45.20  -0.40%"));
        assertTrue(server.requests("GET", "/rrp_market_adv/mobile/whitelist/index/six").size() > 0);
        assertTrue(server.outsideCalls().isEmpty());
    }

    /** A 更多 of the market tab opens the stock ranking on the market and sort key that it passes. */
    @Test
    public void theRankingOpensOnTheMarketAndSortItIsGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        ARouter.getInstance().build("/stockmarket/market/hsranking")
                .withSerializable("type", MarketTabEnum.HK)
                .withString("sortKey", "TURNOVER_RATE").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<HSRankingActivity> ranking = Robolectric.buildActivity(HSRankingActivity.class, intent).setup();
        BooleanSupplier asked = () -> server.requests("GET", "/rrp_market_adv/mobile/whitelist/stock/ranking").stream()
                .anyMatch(r -> "HK".equals(r.queryParameter("type")) && "TURNOVER_RATE".equals(r.queryParameter("sortKey")));
        waitFor(asked);

        assertTrue(asked.getAsBoolean());
        assertTrue(shownTexts(ranking.get().getWindow().getDecorView()).contains("北上排行"));
        ranking.pause().stop().destroy();
    }
}
