package com.calnetor.irr.balance.prewarning;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.balance.R;
import com.calnetor.irr.balance.prewarning.page.stock.StockPreWarningActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A stock's pre-warning page (route /balance/prewarning/stock with ticker and stockName, as the
 * risk lists open it): its layout places the six cards that read the screen's view model, each
 * filled from the stock's replies.
 */
@RunWith(RobolectricTestRunner.class)
public class StockPreWarningScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/stock-pre-warning");

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
    }

    @Test
    public void theStocksPageFillsEachCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/balance/prewarning/stock")
                .withString("ticker", "300750")
                .withString("stockName", "宁德时代")
                .navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StockPreWarningActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<StockPreWarningActivity> screen = Robolectric.buildActivity(StockPreWarningActivity.class, started).create();
        View root = screen.get().getWindow().getDecorView();
        // the page's first frame, which on a device comes before any reply: the technical card
        // sizes its bars from its measured width when its data comes
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Activity activity = screen.start().postCreate(null).resume().visible().get();

        List<String> cards = List.of(
                "机构预测下季度净利润同比增长18%", "跑输大盘 5.23%",      // time line
                "-1.23 亿", "4567.89 万",                              // capital side
                "2024-04-30 应收账款增速高于营收增速",                    // financial alert
                "2024-05-16 控股股东减持计划", "2024-05-10 收到监管问询函", // announcements
                "增持", "市场排名 12", "业绩预减",                        // public opinion
                "MACD死叉 放量突破");                                    // technical form
        Screens.waitFor(() -> Screens.shownTexts(root).containsAll(cards));
        List<String> shown = Screens.shownTexts(root);
        assertTrue(shown.toString(), shown.containsAll(cards));
        assertEquals("86.40", ((TextView) activity.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("300750", server.requests("GET", "/rrp_adventure/mobile/superWarning/event").get(0).queryParameter("ticker"));
        // the technical card's bars: short 3 and hold 2 of 10 signals
        int shortBar = activity.findViewById(R.id.v_sign1).getLayoutParams().width;
        int holdBar = activity.findViewById(R.id.v_sign2).getLayoutParams().width;
        assertTrue(shortBar + " " + holdBar, shortBar > holdBar && holdBar > 0);
    }
}
