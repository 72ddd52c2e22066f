package com.calnetor.irr.gongyong.modules.selfstock.view.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_cloud.user.User;
import com.calnetor.common_cloud.user.bean.AccountBean;
import com.calnetor.common_cloud.user.bean.Oauth2TokenBean;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.selfstock.SelfStock;
import com.calnetor.irr.selfstock.common.service.SelfStockServiceImpl;
import com.calnetor.irr.selfstock.common.view.dialog.RenameDialog;
import com.calnetor.irrpro.Contrast;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The watch list's group manager (/rrphome/stock/group/manage) for a signed-in user whose only group
 * is the whole list (全部自选, which the screen leaves out): its title, the way back and the button that
 * creates a group; for a user with a group of their own, the row that creates one and its name dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StockGroupManageScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("");

    private ActivityController<StockGroupManageActivity> screen;

    @After
    public void closeAndSignOut() throws Exception {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        User.INSTANCE.clearUserInfo();
        forgetService();
    }

    /** Takes the self-stock service out of ARouter's provider cache: the next one reads the groups again. */
    @SuppressWarnings("unchecked")
    private static void forgetService() throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
        field.setAccessible(true);
        ((Map<Class<?>, Object>) field.get(null)).remove(SelfStockServiceImpl.class);
    }

    /** Signs a user in whose groups (as the service keeps them) are the given JSON, and opens the screen. */
    private View open(String groups) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        Oauth2TokenBean token = new Oauth2TokenBean();
        token.setAccess_token("group-user");
        User.INSTANCE.setTokenBean(token);
        User.INSTANCE.setAccountBean(new AccountBean());
        SPUtils.getInstance().put(app, "selfstock_rrp_group_sp_key", groups, SelfStock.INSTANCE);
        forgetService();

        screen = Robolectric.buildActivity(StockGroupManageActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get().getWindow().getDecorView();
    }

    @Test
    public void aUserWithAGroupGetsTheNewGroupRowAndItsNameDialog() throws Exception {
        View root = open("[{\"groupName\":\"全部自选\",\"groupId\":11,\"imp\":true,\"super\":true},"
                + "{\"groupName\":\"新能源\",\"groupId\":12}]");
        // with a group listed the code hides createNewGroup; its other create control reads 新建分组
        assertFalse(screen.get().findViewById(R.id.createNewGroup).isShown());
        View create = Screens.find(root, "新建分组");
        assertNotNull(Screens.shownTexts(root).toString(), create);
        assertEquals(R.id.createGroupBtn, create.getId());
        assertTrue("the new-group row is " + create.getHeight() + " high", create.getHeight() > 0);
        Contrast.assertReadable(create);
        create.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RenameDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anOrderWhoseUploadFailedCanBeSentAgain() throws Exception {
        View root = open("[{\"groupName\":\"全部自选\",\"groupId\":11,\"imp\":true,\"super\":true},"
                + "{\"groupName\":\"新能源\",\"groupId\":12},{\"groupName\":\"白酒\",\"groupId\":13}]");
        // a finger on a row marks the order to be uploaded; the stand-in answers the upload with 404
        View row = Screens.find(root, "新能源");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        int toasts = ShadowToast.shownToastCount();
        for (int tries = 1; tries <= 2; tries++) {
            Screens.find(root, "完成").performClick();
            int told = toasts + tries;
            Screens.waitFor(() -> ShadowToast.shownToastCount() >= told);
        }
        assertEquals(2, moves());
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.get().isFinishing());
    }

    private static long moves() {
        return server.requests().stream().filter(r -> r.path.contains("/stockGroup/move/")).count();
    }

    @Test
    public void aUserWithOnlyTheWholeListGetsTheNewGroupButton() throws Exception {
        // the groups the service keeps for a signed-in user: the whole list alone
        open("[{\"groupName\":\"全部自选\",\"groupId\":11,\"imp\":true,\"super\":true}]");
        View root = screen.get().getWindow().getDecorView();
        assertNotNull(Screens.shownTexts(root).toString(), Screens.find(root, "管理分组"));
        assertNotNull(Screens.find(root, "返回"));
        View create = screen.get().findViewById(R.id.createNewGroup);
        assertTrue("the new-group button is " + create.getHeight() + " high", create.isShown() && create.getHeight() > 0);
        assertNotNull(Screens.find(create, "新建分组"));
    }
}
