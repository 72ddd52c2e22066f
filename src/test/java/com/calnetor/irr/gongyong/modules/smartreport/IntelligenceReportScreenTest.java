package com.calnetor.irr.gongyong.modules.smartreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.Config;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.router.RouteTables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The smart report (IntelligenceReportActivity, route /rrphome/search/function_intel_report, whose
 * group table waits for other parts): it opens on the report page of the stock its "tickerCode"
 * extra names, the switch button turns the header into the stock search and hides the page, and
 * cancel brings the page back; a page title loses its "智能研报" prefix.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligenceReportScreenTest {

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
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Config.INSTANCE.getReactWebBaseUrl() + "/intelligencereport/000001", screen.getWebView().getUrl());
        View search = screen.findViewById(R.id.et_searchView);
        View results = screen.findViewById(R.id.rv_recyclerView);
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, screen.getWebView().getVisibility());

        screen.findViewById(R.id.switchBtn).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, screen.getWebView().getVisibility());

        screen.findViewById(R.id.tv_cancelView).performClick();
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, screen.getWebView().getVisibility());

        TextView title = screen.findViewById(R.id.tv_titleView);
        screen.setTitle("平安银行智能研报");
        assertEquals("平安银行", title.getText().toString());
        screen.setTitle("智能研报");
        assertEquals("平安银行", title.getText().toString());
    }
}
