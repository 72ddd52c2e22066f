/*
 * Carries one applet's description from the store server, where its package lies, the store it
 * belongs to and how it was started, as getter and setter pairs. toFinApplet turns it into the
 * record the applet store keeps, renaming several fields on the way and taking the store name and
 * API address from finStoreConfig. startParams, startTime, launchTime, cryptInfo, mopQrCodeSign,
 * type, apiServer and fromManager stay here and are not carried into that record. startTime and
 * launchTime are set when the object is made and have no setters.
 */
package com.syvonix.lib.applet.client;

import com.syvonix.lib.applet.db.entity.FinApplet;
import com.syvonix.lib.applet.rest.model.Package;

import java.util.List;
import java.util.Map;

/**
 * What the applet screen needs to start one applet: its identity and version, where its package
 * lies, the store it comes from and how it was asked for. Travels as JSON in the launching intent.
 */
public class FinAppInfo {

    private String appId;
    private String codeId;
    private String appType;
    private String userId;
    private int developerStatus;
    private String appPath;
    private String appAvatar;
    private String appDescription;
    private String appTitle;
    private String appThumbnail;
    private String appVersion;
    private String appVersionDescription;
    private int sequence;
    private boolean grayVersion;
    private String groupId;
    private String groupName;
    private Map<String, Object> info;
    private Object wechatLoginInfo;
    private String appTag;
    private int privacySettingType;
    /**
     * The store this applet belongs to; toFinApplet reads its storeName and apiServer, while
     * AppletStore keys records by id alone, so the same id from two stores ends up in one record.
     */
    private FinStoreConfig finStoreConfig;
    private String frameworkVersion;
    private String md5;
    /**
     * toFinApplet hands this same list object on rather than a copy.
     */
    private List<Package> packages;
    private String url;
    private String createdBy;
    private long createdTime;
    private String cryptInfo;
    private String mopQrCodeSign;
    private String type;
    /**
     * Not read by toFinApplet: the record's apiUrl comes from finStoreConfig, so a value set only
     * here leaves apiUrl null.
     */
    private String apiServer;
    private boolean fromManager;
    /**
     * Both times are the wall-clock milliseconds at construction; with no setters they keep that
     * value unless filled when the object is decoded from JSON.
     */
    private long startTime = System.currentTimeMillis();
    private long launchTime = System.currentTimeMillis();
    /**
     * Null unless set; not carried into FinApplet.
     */
    private StartParams startParams;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getDeveloperStatus() {
        return developerStatus;
    }

    public void setDeveloperStatus(int developerStatus) {
        this.developerStatus = developerStatus;
    }

    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public String getAppAvatar() {
        return appAvatar;
    }

