/*
 * Drives the stock-code scan screen through a full camera round trip in Robolectric. The button
 * starts CameraActivity for a result, the test builds that activity from the started intent, and
 * receiveResult hands its result code back to the screen. The picture and the recogniser's JSON
 * are set beforehand through static setters on CameraActivity and OCR, which the @After method
 * resets. The first test feeds readable words and checks the count of codes; the second feeds an
 * error reply and checks that the empty result stays.
 */
package com.calnetor.irr.selfstock.aiscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.ocr.BaiduOcr;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.calnetor.common_utils.Utils;
import com.calnetor.irr.router.RouteTables;
import com.calnetor.irr.selfstock.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screen that reads stock codes from a picture (text recognition, Baidu OCR): with no picture
 * yet it shows that nothing was recognised; its button opens the camera, and the picture taken is
 * recognised and the stock codes in its text are counted.
 */
@RunWith(RobolectricTestRunner.class)
public class AiScanResultActivityTest {

    /**
     * Without this reset, the static picture and JSON would carry into the next test.
     */
    @After
    public void noPictureNorText() {
        CameraActivity.setPicture(null);
        OCR.setRecognizedJson(null);
    }

    @Test
    public void aPictureFromTheCameraIsReadForStockCodes() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        // As the app's start (IrrApplication) does.
        BaiduOcr.init(app, "", "");

        AiScanResultActivity screen = Robolectric.buildActivity(AiScanResultActivity.class).setup().get();
        // Runs what the screen posted while starting, so the initial empty result is in place
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        View result = screen.findViewById(R.id.view_result);
        TextView button = screen.findViewById(R.id.tv_return);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals("什么都没识别到…", ((TextView) screen.findViewById(R.id.tv_import_result)).getText().toString());
        assertEquals("重新选择图片", button.getText().toString());

        // A blank 40 by 20 bitmap is enough for the picture, since the words come from the JSON
        // set next.
        CameraActivity.setPicture(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        // The words hold 600519 twice, 000001, 000002 and the four-digit 2020; the count of 3
        // asserted below matches the three distinct six-digit codes.
        OCR.setRecognizedJson("{\"words_result\":[{\"words\":\"贵州茅台 600519\"},"
                + "{\"words\":\"平安银行 000001  万科A 000002\"},{\"words\":\"600519 加仓\"},{\"words\":\"日期 2020\"}]}");
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button starts the camera for a result, so the intent is taken from the screen's
        // started-for-result queue.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // Only create is run, and the result code asserted next is already set by then.
        CameraActivity taken = Robolectric.buildActivity(CameraActivity.class, camera).create().get();
        assertEquals(Activity.RESULT_OK, shadowOf(taken).getResultCode());
        // Hands the camera's result code back to the screen with no data intent.
        shadowOf(screen).receiveResult(camera, shadowOf(taken).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("共识别出3只股票", ((TextView) screen.findViewById(R.id.tv_desc)).getText().toString());
        // Once codes are found, the empty-result view is hidden and the bottom bar is shown.
        assertEquals(View.GONE, result.getVisibility());
        assertTrue(screen.findViewById(R.id.rl_bottom).isShown());
    }

    @Test
    public void aPictureTheRecogniserCannotReadShowsNothingRecognised() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RouteTables.INSTANCE.register();
        ARouter.init(app);
        BaiduOcr.init(app, "", "");

        AiScanResultActivity screen = Robolectric.buildActivity(AiScanResultActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView button = screen.findViewById(R.id.tv_return);
        CameraActivity.setPicture(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        // the recogniser's answer for a picture it cannot read: an error, with no words_result
        OCR.setRecognizedJson("{\"error_code\":216202,\"error_msg\":\"image size error\"}");
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same camera round trip as above, with the error reply in place.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        CameraActivity taken = Robolectric.buildActivity(CameraActivity.class, camera).create().get();
        shadowOf(screen).receiveResult(camera, shadowOf(taken).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        // With no words_result in the reply, the empty view stays visible with its text.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_result).getVisibility());
        assertEquals("什么都没识别到…", ((TextView) screen.findViewById(R.id.tv_import_result)).getText().toString());
    }
}
