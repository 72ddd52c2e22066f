package com.calnetor.iia.module_common.base.webview;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Environment;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * A picture of a whole web page (not just the part on screen), with what a WebViewCaptureDrawMore
 * adds around it, saved as a PNG file. initCapture gives the capture's steps: capturing, then
 * saved (with the file), failed, or no permission to write.
 */
public class WebViewCapture {

    public enum ECaptureStatus {
        eCapturingWebView,
        eCaptureWebViewCanceledOrFailed,
        eNeedPermission,
        eCaptureWebViewSuccessed
    }

    public static class CaptureInfoBean {
        private final ECaptureStatus mCaptureStatus;
        private final String mFilePathName;

        CaptureInfoBean(ECaptureStatus captureStatus, String filePathName) {
            mCaptureStatus = captureStatus;
            mFilePathName = filePathName;
        }

        public ECaptureStatus getmCaptureStatus() {
            return mCaptureStatus;
        }

        public String getmFilePathName() {
            return mFilePathName;
        }
    }

    private final Activity mActivity;
    private final WebView mWebView;
    // Replays, so a subscriber on another thread still gets the steps of a capture started at once.
    private final ReplaySubject<CaptureInfoBean> mSteps = ReplaySubject.create();
    private WebViewCaptureDrawMore mEx;

    public WebViewCapture(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    /**
     * Lets a web view draw the whole page rather than the part on screen; must run before the
     * first web view is made.
     */
    public static void prepareWebViewConfigBeforeWebViewLoaded() {
        WebView.enableSlowWholeDocumentDraw();
    }

    public Observable<CaptureInfoBean> initCapture() {
        return mSteps;
    }

    public void setEx(WebViewCaptureDrawMore ex) {
        mEx = ex;
    }

    /** Draws and saves the page (on the main thread, where the web view draws). */
    public void startCapture() {
        mSteps.onNext(new CaptureInfoBean(ECaptureStatus.eCapturingWebView, null));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mSteps.onNext(new CaptureInfoBean(ECaptureStatus.eNeedPermission, null));
            return;
        }
        try {
            Bitmap page = drawPage();
            Bitmap picture = mEx == null ? page : mEx.drawMore(page);
            File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = mActivity.getCacheDir();
            }
            dir.mkdirs();
            File file = new File(dir, "capture_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            mSteps.onNext(new CaptureInfoBean(ECaptureStatus.eCaptureWebViewSuccessed, file.getAbsolutePath()));
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            mSteps.onNext(new CaptureInfoBean(ECaptureStatus.eCaptureWebViewCanceledOrFailed, null));
        }
    }

    @SuppressWarnings("deprecation")
    private Bitmap drawPage() {
        int width = mWebView.getWidth();
        int height = Math.max(mWebView.getHeight(), (int) (mWebView.getContentHeight() * mWebView.getScale()));
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("the page has not been laid out");
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mWebView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
