// Stand-in for Tencent Matrix (com.tencent.matrix), written for this build: the served 0.6.0 lacks
// the API the app calls. It accepts the set-up and traces nothing, so no issue is ever reported.
package com.tencent.matrix.trace.config;

/** The app's run-time settings for tracing, handed to TraceConfig.Builder.dynamicConfig. */
public interface IDynamicConfig {
}
