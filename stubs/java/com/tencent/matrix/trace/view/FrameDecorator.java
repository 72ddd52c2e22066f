// Stand-in for Tencent Matrix (com.tencent.matrix), written for this build: the served 0.6.0 lacks
// the API the app calls. It accepts the set-up and traces nothing, so no issue is ever reported.
// The frame-rate overlay has no frames to show here, so show() puts nothing on screen.
package com.tencent.matrix.trace.view;

import android.content.Context;

public class FrameDecorator {

    private static FrameDecorator sInstance;

    private FrameDecorator() {
    }

    public static synchronized FrameDecorator getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FrameDecorator();
        }
        return sInstance;
    }

    public void show() {
    }
}
