// Stand-in for the GrowingIO Android SDK (com.growingio.android.sdk), written for this build: the
// start-up settings the app hands to GrowingIO.startWithConfiguration.
package com.growingio.android.sdk.collection;

public class Configuration {

    String channel;
    boolean debugMode;
    boolean dataCollectEnabled = true;

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public Configuration enablePushTrack() {
        return this;
    }

    /**
     * This setter, and the other setters here that store no field, ignore their argument and only
     * return this. In the SDK they change what it collects.
     */
    public Configuration setRequireAppProcessesEnabled(boolean enabled) {
        return this;
    }

    public Configuration setReadClipBoardEnable(boolean enabled) {
        return this;
    }

    public Configuration setOAIDEnable(boolean enabled) {
        return this;
    }

    public Configuration disableDataCollect() {
        dataCollectEnabled = false;
        return this;
    }
}
