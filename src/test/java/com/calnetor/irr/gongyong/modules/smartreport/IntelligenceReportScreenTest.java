package com.calnetor.irr.gongyong.modules.smartreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common.net.Environment;
import com.calnetor.common_bus.BusManager;
import com.calnetor.common_bus.event.AppFromBackGroundEvent;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.CEditText;
import com.calnetor.iia.servicestock.ServiceStock;
import com.calnetor.iia.servicestock.dao.DBManager;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.servicestock.IStockTableService;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The smart report (IntelligenceReportActivity, route /rrphome/search/function_intel_report, whose
 * group table waits for other parts): it opens on the report page of the stock its "tickerCode"
 * extra names, the switch button turns the header into the stock search and hides the page, and
 * cancel brings the page back; a page title loses its "智能研报" prefix.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligenceReportScreenTest {

    /** The stock table (600519, 000001, 300750) for the search. */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/stock-remind");

    /**
     * Both tests need the router, so it is started before each one.
     */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
    }

    @Test
    public void opensOnTheStocksReportAndSwitchesToTheSearch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, IntelligenceReportActivity.class).putExtra("tickerCode", "000001");
        IntelligenceReportActivity screen = Robolectric.buildActivity(IntelligenceReportActivity.class, intent).setup().get();
        // Idles the main looper so work posted during setup has run before the URL and the views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected URL is the base URL followed by /intelligencereport/ and the extra, so
        // 000001 gives base + "/intelligencereport/000001".
        assertEquals(Config.INSTANCE.getReactWebBaseUrl() + "/intelligencereport/000001", screen.getWebView().getUrl());
        View search = screen.findViewById(R.id.et_searchView);
        View results = screen.findViewById(R.id.rv_recyclerView);
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, screen.getWebView().getVisibility());

        // The click handler runs synchronously, so the visibility checks need no idle.
        screen.findViewById(R.id.switchBtn).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, screen.getWebView().getVisibility());

        screen.findViewById(R.id.tv_cancelView).performClick();
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, screen.getWebView().getVisibility());

        TextView title = screen.findViewById(R.id.tv_titleView);
        // The trailing 智能研报 is dropped, leaving 平安银行.
        screen.setTitle("平安银行智能研报");
        assertEquals("平安银行", title.getText().toString());
        // A title that is only 智能研报 leaves the shown text unchanged, so 平安银行 stays.
        screen.setTitle("智能研报");
        assertEquals("平安银行", title.getText().toString());
    }

    @Test
    public void aResultTappedRightAfterTheSearchKeyLeavesTheReportAsItWas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.forgetStockTable();
        Field session = DBManager.class.getDeclaredField("mSession");
        session.setAccessible(true);
        // Reflection clears DBManager's private mSession so the init below starts without a
        // session a previous test may have left.
        session.set(DBManager.INSTANCE, null);
        ServiceStock.INSTANCE.init(app, Environment.PRD, false);
        // Posted as when the app returns from the background, ahead of the wait for the table to
        // fill.
        BusManager.getBus().post(new AppFromBackGroundEvent(this));
        IStockTableService table = ARouter.getInstance().navigation(IStockTableService.class);
        Screens.waitFor(() -> table.query("600519.XSHG") != null);
        Intent intent = new Intent(app, IntelligenceReportActivity.class).putExtra("tickerCode", "000001");
        IntelligenceReportActivity screen = Robolectric.buildActivity(IntelligenceReportActivity.class, intent).setup().get();
        screen.findViewById(R.id.switchBtn).performClick();
        EditText box = ((CEditText) screen.findViewById(R.id.et_searchView)).getEditText();
        RecyclerView results = screen.findViewById(R.id.rv_recyclerView);
        box.setText("0");
        // Waits only for at least one row view, so the tap below has a child to click.
        Screens.waitFor(() -> results.getChildCount() > 0);

        // the search key refreshes the list; a row tapped before the next layout has no position
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The tap comes straight after the search key with no idle, while the refreshed list has
        // not yet been laid out.
        results.getChildAt(0).findViewById(R.id.itemContainer).performClick();

        assertEquals(Config.INSTANCE.getReactWebBaseUrl() + "/intelligencereport/000001", screen.getWebView().getUrl());
        Screens.forgetStockTable();
    }
}
