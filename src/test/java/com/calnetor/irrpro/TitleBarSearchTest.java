package com.calnetor.irrpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.R;
import com.calnetor.common_view.widget.CEditText;
import com.calnetor.iia.fund.fundsearch.FundSearchActivity;
import com.calnetor.iia.fund.selffund.SelfFundListActivity;
import com.calnetor.iia.theme.main.ThemeNewsTabActivity;
import com.calnetor.iia_indic.data.DataMainActivity;
import com.calnetor.iia_indic.data.macro.MacroEconomyActivity;
import com.calnetor.iia_indic.data.weekly.WeeklyMacroDataActivity;
import com.calnetor.irr.gongyong.modules.slot.search.IndicatorSearchActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/**
 * Title bars whose code wires their right button to a search show it and it starts the search: the
 * hot themes' search bar (/theme/newslist) opens its box from the title bar, and what is typed there
 * reloads the themes with it (server/theme), the bar's 返回 and 取消 reading on its navy as on the
 * fund search's light bar; the data screens (indic) and the watched funds (fund)
 * show 搜索, which opens the indicator or the fund search.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleBarSearchTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/theme");

    @After
    public void stopTracking() throws Exception {
        AppTracking.stop();
    }

    @Test
    public void eachScreensSearchShowsAndStartsASearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        // the app starts its tracking at launch; the themes' search reports its start through it
        AppTracking.start(app);

        ARouter.getInstance().build("/theme/newslist").navigation(app);
        ActivityController<ThemeNewsTabActivity> themes =
                Robolectric.buildActivity(ThemeNewsTabActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        View root = themes.get().getWindow().getDecorView();
        Screens.waitFor(() -> Screens.find(root, "0.00%") != null);
        TextView search = root.findViewById(R.id.dy_right_button);
        assertTrue("the themes' title bar shows its search button", search.isShown());
        assertNotNull("the search button has its icon", search.getCompoundDrawables()[2]);
        search.performClick();
        CEditText box = root.findViewById(R.id.dy_search_bar_edt_input);
        assertTrue("the search box opens", box.isShown());
        // the bar's 返回 and 取消 read on the navy bar (the screen's theme), as on the light fund search below
        Contrast.assertReadable(root.findViewById(R.id.dy_search_bar_tv_left));
        Contrast.assertReadable(root.findViewById(R.id.dy_search_bar_tv_close));
        box.getEditText().setText("储能");
        Contrast.assertReadable(box.getEditText());
        Screens.find(root, "搜索").performClick();
        Screens.waitFor(() -> searched("储能"));
        assertTrue(server.requests().toString(), searched("储能"));
        themes.pause().stop().destroy();

        for (Class<? extends Activity> type : Arrays.asList(DataMainActivity.class, MacroEconomyActivity.class,
                WeeklyMacroDataActivity.class, SelfFundListActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            shadowOf(Looper.getMainLooper()).idle();
            View word = Screens.find(screen.get().getWindow().getDecorView(), "搜索");
            assertNotNull(type.getSimpleName() + " shows 搜索", word);
            Contrast.assertReadable(word);
            while (shadowOf(app).getNextStartedActivity() != null) {
                // what the screen started on opening
            }
            word.performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertNotNull(type.getSimpleName() + ": 搜索 opens a screen", opened);
            Class<?> expected = type == SelfFundListActivity.class ? FundSearchActivity.class : IndicatorSearchActivity.class;
            assertEquals(type.getSimpleName(), expected.getName(), opened.getComponent().getClassName());
            screen.pause().stop().destroy();
        }
        ActivityController<FundSearchActivity> funds = Robolectric.buildActivity(FundSearchActivity.class).setup();
        Contrast.assertReadable(funds.get().findViewById(R.id.dy_search_bar_tv_left));
        Contrast.assertReadable(funds.get().findViewById(R.id.dy_search_bar_tv_close));
        funds.pause().stop().destroy();
    }

    private static boolean searched(String word) {
        List<RecordedRequest> sent = server.requests("GET", "/rrp_adventure/mobile/whitelist/theme");
        return sent.stream().anyMatch(r -> word.equals(r.queryParameter("input")));
    }
}
