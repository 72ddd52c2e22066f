/*
 * Signs out and opens the watched funds screen so its golden-fund dialog appears with two funds.
 * It unchecks the second fund and rebinds that row, then signs in and reads the body of the first
 * add request. The rebind stands in for the row scrolling away and back, so the check shows the
 * unchecked state surviving a fresh bind rather than living only in the old view.
 */
package com.calnetor.iia.fund.selffund.recommend;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.fund.R;
import com.calnetor.iia.fund.selffund.SelfFundListActivity;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The golden-fund dialog of the signed-out watched funds screen (server/fund-self): the funds left
 * checked are the ones that signing in adds.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldenFundDialogTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/fund-self");

    /**
     * Kept in a field so tearDown can pause, stop and destroy the screen the test built.
     */
    private ActivityController<SelfFundListActivity> screen;

    @After
    public void tearDown() throws Exception {
        screen.pause().stop().destroy();
        User.INSTANCE.clearUserInfo();
        AppTracking.stop();
    }

    @Test
    public void aFundUncheckedIsNotAddedAfterItsRowIsBoundAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Screens.routeTo(app);
        AppTracking.start(app);
        // Being signed out is what makes the empty list open the golden-fund dialog.
        User.INSTANCE.clearUserInfo();
        ARouter.getInstance().build("/fund/self/list").navigation();
        screen = Robolectric.buildActivity(SelfFundListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView[] funds = new RecyclerView[1];
        // Looks the dialog up again on each check, since the fragment or its view may not exist
        // yet; the wait ends once both fund rows are laid out.
        Screens.waitFor(() -> {
            Fragment dialog = screen.get().getSupportFragmentManager().findFragmentByTag("SmartGoldenFundDialog");
            funds[0] = dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(R.id.common_recyclerview);
            return funds[0] != null && funds[0].getChildCount() == 2;
        });
        // 161005 is unchecked, then its row is bound again (scrolled away and back)
        funds[0].getChildAt(1).findViewById(R.id.iv_checkImage).performClick();
        RecyclerView.Adapter adapter = funds[0].getAdapter();
        // Binds position 1 again into its existing holder, as a recycled row would be, so the row
        // is redrawn by the adapter after the uncheck.
        adapter.bindViewHolder(funds[0].getChildViewHolder(funds[0].getChildAt(1)), 1);

        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("fund-user");
        User.INSTANCE.setTokenBean(token);
        User.INSTANCE.setAccountBean(new AccountBean());
        Screens.waitFor(() -> server.requests("POST", "/rrp_fund/mobile/fund/user").size() > 0);
        // Only 005827, the fund still checked, is in the body; an add that kept 161005 would list
        // two codes.
        assertEquals("[\"005827\"]", server.requests("POST", "/rrp_fund/mobile/fund/user").get(0).bodyText());
    }
}
