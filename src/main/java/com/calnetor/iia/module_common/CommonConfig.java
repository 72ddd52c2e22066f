/*
 * Holds per-process network configuration as an enum singleton. Each getter reads the current
 * Environment from ModuleCommon and maps it to a base URL or sub-path, and the gateway and app
 * base URLs are delegated to Cloud. A feature flag, read lazily from preferences, can redirect
 * three QA/STG base URLs to a shared feature host, and setMRobotUrlFeature updates that flag both
 * in memory and in preferences. The class also keeps a persistent random device id, a trimmed
 * version string, and in-memory channel and app-type values.
 */
package com.calnetor.iia.module_common;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.calnetor.common.net.Environment;
import com.calnetor.common_cloud.Cloud;
import com.calnetor.common_storage.SPUtils;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.VersionUtil;

import java.util.UUID;

public enum CommonConfig {

    /**
     * The single instance, whose fields act as process-wide state shared by every caller.
     */
    INSTANCE;

    /**
     * 应用的网络环境配置
     */
    //-------------

    //-------- IIA -----------
    static final String IIA_MOBILE_PRD = "https://gw.vendor.example";
    static final String IIA_MOBILE_PRD_S = "https://gws.vendor.example";
    static final String IIA_MOBILE_STG = "https://gw.vendor-stg.example";
    static final String IIA_MOBILE_QA = "https://gw.vendor-stg.example";
    private static final String IRA_LONG_CONNECT_STG = "ws://203.0.113.10:8723/ws";
    private static final String IRA_LONG_CONNECT_QA = "ws://203.0.113.10:8723/ws";
    private static final String IRA_LONG_CONNECT_PRD = "wss://staring.vendor.example:8722/ws";
    static final String IIA_STARING_STG = "https://gw.vendor-stg.example";
    static final String IIA_STARING_QA = "http://staringwizard-service.respool.vendor-qa.example";
    static final String IIA_STARING_PRD = "https://gw.vendor.example";
    static final String IIA_FORECAST_STG = "https://gw.vendor-stg.example";
    static final String IIA_FORECAST_QA = "http://indexpredict.respool.vendor-qa.example";
    static final String IIA_FORECAST_PRD = "https://gw.vendor.example";
    /**
     * Preference key under which the feature flag is stored and read.
     */
    static final String COMMON_CONFIG_WEB_FEATURE_URL_SP_KEY = "COMMON_CONFIG_WEB_FEATURE_URL_SP_KEY";

    //-------- RRP -----------
    private static final String RS_URL_STG = "https://rs-mobile.cloud-stg.example";
    private static final String RS_URL_QA = "http://rs-mobile.respool2.cloud-qa.example";
    private static final String RS_URL_PRD = "https://rs-mobile.vendor.example";

    //--------mRobot----------
    private static final String WEB_URL_STG = "https://m-robo.vendor-stg.example";
    private static final String WEB_URL_QA = "https://m-robo-qa.vendor-stg.example";
    public static final String WEB_URL_PRD = "https://m-robo.vendor.example";

    /**
     * Filled on the first getDeviceId call and reused afterwards.
     */
    private String deviceId;
    private String channedId = "18";
    private boolean isRobotWebUrlFeature = false;
    /**
     * Once true, the in-memory flag is treated as current and preferences are not read for it
     * again.
     */
    private boolean isRobotWebUrlFeatureInit = false;
    /**
     * Kept in memory only and false until setIRobotApp is called.
     */
    private boolean iRobotApp = false;

    //-------mRfMarket------
    private static final String RF_WEB_URL_STG = "https://m-wms.vendor-stg.example";
    private static final String RF_WEB_URL_STG_OLD = "https://wm.vendor-stg.example";
    private static final String RF_WEB_URL_QA = "https://m-wms-qa.vendor-stg.example";
    private static final String RF_WEB_URL_QA_OLD = "https://wm-qa.vendor-stg.example";
    public static final String RF_WEB_URL_PRD = "https://m-wms.vendor.example";
    public static final String RF_WEB_URL_PRD_OLD = "https://wm.vendor.example";

