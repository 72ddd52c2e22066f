/*
 * Wraps the Baidu OCR SDK for general text recognition from a photo. init builds the shared
 * instance, whose constructor requests an access token with the key pair, and only a successful
 * token callback lets open launch the SDK camera screen. The host activity must forward its
 * onActivityResult here, so that a confirmed capture runs recGeneralBasic on the saved image and
 * hands the raw JSON or the error message to an IBaiduOcrListener.
 */
package com.baidu.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.calnetor.common_utils.log.LogUtils;
import com.calnetor.common_utils.toast.ToastUtils;

import java.io.File;

public class BaiduOcr implements OnResultListener<AccessToken>{

    public static final int REQUEST_CODE_GENERAL_BASIC = 106;

    /**
     * Set only by the token callback, so if token retrieval fails open keeps showing the toast
     * instead of the camera.
     */
    private boolean isInitSuccess = false;

    /**
     * Null until init runs; each init call replaces it and starts a new token request.
     */
    private static BaiduOcr instance;
    
    BaiduOcr(Context context, String apiKey, String secretKey) {
        OCR.getInstance(context).initAccessTokenWithAkSk(this, context, apiKey, secretKey);
    }

    public static BaiduOcr getInstance() {
        return instance;
    }

    public static BaiduOcr init(Context context, String apiKey, String secretKey) {
        instance = new BaiduOcr(context, apiKey, secretKey);
        return instance;
    }

    @Override
    public void onResult(AccessToken result) {
        LogUtils.i("百度文字识别成功");
        isInitSuccess = true;
    }

    @Override
    public void onError(OCRError error) {
        LogUtils.i("百度文字识别失败："+error.getMessage());
    }

    public void open(final Activity activity) {
        if(isInitSuccess){
            Intent intent = new Intent(activity, CameraActivity.class);
            // The camera screen writes its capture to this path, and recGeneralBasic later reads
            // the same file from getSaveFile, so both calls must resolve to the same location.
            intent.putExtra("outputFilePath", getSaveFile(activity).getAbsolutePath());
            intent.putExtra("contentType", "general");
            activity.startActivityForResult(intent, REQUEST_CODE_GENERAL_BASIC);
        } else {
            ToastUtils.showLongToastSafe(activity, "文字识别还未初始化！");
        }
    }

    public void onActivityResult(Context context, int requestCode, int resultCode, IBaiduOcrListener listener){
        // Cancelled captures and other request codes are ignored, so the listener is not called at
        // all in those cases.
        if (requestCode == REQUEST_CODE_GENERAL_BASIC && resultCode == Activity.RESULT_OK) {
            recGeneralBasic(context, listener);
        }
    }

    public void release(Context context) {
        OCR.getInstance(context).release();
    }

    private File getSaveFile(Context context) {
        File directory = new File(context.getFilesDir()+"/baidu");
        if(!directory.exists()){
            // A mkdirs failure is only logged; the File is returned regardless.
            if(!directory.mkdirs()) {
                LogUtils.e("文件创建失败");
            }
        }

        return new File(context.getFilesDir()+"/baidu", "baidu_ocr.jpg");
    }

    public void recGeneralBasic(Context context, final IBaiduOcrListener listener) {
        GeneralBasicParams param = new GeneralBasicParams();
        param.setDetectDirection(true);
        param.setImageFile(getSaveFile(context));

        OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // A null listener is allowed, in which case the result is discarded.
                if(listener != null){
                    listener.onResult(result.getJsonRes());
                }
            }

            @Override
            public void onError(OCRError error) {
                if(listener != null){
                    listener.onError(error.getMessage());
                }
            }
        });
    }

    /**
     * 百度文字识别结果回调接口
     */
    public interface IBaiduOcrListener {
        void onResult(String json);
        void onError(String msg);
    }
}
