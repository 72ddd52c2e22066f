// Stand-in for Huawei HMS Scan Kit (com.huawei.hms.hmsscankit, com.huawei.hms.ml.scan), written for
// this build. There is no camera or decoder here: the codes a scan finds are handed in by a test or a
// run (RemoteView.handIn for the camera, ScanUtil.setDecodeResults for a picture).
package com.huawei.hms.hmsscankit;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public final class ScanUtil {

    private static HmsScan[] decodeResults = new HmsScan[0];

    private ScanUtil() {
    }

    /** The codes that every picture decoded from now on holds; none until set. */
    public static synchronized void setDecodeResults(HmsScan... results) {
        decodeResults = results == null ? new HmsScan[0] : results.clone();
    }

    public static synchronized HmsScan[] decodeWithBitmap(Context context, Bitmap bitmap, HmsScanAnalyzerOptions options) {
        return decodeResults.clone();
    }
}
