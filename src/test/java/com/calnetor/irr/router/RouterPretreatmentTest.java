package com.calnetor.irr.router;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.facade.service.PretreatmentService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.manager.click.RfClickLoginManager;
import com.calnetor.rrp.cloud.user.info.UserInfoActivity;
import com.calnetor.rrp.cloud.user.mobile.MobileInputActivity;
import com.calnetor.irrpro.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's pretreatment service (ARouterPretreatmentService, the app module's provider of ARouter's
 * PretreatmentService) runs before every navigation: a plain route goes through, a link marked
 * needLogin=1 opens the login screen while signed out and the link itself (as needLogin=0) once
 * signed in, and the high-end fund home (/highend/main) is held back behind the login.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterPretreatmentTest {

    private static final String GROUP = "datayesiiaapp";
    private static final String SERVICE_PATH = "/datayesiiaapp/router/pretreatmentService";

    private Application app;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        User.INSTANCE.clearUserInfo();
        RouteTables.INSTANCE.register();
        // the app module's root table waits for its group "app" (the main screen): the service's
        // group table is indexed as the start command does
        warehouse("groupsIndex").put(GROUP, Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + GROUP));
        ARouter.init(app);
        // ARouter keeps the application of its first start for the whole JVM; a route opened
        // without a context goes to this test's application.
        Screens.routeTo(app);
    }

    /** Signs out, drops a pending after-login route, and takes the service out of ARouter again. */
    @After
    public void tearDown() throws Exception {
        User.INSTANCE.clearUserInfo();
        Field helper = RfClickLoginManager.class.getDeclaredField("clickHelper");
        helper.setAccessible(true);
        helper.set(RfClickLoginManager.INSTANCE, null);
        warehouse("groupsIndex").remove(GROUP);
        warehouse("routes").remove(SERVICE_PATH);
        warehouse("providers").remove(ARouterPretreatmentService.class);
    }

    @Test
    public void plainRoutesPassAndLoginLinksWaitForTheSignIn() {
        assertTrue(ARouter.getInstance().navigation(PretreatmentService.class) instanceof ARouterPretreatmentService);

        ARouter.getInstance().build("/dycloud/info/edit/v2").navigation();
        assertEquals(List.of(UserInfoActivity.class.getName()), started());

        Uri link = Uri.parse("datayesrrpapp://m.example/dycloud/info/edit/v2?needLogin=1");
        ARouter.getInstance().build(link).navigation();
        assertEquals("signed out, the login screen opens instead of the link",
                List.of(MobileInputActivity.class.getName()), started());

        ARouter.getInstance().build("/highend/main").navigation();
        assertEquals("the high-end fund home waits for the login too",
                List.of(MobileInputActivity.class.getName()), started());

        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("pretreatment-user");
        User.INSTANCE.setTokenBean(token);
        ARouter.getInstance().build(link).navigation();
        Intent opened = shadowOf(app).peekNextStartedActivity();
        assertEquals("signed in, the link itself opens", List.of(UserInfoActivity.class.getName()), started());
        assertEquals("datayesrrpapp://m.example/dycloud/info/edit/v2?needLogin=0", opened.getStringExtra(ARouter.RAW_URI));
    }

    /** The classes of the activities started since the last call. */
    private List<String> started() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> warehouse(String name) throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return (Map<Object, Object>) field.get(null);
    }
}
