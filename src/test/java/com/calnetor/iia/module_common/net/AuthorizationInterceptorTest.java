package com.calnetor.iia.module_common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calnetor.common_cloud.Cloud;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.irrpro.server.RecordedRequest;
import com.calnetor.irrpro.server.StandInServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The video client's signing (AuthorizationInterceptor): a logged-in user's requests carry his
 * token, a logged-out user's none, and a request that already carries an Authorization keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationInterceptorTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/web-view");

    @After
    public void loggedOut() {
        // Clears the token so a later test starts logged out.
        User.INSTANCE.clearUserInfo();
    }

    /**
     * Builds a client whose only interceptor is the one under test, sends the request and closes
     * the response. It then returns the Authorization header of the latest recorded GET, or null
     * when absent.
     */
    private String authorizationOf(Request.Builder request) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AuthorizationInterceptor()).build();
        client.newCall(request.build()).execute().close();
        List<RecordedRequest> got = server.requests("GET", "/h5/app.js");
        return got.get(got.size() - 1).header("Authorization");
    }

    @Test
    public void signsOnlyALoggedInUsersRequestsThatCarryNoAuthorization() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        Cloud.INSTANCE.setProductId("9");
        User.INSTANCE.clearUserInfo();
        String url = System.getProperty("irr.server") + "/h5/app.js";

        // With user info cleared there is no token, so no header is added.
        assertNull(authorizationOf(new Request.Builder().url(url)));

        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("t-123");
        User.INSTANCE.setTokenBean(token);
        assertEquals("Bearer t-123", authorizationOf(new Request.Builder().url(url)));
        // A request already carrying Authorization keeps its value even while a token is set.
        assertEquals("Basic own", authorizationOf(new Request.Builder().url(url).header("Authorization", "Basic own")));
    }
}
