/*
 * A stored old token is set, then requestDeregisterInfo is called against
 * server/account-refresh-refused, which answers "Need login" and then refuses the refresh. The
 * call must still emit that -403 answer instead of failing, and the finally block signs the user
 * out again for later tests.
 */
package com.calnetor.common_cloud;

import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.UserManager;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * A signed-in call answered "Need login" whose token refresh the server refuses (no token reply
 * here): the caller still gets the answer to read.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshRefusedTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/account-refresh-refused");

    @Test
    public void aRefusedRefreshStillHandsTheAnswerOn() {
        Utils.init(RuntimeEnvironment.getApplication());
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("tok-old");
        token.setRefresh_token("ref-old");
        // Storing a token bean is what makes the call count as signed in, so a "Need login" answer
        // starts a refresh.
        User.INSTANCE.setTokenBean(token);
        try {
            assertEquals(-403, UserManager.INSTANCE.requestDeregisterInfo().blockingFirst().getCode());
        } finally {
            // Clearing in finally means a failed assert never leaves the shared User signed in.
            User.INSTANCE.clearUserInfo();
        }
    }
}
