/*
 * Drives the live-page screen's WebChromeClient directly to check how it answers permission and
 * file-chooser requests. openScreen routes to /datayesiia/rtcwebview through ARouter, waits for
 * the recorded start, builds DefaultX5RTCWebViewActivity from that intent, and keeps its
 * BaseX5WebView in the webView field, which the chooser tests pass back into onShowFileChooser.
 * request and chooser build fake page requests that record what the screen answers. idle drains
 * the main looper after each call, so the screen's permission checks and toasts finish before the
 * asserts.
 */
package com.calnetor.iia.module_common.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.common_utils.Utils;
import com.calnetor.iia.module_common.R;
import com.calnetor.iia.module_common.base.x5webview.DefaultX5RTCWebViewActivity;
import com.calnetor.iia.module_common.base.x5webview.base.BaseX5WebView;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irrpro.server.StandInServer;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The web screen for live pages (/datayesiia/rtcwebview) asks the system for the permissions a
 * page needs (RxPermissions): a page's camera and microphone request is granted only when all three
 * are held, else the user is told which one is missing; an upload field opens the picture chooser
 * only with the camera and storage permissions, else it answers the page with no file.
 */
@RunWith(RobolectricTestRunner.class)
public class RtcWebViewPermissionTest {

    /**
     * A ClassRule, so a single server serves every test in this class. The pages are addressed
     * under the irr.server property.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer("server/module-common");

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Utils, the route tables and ARouter are set up before each test, because openScreen's
     * navigation depends on all three.
     */
    @Before
    public void appStarted() {
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
    }

    @Test
    public void aPageGetsCameraAndMicrophoneOnlyWhenAllAreHeld() {
        WebChromeClient client = openScreen();
        // Two of the three permissions are held and MODIFY_AUDIO_SETTINGS is still missing. The
        // first attempt must therefore neither grant nor pass silently.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        List<String[]> granted = new ArrayList<>();
        // The same request is reused for both attempts. Its grant appends the array it receives,
        // so the list's size counts the grants.
        PermissionRequest request = request(granted);

        client.onPermissionRequest(request);
        idle();
        // An empty list means grant was never called. The toast names the permission that is
        // missing.
        assertTrue(granted.isEmpty());
        assertEquals("未获取到 麦克风 的设置权限", ShadowToast.getTextOfLatestToast());

        // With the third permission also held, the second attempt grants exactly the resources the
        // page asked for: video and audio capture.
        shadowOf(app).grantPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        client.onPermissionRequest(request);
        idle();
        assertEquals(1, granted.size());
        assertArrayEquals(request.getResources(), granted.get(0));
    }

    @Test
    public void anUploadFieldOpensThePictureChooserOnlyWithCameraAndStorage() {
        WebChromeClient client = openScreen();
        List<Object> answers = new ArrayList<>();
        // Collects every answer given to the page. A null Uri[] is the "no file chosen" answer.
        ValueCallback<Uri[]> callback = answers::add;

        client.onShowFileChooser(webView, callback, chooser("image/*"));
        idle();
        // With no permissions held, the screen toasts about the camera and answers the page
        // exactly once, with null.
        assertEquals("未获取到相机权限", ShadowToast.getTextOfLatestToast());
        assertEquals(1, answers.size());
        assertNull(answers.get(0));

        // Once camera and storage are held, the chooser dialog opens with its tv_camera option.
        // answers stays at 1 because nothing has been picked yet, so no second answer is given.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        client.onShowFileChooser(webView, callback, chooser("image/*"));
        idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera));
        assertEquals(1, answers.size());
    }

    @Test
    public void aVideoFieldIsAnsweredWithNoFileWithoutCameraAndStorage() {
        WebChromeClient client = openScreen();
        List<Object> answers = new ArrayList<>();

        // Same path as the image test, but with a video accept type. Without the permissions it is
        // also answered once with null.
        client.onShowFileChooser(webView, answers::add, chooser("video/*"));
        idle();
        assertEquals("未获取到相机权限", ShadowToast.getTextOfLatestToast());
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    private BaseX5WebView webView;

    /**
     * Robolectric records a started activity instead of launching it, and the route's navigation
     * may finish on a later main-looper turn. The loop therefore idles and polls for the intent
     * for up to five seconds, then builds the screen from that intent. The returned client is the
     * one the activity installed on its web view.
     */
    private WebChromeClient openScreen() {
        String page = System.getProperty("irr.server") + "/h5/live.html";
        ARouter.getInstance().build("/datayesiia/rtcwebview").withString("url", page).navigation(app);
        Intent intent = null;
        long end = System.currentTimeMillis() + 5000;
        while (intent == null && System.currentTimeMillis() < end) {
            idle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(DefaultX5RTCWebViewActivity.class.getName(), intent.getComponent().getClassName());
        DefaultX5RTCWebViewActivity screen = Robolectric.buildActivity(DefaultX5RTCWebViewActivity.class, intent).setup().get();
        idle();
        // Kept in a field because onShowFileChooser takes the web view as its first argument.
        webView = screen.findViewById(R.id.common_webview);
        return webView.getWebChromeClient();
    }

    /**
     * A page request for video and audio capture. grant records each array it is given and deny
     * records nothing, so a denial shows only as the list staying empty.
     */
    private static PermissionRequest request(List<String[]> granted) {
        return new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse("https://live.example/room");
            }

            @Override
            public String[] getResources() {
                return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                granted.add(resources);
            }

            @Override
            public void deny() {
            }
        };
    }

    /**
     * Chooser parameters for a single file (MODE_OPEN) with one accept type. Capture is off and no
     * title, filename hint or intent is offered.
     */
    private static WebChromeClient.FileChooserParams chooser(String type) {
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{type};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
    }

    /**
     * Runs every task that is due on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
