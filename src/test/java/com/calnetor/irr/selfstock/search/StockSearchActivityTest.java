package com.calnetor.irr.selfstock.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.ocr.BaiduOcr;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_view.widget.DYSearchBar;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.selfstock.R;
import com.calnetor.irrpro.AppTracking;
import com.calnetor.irrpro.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stock search screen opened for the watch list's "add" button (hasAiScan): the search bar
 * asks for a name or code, and the button at its end scans a picture while the input is blank and
 * clears the input otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class StockSearchActivityTest {

    @After
    public void tearDown() throws Exception {
        AppTracking.stop();
    }

    @Test
    public void theBarButtonScansWhenBlankAndClearsTyping() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        BaiduOcr.init(app, "", "");
        // the app starts its tracking at launch; the search history page records its showing through it
        AppTracking.start(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        Intent intent = new Intent(app, StockSearchActivity.class).putExtra("hasAiScan", true);
        StockSearchActivity screen = Robolectric.buildActivity(StockSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DYSearchBar bar = screen.findViewById(R.id.search_bar);
        EditText input = bar.getEditText().getEditText();
        ImageView button = bar.getEditText().getClearBtn();
        assertEquals("输入股票名称/代码/简拼", input.getHint().toString());

        input.setText("600519");
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", input.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // the click guard lets one click through each half second
        Thread.sleep(600);
        button.performClick();
        // the first camera request waits a second behind its explanation toast
        Screens.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
    }
}
