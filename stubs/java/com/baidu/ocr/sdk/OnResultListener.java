// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, com.baidu.ocr.ui.camera), written for this build.
// There is no camera or recogniser here: the picture the camera takes and the text recognised in it
// are handed in by a test or a run (CameraActivity.setPicture, OCR.setRecognizedJson).
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
