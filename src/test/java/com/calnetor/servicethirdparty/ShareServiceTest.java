/*
 * Gets the share service from ARouter after registering the route tables and initialising the
 * third-party module with fixed ids. Tests open the sheet through the service, read it with
 * ShadowDialog.getLatestDialog, tap rows, idle the main looper and read the latest toast. The
 * WeChat row mapping is checked on the two dialog factories directly, and the photo browser
 * through the intent Robolectric records.
 */
package com.calnetor.servicethirdparty;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.rrp_api.login.EPlatform;
import com.calnetor.irr.rrp_api.share.IShareService;
import com.calnetor.servicethirdparty.share.PreviewShareDialogFactory;
import com.calnetor.servicethirdparty.share.ShareDialogFactory;
import com.calnetor.servicethirdparty.share.SharePhotoBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing through the share service that the route tables give: the share sheet with its targets,
 * a tap on WeChat (whose client is not installed here) and on Weibo, and the photo share browser.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {

    private Application app;
    private IShareService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        ServiceThirdParty.INSTANCE.init(app, "wx-app-id", "gh_mini", "ww-app-id", "1000001", "ww-corp-id",
                R.drawable.servicethirdparty_ic_wechat);
        service = ARouter.getInstance().navigation(IShareService.class);
        assertNotNull(service);
    }

    @Test
    public void shareSheetSendsLinkToTheTappedTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap icon = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The icon is a plain 40 by 40 bitmap; its content plays no part.
        service.onShareDialog(activity, icon, "研报标题", "研报摘要", "https://m.example/report/1");

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_wechat_friend).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_sina).getVisibility());
        // WeCom is offered only to logged-in users of the partner's domain; no SMS target is set up.
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_wx_company).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_sms).getVisibility());

        // Tapping a target closes the sheet; with no WeChat client a toast reports it.
        sheet.findViewById(R.id.ll_wechat_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // The sheet is shown again because the earlier tap closed it.
        service.onShareDialog(activity, icon, "研报标题", "研报摘要", "https://m.example/report/1");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_sina).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Weibo row is shown, yet a tap only answers with a toast.
        assertEquals("暂不支持微博分享", ShadowToast.getTextOfLatestToast());
    }

    /** The moments row (WEIXIN_FRIENDS, the timeline) and the friend row (WEIXIN, a chat) each tell the listener their own platform. */
    @Test
    public void theWechatRowsTellTheListenerTheirOwnPlatform() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<EPlatform> told = new ArrayList<>();
        // Both factories are built directly, without the service, and their listener is the list's
        // add.
        ShareDialogFactory sheet = new ShareDialogFactory("研报标题", "研报摘要", activity);
        sheet.setShareClickListener(told::add);
        PreviewShareDialogFactory preview = new PreviewShareDialogFactory("研报标题", "研报摘要", 0, activity);
        preview.setShareClickListener(told::add);
        // The moments row is clicked on both dialogs before the friend row, which gives the
        // expected order WEIXIN_FRIENDS, WEIXIN_FRIENDS, WEIXIN, WEIXIN.
        for (int row : new int[] {R.id.ll_wechat_circle, R.id.ll_wechat_friend}) {
            sheet.getShareDialog(activity).findViewById(row).performClick();
            preview.getShareDialog(activity).findViewById(row).performClick();
        }
        assertEquals(Arrays.asList(EPlatform.WEIXIN_FRIENDS, EPlatform.WEIXIN_FRIENDS, EPlatform.WEIXIN, EPlatform.WEIXIN), told);
    }

    @Test
    public void photoBrowserOpensWithThePictures() {
        // Index 1 of the two pictures is passed through; the intent is only recorded, not started.
        service.openSharePhotoBrowser(app, 1, "[{\"url\":\"https://m.example/a.png\"},{\"url\":\"https://m.example/b.png\"}]");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SharePhotoBrowserActivity.class.getName(), started.getComponent().getClassName());
        // -1 is the default, so a missing extra fails here.
        assertEquals(1, started.getIntExtra("pos", -1));
    }

    @Test
    public void webPictureListWithoutPicturesOpensNothing() {
        // The JSON has a select index but no picture list, so no browser is started.
        new ShareJsCallNative().onJsCallNative(this, app, "showImageList", "{\"selectIndex\":0}", null, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