    //---------------------
    private static String DFGS_STG_BASE_URL = "http://test-estock.broker.example";
    private static String DFGS_PRD_BASE_URL = "https://estock.broker.example";

    private static String DFGS_AI_PAPER_BASE_URL_STG = "https://testluobo.broker.example";
    private static String DFGS_AI_PAPER_BASE_URL_PRD = "https://luobo.broker.example";

    //---------------------
    private static String SHGSEC_PAY_BASE_URL_PRD = "https://tg.paybroker.example";
    private static String SHGSEC_PAY_BASE_URL_STG = "http://pay.paybroker-stg.example";

    /**
     * 获取网关基础路径
     */
    public String getGateWayBaseUrl() {
        return Cloud.INSTANCE.getGateWayBaseUrl();
    }

    public String getAppBaseUrl() {
        return Cloud.INSTANCE.getAppBaseUrl();
    }

    /**
     * Only PRD gets the production host; STG, QA, DEV and any other environment share the STG
     * host.
     */
    public String getIiaBaseUrl() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case PRD:
                return IIA_MOBILE_PRD;
            default:
                return IIA_MOBILE_STG;
        }
    }

    /**
     * QA and DEV share one host and PRD has its own, while STG and any unlisted environment use
     * the STG host.
     */
    public String getIiaStaringUrl() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case QA:
            case DEV:
                return IIA_STARING_QA;
            case PRD:
                return IIA_STARING_PRD;
            case STG:
            default:
                return IIA_STARING_STG;
        }
    }

    /**
     * STG and PRD are listed explicitly; DEV and any other environment fall through to the QA
     * host.
     */
    public String getIiaForecastUrl() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case STG:
                return IIA_FORECAST_STG;
            case PRD:
                return IIA_FORECAST_PRD;
            default:
                return IIA_FORECAST_QA;
        }
    }

    /**
     * Only STG gets its own path; QA, DEV and PRD share the unsuffixed one.
     */
    public String getRrpMammonSubUrl() {
        if (ModuleCommon.INSTANCE.getEnvironment() == Environment.STG) {
            return "rrp_mammon_stg/mobile";
        }
        return "rrp_mammon/mobile";
    }

    public String getRrpMammonWAFSubUrl() {
        if (ModuleCommon.INSTANCE.getEnvironment() == Environment.STG) {
            return "rrp_mammon_s_stg/mobile";
        } else {
            return "rrp_mammon_s/mobile";
        }
    }

    public String getMarketAdvSubUrl() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case STG:
                return "rrp_market_adv_stg";
            case QA:
            case DEV:
            default:
                return "rrp_market_adv";
        }
    }

    /**
     * The STG path here puts the environment marker before the name, so unlike most sub-paths it
     * is not the base path plus a suffix.
     */
    public String getAdventureSubUrl() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case STG:
                return "adventure_rrp_stg";
            case QA:
            case DEV:
            default:
                return "rrp_adventure";
        }
    }

    /**
     * Unlike getMarketAdvSubUrl and getFundSubUrl, these paths start with a slash; QA has its own
     * path here, while PRD, DEV and others share the plain one.
     */
    public String getIntelligenceSubUrl() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case STG:
                return "/rrp_intelligence_stg";
            case QA:
                return "/rrp_intelligence_qa";
            case PRD:
            default:
                return "/rrp_intelligence";
        }
    }

    public String getRrpWechartPublicAccountSubUrl() {
        if (ModuleCommon.INSTANCE.getEnvironment() == Environment.STG) {
            return "/rrp_wechat_publicaccount_stg";
        }
        return "/rrp_wechat_publicaccount";
    }

    /**
     * Here and in getRoboWmSubUrl only QA differs; STG uses the same path as production.
     */
    public String getRoboWmFundSubUrl() {
        if (ModuleCommon.INSTANCE.getEnvironment() == Environment.QA) {
            return "/robowm_fund_qa";
        }
        return "/robowm_fund";
    }

    public String getRoboWmSubUrl() {
        if (ModuleCommon.INSTANCE.getEnvironment() == Environment.QA) {
            return "/robowm_qa";
        }
        return "/robowm";
    }

    public String getFundSubUrl() {
        if (Environment.STG == ModuleCommon.INSTANCE.getEnvironment()) {
            return "rrp_fund_stg";
        }
        return "rrp_fund";
    }

    public String getRrpInfoSubUrl() {
        if (Environment.STG == ModuleCommon.INSTANCE.getEnvironment()) {
            return "rrp_info_stg";
        }
        return "rrp_info";
    }

    public String getScrmSubUrl() {
        if (Environment.STG == ModuleCommon.INSTANCE.getEnvironment()) {
            return "rrp_scrm_stg";
        }
        return "rrp_scrm";
    }

    /**
     * PRD uses a secure websocket endpoint, and every other environment, STG included, gets the QA
     * endpoint.
     */
    public String getIiaLongConnectUrl() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case PRD:
                return IRA_LONG_CONNECT_PRD;
            default:
                return IRA_LONG_CONNECT_QA;
        }
    }

    public String getReactWebBaseUrl() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case STG:
                return RS_URL_STG;
            case QA:
            case DEV:
                return RS_URL_QA;
            case PRD:
            default:
                return RS_URL_PRD;
        }
    }

    /**
     * In QA and STG the stored feature flag is loaded first, and when it is on both environments
     * return the same feature host instead of their own. DEV has no case here, so it falls to the
     * production URL, unlike getReactWebBaseUrl and getRfWebBaseUrl, which map DEV to the QA host.
     */
    public String getMRobotWebBaseUrl() {
        Environment environment = ModuleCommon.INSTANCE.getEnvironment();
        switch (environment) {
            case QA:
                initMRobotBaseUrlFeature();
                if (isRobotWebUrlFeature) {
                    return "https://m-robo-feature.vendor-stg.example";
                }
                return WEB_URL_QA;
            case STG:
                initMRobotBaseUrlFeature();
                if (isRobotWebUrlFeature) {
                    return "https://m-robo-feature.vendor-stg.example";
                }
                return WEB_URL_STG;
            case PRD:
            default:
                return WEB_URL_PRD;
        }
    }

    public String getRfWebBaseUrl() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case STG:
                return RF_WEB_URL_STG;
            case QA:
            case DEV:
                return RF_WEB_URL_QA;
            case PRD:
            default:
                return RF_WEB_URL_PRD;
        }
    }

    /**
     * Uses the same environment mapping as getRfWebBaseUrl, but points at the older hosts.
     */
    public String getRfWebBaseUrlOld() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case STG:
                return RF_WEB_URL_STG_OLD;
            case QA:
            case DEV:
                return RF_WEB_URL_QA_OLD;
            case PRD:
            default:
                return RF_WEB_URL_PRD_OLD;
        }
    }

    /**
     * STG and QA share one test host unless the feature flag redirects them, and DEV falls to
     * production.
     */
    public String getDfgsBaseUrl() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case STG:
            case QA:
                // The flag is loaded from preferences by initMRobotBaseUrlFeature before it is
                // read, so it reflects the stored value.
                initMRobotBaseUrlFeature();
                if (isRobotWebUrlFeature) {
                    return "https://m-robo-feature.vendor-stg.example";
                }
                return DFGS_STG_BASE_URL;
            case PRD:
            default:
                return DFGS_PRD_BASE_URL;
        }
    }

    /**
     * STG and QA share the test host, while DEV and any other environment use production.
     */
    public String getShgsecPayBaseUrl() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case STG:
            case QA:
                return SHGSEC_PAY_BASE_URL_STG;
            case PRD:
            default:
                return SHGSEC_PAY_BASE_URL_PRD;
        }
    }

    public String getDfgsAiPaperBaseUrl() {
        switch (ModuleCommon.INSTANCE.getEnvironment()) {
            case STG:
            case QA:
                // The same rule applies here: the flag is loaded from preferences by this
                // method.
                initMRobotBaseUrlFeature();
                if (isRobotWebUrlFeature) {
                    return "https://m-robo-feature.vendor-stg.example";
                }
                return DFGS_AI_PAPER_BASE_URL_STG;
            case PRD:
            default:
                return DFGS_AI_PAPER_BASE_URL_PRD;
        }
    }

    /**
     * Reads the stored flag at most once and defaults to false when nothing is stored.
     * setMRobotUrlFeature does not set the init marker, so if no read has happened yet, the next
     * call here replaces the in-memory value with whatever preferences then hold.
     */
    private void initMRobotBaseUrlFeature() {
        if (!isRobotWebUrlFeatureInit) {
            isRobotWebUrlFeature = (boolean) SPUtils.getInstance().get(Utils.getContext(), COMMON_CONFIG_WEB_FEATURE_URL_SP_KEY, false, ModuleCommon.INSTANCE);
            isRobotWebUrlFeatureInit = true;
        }
    }

    public boolean getMRobotUrlFeature() {
        initMRobotBaseUrlFeature();
        return isRobotWebUrlFeature;
    }

    /**
     * Updates memory and preferences under the same key, so the value is also available from
     * storage in later sessions.
     */
    public void setMRobotUrlFeature(boolean robotWebUrlFeature) {
        this.isRobotWebUrlFeature = robotWebUrlFeature;
        SPUtils.getInstance().put(Utils.getContext(), COMMON_CONFIG_WEB_FEATURE_URL_SP_KEY, isRobotWebUrlFeature, ModuleCommon.INSTANCE);
    }

    /**
     * Synchronized so that two first callers cannot each generate a different id. The lookup order
     * is the cached field, then preferences, then a new random UUID that is stored for later
     * launches. An empty stored string counts as absent.
     */
    public synchronized String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            String cached = (String) SPUtils.getInstance().get(Utils.getContext(), "deviceId", "", ModuleCommon.INSTANCE);
            if (!TextUtils.isEmpty(cached)) {
                deviceId = cached;
            } else {
                deviceId = UUID.randomUUID().toString();
                SPUtils.getInstance().put(Utils.getContext(), "deviceId", deviceId, ModuleCommon.INSTANCE);
            }
        }
        return deviceId;
    }

    /**
     * Keeps the first three dot-separated parts of the version name, so 3.12.5.1024 becomes 3.12.5
     * and 3.12.5 stays as it is. With fewer than three parts, as in 3.12, the builder is replaced
     * by an empty one and the result is empty. A failed lookup or an empty name also yields an
     * empty string.
     */
    public String getBaseVersion() {
        StringBuilder retBuilder = null;
        try {
            retBuilder = new StringBuilder(VersionUtil.getVersionName(Utils.getContext()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (retBuilder != null && !TextUtils.isEmpty(retBuilder.toString())) {
            // split takes a regular expression, so the dot is escaped to split on a literal dot.
            String[] strArray = retBuilder.toString().split("\\.");
            retBuilder = new StringBuilder();
            if (strArray.length >= 3) {
                for (int i = 0; i < 3; i++) {
                    // The third part is appended without a trailing dot.
                    if (i == 2) {
                        retBuilder.append(strArray[i]);
                    } else {
                        retBuilder.append(strArray[i]).append(".");
                    }
                }
            }
        }

        return retBuilder != null ? retBuilder.toString() : "";
    }

    public String getChannelId() {
        return channedId;
    }

    public void setChannedId(String channedId) {
        this.channedId = channedId;
    }

    public void setIRobotApp(boolean iRobotApp) {
        this.iRobotApp = iRobotApp;
    }

    public boolean isIRobotApp() {
        return iRobotApp;
    }

    /**
     * Returns a fixed value, independent of environment and of any setter.
     */
    public int getAppTrackId() {
        return 14;
    }
}
