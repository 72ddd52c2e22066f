package com.calnetor.irr.launch;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.irr.application.IrrApplication;
import com.calnetor.irr.gongyong.comm.model.cache.ESPCache;
import com.calnetor.irr.gongyong.comm.model.cache.SPCacheManager;
import com.calnetor.irr.gongyong.modules.globalsearch.model.SearchHistoryDataManager;
import com.calnetor.irr.launch.splash.SplashActivity;
import com.calnetor.irr.my.simplepage.SettingActivity;
import com.calnetor.irrpro.R;
import com.calnetor.irrpro.Screens;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AppData joined by the start: once the user has agreed, the splash runs its start-up sync, which
 * registers its listeners. A sign-in then reloads the data groups and the tenant's accounts; the
 * settings' sign-out clears the per-user caches (LogoutClearConfig), such as the search history and
 * the read marks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = IrrApplication.class)
public class AppDataStartTest {

    /** No data: the after-login requests are only recorded. */
    @ClassRule
    public static final StandInServer server = new StandInServer("");

    @After
    public void signOut() {
        User.INSTANCE.clearUserInfo();
    }

    @Test
    public void afterTheStartASignInSyncsTheUsersDataAndTheSettingsSignOutClearsItsCaches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.routeTo(app);
        SplashStartTest.forgetConsent();
        SplashActivity splash = SplashStartTest.startFromLauncher(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialogFragment").requireView()
                .findViewById(R.id.btnAgree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Signing in ends with the account stored (User.setAccountBean posts the LoginEvent); a
        // tenant's user, whose colleagues' accounts are loaded too.
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("app-data-user");
        User.INSTANCE.setTokenBean(token);
        AccountBean account = new AccountBean();
        AccountBean.TenantBean tenant = new AccountBean.TenantBean();
        tenant.setName("示例机构");
        account.setTenant(tenant);
        User.INSTANCE.setAccountBean(account);
        Screens.waitFor(() -> !server.requests("GET", "/rrp_adventure/mobile/personalDataCenter/version").isEmpty()
                && !server.requests("GET", "/rrp_adventure/mobile/account/getAllAccountsInTenant").isEmpty());
        assertEquals(1, server.requests("GET", "/rrp_adventure/mobile/personalDataCenter/version").size());
        assertEquals(1, server.requests("GET", "/rrp_adventure/mobile/account/getAllAccountsInTenant").size());

        // What the signed-in user left: a search and a read report.
        SearchHistoryDataManager.INSTANCE.add("居民消费价格");
        SPCacheManager.INSTANCE.getContainer().add(ESPCache.RESEARCH_READ, "7001", "");

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.item_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(User.INSTANCE.isLogin());
        Screens.waitFor(() -> SearchHistoryDataManager.INSTANCE.getListCache().isEmpty());
        assertTrue(SearchHistoryDataManager.INSTANCE.getListCache().isEmpty());
        assertFalse(SPCacheManager.INSTANCE.getContainer().containsKey(ESPCache.RESEARCH_READ, "7001"));
    }
}
