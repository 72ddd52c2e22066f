// Stand-in for Huawei HMS Scan Kit (com.huawei.hms.hmsscankit, com.huawei.hms.ml.scan), written for
// this build. There is no camera or decoder here: the codes a scan finds are handed in by a test or a
// run (RemoteView.handIn for the camera, ScanUtil.setDecodeResults for a picture).
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    public final boolean photoMode;

    private HmsScanAnalyzerOptions(boolean photoMode) {
        this.photoMode = photoMode;
    }

    public static class Creator {
        private boolean photoMode;

        public Creator setPhotoMode(boolean photoMode) {
            this.photoMode = photoMode;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(photoMode);
        }
    }
}
