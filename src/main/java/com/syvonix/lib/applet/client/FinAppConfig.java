/*
 * Holds the host's settings for the applet SDK as plain fields with getters and no setters, so
 * each value is either the default written here or whatever JSON decoding fills in, and initConfig
 * alone changes one of them (startPath) afterwards. UIConfig and FloatWindowConfig nest the
 * screen-level settings: the outer object starts with a UIConfig, while that UIConfig starts with
 * no FloatWindowConfig. finStoreConfigs lists the stores, and H5UrlBuilder addresses the SDK's own
 * web pages on the first of them.
 */
package com.syvonix.lib.applet.client;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's settings for the applet SDK. The host builds it once; it travels to the applet screen
 * as JSON in the launching intent.
 */
public class FinAppConfig {

    private String sdkKey;
    private String sdkSecret;
    /**
     * Path prefix for API calls; each FinStoreConfig also carries its own apiPrefix.
     */
    private String apiPrefix = "/api/v1/mop/";
    private String sdkFingerprint;
    /**
     * Starts as an empty list rather than null; H5UrlBuilder takes the first entry's apiServer,
     * and falls back to an empty server when there is none.
     */
    private List<FinStoreConfig> finStoreConfigs = new ArrayList<>();
    private String userId;
    private String appletText;
    private int minAndroidSdkVersion = 21;
    private String xLogDir;
    private int logLevel;
    /**
     * Seconds: 7 * 24 * 3600 = 604800, one week.
     */
    private long logMaxAliveSec = 7 * 24 * 3600;
    private boolean bindAppletWithMainProcess;
    private String killAppletProcessNotice;
    /**
     * Created here so that a default config has a UIConfig to read.
     */
    private UIConfig uiConfig = new UIConfig();
    private boolean floatModel;
    /**
     * The only boolean here that defaults to true; every other one starts false.
     */
    private boolean enableScreenShot = true;
    private boolean enableWatermark;
    private String watermarkExtra;
    private String watermarkFactoryClass;
    private boolean appletAutoAuthorize;
    private String startPath;

    public String getSdkKey() {
        return sdkKey;
    }

    public String getSdkSecret() {
        return sdkSecret;
    }

    public String getApiPrefix() {
        return apiPrefix;
    }

    public String getSdkFingerprint() {
        return sdkFingerprint;
    }

    public List<FinStoreConfig> getFinStoreConfigs() {
        return finStoreConfigs;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppletText() {
        return appletText;
    }

    public int getMinAndroidSdkVersion() {
        return minAndroidSdkVersion;
    }

    public String getXLogDir() {
        return xLogDir;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public long getLogMaxAliveSec() {
        return logMaxAliveSec;
    }

    public boolean isBindAppletWithMainProcess() {
        return bindAppletWithMainProcess;
    }

    public String getKillAppletProcessNotice() {
        return killAppletProcessNotice;
    }

    public UIConfig getUiConfig() {
        return uiConfig;
    }

    public boolean isFloatModel() {
        return floatModel;
    }

    public boolean getEnableScreenShot() {
        return enableScreenShot;
    }

    public boolean getEnableWatermark() {
        return enableWatermark;
    }

    public String getWatermarkExtra() {
        return watermarkExtra;
    }

    public String getWatermarkFactoryClass() {
        return watermarkFactoryClass;
    }

    public boolean isAppletAutoAuthorize() {
        return appletAutoAuthorize;
    }

    public String getStartPath() {
        return startPath;
    }

    /**
     * Takes the page the applet opens on; a null path keeps the one the applet's own config names.
     */
    public void initConfig(Activity activity, String startPath) {
        // Only null is ignored: an empty string still replaces the stored path.
        if (startPath != null) {
            this.startPath = startPath;
        }
    }

    public static class UIConfig {

        private boolean autoAdaptDarkMode;
        private String loadingLayoutCls;
        /**
         * Null by default, unlike the uiConfig that holds it.
         */
        private FloatWindowConfig floatWindowConfig;
        private boolean disableSlideCloseAppletGesture;
        /**
         * Boxed Integers, so each colour may be null when not configured; unboxing a null one
         * throws NullPointerException.
         */
        private Integer navigationBarBackBtnLightColor;
        private Integer navigationBarBackBtnDarkColor;
        private Integer navigationBarTitleLightColor;
        private Integer navigationBarTitleDarkColor;

        public boolean isAutoAdaptDarkMode() {
            return autoAdaptDarkMode;
        }

        public String getLoadingLayoutCls() {
            return loadingLayoutCls;
        }

        public FloatWindowConfig getFloatWindowConfig() {
            return floatWindowConfig;
        }

        public boolean isDisableSlideCloseAppletGesture() {
            return disableSlideCloseAppletGesture;
        }

        public Integer getNavigationBarBackBtnLightColor() {
            return navigationBarBackBtnLightColor;
        }

        public Integer getNavigationBarBackBtnDarkColor() {
            return navigationBarBackBtnDarkColor;
        }

        public Integer getNavigationBarTitleLightColor() {
            return navigationBarTitleLightColor;
        }

        public Integer getNavigationBarTitleDarkColor() {
            return navigationBarTitleDarkColor;
        }
    }

    public static class FloatWindowConfig {

        /**
         * Public fields with no defaults beyond false and 0, read and written directly.
         */
        public boolean floatMode;
        public int width;
        public int height;
    }
}
