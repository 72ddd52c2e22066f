/*
 * Holds two independent tests of the high point module. The first runs under IrrApplication, opens
 * /highend/main_real through ARouter, and waits up to 10 s for the commitment dialog. It checks
 * the dialog's title, agrees, and waits until the list shows 稳健精选. It then checks a product name
 * and that the first recorded product request names the app as RRP. The second starts the robot
 * fund main screen by its class name and checks that its content page has no children. The texts
 * helper gathers all TextView texts for the waits and assertions.
 */
package com.calnetor.modulehighpoint;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnetor.irr.application.IrrApplication;
import com.calnetor.irrpro.server.StandInServer;
import com.calnetor.irrpro.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The high point screen (/highend/main_real): once the investor has agreed to the commitment, it
 * fills its list with the product cards the server recommends. The robot fund module's own main
 * screen, an empty page.
 */
@RunWith(RobolectricTestRunner.class)
public class HighPointScreenTest {

    @ClassRule
    public static final StandInServer server = new StandInServer("server/highpoint");

    /** The app's start registers the screen's layout and sets the app's platform, which the requests name. */
    @Test
    @Config(application = IrrApplication.class)
    public void screenShowsTheRecommendedProducts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Unlike the list gestures test, there is no manual Utils or ARouter setup here; the test
        // relies on IrrApplication.
        Screens.routeTo(app);

        ARouter.getInstance().build("/highend/main_real").navigation();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // A null here means the route started nothing, which would otherwise fail later as a less
        // clear error inside buildActivity.
        assertNotNull(intent);
        HighPointActivity screen = Robolectric.buildActivity(HighPointActivity.class, intent).setup().get();

        // One deadline serves both loops, so the dialog and the filled list together must arrive
        // within 10 s.
        long end = System.currentTimeMillis() + 10000;
        // The access question is answered "not yet", so the investor commitment comes first.
        while (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            assertTrue("no commitment dialog", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog commitment = ShadowDialog.getLatestDialog();
        // The title is read as a TextView, so the dialog's layout must keep that view's type.
        assertEquals("合格投资者承诺要求", ((TextView) commitment.findViewById(R.id.dialog_title)).getText().toString());
        commitment.findViewById(R.id.dialog_btn_positive).performClick();

        // The loop waits for 稳健精选 first, and once that shows, the product name is expected in the
        // same pass.
        while (!texts(screen.getWindow().getDecorView()).contains("稳健精选")) {
            assertTrue("the list did not fill: " + texts(screen.getWindow().getDecorView()), System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(texts(screen.getWindow().getDecorView()).contains("示例稳健一号"));
        // get(0) is the first recorded request and throws if none was sent; appName is read from
        // its query string.
        assertEquals("RRP", server.requests("GET", "/robowm/mobile/whitelist/productRec/highEndProduct").get(0).queryParameter("appName"));
        assertTrue(screen.getWindow().getDecorView().isShown());
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(texts(group.getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void robotFundMainScreenOpensByItsManifestEntryAsAnEmptyPage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, RobotFundModuleMainActivity.class.getName());
        // resolveActivity returns non-null only when the manifest declares the activity under that
        // class name.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        RobotFundModuleMainActivity screen = Robolectric.buildActivity(RobotFundModuleMainActivity.class, intent).setup().get();
        // The first child of the content frame is the root of the inflated layout; zero children
        // means the page draws nothing.
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0, page.getChildCount());
    }
}
