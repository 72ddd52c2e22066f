// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, com.baidu.ocr.ui.camera), written for this build.
// There is no camera or recogniser here: the picture the camera takes and the text recognised in it
// are handed in by a test or a run (CameraActivity.setPicture, OCR.setRecognizedJson).
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

public class OCR {

    private static final OCR INSTANCE = new OCR();
    private static String recognizedJson;

    private AccessToken accessToken;

    public static OCR getInstance(Context context) {
        return INSTANCE;
    }

    /** The JSON answer for every picture recognised from now on; null (the start) finds no text. */
    public static synchronized void setRecognizedJson(String json) {
        recognizedJson = json;
    }

    public synchronized void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context,
            String apiKey, String secretKey) {
        accessToken = new AccessToken();
        listener.onResult(accessToken);
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        String json;
        boolean ready;
        synchronized (this) {
            ready = accessToken != null;
            json = recognizedJson;
        }
        if (!ready) {
            listener.onError(new OCRError("no access token"));
        } else if (params.getImageFile() == null || !params.getImageFile().isFile()) {
            listener.onError(new OCRError("no image file"));
        } else if (json == null) {
            listener.onError(new OCRError("no text recognised"));
        } else {
            listener.onResult(new GeneralResult(json));
        }
    }

    public synchronized void release() {
        accessToken = null;
    }
}
