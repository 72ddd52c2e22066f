// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, com.baidu.ocr.ui.camera), written for this build.
// There is no camera or recogniser here: the picture the camera takes and the text recognised in it
// are handed in by a test or a run (CameraActivity.setPicture, OCR.setRecognizedJson).
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera screen: it writes the picture to the "outputFilePath" extra and finishes with
 * RESULT_OK, or finishes with RESULT_CANCELED when no picture was handed in or it cannot be written.
 */
public class CameraActivity extends Activity {

    private static Bitmap picture;

    /** The picture the camera takes from now on; null (the start) takes none. */
    public static synchronized void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap;
        synchronized (CameraActivity.class) {
            bitmap = picture;
        }
        String path = getIntent().getStringExtra("outputFilePath");
        int result = RESULT_CANCELED;
        if (bitmap != null && path != null) {
            try (FileOutputStream out = new FileOutputStream(path)) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    result = RESULT_OK;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        setResult(result);
        finish();
    }
}