    public void setAppAvatar(String appAvatar) {
        this.appAvatar = appAvatar;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppThumbnail() {
        return appThumbnail;
    }

    public void setAppThumbnail(String appThumbnail) {
        this.appThumbnail = appThumbnail;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersionDescription() {
        return appVersionDescription;
    }

    public void setAppVersionDescription(String appVersionDescription) {
        this.appVersionDescription = appVersionDescription;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Reads the same field as isGrayVersion below, so either getter name gives the flag.
     */
    public boolean getGrayVersion() {
        return grayVersion;
    }

    public boolean isGrayVersion() {
        return grayVersion;
    }

    public void setGrayVersion(boolean grayVersion) {
        this.grayVersion = grayVersion;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Map<String, Object> getInfo() {
        return info;
    }

    public void setInfo(Map<String, Object> info) {
        this.info = info;
    }

    public Object getWechatLoginInfo() {
        return wechatLoginInfo;
    }

    public void setWechatLoginInfo(Object wechatLoginInfo) {
        this.wechatLoginInfo = wechatLoginInfo;
    }

    public String getAppTag() {
        return appTag;
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    public int getPrivacySettingType() {
        return privacySettingType;
    }

    public void setPrivacySettingType(int privacySettingType) {
        this.privacySettingType = privacySettingType;
    }

    public FinStoreConfig getFinStoreConfig() {
        return finStoreConfig;
    }

    public void setFinStoreConfig(FinStoreConfig finStoreConfig) {
        this.finStoreConfig = finStoreConfig;
    }

    public String getFrameworkVersion() {
        return frameworkVersion;
    }

    public void setFrameworkVersion(String frameworkVersion) {
        this.frameworkVersion = frameworkVersion;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getCryptInfo() {
        return cryptInfo;
    }

    public void setCryptInfo(String cryptInfo) {
        this.cryptInfo = cryptInfo;
    }

    public String getMopQrCodeSign() {
        return mopQrCodeSign;
    }

    public void setMopQrCodeSign(String mopQrCodeSign) {
        this.mopQrCodeSign = mopQrCodeSign;
    }

    /**
     * The applet type a decrypted start request names; appType is set from it once accepted.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApiServer() {
        return apiServer;
    }

    public void setApiServer(String apiServer) {
        this.apiServer = apiServer;
    }

    public boolean getFromManager() {
        return fromManager;
    }

    public void setFromManager(boolean fromManager) {
        this.fromManager = fromManager;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getLaunchTime() {
        return launchTime;
    }

    public StartParams getStartParams() {
        return startParams;
    }

    public void setStartParams(StartParams startParams) {
        this.startParams = startParams;
    }

    /**
     * The stored record of this applet, as the applet store keeps it.
     */
    public FinApplet toFinApplet() {
        // A fresh record: numberUsed and timeLastUsed start at 0 and isNeedCrt at false, and
        // AppletStore.saveApplet replaces a record with the same id whole, so saving this result
        // drops any usage counts kept before.
        FinApplet applet = new FinApplet();
        // appId must not be null here: FinApplet.id is a non-null Kotlin String, so its setter
        // throws NullPointerException on null.
        applet.setId(appId);
        applet.setCodeId(codeId);
        // Field names differ between the two classes: appTitle becomes name, appType appletType,
        // userId developer and appAvatar icon.
        applet.setName(appTitle);
        applet.setAppletType(appType);
        applet.setDeveloper(userId);
        applet.setDeveloperStatus(developerStatus);
        applet.setIcon(appAvatar);
        applet.setDescription(appDescription);
        applet.setThumbnail(appThumbnail);
        applet.setVersion(appVersion);
        applet.setVersionDescription(appVersionDescription);
        applet.setSequence(sequence);
        // grayVersion becomes inGrayRelease and, below, md5 becomes fileMd5 and appPath becomes
        // path.
        applet.setInGrayRelease(grayVersion);
        applet.setGroupId(groupId);
        applet.setGroupName(groupName);
        // Widens Map<String, Object> to FinApplet's Map<String, Any?>; the map itself is passed
        // on, not copied, so later changes to it show in the record too.
        applet.setInfo(info);
        applet.setFrameworkVersion(frameworkVersion);
        applet.setUrl(url);
        applet.setCreatedBy(createdBy);
        applet.setCreatedTime(createdTime);
        applet.setFileMd5(md5);
        applet.setPackages(packages);
        applet.setWechatLoginInfo(wechatLoginInfo);
        applet.setAppTag(appTag);
        applet.setPrivacySettingType(privacySettingType);
        applet.setPath(appPath);
        // Without a store config, finStoreName and apiUrl keep FinApplet's null defaults.
        if (finStoreConfig != null) {
            applet.setFinStoreName(finStoreConfig.getStoreName());
            applet.setApiUrl(finStoreConfig.getApiServer());
        }
        return applet;
    }

    /**
     * Where the applet opens: page path, query string, scene number and referrer, all as given.
     */
    public static class StartParams {

        /**
         * Public and mutable; any of the four may be null, since the constructor takes them
         * unchecked.
         */
        public String pageURL;
        public String launchParams;
        public String scene;
        public String referrerInfo;

        public StartParams(String pageURL, String launchParams, String scene, String referrerInfo) {
            this.pageURL = pageURL;
            this.launchParams = launchParams;
            this.scene = scene;
            this.referrerInfo = referrerInfo;
        }
    }
}
