/*
 * Holds one store's connection settings. It has no setters, and the seven-argument constructor
 * forwards to the eight-argument one. H5UrlBuilder reads apiServer from the first configured
 * store, and FinAppInfo.toFinApplet copies apiServer and storeName into each applet record.
 */
package com.syvonix.lib.applet.client;

/**
 * One applet store: the SDK key pair it is opened with, its API server and the name under which
 * its applets are kept on disk.
 */
public class FinStoreConfig {

    private String sdkKey;
    private String sdkSecret;
    private String apiServer;
    private String storeName;
    /**
     * Per store; FinAppConfig keeps its own apiPrefix with a default, while this one has none and
     * may be null.
     */
    private String apiPrefix;
    private String fingerprint;
    private String cryptType;
    private boolean encryptServerData;

    public FinStoreConfig(String sdkKey, String sdkSecret, String apiServer, String storeName,
                          String apiPrefix, String fingerprint, String cryptType) {
        // Callers that omit the flag get false.
        this(sdkKey, sdkSecret, apiServer, storeName, apiPrefix, fingerprint, cryptType, false);
    }

    public FinStoreConfig(String sdkKey, String sdkSecret, String apiServer, String storeName,
                          String apiPrefix, String fingerprint, String cryptType, boolean encryptServerData) {
        this.sdkKey = sdkKey;
        this.sdkSecret = sdkSecret;
        this.apiServer = apiServer;
        this.storeName = storeName;
        this.apiPrefix = apiPrefix;
        this.fingerprint = fingerprint;
        this.cryptType = cryptType;
        this.encryptServerData = encryptServerData;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getSdkSecret() {
        return sdkSecret;
    }

    public String getApiServer() {
        return apiServer;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getApiPrefix() {
        return apiPrefix;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getCryptType() {
        return cryptType;
    }

    public boolean isEncryptServerData() {
        return encryptServerData;
    }
}
