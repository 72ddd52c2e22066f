// Stand-in for Tencent Matrix (com.tencent.matrix), written for this build: the served 0.6.0 lacks
// the API the app calls. It accepts the set-up and traces nothing, so no issue is ever reported.
package com.tencent.matrix;

import android.app.Application;

import com.tencent.matrix.plugin.DefaultPluginListener;
import com.tencent.matrix.trace.TracePlugin;

public class Matrix {

    private static volatile Matrix sInstance;

    private Matrix() {
    }

    /** Keeps the first instance; later calls return it unchanged. */
    public static synchronized Matrix init(Matrix matrix) {
        if (sInstance == null) {
            sInstance = matrix;
        }
        return sInstance;
    }

    public static class Builder {

        public Builder(Application application) {
        }

        public Builder plugin(TracePlugin plugin) {
            return this;
        }

        public Builder patchListener(DefaultPluginListener pluginListener) {
            return this;
        }

        public Matrix build() {
            return new Matrix();
        }
    }
}
