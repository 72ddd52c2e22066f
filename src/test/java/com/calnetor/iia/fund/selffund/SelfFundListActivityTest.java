package com.calnetor.iia.fund.selffund;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.fund.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The watched funds screen (/fund/self/list): signed in, it asks the watch-list service for the
 * funds' market rows and shows one row per fund, with the change coloured by its sign and the
 * latest trade day over the net value column; signed out, the empty list opens the golden-fund
 * dialog, whose funds signing in adds. Data: server/fund-self.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfFundListActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/fund-self");

    private Application app;
    private ActivityController<SelfFundListActivity> screen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("fund-user");
        User.INSTANCE.setTokenBean(token);
        // the app starts its tracking at launch; this screen records its exposure through it
        AppTracking.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        User.INSTANCE.clearUserInfo();
        // the tracking helper listens on the app-wide bus and its store is opened once for the JVM:
        // take it off the bus and let the next test's application open its own store
        AppTracking.stop();
    }

    @Test
    public void theWatchedFundsAreListed() throws Exception {
        ARouter.getInstance().build("/fund/self/list").navigation();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SelfFundListActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(SelfFundListActivity.class, started).setup();
        RecyclerView list = screen.get().findViewById(R.id.common_recyclerview);

        TextView latestDay = screen.get().findViewById(R.id.tv_title_clean_value);
        long end = System.currentTimeMillis() + 10_000;
        // an earlier visit's list shows at once; the server's reply brings the latest trade day
        while ((list.getChildCount() < 2 || !"03-08".contentEquals(latestDay.getText())) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, list.getChildCount());
        assertRow(list.getChildAt(0), "华夏成长混合", "000001", "+1.25%", "");
        // an older trade day than the list's latest is shown under the net value
        assertRow(list.getChildAt(1), "易方达中小盘混合", "110011", "-0.62%", "03-07");
        assertEquals("03-08", latestDay.getText().toString());
        assertEquals(View.GONE, screen.get().findViewById(R.id.tv_no_data_btn).getVisibility());
    }

    @Test
    public void signedOutTheDialogOffersTheGoldenFundsAndSigningInAddsThem() throws Exception {
        User.INSTANCE.clearUserInfo();
        ARouter.getInstance().build("/fund/self/list").navigation();
        screen = Robolectric.buildActivity(SelfFundListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        FragmentManager fragments = screen.get().getSupportFragmentManager();
        // the empty list opens the golden-fund dialog, which lists the funds it asks for
        long end = System.currentTimeMillis() + 10_000;
        RecyclerView funds = null;
        while ((funds == null || funds.getChildCount() < 2) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            Fragment dialog = fragments.findFragmentByTag("SmartGoldenFundDialog");
            funds = dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(R.id.common_recyclerview);
        }
        assertEquals(1, server.requests("GET", "/rrp_fund/mobile/whitelist/fund/tab/golden").size());
        assertEquals(2, funds.getChildCount());

        // signing in (the token, then the account, as the login does) adds the funds, closes the dialog and fills the list
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("fund-user");
        User.INSTANCE.setTokenBean(token);
        User.INSTANCE.setAccountBean(new AccountBean());
        RecyclerView list = screen.get().findViewById(R.id.common_recyclerview);
        end = System.currentTimeMillis() + 10_000;
        while ((list.getChildCount() < 2 || fragments.findFragmentByTag("SmartGoldenFundDialog") != null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(server.requests("POST", "/rrp_fund/mobile/fund/user").get(0).bodyText().contains("005827"));
        assertNull(fragments.findFragmentByTag("SmartGoldenFundDialog"));
        assertEquals(2, list.getChildCount());
    }

    private static void assertRow(View row, String name, String code, String change, String date) {
        assertEquals(name, ((TextView) row.findViewById(R.id.tv_fund_name)).getText().toString());
        assertEquals(code, ((TextView) row.findViewById(R.id.tv_fund_code)).getText().toString());
        assertEquals(change, ((TextView) row.findViewById(R.id.tv_clean_value_rate)).getText().toString());
        assertEquals(date, ((TextView) row.findViewById(R.id.tv_clean_value_update_time)).getText().toString());
    }
}
