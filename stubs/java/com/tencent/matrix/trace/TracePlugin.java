// Stand-in for Tencent Matrix (com.tencent.matrix), written for this build: the served 0.6.0 lacks
// the API the app calls. It accepts the set-up and traces nothing, so no issue is ever reported.
package com.tencent.matrix.trace;

import com.tencent.matrix.trace.config.TraceConfig;

public class TracePlugin {

    public TracePlugin(TraceConfig traceConfig) {
    }

    public void start() {
    }
}
