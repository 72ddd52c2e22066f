/*
 * Starts the help list by an explicit intent, waits for the articles that the StandInServer rule
 * answers with, and taps the first article's row. It then builds the detail screen from the intent
 * that tap started. Both controllers are fields so the @After method can destroy whichever screens
 * were built, even when an assertion ends the test early.
 */
package com.calnetor.irr.my.simplepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.calnetor.common_cloud.user.User;
import com.calnetor.common_utils.Utils;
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

/**
 * The help list (UserSettingHelpActivity), which no screen opens: started by its class, as the
 * manifest declares it, it lists the gateway's help articles, and a tap on one opens its page
 * (UserSettingHelpDetailActivity), which asks for that article. Data: server/helpmail.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSettingHelpScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/helpmail");

    private ActivityController<UserSettingHelpActivity> list;
    private ActivityController<UserSettingHelpDetailActivity> article;

    /**
     * The article screen is closed before the list, and each only if it was built.
     */
    @After
    public void close() {
        if (article != null) {
            article.pause().stop().destroy();
        }
        if (list != null) {
            list.pause().stop().destroy();
        }
    }

    @Test
    public void theHelpListOpensByItsClassAndATapOpensTheArticle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Signs out first, so no account left by an earlier test is used for the requests.
        User.INSTANCE.clearUserInfo();
        Intent intent = new Intent(app, UserSettingHelpActivity.class);
        // resolveActivity returns null for an activity the manifest does not declare.
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(intent, 0));

        list = Robolectric.buildActivity(UserSettingHelpActivity.class, intent).setup();
        View root = list.get().getWindow().getDecorView();
        Screens.waitFor(() -> Screens.find(root, "如何添加自选股") != null);
        assertTrue(Screens.shownTexts(root).containsAll(java.util.List.of("帮助", "如何添加自选股", "在行情页点击加号即可添加", "如何修改密码")));

        View row = Screens.find(root, "如何添加自选股");
        // The text view may carry no listener itself, so the tap goes to its nearest ancestor that
        // has one, which is the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UserSettingHelpDetailActivity.class.getName(), started.getComponent().getClassName());
        // The id extra of 3 is the article requested below at /help/detail/3; -1 would mean the
        // extra is missing.
        assertEquals(3, started.getIntExtra("id", -1));
        assertNotNull("declared in the manifest", app.getPackageManager().resolveActivity(started, 0));

        article = Robolectric.buildActivity(UserSettingHelpDetailActivity.class, started).setup();
        // Waits until the detail screen's request is recorded, then requires exactly one.
        Screens.waitFor(() -> !server.requests("GET", "/help/detail/3").isEmpty());
        assertEquals(1, server.requests("GET", "/help/detail/3").size());
    }
}
