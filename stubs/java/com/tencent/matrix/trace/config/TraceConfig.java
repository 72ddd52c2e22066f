// Stand-in for Tencent Matrix (com.tencent.matrix), written for this build: the served 0.6.0 lacks
// the API the app calls. It accepts the set-up and traces nothing, so no issue is ever reported.
package com.tencent.matrix.trace.config;

/** The tracing settings; nothing traces here, so the builder only accepts them. */
public class TraceConfig {

    private TraceConfig() {
    }

    public static class Builder {
        public Builder dynamicConfig(IDynamicConfig dynamicConfig) {
            return this;
        }

        public Builder enableFPS(boolean enable) {
            return this;
        }

        public Builder enableEvilMethodTrace(boolean enable) {
            return this;
        }

        public Builder enableAnrTrace(boolean enable) {
            return this;
        }

        public Builder enableStartup(boolean enable) {
            return this;
        }

        public Builder splashActivities(String activities) {
            return this;
        }

        public Builder isDebug(boolean debug) {
            return this;
        }

        public Builder isDevEnv(boolean devEnv) {
            return this;
        }

        public TraceConfig build() {
            return new TraceConfig();
        }
    }
}
