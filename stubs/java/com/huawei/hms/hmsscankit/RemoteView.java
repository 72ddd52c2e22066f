// Stand-in for Huawei HMS Scan Kit (com.huawei.hms.hmsscankit, com.huawei.hms.ml.scan), written for
// this build. There is no camera or decoder here: the codes a scan finds are handed in by a test or a
// run (RemoteView.handIn for the camera, ScanUtil.setDecodeResults for a picture).
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

/** The camera preview that scans for codes while its activity is resumed. */
public class RemoteView extends FrameLayout {

    public interface OnResultCallback {
        void onResult(HmsScan[] results);
    }

    public interface OnLightVisibleCallBack {
        void onVisibleChanged(boolean visible);
    }

    private static RemoteView resumedView;
    private static HmsScan[] pendingResults;

    private OnResultCallback resultCallback;
    private boolean lightOn;

    private RemoteView(Context context) {
        super(context);
    }

    /**
     * Hands in the codes the camera sees: the resumed preview reports them to its result callback
     * now, or the next preview to resume does.
     */
    public static void handIn(HmsScan... results) {
        RemoteView view;
        synchronized (RemoteView.class) {
            view = resumedView;
            pendingResults = view == null ? results : null;
        }
        if (view != null) {
            view.report(results);
        }
    }

    private void report(HmsScan[] results) {
        if (resultCallback != null) {
            resultCallback.onResult(results);
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    /** The camera has no flash here, so the callback is never told that the light can be used. */
    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public void switchLight() {
        lightOn = !lightOn;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        HmsScan[] results;
        synchronized (RemoteView.class) {
            resumedView = this;
            results = pendingResults;
            pendingResults = null;
        }
        if (results != null) {
            report(results);
        }
    }

    public void onPause() {
        synchronized (RemoteView.class) {
            if (resumedView == this) {
                resumedView = null;
            }
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        onPause();
    }

    public static class Builder {
        private Activity context;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect boundingBox) {
            return this;
        }

        public Builder setFormat(int format, int... moreFormats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context);
        }
    }
}
