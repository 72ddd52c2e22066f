// Stand-in for Huawei HMS Scan Kit (com.huawei.hms.hmsscankit, com.huawei.hms.ml.scan), written for
// this build. There is no camera or decoder here: the codes a scan finds are handed in by a test or a
// run (RemoteView.handIn for the camera, ScanUtil.setDecodeResults for a picture).
package com.huawei.hms.ml.scan;

/** One code found by a scan. */
public class HmsScan {

    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    /** The text the code holds. */
    public String getOriginalValue() {
        return originalValue;
    }
}
